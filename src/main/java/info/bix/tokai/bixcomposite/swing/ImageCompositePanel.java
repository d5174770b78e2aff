/*
 * Shows one thumbnail panel for each selected image item, laid out left to right by a
 * FlowScrollLayout. It stores the document, path, record index and sampling rate from incoming
 * events. When image items are selected, it drops all children and builds new InnerImagePanels,
 * replaying the stored state into each one as events sourced from this panel. Later date and
 * sampling-rate changes are forwarded to every existing child. A click on any child comes back
 * through innerImageSelected and is re-fired to this panel's own listeners.
 */
package info.bix.tokai.bixcomposite.swing;

import info.bix.tokai.bixcomposite.swing.event.InnerImageSelectionEvent;
import info.bix.tokai.bixcomposite.swing.event.InnerImageSelectionListener;
import info.bix.tokai.bixpp.binding.BIXpp;
import info.bix.tokai.bixpp.binding.ImageItem;
import info.bix.tokai.bixpp.swing.FlowScrollLayout;
import info.bix.tokai.bixpp.swing.event.BIXppOpenEvent;
import info.bix.tokai.bixpp.swing.event.BixppOpenListener;
import info.bix.tokai.bixpp.swing.event.DateChangeEvent;
import info.bix.tokai.bixpp.swing.event.DateChangeListener;
import info.bix.tokai.bixpp.swing.event.ImageItemSelectionEvent;
import info.bix.tokai.bixpp.swing.event.ImageItemSelectionListener;
import info.bix.tokai.bixpp.swing.event.SamplingRateSelectionEvent;
import info.bix.tokai.bixpp.swing.event.SamplingRateSelectionListener;

import java.awt.FlowLayout;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.net.URI;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class ImageCompositePanel extends JPanel implements BixppOpenListener, DateChangeListener,
            ImageItemSelectionListener, SamplingRateSelectionListener,
            InnerImageSelectionListener, InnerImageSelectable {

    /**
     * This is the default serial version UID
     */
    private static final long serialVersionUID = 6892915068425065011L;

    /**
     * InnerImagePanel children, kept in the same order as they are added to this panel; entries
     * are cast back to InnerImagePanel when events are forwarded.
     */
    private Vector innerImagePanelList;

    /**
     * Document, path and record index are stored only so that children built later by
     * imageItemSelected start from the same state.
     */
    private BIXpp bixpp;

    private URI path;

    private int recordIndex;

    /**
     * Stays at 1 until the first sampling-rate event arrives, so the first thumbnails are built
     * with a rate of 1.
     */
    private int samplingRate = 1;

    /**
     * Listeners that receive the child clicks re-fired by innerImageSelected.
     */
    private Vector listeners = new Vector();

    private JScrollPane scrollPane;
    
    private FlowScrollLayout flowScrollLayout = null;

    /**
     * This is the default constructor
     */
    public ImageCompositePanel() {
        super();
        initialize();
    }

    /**
     * This method initializes this
     *
     */
    private void initialize() {
    	// Left alignment with rows whose height is not forced to be uniform, so thumbnails of
    	// different heights keep their own size.
    	flowScrollLayout = new FlowScrollLayout();
    	flowScrollLayout.setAlignment(FlowLayout.LEFT);
    	flowScrollLayout.setUniformHeight(false);
        this.setLayout(flowScrollLayout);
        innerImagePanelList = new Vector();
    }

    /**
     * Both this panel and the layout get the scroll pane; until this is called the field is null
     * and every revalidate of it is skipped.
     */
    public void setScrollPane(JScrollPane scrollPane) {
        this.scrollPane = scrollPane;
        this.flowScrollLayout.setScrollPane(scrollPane);
    }

    public void bixppOpened(BIXppOpenEvent e) {
        bixpp = e.getBixpp();
        path = e.getPath();
        // Opening a document discards every thumbnail; new ones appear only on the next image item
        // selection.
        removeAll();
        innerImagePanelList.removeAllElements();
    }

    public void recordIndexChanged(DateChangeEvent e) {
        // Kept so that children built later begin at this record index.
        recordIndex = e.getRecordIndex();

        for (int i=0; i<innerImagePanelList.size(); i++) {
            ((InnerImagePanel)innerImagePanelList.get(i)).recordIndexChanged(e);
        }

        if (scrollPane != null) {
            // Children may change size after a date change, so the enclosing scroll pane is
            // revalidated to update its scroll range.
            scrollPane.revalidate();
        }
    }

    public void imageItemSelected(ImageItemSelectionEvent e) {
        // The thumbnails are rebuilt from scratch on each selection; an empty array leaves the
        // panel empty.
        removeAll();
        innerImagePanelList.removeAllElements();
        ImageItem[] imageItems = e.getImageItems();
        if (imageItems.length > 0) {
            // These three events are built once and shared by all new children; only the item
            // event differs per child.
            BIXppOpenEvent boe = new BIXppOpenEvent(this, bixpp, path);
            SamplingRateSelectionEvent sre = new SamplingRateSelectionEvent(this, samplingRate);
            DateChangeEvent dce = new DateChangeEvent(this, bixpp, recordIndex);

            for (int i=0; i<imageItems.length; i++) {
                InnerImagePanel panel = new InnerImagePanel();
                panel.bixppOpened(boe);
                // Each child gets a single-item event, and InnerImagePanel reads element 0 of it
                // for its caption.
                ImageItemSelectionEvent iis = new ImageItemSelectionEvent(this, e.getImageItems()[i]);
                panel.imageItemSelected(iis);

                // Each child receives the stored state in this order: open, item, sampling rate,
                // record index.
                panel.samplingRateSelected(sre);
                panel.recordIndexChanged(dce);

                // Subscribing this panel lets a click on the child bubble up through
                // innerImageSelected.
                panel.addInnerImageSelectionListener(this);

                // revalidate the layout whenever an inner panel is resized.
                panel.addComponentListener(new ComponentAdapter() {
                public void componentResized(ComponentEvent e) {
                    // revalidate here refers to the enclosing ImageCompositePanel, because
                    // ComponentAdapter has no such method.
                    revalidate();
                }
            });

                innerImagePanelList.addElement(panel);
                add(panel);
            }
        }

        if (scrollPane != null) {
            scrollPane.revalidate();
        }

        // removeAll does not repaint by itself, so without this the removed thumbnails could stay
        // visible where no new child covers them.
        repaint();
    }

    public void samplingRateSelected(SamplingRateSelectionEvent e) {
        // Stored for children built later, then passed on to each existing child.
        samplingRate = e.getSamplingRate();

        for (int i=0; i<innerImagePanelList.size(); i++) {
            ((InnerImagePanel)innerImagePanelList.get(i)).samplingRateSelected(e);
        }

        if (scrollPane != null) {
            scrollPane.revalidate();
        }
    }

    public void addInnerImageSelectionListener(InnerImageSelectionListener l) {
        // The Vector accepts duplicates, so a listener added twice is notified twice;
        // removeElement drops only its first occurrence.
        listeners.addElement(l);
    }

    public void removeInnerImageSelectionListener(InnerImageSelectionListener l) {
        listeners.removeElement(l);
    }

    private void fireInnerImageSelectionEvent(InnerImageSelectionEvent innerImageSelectionEvent) {
        // Dispatch runs over a copy, so a listener may add or remove listeners during the event
        // without disturbing this loop.
        Vector targets = (Vector) (listeners.clone());

        Enumeration enums = targets.elements();
        while (enums.hasMoreElements()) {
            InnerImageSelectionListener listener = (InnerImageSelectionListener) enums.nextElement();
            listener.innerImageSelected(innerImageSelectionEvent);
        }
    }

    public void innerImageSelected(InnerImageSelectionEvent e) {
        // The child's event is passed on unchanged, so listeners see the child's image item index
        // and record index.
        fireInnerImageSelectionEvent(e);
    }

}
