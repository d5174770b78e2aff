/*
 * Builds a Swing panel that shows a scrollable image beside a single-selection list, above a
 * toolbar row with a date control and a sampling-rate combo box, a slider, and an information area
 * for file name, date and day count. The constructor first lays out every component, then hands
 * the image panel, list, slider, date control and combo box to a BixImageExecutor. Open events
 * arriving at bixppOpened go straight to that executor. The combo box and image panel are linked
 * both ways, and setSliderSpan and setInformation let other code update the slider range and the
 * displayed text.
 */
package info.bix.tokai.bixpp.biximage;

import info.bix.tokai.bixpp.swing.DateControllPanel;
import info.bix.tokai.bixpp.swing.FastImagePanel;
import info.bix.tokai.bixpp.swing.SamplingRateComboBox;
import info.bix.tokai.bixpp.swing.event.BIXppOpenEvent;
import info.bix.tokai.bixpp.swing.event.BixppOpenListener;
import info.bix.tokai.bixpp.swing.event.SamplingRateSelectionEvent;
import info.bix.tokai.bixpp.swing.event.SamplingRateSelectionListener;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionListener;

/**
 * Implements BixppOpenListener only to pass open events on to the executor.
 */
public class BixImagePanel extends JPanel implements BixppOpenListener {

	private static final long serialVersionUID = 5777944329883602725L;
	/**
	 * Created in the constructor after the components exist, so it is non-null whenever
	 * bixppOpened can be called on a constructed panel.
	 */
	private BixImageExecutor bixImageExecutor;
	private ListSelectionListener listSelectionListener = null;
	private FastImagePanel imagePanel;
	private JLabel dateLabel1;
	private JSlider jSlider;
	private JToolBar jToolBar;
	private JPanel sliderPanel;
	private JTextField fileNameField;
	private JLabel daysLabel;
	private JLabel dateLabel;
	private JLabel daysLabel1;
	private JLabel fileNameLabel;
	private JPanel informationPanel;
	private JPanel jPanel3;
	private SamplingRateComboBox chooseSamplingRateComboBox;
	private JLabel jLabel;
	private JToolBar chooseSamplingRateToolBar;
	private DateControllPanel imageControllPanel;
	private JToolBar imageControllToolBar;
	private JPanel jPanel;
	private JList jList;
	private JScrollPane jScrollPane1;
	private JScrollPane jScrollPane;
	private JSplitPane jSplitPane;

	public BixImagePanel() {
		initialize();
		// Must follow initialize, because the executor receives the components that initialize
		// creates; any earlier and it would get null references.
		this.bixImageExecutor = new BixImageExecutor(this, imagePanel, jList, jSlider, imageControllPanel, chooseSamplingRateComboBox);
		// Auto-resize starts on, so the image panel picks the sampling rate until the user chooses
		// one in the combo box.
		this.imagePanel.setAutoResize(true);
		// A rate found by auto-resize shows in the combo box. A rate the user picks there turns
		// auto-resize off and stays; the echo of the automatic rate equals the panel's own rate.
		this.chooseSamplingRateComboBox.addSelectSamplingRateListener(new SamplingRateSelectionListener() {
			public void samplingRateSelected(SamplingRateSelectionEvent e) {
				if (e.getSamplingRate() != imagePanel.getSamplingRate()) {
					imagePanel.setAutoResize(false);
					imagePanel.setSamplingRate(e.getSamplingRate());
				}
			}
		});
		// The combo box listens to the image panel, so the panel's own rate changes show in the
		// combo box; the check in the listener above stops that echo from switching auto-resize
		// off.
		this.imagePanel.addSelectSamplingRateListener(chooseSamplingRateComboBox);
	}

	private void initialize() {
		// Rows of this grid are 0 for the split pane, 1 for the toolbars, 2 for the slider and 3
		// for the information area; only row 0 has weight, so it takes all extra space.
		this.setLayout(new GridBagLayout());
		jSplitPane = new JSplitPane();
		this.add(jSplitPane, new GridBagConstraints(0,0,1,1,1.0,1.0,GridBagConstraints.CENTER,GridBagConstraints.BOTH,new Insets(5,5,5,5),0,0));
		// A weight of 1.0 gives all extra width to the image side, so the list keeps its width
		// when the window grows.
		jSplitPane.setResizeWeight(1.0D);
		jSplitPane.setOneTouchExpandable(true);
		jScrollPane = new JScrollPane();
		jSplitPane.add(jScrollPane,JSplitPane.LEFT);
		jScrollPane.setPreferredSize(new Dimension(300,200));
		jScrollPane.setAutoscrolls(true);
		jScrollPane.setMinimumSize(new Dimension(200,100));
		imagePanel = new FastImagePanel();
		jScrollPane.setViewportView(imagePanel);
		imagePanel.setAutoResize(true);
		// keep the auto-resize base size in step with the visible area
		jScrollPane.addComponentListener(new ComponentAdapter() {
			@Override
			public void componentResized(ComponentEvent evt) {
				imagePanel.SetAutoResizeBaseSize(jScrollPane.getSize());
			}
		});
		jScrollPane1 = new JScrollPane();
		jSplitPane.add(jScrollPane1,JSplitPane.RIGHT);
		jScrollPane1.setPreferredSize(new Dimension(150,1));
		jScrollPane1.setMinimumSize(new Dimension(100,23));
		jList = new JList<>();
		jScrollPane1.setViewportView(jList);
		jList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		jList.setToolTipText("表示する画像の種類");
		jList.addListSelectionListener(listSelectionListener);
		jPanel = new JPanel();
		this.add(jPanel, new GridBagConstraints(0,1,1,1,0.0D,0.0D,GridBagConstraints.CENTER,GridBagConstraints.HORIZONTAL,new Insets(0,5,5,5),0,0));
		jPanel.setLayout(new GridBagLayout());
		imageControllToolBar = new JToolBar();
		jPanel.add(imageControllToolBar, new GridBagConstraints(0,0,1,1,0.0D,0.0D,GridBagConstraints.WEST,GridBagConstraints.VERTICAL,new Insets(0,0,0,0),0,0));
		imageControllToolBar.setFloatable(false);
		imageControllToolBar.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
		imageControllPanel = new DateControllPanel();
		imageControllToolBar.add(imageControllPanel);
		chooseSamplingRateToolBar = new JToolBar();
		jPanel.add(chooseSamplingRateToolBar, new GridBagConstraints(1,0,1,1,0.0D,0.0D,GridBagConstraints.WEST,GridBagConstraints.VERTICAL,new Insets(0,0,0,0),0,0));
		chooseSamplingRateToolBar.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
		jLabel = new JLabel();
		chooseSamplingRateToolBar.add(jLabel);
		jLabel.setText("　縮小率 : ");
		chooseSamplingRateComboBox = new SamplingRateComboBox();
		chooseSamplingRateToolBar.add(chooseSamplingRateComboBox);
		chooseSamplingRateComboBox.setPreferredSize(new Dimension(60,1));
		chooseSamplingRateComboBox.setToolTipText("縮小率");
		jPanel3 = new JPanel();
		// The empty panel has the only horizontal weight in this row, so it absorbs spare width
		// and keeps both toolbars packed at the left.
		jPanel.add(jPanel3, new GridBagConstraints(2,0,1,1,1.0D,0.0D,GridBagConstraints.CENTER,GridBagConstraints.BOTH,new Insets(0,0,0,0),0,0));
		informationPanel = new JPanel();
		// Placed at gridy 3, below the slider row at gridy 2, even though it is added first.
		this.add(informationPanel, new GridBagConstraints(0,3,1,1,0.0D,0.0D,GridBagConstraints.CENTER,GridBagConstraints.BOTH,new Insets(0,5,5,5),0,0));
		informationPanel.setLayout(new GridBagLayout());
		informationPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), "Information", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
		fileNameLabel = new JLabel();
		// The information grid has date and day count in row 0 as label/value pairs in columns 0
		// to 3, and the file name in row 1.
		informationPanel.add(fileNameLabel, new GridBagConstraints(0,1,1,1,0.0D,0.0D,GridBagConstraints.CENTER,GridBagConstraints.NONE,new Insets(3,0,0,0),0,0));
		fileNameLabel.setText("ファイル名 : ");
		daysLabel1 = new JLabel();
		informationPanel.add(daysLabel1, new GridBagConstraints(2,0,1,1,0.0D,0.0D,GridBagConstraints.EAST,GridBagConstraints.NONE,new Insets(0,0,0,0),0,0));
		daysLabel1.setText("生産経過日数 : ");
		dateLabel1 = new JLabel();
		informationPanel.add(dateLabel1, new GridBagConstraints(0,0,1,1,0.0D,0.0D,GridBagConstraints.EAST,GridBagConstraints.NONE,new Insets(0,0,0,0),0,0));
		dateLabel1.setText("日付 : ");
		dateLabel = new JLabel();
		informationPanel.add(dateLabel, new GridBagConstraints(1,0,1,1,0.5D,0.0D,GridBagConstraints.WEST,GridBagConstraints.VERTICAL,new Insets(0,5,0,0),0,0));
		dateLabel.setToolTipText("日付");
		daysLabel = new JLabel();
		informationPanel.add(daysLabel, new GridBagConstraints(3,0,1,1,0.5D,0.0D,GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,new Insets(0,5,0,0),0,0));
		daysLabel.setToolTipText("生産経過日数");
		fileNameField = new JTextField();
		// Spans columns 1 to 3 so a long file name gets the whole row.
		informationPanel.add(fileNameField, new GridBagConstraints(1,1,3,1,1.0D,0.0D,GridBagConstraints.CENTER,GridBagConstraints.HORIZONTAL,new Insets(3,5,0,0),0,0));
		// Read-only; its text changes only through setInformation.
		fileNameField.setEditable(false);
		fileNameField.setToolTipText("ファイル名");
		sliderPanel = new JPanel();
		this.add(sliderPanel, new GridBagConstraints(0,2,1,1,0.0D,0.0D,GridBagConstraints.CENTER,GridBagConstraints.HORIZONTAL,new Insets(0,5,0,5),0,0));
		sliderPanel.setLayout(new BorderLayout());
		jToolBar = new JToolBar();
		sliderPanel.add(jToolBar, BorderLayout.NORTH);
		jToolBar.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
		jToolBar.setFloatable(false);
		jSlider = new JSlider();
		jToolBar.add(jSlider);
		jSlider.setPaintTicks(true);
		jSlider.setMinorTickSpacing(5);
		jSlider.setMajorTickSpacing(2);
		jSlider.setPaintLabels(true);
		// The value is set to 0 before the maximum is lowered to 1, leaving the range 0..1 until
		// setSliderSpan is called.
		jSlider.setValue(0);
		jSlider.setMaximum(1);
		jSlider.setToolTipText("生産経過日数");
	}

	/**
	 * The bounded-range model keeps min ≤ value ≤ max at every step. For example, with 0..1 and
	 * setSliderSpan(10, 40), setMinimum(10) first yields 10..10 with value 10, then setMaximum(40)
	 * yields 10..40. If max is below min, setMaximum lowers the minimum as well.
	 */
	public void setSliderSpan(int min, int max) {
		jSlider.setMinimum(min);
		jSlider.setMaximum(max);
	}

	/**
	 * Only replaces the three texts; the slider and the image are left unchanged.
	 */
	public void setInformation(String fileName, String date, String days) {
		fileNameField.setText(fileName);
		dateLabel.setText(date);
		daysLabel.setText(days);
	}

		/**
		 * Forwards the event unchanged; all loading and display on open is handled by the
		 * executor.
		 */
		public void bixppOpened(BIXppOpenEvent e)
		{
			bixImageExecutor.bixppOpened(e);
		}
}
