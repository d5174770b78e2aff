/*
 * Shows one image item as a thumbnail: a FastImagePanel above a read-only, wrapping text area with
 * the item's name, arranged by a GridBagLayout. Document, item, sampling-rate and date events go
 * on to the image panel, and the panel remembers the latest record index. A mouse click fires an
 * InnerImageSelectionEvent with the image item index and that record index to the registered
 * listeners. Moving the mouse in and out toggles a highlight background. getPreferredSize replaces
 * the layout's width and falls back to a narrow fixed cell while the image panel has no URL.
 */
package info.bix.tokai.bixcomposite.swing;

import info.bix.tokai.bixcomposite.swing.event.InnerImageSelectionEvent;
import info.bix.tokai.bixcomposite.swing.event.InnerImageSelectionListener;
import info.bix.tokai.bixpp.binding.BIXpp;
import info.bix.tokai.bixpp.swing.FastImagePanel;
import info.bix.tokai.bixpp.swing.event.BIXppOpenEvent;
import info.bix.tokai.bixpp.swing.event.BixppOpenListener;
import info.bix.tokai.bixpp.swing.event.DateChangeEvent;
import info.bix.tokai.bixpp.swing.event.DateChangeListener;
import info.bix.tokai.bixpp.swing.event.ImageItemSelectionEvent;
import info.bix.tokai.bixpp.swing.event.ImageItemSelectionListener;
import info.bix.tokai.bixpp.swing.event.SamplingRateSelectionEvent;
import info.bix.tokai.bixpp.swing.event.SamplingRateSelectionListener;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JTextArea;

public class InnerImagePanel extends JPanel implements BixppOpenListener, DateChangeListener,
                                                        ImageItemSelectionListener, SamplingRateSelectionListener,
                                                        InnerImageSelectable {

    /**
     * this is default serial id
     */
    private static final long serialVersionUID = -7529006859646058690L;

    /**
     * Updated by recordIndexChanged and sent with each click event, so a click reports the date
     * this thumbnail is currently showing.
     */
    private int recordIndex;

    private Vector listeners = new Vector();

    private BIXpp bixpp = null;

    /**
     * Created during construction through getImagePanel; the public methods use it without a null
     * check and rely on that.
     */
    private FastImagePanel imagePanel = null;

    private JTextArea textArea = null;

    /**
     * This is the default constructor
     */
    public InnerImagePanel() {
        super();
        initialize();
    }

    public InnerImagePanel(int imageItemIndex) {
        // this() must run first so that imagePanel exists before the index is applied to it.
        this();
        setImageItemIndex(imageItemIndex);
    }

    /**
     * This method initializes this
     *
     */
    private void initialize() {
        GridBagConstraints textConstraints = new GridBagConstraints();
        GridBagConstraints imageConstraints = new GridBagConstraints();

        // The image sits in row 0 and takes all extra space in both directions; the caption sits
        // in row 1 and stretches only horizontally.
        textConstraints.gridx = 0;
        textConstraints.gridy = 1;
        imageConstraints.gridx = 0;
        imageConstraints.gridy = 0;
        imageConstraints.fill = GridBagConstraints.BOTH;
        imageConstraints.weightx = 1.0;
        imageConstraints.weighty = 1.0;
        // The 5-pixel left and right image insets match the 5 + 5 that getPreferredSize adds to
        // the image width.
        imageConstraints.insets = new java.awt.Insets(5, 5, 0, 5);
        textConstraints.insets = new java.awt.Insets(2, 3, 3, 3);
        textConstraints.fill = GridBagConstraints.HORIZONTAL;

        this.setLayout(new GridBagLayout());
        this.add(getImagePanel(), imageConstraints);
        this.add(getTextArea(), textConstraints);

        // The listener is attached to this panel, not to its image panel or text area.
        addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                // The record index is read through InnerImagePanel.this because the code runs
                // inside the anonymous adapter.
                fireSelectInnerImageEvent(new InnerImageSelectionEvent(this,
                                                                    imagePanel.getImageItemIndex(),
                                                                    InnerImagePanel.this.recordIndex));
            }

            public void mouseEntered(MouseEvent e) {
                // The highlight lasts until mouseExited restores the standard control color.
                setBackground(SystemColor.textHighlight);
            }

            public void mouseExited(MouseEvent e) {
                setBackground(SystemColor.control);
            }

        });

    }

    private FastImagePanel getImagePanel() {
        if (imagePanel == null) {
            imagePanel = new FastImagePanel();
            // Sets the default thumbnail size of 160 by 120, which drives this panel's width in
            // getPreferredSize.
            imagePanel.setPreferredSize(new Dimension(160, 120));
        }
        return imagePanel;
    }

    public void bixppOpened(BIXppOpenEvent e) {
        bixpp = e.getBixpp();
        imagePanel.bixppOpened(e);
    }

    public void recordIndexChanged(DateChangeEvent e) {
        // update the date of the image panel
        imagePanel.recordIndexChanged(e);

        // remember the record index
        recordIndex = e.getRecordIndex();
    }

    public void setImageItemIndex(int i) {
        imagePanel.setImageItemIndex(i);
    }

    public int getImageItemIndex() {
        return imagePanel.getImageItemIndex();
    }

    /**
     * This method initializes textArea
     *
     * @return javax.swing.JTextArea
     */
    private JTextArea getTextArea() {
        if (textArea == null) {
            textArea = new JTextArea();
            textArea.setLineWrap(true);
            textArea.setEditable(false);
            textArea.setMargin(new java.awt.Insets(0,4,0,4));
            textArea.setOpaque(true);
            textArea.setDoubleBuffered(true);
        }
        return textArea;
    }

    public void imageItemSelected(ImageItemSelectionEvent e) {
        imagePanel.imageItemSelected(e);
        // Only the first item names the caption; an empty array would throw here.
        textArea.setText(e.getImageItems()[0].getName());
    }

    public void samplingRateSelected(SamplingRateSelectionEvent e) {
        imagePanel.samplingRateSelected(e);

        // if the text area set the image size, other size must be reset.
        textArea.setPreferredSize(null);
    }

    /**
     * With an image URL, the width is the image width plus the two 5-pixel insets, with a floor of
     * 80. For example, a 160-wide image gives 170, and a 60-wide image gives max(70, 80) = 80.
     * Without a URL, the cell is 80 wide and as tall as the caption plus 10, ignoring the image.
     */
    public Dimension getPreferredSize() {
        Dimension d = super.getPreferredSize();
        if (imagePanel.getUrl() != null) {
            d.width = Math.max(imagePanel.getPreferredSize().width + 5 + 5, 80);
        } else {
            d.width = 80;
            d.height = textArea.getPreferredSize().height + 5 + 5;
        }
        return d;
    }

    public void paint(Graphics g) {
         // Only delegates to the standard paint.
         super.paint(g);
    }


    public void addInnerImageSelectionListener(InnerImageSelectionListener listener) {
        listeners.addElement(listener);
    };

    public void removeInnerImageSelectionListener(InnerImageSelectionListener listener) {
        listeners.removeElement(listener);
    };

    private void fireSelectInnerImageEvent(InnerImageSelectionEvent event) {
        // Listeners are notified from a copy, so one may unregister during dispatch without
        // breaking the loop.
        Vector targets = (Vector) (listeners.clone());

        Enumeration enums = targets.elements();
        while (enums.hasMoreElements()) {
            InnerImageSelectionListener listener = (InnerImageSelectionListener) enums.nextElement();
            listener.innerImageSelected(event);
        }
    }

}
