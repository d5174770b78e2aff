/*
 * Edits the naming and correction settings of five sensors held by a FieldServer2, one tab each,
 * inside the shared BixDialog frame. The public constructor builds the tabs and then binds each
 * panel to its sensor through setFieldServer2, which loads the sensor's current values into the
 * fields. Edits stay in the panels until writeData copies them into the sensor objects, while a
 * CANCEL press reloads the panels from the sensors and discards the edits.
 */
package info.bix.tokai.bixpp.bixfrs.swing;

import info.bix.tokai.bixpp.bixfrs.fieldserver2.FieldServer2;
import info.bix.tokai.bixpp.swing.BixDialog;
import info.bix.tokai.bixpp.swing.DialogEvent;
import info.bix.tokai.bixpp.swing.DialogResult;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JTabbedPane;
import javax.swing.WindowConstants;

public class MainMeasuringObjectDialog extends BixDialog {

    private static final long serialVersionUID = -5753695891294455529L;
    private TitledPanel titledPanel;
    private MainMeasuringObjectPanel airTemperaturePanel;
    private MainMeasuringObjectPanel insideTemperaturePanel;
    private MainMeasuringObjectPanel groundTemperaturePanel;
    private MainMeasuringObjectPanel solarRadiationPanel;
    private MainMeasuringObjectPanel humidityPanel;
    private JTabbedPane tabbedPane;
    /**
     * The server whose sensors the panels show; kept so that CANCEL can reload from the same
     * objects.
     */
    private FieldServer2 fs2;
    
    /**
     * Stand-alone preview that initializes a new FieldServer2 before handing it to the dialog.
     */
    public static void main(String[] args) {
        JFrame frame = new JFrame();
        FieldServer2 fs2 = new FieldServer2();
        fs2.initialize();
        MainMeasuringObjectDialog inst = new MainMeasuringObjectDialog(frame, fs2);
        inst.setVisible(true);
    }
    
    /**
     * Private so that every instance gets a server; initGUI must run before setFieldServer2
     * because the panels it fills are created there.
     */
    private MainMeasuringObjectDialog(JFrame frame) {
        super(frame);
        initGUI();
    }
    
    public MainMeasuringObjectDialog(JFrame frame, FieldServer2 fs2) {
        this(frame);
        setFieldServer2(fs2);
    }
    
    /**
     * Binds each panel by getter, not by tab position, and reloads its fields from that sensor,
     * replacing any unsaved edits; air temperature is bound first though its tab comes last.
     */
    public void setFieldServer2(FieldServer2 fs2){
        this.fs2 = fs2;
        airTemperaturePanel.setMeasuringObject(fs2.getAirTemperatureSensor());
        humidityPanel.setMeasuringObject(fs2.getHygrometer());
        solarRadiationPanel.setMeasuringObject(fs2.getActinometer());
        groundTemperaturePanel.setMeasuringObject(fs2.getGroundTemperatureSensor());
        insideTemperaturePanel.setMeasuringObject(fs2.getInsideTemperatureSensor());
    }
    
    public FieldServer2 getFieldServer2(){
        return this.fs2;
    }
    
    
    /**
     * Only CANCEL is acted on, restoring the values last written to the sensors; other results
     * leave the panels as edited, and true is returned in every case.
     */
    @Override
    public boolean dialogButtonPressed(DialogEvent e) {
        if (e.getDialogResult() == DialogResult.CANCEL)
            setFieldServer2(fs2);
        return true;
    }
    
    /**
     * Pushes the field values of all five panels into their sensors; no other method here moves
     * edits to the server.
     */
    public void writeData(){
        airTemperaturePanel.writeData();
        humidityPanel.writeData();
        solarRadiationPanel.writeData();
        groundTemperaturePanel.writeData();
        insideTemperaturePanel.writeData();
    }
    
    private void initGUI() {
        try {
            this.setTitle("計測データの詳細設定");
            // Closing only hides the dialog, so the same instance, with its panels and bound
            // sensors, can be shown again.
            this.setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
            {
                titledPanel = new TitledPanel();
                {
                    tabbedPane = new JTabbedPane();
                    titledPanel.getCenterPanel().add(tabbedPane, BorderLayout.CENTER);
                    tabbedPane.setBorder(BorderFactory.createEmptyBorder(0, 6, 6,
                            6));
                    {
                        // Tabs appear in the order added: humidity, solar radiation, ground
                        // temperature, inside temperature, then air temperature.
                        humidityPanel = new MainMeasuringObjectPanel();
                        tabbedPane.addTab("湿度", null, humidityPanel, null);
                    }
                    {
                        solarRadiationPanel = new MainMeasuringObjectPanel();
                        tabbedPane.addTab("日射量", null, solarRadiationPanel, null);
                    }
                    {
                        groundTemperaturePanel = new MainMeasuringObjectPanel();
                        tabbedPane.addTab("地温", null, groundTemperaturePanel, null);
                    }
                    {
                        insideTemperaturePanel = new MainMeasuringObjectPanel();
                        tabbedPane.addTab("内部温度", null, insideTemperaturePanel, null);
                    }
                    {
                        airTemperaturePanel = new MainMeasuringObjectPanel();
                        tabbedPane.addTab("気温", null, airTemperaturePanel, null);
                    }
                }
            }
            super.getCenterPanel()
            .add(titledPanel, java.awt.BorderLayout.CENTER);
            {
                titledPanel.setDescription("BIX-ppに記録する際の情報定義や、\n"
                + "計測値の補正に関して設定します。");
                titledPanel.setTitleVisible(false);
            }
            this.setSize(348, 352);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
