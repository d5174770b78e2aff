/*
 * Shows log entries in a table and lets the user clear them, pick which level is shown and cap how
 * many entries are kept. The table's model is the log-panel appender taken from the Controller's
 * log manager, and each toolbar control forwards its change to that same appender. setController
 * wires everything: it sets the table model, syncs the combo box and spinner with the appender's
 * current threshold and size, and sizes the columns. The three event handlers read controller, and
 * the spinner handler reads maxLogSpinnerModel, so they rely on setController having run first.
 */
package info.bix.tokai.bixpp.bixfrs.swing;

import info.bix.tokai.bixpp.bixfrs.Controller;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;

import org.apache.log4j.Level;
import org.apache.log4j.Priority;

public class LogPanel extends JPanel{

	private static final long serialVersionUID = 6049534009990845868L;
	private JScrollPane scrollPane;
	private Controller controller;
	private LogTable logTable;
	private JPanel topPanel;
	private JButton clearLogButton;
	private JPanel adjusterPanel;
	private JSeparator separator2;
	private JLabel maxLogLabel;
	private JLabel logLabel;
	private JSpinner maxLogSpinner;
	private JPanel toolBarPanel;
	private JSeparator separator;
	private JToolBar toolBar;
	private JLabel levelLabel;
	private LogLevelComboBox levelComboBox;
	private SpinnerNumberModel maxLogSpinnerModel;

	
	
	/**
	 * Auto-generated main method to display this JPanel inside a new JFrame.
	 */
	public static void main(String[] args) {
		// Runs the panel on its own with no Controller, so the table keeps LogTable's own model
		// and the toolbar is not bound to any appender.
		JFrame frame = new JFrame();
			frame.getContentPane().add(new LogPanel());
			frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
			frame.pack();
			frame.setVisible(true);
	}
	
	public LogPanel() {
		super();
		initGUI();
		// With reordering off, columns stay in model order, so getColumn(0), (1) and (2) in
		// setController always reach the same three columns.
		logTable.getTableHeader().setReorderingAllowed(false);
	}
	
	public LogPanel(Controller controller){
		this();
		setController(controller);
	}

	public Controller getController() {
		return controller;
	}

	public void setController(Controller controller) {
		// A null controller is ignored, leaving any earlier controller and table model in place.
		if(controller == null)
			return;
		// Must be stored before setLevel below, because setLevel fires the combo box action and
		// that handler reads this field.
		this.controller = controller;
		logTable.setModel(controller.getLogManager().getLogPanelAppender());
		Priority level = controller.getLogManager().getLogPanelAppender().getThreshold();
		
		// The threshold is a Priority; the cast assumes it is a log4j Level and throws
		// ClassCastException if it is not.
		levelComboBox.setLevel((Level)level);
		// setLevel fires the combo box's action, which sets the threshold of the entry shown; a
		// level with no entry, such as DEBUG, is put back.
		controller.getLogManager().getLogPanelAppender().setThreshold(level);
		
		
		// The appender's model must have at least three columns, or getColumn throws.
		DefaultTableColumnModel cmodel = (DefaultTableColumnModel)logTable.getColumnModel();
		
		TableColumn column = cmodel.getColumn(0);
		column.setPreferredWidth(80);
		
		column = cmodel.getColumn(1);
		column.setPreferredWidth(100);
		
		column = cmodel.getColumn(2);
		// With auto-resize off these widths are kept as is: 80 + 100 + 600 = 780 pixels, wider
		// than the panel's preferred 647, so a horizontal scroll bar appears.
		column.setPreferredWidth(600);

		int max = controller.getLogManager().getLogPanelAppender().getMaxLogSize();
		
		// Range is 1 to 1000 in steps of 1; a stored size outside that range makes this
		// constructor throw IllegalArgumentException. The field is replaced on each setController
		// call.
		maxLogSpinnerModel = new SpinnerNumberModel(max,1,1000,1);
		maxLogSpinner.setModel(maxLogSpinnerModel);
	}
	
	
	private void levelComboBoxActionPerformed(ActionEvent evt) {
		controller.getLogManager().getLogPanelAppender().setThreshold(levelComboBox.getLevel());
	}
	
	private void clearLogButtonActionPerformed(ActionEvent evt) {
		controller.getLogManager().getLogPanelAppender().clearLog();
	}
	
	private void maxLogSpinnerStateChanged(ChangeEvent evt) {
		// Reads the value from the model built in setController, not from the spinner's default
		// model.
		controller.getLogManager().getLogPanelAppender().setMaxLogSize(maxLogSpinnerModel.getNumber().intValue());
	}
	
	
	/**
	 * Any exception during construction is printed and swallowed, so the panel may end up partly
	 * built.
	 */
	private void initGUI() {
		try {
			BorderLayout thisLayout = new BorderLayout();
			this.setLayout(thisLayout);
			this.setPreferredSize(new java.awt.Dimension(647, 300));
			{
				scrollPane = new JScrollPane();
				this.add(scrollPane, BorderLayout.CENTER);
				
			}
			{
				topPanel = new JPanel();
				this.add(topPanel, BorderLayout.NORTH);
				BorderLayout topPanelLayout = new BorderLayout();
				topPanel.setLayout(topPanelLayout);
				{
					toolBar = new JToolBar();
					topPanel.add(toolBar, BorderLayout.NORTH);
					toolBar.setFloatable(false);
				}
				{
					toolBarPanel = new JPanel();
					GridBagLayout toolBarPanelLayout = new GridBagLayout();
					toolBarPanel.setLayout(toolBarPanelLayout);
					// Cells run left to right in gridx order: label 0, adjusterPanel 1, clear
					// button 2, separator 3, level label 4, combo box 5, separator 6, max label 7,
					// spinner 8.
					topPanel.add(toolBarPanel, BorderLayout.CENTER);
					{
						adjusterPanel = new JPanel();
						// Only this filler has a horizontal weight, so it takes all spare width
						// and pushes the controls after it to the right edge.
						toolBarPanel.add(adjusterPanel, new GridBagConstraints(1, 0, 1, 1, 1, 1,
								GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0,
										0), 0, 0));
					}
					{
						clearLogButton = new JButton();
						toolBarPanel.add(clearLogButton, new GridBagConstraints(2, 0, 1, 1, 0, 0,
								GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(4, 4, 4,
										4), 0, 0));
						clearLogButton.setText("ログのクリア");
						clearLogButton.setIcon(new ImageIcon(getClass().getClassLoader().getResource("images/DeleteSheet.png")));
						clearLogButton.addActionListener(new ActionListener() {
							public void actionPerformed(ActionEvent evt) {
								clearLogButtonActionPerformed(evt);
							}
						});
					}
					{
						separator = new JSeparator();
						// A vertical weight of 1 with VERTICAL fill lets the separator stretch to
						// the row's full height.
						toolBarPanel.add(separator, new GridBagConstraints(3, 0, 1, 1, 0, 1,
								GridBagConstraints.CENTER, GridBagConstraints.VERTICAL, new Insets(0, 0, 0,
										0), 0, 0));
						separator.setOrientation(SwingConstants.VERTICAL);
						separator.setMaximumSize(new java.awt.Dimension(100, 100));
						separator.setPreferredSize(new java.awt.Dimension(3, 2));
					}
					{
						levelLabel = new JLabel();
						toolBarPanel.add(levelLabel, new GridBagConstraints(4, 0, 1, 1, 0, 0,
								GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(4, 6, 4,
										4), 0, 0));
						levelLabel.setText("表示するログレベル :");
					}
					{
						levelComboBox = new LogLevelComboBox();
						toolBarPanel.add(levelComboBox, new GridBagConstraints(5, 0, 1, 1, 0, 0,
								GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(4, 0, 4,
										4), 0, 0));
						levelComboBox.addActionListener(new ActionListener() {
							public void actionPerformed(ActionEvent evt) {
								levelComboBoxActionPerformed(evt);
							}
						});
					}
					{
						separator2 = new JSeparator();
						toolBarPanel.add(separator2, new GridBagConstraints(6, 0, 1, 1, 0, 1,
								GridBagConstraints.CENTER, GridBagConstraints.VERTICAL, new Insets(0, 0, 0,
										0), 0, 0));
						separator2.setOrientation(SwingConstants.VERTICAL);
					}
					{
						maxLogLabel = new JLabel();
						toolBarPanel.add(maxLogLabel, new GridBagConstraints(7, 0, 1, 1, 0, 0,
								GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(4, 6, 4,
										4), 0, 0));
						maxLogLabel.setText("ログの最大表示数 :");
					}
					{
						maxLogSpinner = new JSpinner();
						// The internal padding of 20 widens the spinner past its default width.
						toolBarPanel.add(maxLogSpinner, new GridBagConstraints(8, 0, 1, 1, 0, 0,
								GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(4, 0, 4,
										4), 20, 0));
						maxLogSpinner.addChangeListener(new ChangeListener() {
							public void stateChanged(ChangeEvent evt) {
								maxLogSpinnerStateChanged(evt);
							}
						});
					}
					{
						logLabel = new JLabel();
						toolBarPanel.add(logLabel, new GridBagConstraints(0, 0, 1, 1, 0, 0,
								GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(4, 4, 4,
										4), 0, 0));
						logLabel.setText("動作ログ");
					}
				}
			}
			{
				logTable = new LogTable();
				scrollPane.setViewportView(logTable);
				// Columns keep the widths set in setController instead of being squeezed to fit
				// the viewport.
				logTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
