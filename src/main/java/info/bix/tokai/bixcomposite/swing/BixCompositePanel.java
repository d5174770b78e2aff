/*
 * Lays out the composite viewer and wires its child components together. The top holds image
 * selection, the composite images and a row with the date control and record slider; the bottom
 * holds data and event selection and the chart. The constructor builds the widgets first, then one
 * date changer that passes each record change to the slider, chart, image panel and a lazily made
 * detail frame. Opening a data set stores it and its path, forwards the open event to the lists,
 * combo box, chart, slider, date changer, image panel and detail frame, then selects the first
 * items and record 0. Clicking an inner image opens a separate popup frame on the same data.
 */
package info.bix.tokai.bixcomposite.swing;

import info.bix.tokai.bixcomposite.swing.event.InnerImageSelectionEvent;
import info.bix.tokai.bixcomposite.swing.event.InnerImageSelectionListener;
import info.bix.tokai.bixpp.binding.BIXpp;
import info.bix.tokai.bixpp.swing.DataItemComboBox;
import info.bix.tokai.bixpp.swing.DateControllPanel;
import info.bix.tokai.bixpp.swing.EventItemList;
import info.bix.tokai.bixpp.swing.ImageItemList;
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
import java.awt.event.WindowListener;
import java.net.URI;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.border.EtchedBorder;

public class BixCompositePanel extends JPanel implements BixppOpenListener, InnerImageSelectionListener {
	private static final long serialVersionUID = -8970868094167282128L;
	private JSplitPane mainSplitPane;
	private JPanel topPanel;
	private BixCompositeChartPanel bixCompositeChartPanel;
	private EventItemList eventItemList;
	private JScrollPane evetItemListScrollPane;
	private JLabel evetItemListLabel;
	private DataItemComboBox dataItemComboBox;
	private JLabel dataItemComboBoxLabel;
	private JPanel dataAndEventItemSelectPanel;
	private JSplitPane bottomSplitPane;
	private JPanel bottomPanel;
	private RecordIndexSlider recordIndexSlider;
	private JToolBar recordIndexSliderToolBar;
	private DateControllPanel dateControllPanel;
	private JToolBar dateControllPanelToolBar;
	private JPanel datePanel;
	private ImageCompositePanel imageCompositePanel;
	private JScrollPane imageCompositePanelScrollPane;
	private ImageItemList imageItemList;
	private JScrollPane imageItemListScrollPane;
	private SamplingRateComboBox samplingRateComboBox;
	private JLabel samplingRateLabel;
	private JLabel imageItemListLabel;
	private JPanel imageItemSelectPanel;
	private JSplitPane topImagePanel;
	/**
	 * Created in the constructor through getDateChanger; the null start only lets that getter tell
	 * whether it has been made yet.
	 */
	private BixCompositeDateChanger dateChanger = null;
	/**
	 * Set only by bixppOpened and null until data is opened, which innerImageSelected checks
	 * before opening a popup.
	 */
	private BIXpp bixpp;
	/**
	 * Passed along with bixpp when a popup is given its own open event.
	 */
	private URI path;
	/**
	 * Lazily created by getDetailFrame; it is non-null once construction finishes, because
	 * getDateChanger calls that getter.
	 */
	private DetailFrame detailFrame = null;
	/**
	 * This is the default constructor
	 */
	public BixCompositePanel() {
		super();
		// initialize must run first: getDateChanger registers the slider, chart and image panel as
		// listeners, and those fields are null until initialize creates them.
		initialize();
		// Calling the getter creates dateChanger here, and the lines below use the field directly,
		// relying on this; it starts with the delay the date control panel reports.
		this.getDateChanger().setDelay(dateControllPanel.getDelay());
		
		// Hands the chart's event renderer to the event list, so both hold the same renderer
		// object.
		this.eventItemList.setEventRenderer(bixCompositeChartPanel.getEventRenderer());
		
		// Each selection widget sends its choice straight to the display it controls: the image
		// list and sampling rate go to the image panel, and the data combo and event list go to
		// the chart.
		this.imageItemList.addImageItemSelectionListener(imageCompositePanel);
		
		this.samplingRateComboBox.addSelectSamplingRateListener(imageCompositePanel);
		
		this.dataItemComboBox.addDataItemSelectionListener(bixCompositeChartPanel);
		
		this.eventItemList.addEventItemSelectionListener(bixCompositeChartPanel);
		
		// Three inputs drive the single date changer: the date control panel, slider changes and
		// mouse actions on the chart; it then notifies the listeners registered in getDateChanger.
		dateControllPanel.addDateControllListener(dateChanger);
		
		recordIndexSlider.addChangeListener(dateChanger);
		
		bixCompositeChartPanel.addBixChartMouseListener(dateChanger);
		
		// Lets this panel react to a click on an inner image by opening a popup (see
		// innerImageSelected).
		imageCompositePanel.addInnerImageSelectionListener(this);
	}
	
	/**
	 * Children are told about the new data before the default selections below, so the index-0
	 * selections refer to the items just loaded.
	 */
	public void bixppOpened(BIXppOpenEvent e) {
		this.bixpp = e.getBixpp();
		path = e.getPath();
		this.imageItemList.bixppOpened(e);
		this.dataItemComboBox.bixppOpened(e);
		this.eventItemList.bixppOpened(e);
		this.bixCompositeChartPanel.bixppOpened(e);
		this.recordIndexSlider.bixppOpened(e);
		this.dateChanger.bixppOpened(e);
		this.imageCompositePanel.bixppOpened(e);
		this.getDetailFrame().bixppOpened(e);
		
		dataItemComboBox.setSelectedIndex(0);
		// Checks the first image and event item; unlike setImageItemIndex, no other boxes are
		// cleared first.
		imageItemList.setCheckBoxSelected(0, true);
		eventItemList.setCheckBoxSelected(0, true);
		
		// Moves to record 0 so every date listener shows the first record; an
		// OutOfRecordBountException here is discarded and the panel still repaints.
		try {
			dateChanger.setRecordIndex(0);
		} catch (OutOfRecordBountException e1) {
		}
		repaint();
	}

	/**
	 * Builds the date changer once and registers the four built-in listeners, so each record
	 * change reaches the slider, chart, image panel and detail frame.
	 */
	private BixCompositeDateChanger getDateChanger() {
		if(dateChanger == null) {
			dateChanger = new BixCompositeDateChanger();
			dateChanger.addDateChangeListener(recordIndexSlider);
			dateChanger.addDateChangeListener(bixCompositeChartPanel);
			dateChanger.addDateChangeListener(imageCompositePanel);
			dateChanger.addDateChangeListener(this.getDetailFrame());
		}
		return dateChanger;
	}
	
	/**
	 * dateChanger is never null after construction, so this can be called before any data is
	 * opened.
	 */
	public int getRecordIndex() {
		return dateChanger.getRecordIndex();
	}
	
	/**
	 * Delegates to the date changer, which notifies all date listeners; unlike in bixppOpened, the
	 * exception reaches the caller.
	 */
	public void setRecordIndex(int index) throws OutOfRecordBountException {
		dateChanger.setRecordIndex(index);
	}
	
	/**
	 * Leaves exactly one image item checked; an out-of-range index, e.g. 5 on a list of 3 items or
	 * -1, is ignored and the current checks stay as they are.
	 */
	public void setImageItemIndex(int index) {
		if(index >= 0 && index < imageItemList.getModel().getSize()) {
			imageItemList.clearCheckBox();
			imageItemList.setCheckBoxSelected(index, true);
			imageItemList.repaint();
		}
	}

	/**
	 * An out-of-range index is ignored: with 4 items, index 4 fails index < getItemCount() and
	 * nothing changes.
	 */
	public void setDataItemIndex(int index) {
		if(index >= 0 && index < dataItemComboBox.getItemCount()) {
			dataItemComboBox.setSelectedIndex(index);
			dataItemComboBox.repaint();
		}
	}

	/**
	 * Extra listeners join the four registered in getDateChanger and receive the same record
	 * changes.
	 */
	public void addChangeDateListener(DateChangeListener listener) {
		dateChanger.addDateChangeListener(listener);
	}

	public void removeChangeDateListener(DateChangeListener listener) {
		dateChanger.removeDateChangeListener(listener);
	}

	/**
	 * Does nothing until data is opened. Each click makes a new PopupImageFrame owned by this
	 * panel and sends it its own open event with the same data and path, then sets the clicked
	 * image item and record.
	 */
	public void innerImageSelected(InnerImageSelectionEvent e) {
		if(bixpp != null) {
			PopupImageFrame popupImageFrame = new PopupImageFrame(this);
			popupImageFrame.bixppOpened(new BIXppOpenEvent(this, bixpp, path));
			popupImageFrame.setImageItemIndex(e.getImageItemIndex());
			popupImageFrame.setRecordIndex(e.getRecordIndex());
			// The title is the name of the image item at the clicked index in the recording
			// definition.
			popupImageFrame.setTitle(bixpp.getRecordingDefinition().getImageItem()[e.getImageItemIndex()].getName());
			popupImageFrame.setVisible(true);
		}
	}
	
	public boolean isDetailFrameVisible() {
		// Goes through the getter, though the frame already exists after construction.
		return this.getDetailFrame().isVisible();
	}
	
	public void setDetailFrameVisible(boolean detailFrameVisible) {
		this.getDetailFrame().setVisible(detailFrameVisible);
	}
	
	public void addDetaiFrameWindowListener(WindowListener l) {
		// Uses the field directly; it is non-null because the constructor created the frame
		// through getDateChanger.
		detailFrame.addWindowListener(l);
	}
	
	/**
	 * One shared frame; its title and its 250 by 400 size replace the ones DetailFrame sets in its
	 * own initialize.
	 */
	private DetailFrame getDetailFrame() {
		if(detailFrame == null) {
			detailFrame = new DetailFrame();
			detailFrame.setTitle("詳細情報");
			detailFrame.setSize(250, 400);
		}
		return detailFrame;
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		// Builds the widget tree only; the constructor wires the listeners afterwards.
		this.setLayout(new GridBagLayout());
		mainSplitPane = new JSplitPane();
		
		this.add(mainSplitPane, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(
						0, 0, 0, 0), 0, 0));
		// The main split stacks top and bottom; a resize weight of 0.5 shares extra height equally
		// between the image area and the chart area.
		mainSplitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
		mainSplitPane.setResizeWeight(0.5D);
		mainSplitPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		topPanel = new JPanel();
		mainSplitPane.add(topPanel, JSplitPane.TOP);
		GridBagConstraints consGridBagConstraints17 = new GridBagConstraints();
		GridBagConstraints consGridBagConstraints19 = new GridBagConstraints();
		consGridBagConstraints17.gridx = 0;
		consGridBagConstraints17.gridy = 0;
		consGridBagConstraints17.weightx = 1.0D;
		consGridBagConstraints17.weighty = 1.0D;
		consGridBagConstraints17.fill = GridBagConstraints.BOTH;
		consGridBagConstraints19.gridx = 0;
		consGridBagConstraints19.gridy = 1;
		consGridBagConstraints19.weightx = 1.0D;
		consGridBagConstraints19.fill = GridBagConstraints.HORIZONTAL;
		consGridBagConstraints19.insets = new Insets(0, 5, 5, 5);
		topPanel.setLayout(new GridBagLayout());
		topImagePanel = new JSplitPane();
		// The image split fills the top panel with weight 1.0 in both directions, while the date
		// row below has weighty 0, so only the images grow taller.
		topPanel.add(topImagePanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(5, 5, 5, 5), 0, 0));
		topImagePanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		imageItemSelectPanel = new JPanel();
		topImagePanel.add(imageItemSelectPanel, JSplitPane.LEFT);
		GridBagConstraints consGridBagConstraints71 = new GridBagConstraints();
		GridBagConstraints consGridBagConstraints9 = new GridBagConstraints();
		GridBagConstraints consGridBagConstraints13 = new GridBagConstraints();
		GridBagConstraints consGridBagConstraints23 = new GridBagConstraints();
		consGridBagConstraints23.weightx = 1.0D;
		consGridBagConstraints23.weighty = 1.0D;
		consGridBagConstraints23.fill = GridBagConstraints.BOTH;
		consGridBagConstraints23.gridx = 0;
		consGridBagConstraints23.gridy = 1;
		consGridBagConstraints13.weightx = 1.0D;
		consGridBagConstraints13.fill = GridBagConstraints.HORIZONTAL;
		consGridBagConstraints13.gridx = 1;
		consGridBagConstraints13.gridy = 2;
		consGridBagConstraints9.gridx = 0;
		consGridBagConstraints9.gridy = 2;
		consGridBagConstraints71.gridx = 0;
		consGridBagConstraints71.gridy = 0;
		consGridBagConstraints71.insets = new Insets(5, 5, 5, 5);
		consGridBagConstraints9.insets = new Insets(0, 5, 5, 5);
		consGridBagConstraints13.insets = new Insets(0, 5, 5, 5);
		consGridBagConstraints23.insets = new Insets(0, 5, 5, 5);
		consGridBagConstraints23.gridwidth = 2;
		consGridBagConstraints71.gridwidth = 2;
		imageItemSelectPanel.setLayout(new GridBagLayout());
		// Gives the selector column a fixed width of 150 pixels; a preferred height of 0 leaves
		// its height to the split pane.
		imageItemSelectPanel.setMinimumSize(new Dimension(150, 98));
		imageItemSelectPanel.setPreferredSize(new Dimension(150, 0));
		imageItemSelectPanel.setBorder(BorderFactory.createEtchedBorder(
				EtchedBorder.LOWERED));
		imageItemListLabel = new JLabel();
		// Selector grid: the label spans both columns in row 0, the list in row 1 takes all extra
		// space, and row 2 holds the rate label and combo box, where only the combo stretches.
		imageItemSelectPanel.add(imageItemListLabel, new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.NONE,
				new Insets(5, 5, 5, 5), 0, 0));
		imageItemListLabel.setText("表示画像");
		samplingRateLabel = new JLabel();
		imageItemSelectPanel.add(samplingRateLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.NONE,
				new Insets(0, 5, 5, 5), 0, 0));
		samplingRateLabel.setText("縮小率");
		samplingRateComboBox = new SamplingRateComboBox();
		imageItemSelectPanel.add(samplingRateComboBox, new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
				new Insets(0, 5, 5, 5), 0, 0));
		imageItemListScrollPane = new JScrollPane();
		imageItemSelectPanel.add(imageItemListScrollPane, new GridBagConstraints(0, 1, 2, 1, 1.0, 1.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 5, 5, 5), 0, 0));
		imageItemList = new ImageItemList();
		imageItemListScrollPane.setViewportView(imageItemList);
		imageCompositePanelScrollPane = new JScrollPane();
		topImagePanel.add(imageCompositePanelScrollPane, JSplitPane.RIGHT);
		imageCompositePanel = new ImageCompositePanel();
		imageCompositePanelScrollPane.setViewportView(imageCompositePanel);
		// The image panel is given its enclosing scroll pane as well as being that pane's viewport
		// view.
		imageCompositePanel.setScrollPane(imageCompositePanelScrollPane);
		datePanel = new JPanel();
		topPanel.add(datePanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
				new Insets(0, 5, 5, 5), 0, 0));
		GridBagConstraints consGridBagConstraints10 = new GridBagConstraints();
		GridBagConstraints consGridBagConstraints121 = new GridBagConstraints();
		consGridBagConstraints121.weightx = 1.0D;
		consGridBagConstraints121.fill = GridBagConstraints.BOTH;
		consGridBagConstraints121.gridx = 1;
		consGridBagConstraints121.gridy = 0;
		consGridBagConstraints10.weightx = 0.0D;
		consGridBagConstraints10.fill = GridBagConstraints.BOTH;
		consGridBagConstraints10.gridx = 0;
		consGridBagConstraints10.gridy = 0;
		datePanel.setLayout(new GridBagLayout());
		dateControllPanelToolBar = new JToolBar();
		// Date row: the control toolbar keeps its natural width (weightx 0) and the slider toolbar
		// takes all extra width (weightx 1).
		datePanel.add(dateControllPanelToolBar,
				new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
						GridBagConstraints.CENTER, GridBagConstraints.BOTH,
						new Insets(0, 0, 0, 0), 0, 0));
		dateControllPanelToolBar.setBorder(BorderFactory
				.createEtchedBorder(EtchedBorder.LOWERED));
		dateControllPanel = new DateControllPanel();
		dateControllPanelToolBar.add(dateControllPanel);
		recordIndexSliderToolBar = new JToolBar();
		datePanel.add(recordIndexSliderToolBar,
				new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,
						GridBagConstraints.CENTER, GridBagConstraints.BOTH,
						new Insets(0, 0, 0, 0), 0, 0));
		recordIndexSliderToolBar.setBorder(BorderFactory
				.createEtchedBorder(EtchedBorder.LOWERED));
		recordIndexSlider = new RecordIndexSlider();
		recordIndexSliderToolBar.add(recordIndexSlider);
		recordIndexSlider.setMinorTickSpacing(5);
		recordIndexSlider.setMajorTickSpacing(10);
		recordIndexSlider.setValue(0);
		recordIndexSlider.setMaximum(10);
		bottomPanel = new JPanel();
		mainSplitPane.add(bottomPanel, JSplitPane.BOTTOM);
		GridBagConstraints consGridBagConstraints4 = new GridBagConstraints();
		GridBagConstraints consGridBagConstraints21 = new GridBagConstraints();
		consGridBagConstraints4.gridx = 0;
		consGridBagConstraints4.gridy = 0;
		consGridBagConstraints4.fill = GridBagConstraints.BOTH;
		consGridBagConstraints21.gridx = 1;
		consGridBagConstraints21.gridy = 0;
		consGridBagConstraints21.fill = GridBagConstraints.BOTH;
		consGridBagConstraints21.weightx = 1.0D;
		consGridBagConstraints21.weighty = 1.0D;
		consGridBagConstraints4.insets = new Insets(5, 5, 5, 5);
		bottomPanel.setLayout(new GridBagLayout());
		bottomSplitPane = new JSplitPane();
		// Bottom split: the selection column is on the left and the chart on the right, with a
		// preferred size of 450 by 230.
		bottomPanel.add(bottomSplitPane, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 5, 5, 5), 0, 0));
		bottomSplitPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		bixCompositeChartPanel = new BixCompositeChartPanel();
		bottomSplitPane.add(bixCompositeChartPanel, JSplitPane.RIGHT);
		bixCompositeChartPanel.setPreferredSize(new Dimension(450, 230));
		dataAndEventItemSelectPanel = new JPanel();
		bottomSplitPane.add(dataAndEventItemSelectPanel, JSplitPane.LEFT);
		GridBagConstraints consGridBagConstraints101 = new GridBagConstraints();
		GridBagConstraints consGridBagConstraints15 = new GridBagConstraints();
		GridBagConstraints consGridBagConstraints16 = new GridBagConstraints();
		GridBagConstraints consGridBagConstraints22 = new GridBagConstraints();
		consGridBagConstraints22.weightx = 1.0D;
		consGridBagConstraints22.fill = GridBagConstraints.HORIZONTAL;
		consGridBagConstraints22.gridx = 0;
		consGridBagConstraints22.gridy = 1;
		consGridBagConstraints22.insets = new Insets(0, 5, 5, 5);
		consGridBagConstraints15.gridx = 0;
		consGridBagConstraints15.gridy = 2;
		consGridBagConstraints15.insets = new Insets(0, 5, 5, 5);
		consGridBagConstraints16.weightx = 1.0D;
		consGridBagConstraints16.weighty = 1.0D;
		consGridBagConstraints16.fill = GridBagConstraints.BOTH;
		consGridBagConstraints16.gridx = 0;
		consGridBagConstraints16.gridy = 3;
		consGridBagConstraints16.insets = new Insets(0, 5, 5, 5);
		consGridBagConstraints101.gridx = 0;
		consGridBagConstraints101.gridy = 0;
		consGridBagConstraints101.insets = new Insets(5, 5, 5, 5);
		dataAndEventItemSelectPanel.setLayout(new GridBagLayout());
		// Uses the same 150 pixel column as the image selector; its four rows sit in one column,
		// and only the event list in row 3 grows vertically.
		dataAndEventItemSelectPanel.setMinimumSize(new Dimension(150, 73));
		dataAndEventItemSelectPanel.setPreferredSize(new Dimension(150, 0));
		dataAndEventItemSelectPanel
				.setBorder(BorderFactory.createEtchedBorder(
						EtchedBorder.LOWERED));
		dataItemComboBoxLabel = new JLabel();
		dataAndEventItemSelectPanel.add(dataItemComboBoxLabel, new GridBagConstraints(0, 0, 1, 1,
				0.0, 0.0, GridBagConstraints.CENTER,
				GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
		dataItemComboBoxLabel.setText("環境・生育データ");
		dataItemComboBox = new DataItemComboBox();
		dataAndEventItemSelectPanel.add(dataItemComboBox, new GridBagConstraints(0, 1, 1, 1, 1.0,
				0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
				new Insets(0, 5, 5, 5), 0, 0));
		evetItemListLabel = new JLabel();
		dataAndEventItemSelectPanel.add(evetItemListLabel, new GridBagConstraints(0, 2, 1, 1,
				0.0, 0.0, GridBagConstraints.CENTER,
				GridBagConstraints.NONE, new Insets(0, 5, 5, 5), 0, 0));
		evetItemListLabel.setText("イベントデータ");
		evetItemListScrollPane = new JScrollPane();
		dataAndEventItemSelectPanel.add(evetItemListScrollPane,
				new GridBagConstraints(0, 3, 1, 1, 1.0, 1.0,
						GridBagConstraints.CENTER, GridBagConstraints.BOTH,
						new Insets(0, 5, 5, 5), 0, 0));
		eventItemList = new EventItemList();
		evetItemListScrollPane.setViewportView(eventItemList);
	}

}
