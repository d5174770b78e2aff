/*
 * A scrollable FastImagePanel sits above a control strip that holds an empty label, a
 * sampling-rate combo box and a record-index slider. Child components are built lazily by getters.
 * The combo box sends sampling rates straight to the image panel. Slider moves go to a
 * PopupImageDateChanger, which notifies the image panel, the slider and any listener added through
 * addChangeDateListener. bixppOpened passes the document to the image panel, the slider and the
 * changer. The record index is owned by the changer and the image item index by the image panel.
 */
package info.bix.tokai.bixcomposite.swing;

import info.bix.tokai.bixpp.binding.ImageItem;
import info.bix.tokai.bixpp.swing.FastImagePanel;
import info.bix.tokai.bixpp.swing.OutOfRecordBountException;
import info.bix.tokai.bixpp.swing.RecordIndexSlider;
import info.bix.tokai.bixpp.swing.SamplingRateComboBox;
import info.bix.tokai.bixpp.swing.event.BIXppOpenEvent;
import info.bix.tokai.bixpp.swing.event.BixppOpenListener;
import info.bix.tokai.bixpp.swing.event.DateChangeListener;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EtchedBorder;

public class PopupImagePanel extends JPanel implements BixppOpenListener {

    /**
     * Holds the last value passed to setRecordIndex; getRecordIndex reports the changer's index,
     * not this field.
     */
    private int recordIndex;

    private int imageItemIndex;

    private FastImagePanel imagePanel = null;

    private JScrollPane jScrollPane = null;

    private JPanel jPanel = null;

    private JLabel jLabel = null;

    private SamplingRateComboBox samplingRateComboBox = null;

    private RecordIndexSlider recordIndexSlider = null;

    private PopupImageDateChanger popupImageDateChanger = null;

    /**
     * This is the default constructor
     */
    public PopupImagePanel() {
        super();
        initialize();
        // Ensures popupImageDateChanger is non-null for the methods that read the field directly;
        // initialize has normally created it already through getRecordIndexSlider.
        getPopupImageDateChanger();
    }

    /**
     * The index goes to the changer, which notifies the image panel, the slider and any added
     * listener; an out-of-range index throws, is caught here, and stays in this field only.
     */
    public void setRecordIndex(int recordIndex) {
        this.recordIndex = recordIndex;
        try {
            popupImageDateChanger.setRecordIndex(recordIndex);
        } catch (OutOfRecordBountException ex) {
            ;
        }
    };

    /**
     * This method initializes this
     *
     */
    private void initialize() {
        GridBagConstraints scrollConstraints = new GridBagConstraints();
        GridBagConstraints panelConstraints = new GridBagConstraints();

        // The image area in row 0 takes all extra space, while the control strip in row 1 keeps
        // its preferred height and only stretches to the width.
        scrollConstraints.weightx = 1.0;
        scrollConstraints.weighty = 1;
        scrollConstraints.fill = GridBagConstraints.BOTH;
        scrollConstraints.gridx = 0;
        scrollConstraints.gridy = 0;
        scrollConstraints.insets = new Insets(5, 5, 5, 5);
        panelConstraints.gridx = 0;
        panelConstraints.gridy = 1;
        panelConstraints.fill = GridBagConstraints.BOTH;
        panelConstraints.insets = new Insets(0, 5, 5, 5);
        this.setLayout(new GridBagLayout());
        this.add(getJScrollPane(), scrollConstraints);
        this.add(getJPanel(), panelConstraints);
        this.setSize(300, 200);
    }

    /**
     * This method initializes imagePanel
     *
     * @return FastImagePanel
     */
    private FastImagePanel getImagePanel() {
        if (imagePanel == null) {
            imagePanel = new FastImagePanel();
        }
        return imagePanel;
    }

    /**
     * This method initializes jScrollPane
     *
     * @return javax.swing.JScrollPane
     */
    private JScrollPane getJScrollPane() {
        if (jScrollPane == null) {
            jScrollPane = new JScrollPane();
            // The image panel is the viewport view, so an image larger than the visible area can
            // be scrolled.
            jScrollPane.setViewportView(getImagePanel());
        }
        return jScrollPane;
    }

    /**
     * This method initializes jPanel
     *
     * @return javax.swing.JPanel
     */
    private JPanel getJPanel() {
        if (jPanel == null) {
            jPanel = new JPanel();
            GridBagConstraints cconstraints = new GridBagConstraints();
            GridBagConstraints lconstraints = new GridBagConstraints();
            GridBagConstraints sconstraints = new GridBagConstraints();

            lconstraints.gridx = 0;
            lconstraints.gridy = 0;
            cconstraints.gridx = 0;
            cconstraints.gridy = 0;

            // The slider sits in column 1 and takes all spare horizontal space, so it widens with
            // the window.
            sconstraints.gridx = 1;
            sconstraints.weightx = 1.0;
            sconstraints.fill = GridBagConstraints.HORIZONTAL;
            sconstraints.gridy = 0;

            cconstraints.fill = GridBagConstraints.HORIZONTAL;
            cconstraints.insets = new Insets(0, 5, 0, 5);
            lconstraints.insets = new Insets(0, 5, 0, 5);
            jPanel.setLayout(new GridBagLayout());
            jPanel.add(getJLabel(), lconstraints);
            jPanel.add(getSamplingRateComboBox(), cconstraints);
            jPanel.add(getRecordIndexSlider(), sconstraints);
            jPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        }
        return jPanel;
    }

    /**
     * This method initializes jLabel
     *
     * @return javax.swing.JLabel
     */
    private JLabel getJLabel() {
        if (jLabel == null) {
            jLabel = new JLabel();
            jLabel.setText("");
        }
        return jLabel;
    }

    /**
     * This method initializes samplingRateComboBox
     *
     * @return SamplingRateComboBox
     */
    private SamplingRateComboBox getSamplingRateComboBox() {
        if (samplingRateComboBox == null) {
            samplingRateComboBox = new SamplingRateComboBox();
            samplingRateComboBox.setPreferredSize(new java.awt.Dimension(60, 19));
            // The combo box notifies the image panel directly, with no changer in between.
            samplingRateComboBox.addSelectSamplingRateListener(getImagePanel());
        }
        return samplingRateComboBox;
    }

    /**
     * This method initializes recordIndexSlider
     *
     * @return RecordIndexSlider
     */
    private RecordIndexSlider getRecordIndexSlider() {
        if (recordIndexSlider == null) {
            // The field is assigned before addChangeListener calls getPopupImageDateChanger, which
            // itself calls getRecordIndexSlider; because the field is already non-null, that inner
            // call returns this slider instead of recursing.
            recordIndexSlider = new RecordIndexSlider();
            // The slider starts with range 0 to 1 and value 0.
            recordIndexSlider.setMaximum(1);
            recordIndexSlider.setValue(0);
            recordIndexSlider.setMinorTickSpacing(5);
            recordIndexSlider.setMajorTickSpacing(10);
            // Slider moves reach the changer, which turns them into date changes.
            recordIndexSlider.addChangeListener(getPopupImageDateChanger());
        }
        return recordIndexSlider;
    }

    private PopupImageDateChanger getPopupImageDateChanger() {
        if (popupImageDateChanger == null  ){
            popupImageDateChanger = new PopupImageDateChanger();
            // The changer feeds the date back to the image panel and to the slider, so the picture
            // and the slider position follow any index set on the changer.
            popupImageDateChanger.addDateChangeListener(getImagePanel());
            popupImageDateChanger.addDateChangeListener(getRecordIndexSlider());
        }
        return popupImageDateChanger;
    }

    /**
     * Receive and process BIXppOpenEvent.
     */
    public void bixppOpened(BIXppOpenEvent e) {
        // The same document goes to all three parts, so the image, the slider and the changer work
        // on one record set.
        getImagePanel().bixppOpened(e);
        getRecordIndexSlider().bixppOpened(e);
        getPopupImageDateChanger().bixppOpened(e);
    }

    public int getRecordIndex() {
        // Reads the changer's index, which reflects slider moves as well as setRecordIndex.
        return popupImageDateChanger.getRecordIndex();
    }

    public void setImageItem(ImageItem image) {
        // Uses imagePanel directly, since the constructor has already created it.
        imagePanel.setImageItem(image);
    }

    public void setImageItemIndex(int imageItemIndex) {
        imagePanel.setImageItemIndex(imageItemIndex);
    }

    public ImageItem getImageItem() {
        return imagePanel.getImageItem();
    }

    public int getImageItemIndex() {
        return imagePanel.getImageItemIndex();
    }

    public void addChangeDateListener(DateChangeListener listener) {
        // External listeners such as PopupImageFrame subscribe to the same changer, so they see
        // the same date changes as the image panel and the slider.
        popupImageDateChanger.addDateChangeListener(listener);
    }

    public void removeChangeDateListener(DateChangeListener listener) {
        popupImageDateChanger.removeDateChangeListener(listener);
    }

  }
