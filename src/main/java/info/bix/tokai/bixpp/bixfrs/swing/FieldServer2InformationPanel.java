/*
 * Panel showing a FieldServer2's five sensors in a read-only table, together with its main camera
 * image. The table is refreshed on three paths: the update button and setFieldServer through
 * updateInformation, which also reloads the image; controller changes, which refresh the table
 * only; and measurement events for the displayed server, which are queued onto the event thread
 * with invokeLater. setController registers the panel as a field-server listener, and the
 * superclass registers it as a controller listener. Each path rebuilds the table through
 * updateSensorTable, which casts the displayed server to FieldServer2.
 */
package info.bix.tokai.bixpp.bixfrs.swing;

import info.bix.tokai.bixpp.bixfrs.Controller;
import info.bix.tokai.bixpp.bixfrs.MeasuringObject;
import info.bix.tokai.bixpp.bixfrs.event.ControllerEvent;
import info.bix.tokai.bixpp.bixfrs.event.FieldServerEvent;
import info.bix.tokai.bixpp.bixfrs.event.FieldServerListener;
import info.bix.tokai.bixpp.bixfrs.fieldserver2.FieldServer2;
import info.bix.tokai.bixpp.swing.ImagePanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;
import javax.swing.border.SoftBevelBorder;
import javax.swing.table.DefaultTableModel;

/**
 * フィールドサーバIIの情報を表示するパネル.<br>
 * 5つのセンサーの名前、値、単位、直前の更新の成否と、カメラの画像を表示します。
 */
public class FieldServer2InformationPanel extends FieldServerInformationPanel implements FieldServerListener {
	private static final long serialVersionUID = 1L;

	private String[] columnNames = { "センサー", "値", "単位", "直前の更新" };
	/**
	 * Returning false for every cell keeps the table display-only; rows are replaced only by
	 * updateSensorTable.
	 */
	private DefaultTableModel sensorTableModel = new DefaultTableModel(columnNames, 0) {
		private static final long serialVersionUID = 1L;

		@Override
		public boolean isCellEditable(int row, int column) {
			return false;
		}
	};
	private JTable sensorTable;
	private ImagePanel imagePanel;
	private JButton updateButton;
	private JPanel controlPanel;

	/**
	 * コンストラクタ.
	 */
	public FieldServer2InformationPanel() {
		super();
		initGUI();
	}

	/**
	 * センサーの値を表に読み込み、カメラの画像を表示する.
	 */
	public void updateInformation() {
		// 機器が登録されてなければ処理しない
		if ( getFieldServer() == null ) return;

		updateSensorTable();
		// The cast requires the displayed server to be a FieldServer2. The image is loaded from
		// the main camera's URL only on this path.
		imagePanel.setImage( ((FieldServer2) getFieldServer()).getMainCamera().getImageURL() );
	}

	/**
	 * コントローラーが変更された. 画像は読み込まず、センサーの値だけを更新する.
	 */
	public void controllerChanged(ControllerEvent e) {
		if ( getFieldServer() == null ) return;

		// Unlike updateInformation, this path leaves the current image as it is.
		updateSensorTable();
	}

	/**
	 * 計測のたびに通知を受けるよう、フィールドサーバのリスナーとしても登録する.
	 */
	@Override
	public void setController(Controller controller) {
		super.setController(controller);
		// super stores the controller and adds the controller listener. This call adds measurement
		// notifications for this panel as well.
		controller.getEventManager().addFieldServerListener(this);
	}

	/**
	 * A change to a field server does not refresh the table; only measurement events and
	 * controller changes do.
	 */
	public void fieldServerChanged(FieldServerEvent e) {
	}

	/**
	 * 表示中のフィールドサーバが計測した. 計測のスレッドから呼ばれるので、表はイベントスレッドで更新する.
	 */
	public void fieldServerUpdated(FieldServerEvent e) {
		// Identity comparison: events from any field server other than the one displayed are
		// ignored.
		if ( getFieldServer() == null || e.getFieldServer() != getFieldServer() ) return;

		// The runnable calls getFieldServer when it runs, not when the event arrived, so it shows
		// whichever server is displayed at that time.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				updateSensorTable();
			}
		});
	}

	private void updateSensorTable() {
		FieldServer2 fs2 = (FieldServer2) getFieldServer();
		// Rows always follow this array's order, one row for each of the five sensors.
		MeasuringObject[] sensors = { fs2.getAirTemperatureSensor(), fs2.getHygrometer(),
				fs2.getActinometer(), fs2.getGroundTemperatureSensor(), fs2.getInsideTemperatureSensor() };
		// Clearing to zero rows and re-adding them rebuilds the whole table each time, rather than
		// patching individual cells.
		sensorTableModel.setRowCount(0);
		for ( MeasuringObject sensor : sensors ) {
			sensorTableModel.addRow(new Object[] { sensor.getName(), sensor.getValue(), sensor.getUnit(),
					sensor.isUpdateSuccesful() ? "成功" : "失敗" });
		}
	}

	private void initGUI() {
		try {
			this.setLayout(new GridBagLayout());
			{
				controlPanel = new JPanel();
				// The control column spans both grid rows on the left. The table sits at the top
				// right, and the image fills the bottom right, taking all extra height because it
				// has weighty 1.0.
				this.add(controlPanel, new GridBagConstraints(0, 0, 1, 2, 0.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.VERTICAL, new Insets(6, 6, 6, 6), 0, 0));
				controlPanel.setLayout(new GridBagLayout());
				controlPanel.setBorder(BorderFactory.createTitledBorder("操作"));
				updateButton = new JButton();
				controlPanel.add(updateButton, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTH, GridBagConstraints.NONE, new Insets(6, 6, 6, 6), 0, 0));
				updateButton.setText("更新");
				updateButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						updateInformation();
					}
				});
			}
			{
				sensorTable = new JTable(sensorTableModel);
				sensorTable.getTableHeader().setReorderingAllowed(false);
				JScrollPane scrollPane = new JScrollPane(sensorTable);
				// The table's scroll pane has a fixed preferred size and weighty 0, so extra
				// vertical space goes to the image panel below it.
				scrollPane.setPreferredSize(new java.awt.Dimension(300, 110));
				this.add(scrollPane, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(6, 0, 6, 6), 0, 0));
			}
			{
				imagePanel = new ImagePanel();
				this.add(imagePanel, new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 6, 6), 0, 0));
				imagePanel.setBorder(new SoftBevelBorder(BevelBorder.LOWERED, null, null, null, null));
				imagePanel.setFitting(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
