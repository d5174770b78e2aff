/*
 * Edits one MeasuringObject: its recording name and unit, and the slope and intercept used for
 * correcting its values, and shows a read-only sample of the name as it would be recorded.
 * setMeasuringObject loads the object's values into the fields and refreshes the sample; writeData
 * copies the fields back, so setMeasuringObject must come before writeData or any typing in the
 * name field. The sample is the name text followed by a fixed example time formatted with the
 * object's recording date pattern, rebuilt on each key release in the name field. A time-pattern
 * row is laid out but kept hidden.
 */
package info.bix.tokai.bixpp.bixfrs.swing;

import info.bix.tokai.bixpp.bixfrs.MeasuringObject;
import info.bix.tokai.bixpp.bixfrs.fieldserver2.AirTemperatureSensor;
import info.bix.tokai.bixpp.swing.TextPopupMenu;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.WindowConstants;

import org.apache.commons.lang.time.DateFormatUtils;

public class MainMeasuringObjectPanel extends javax.swing.JPanel {

    private static final long serialVersionUID = -9185947636385887945L;
    private JPanel bixppPanel;
    private JLabel nameLabel;
    private JLabel unitLabel;
    private JLabel interceptLabel;
    private JSpinner slopeSpinner;
    private JLabel slopeLabel;
    private JPanel correctionPanel;
    private JButton timePatternHelpButton;
    private JTextField timePatternTextField;
    private JLabel timePatternLabel;
    private TextPopupMenu textPopupMenu;
    private JTextField bixppExampleTextField;
    private JPanel bixppExample;
    private JPanel emptyPanel;
    private JSpinner interceptSpinner;
    private JPanel timePatternPanel;
    private JTextField unitTextField;
    private JTextField nameTextField;
    /**
     * The object the fields are loaded from and written to; the reference is kept, so writeData
     * changes the caller's instance.
     */
    private MeasuringObject measuringObject;
    
    /**
     * Both spinners accept values from -100000000 to 100000000 in steps of 0.1, starting at 0
     * until an object is loaded; the arrows stop at these bounds.
     */
    private SpinnerNumberModel slopeModel = new SpinnerNumberModel(0d, -100000000d, 100000000d, 0.1d);
    private SpinnerNumberModel interceptModel = new SpinnerNumberModel(0d, -100000000d, 100000000d, 0.1d);
    /**
     * Reused for every sample rebuild and cleared first, so it never carries text from an earlier
     * one.
     */
    private StringBuilder bixppBuilder = new StringBuilder();
    /**
     * Fixed at construction, so the sample shows the same instant and does not move with the clock
     * while the panel is open.
     */
    private long exampleDate = System.currentTimeMillis();
    
    /**
     * Stand-alone preview of a panel bound to a new AirTemperatureSensor.
     */
    public static void main(String[] args) {
        JFrame frame = new JFrame();
        MainMeasuringObjectPanel panel = new MainMeasuringObjectPanel();
        panel.setMeasuringObject(new AirTemperatureSensor());
        frame.getContentPane().add(panel);
        frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        frame.pack();
        frame.setVisible(true);
    }

    public MainMeasuringObjectPanel(){
        initGUI();
        nameLabel.setDisplayedMnemonic('N');
        unitLabel.setDisplayedMnemonic('U');
        slopeLabel.setDisplayedMnemonic('S');
        interceptLabel.setDisplayedMnemonic('I');
        slopeSpinner.setModel(slopeModel);
        interceptSpinner.setModel(interceptModel);
        // setModel gives each spinner a new editor, so the popup menu goes on that one.
        slopeSpinner.getEditor().setComponentPopupMenu(textPopupMenu);
        interceptSpinner.getEditor().setComponentPopupMenu(textPopupMenu);
    }
    
    public MeasuringObject getMeasuringObject(){
        return measuringObject;
    }
    
    /**
     * Fields are filled first and the sample last, because the sample reads the name text just
     * set; a null object fails on the first getter before any field changes.
     */
    public void setMeasuringObject(MeasuringObject measuringObject){
        
        this.measuringObject = measuringObject;
        nameTextField.setText(measuringObject.getRecordingName());
        unitTextField.setText(measuringObject.getUnit());
        slopeSpinner.setValue(measuringObject.getSlope());
        interceptSpinner.setValue(measuringObject.getIntercept());
        updateBIXppExample();
        
    }
    
    /**
     * Copies all four fields without validation; the casts rely on the spinner values being
     * Double, as the 0d model defaults are. A spinner's getValue returns its last committed value,
     * not text still being typed in its editor.
     */
    public void writeData(){
        measuringObject.setRecordingName(nameTextField.getText());
        measuringObject.setUnit(unitTextField.getText());
        measuringObject.setSlope((Double)slopeSpinner.getValue());
        measuringObject.setIntercept((Double)interceptSpinner.getValue());
    }
    /**
     * For a name of "Temp", a pattern of "_HH" and an example time at 14 o'clock, the field shows
     * "Temp_14"; DateFormatUtils formats in the default time zone and locale.
     */
    private void updateBIXppExample(){
        bixppBuilder.delete(0, bixppBuilder.length());
        bixppBuilder.append(nameTextField.getText());
        bixppBuilder.append(DateFormatUtils.format(exampleDate, measuringObject.getRecordingDateFormatPattern()));
        bixppExampleTextField.setText(bixppBuilder.toString());
        
    }
    /**
     * Only key releases in the name field refresh the sample, and the name is the only field text
     * it uses; a change made without a keystroke shows after the next key release.
     */
    private void nameTextFieldKeyReleased(KeyEvent evt) {
        updateBIXppExample();
    }

    private void initGUI() {
        try {
            GridBagLayout thisLayout = new GridBagLayout();
            this.setLayout(thisLayout);
            // The preferred size is fixed rather than computed from the children.
            this.setPreferredSize(new Dimension(327, 213));
            // Non-opaque so the parent's background shows through, as with the inner panels below.
            this.setOpaque(false);
            {
                bixppPanel = new JPanel();
                // Outer grid: the definition group at row 0 and the correction group at row 1,
                // both stretched across; the filler added last takes the spare height.
                this.add(bixppPanel, new GridBagConstraints(0, 0, 1, 1, 1.0,
                        0.0, GridBagConstraints.CENTER,
                        GridBagConstraints.HORIZONTAL, new Insets(6, 6, 6, 6), 0, 0));
                GridBagLayout bixppPanelLayout = new GridBagLayout();
                bixppPanel.setBorder(BorderFactory
                        .createTitledBorder("BIX-ppでの情報定義"));
                bixppPanel.setLayout(bixppPanelLayout);
                bixppPanel.setOpaque(false);
                {
                    nameTextField = new JTextField();
                    // Row 0 holds name label, name field, unit label and unit field in columns 0
                    // to 3; an ipadx of 30 widens the name field by 30 pixels beyond its minimum
                    // size.
                    bixppPanel.add(nameTextField, new GridBagConstraints(1, 0, 1,
                            1, 1.0, 0.0, GridBagConstraints.CENTER,
                            GridBagConstraints.HORIZONTAL, new Insets(6, 0, 6, 6),
                            30, 0));
                    // Key releases are listened to rather than presses so that the field text
                    // already includes the typed character when the sample is rebuilt.
                    nameTextField.addKeyListener(new KeyAdapter() {
                        public void keyReleased(KeyEvent evt) {
                            nameTextFieldKeyReleased(evt);
                        }
                    });
                }
                {
                    unitTextField = new JTextField();
                    bixppPanel.add(unitTextField, new GridBagConstraints(3, 0, 1, 1, 1.0,
                            0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                            new Insets(6, 0, 6, 6), 0, 0));
                }
                {
                    nameLabel = new JLabel();
                    // GridBagConstraints.RELATIVE lets the layout work out the row from the
                    // components added earlier.
                    bixppPanel.add(nameLabel, new GridBagConstraints(0, GridBagConstraints.RELATIVE, 1, 1, 0.0,
                            0.0, GridBagConstraints.WEST,
                            GridBagConstraints.NONE, new Insets(6, 6, 6, 6), 0, 0));
                    nameLabel.setText("名前(N) :");
                    nameLabel.setLabelFor(nameTextField);
                }
                {
                    unitLabel = new JLabel();
                    bixppPanel.add(unitLabel, new GridBagConstraints(2, 0, 1, 1, 0.0,
                            0.0, GridBagConstraints.EAST,
                            GridBagConstraints.NONE, new Insets(6, 0, 6, 6), 0, 0));
                    unitLabel.setText("単位(U) :");
                    unitLabel.setLabelFor(unitTextField);
                }
                {
                    timePatternPanel = new JPanel();
                    GridBagLayout timePatternPanelLayout = new GridBagLayout();
                    // Spans all four columns; being hidden, it takes no space in the grid, so the
                    // sample group at row 2 sits directly under row 0.
                    bixppPanel.add(timePatternPanel, new GridBagConstraints(0, GridBagConstraints.RELATIVE, 4, 1, 1.0,
                            0.0, GridBagConstraints.CENTER,
                            GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
                    timePatternPanel.setVisible(false);
                    timePatternPanel.setLayout(timePatternPanelLayout);
                    {
                        timePatternLabel = new JLabel();
                        timePatternPanel.add(timePatternLabel, new GridBagConstraints(0, 0, 1, 1,
                                0.0, 0.0, GridBagConstraints.WEST,
                                GridBagConstraints.NONE, new Insets(0, 6, 6, 6), 0, 0));
                        timePatternLabel.setText("時刻パターン(T) :");
                    }
                    {
                        timePatternTextField = new JTextField();
                        timePatternPanel.add(timePatternTextField, new GridBagConstraints(1, 0, 1,
                                1, 1.0, 0.0, GridBagConstraints.CENTER,
                                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 6),
                                0, 0));
                    }
                    {
                        timePatternHelpButton = new JButton();
                        timePatternPanel.add(timePatternHelpButton, new GridBagConstraints(2, 0, 1,
                                1, 0.0, 0.0, GridBagConstraints.CENTER,
                                GridBagConstraints.NONE, new Insets(6, 0, 6, 6), 0, 0));
                        // The icon is looked up through the class loader, so the path is taken
                        // from the class-path root rather than from this class's package.
                        timePatternHelpButton.setIcon(new ImageIcon(getClass()
                                .getClassLoader().getResource("images/Help2.png")));
                        // With no border or content fill painted, the button shows as the bare
                        // icon.
                        timePatternHelpButton.setBorderPainted(false);
                        timePatternHelpButton.setContentAreaFilled(false);
                        timePatternHelpButton.setBorder(BorderFactory.createEmptyBorder(
                                0, 0, 0, 0));
                    }
                }
                {
                    bixppExample = new JPanel();
                    bixppPanel.add(bixppExample, new GridBagConstraints(0, 2, 4, 1,
                            1.0, 0.0, GridBagConstraints.CENTER,
                            GridBagConstraints.HORIZONTAL, new Insets(0, 6, 6, 6), 0, 0));
                    GridBagLayout bixppExampleLayout = new GridBagLayout();
                    bixppExample.setBorder(BorderFactory
                            .createTitledBorder("実際に記録される情報名の例"));
                    bixppExample.setLayout(bixppExampleLayout);
                    bixppExample.setOpaque(false);
                    {
                        bixppExampleTextField = new JTextField();
                        GridBagLayout bixppExampleTextFieldLayout = new GridBagLayout();
                        bixppExample.add(bixppExampleTextField, new GridBagConstraints(0,
                                0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER,
                                GridBagConstraints.HORIZONTAL, new Insets(6, 6, 6, 6), 0,
                                0));
                        // Read-only: the sample is only written by updateBIXppExample.
                        bixppExampleTextField.setEditable(false);
                        bixppExampleTextField.setLayout(bixppExampleTextFieldLayout);
                    }
                }
            }
            {
                correctionPanel = new JPanel();
                this.add(correctionPanel, new GridBagConstraints(0, 1, 1, 1, 1.0,
                        0.0, GridBagConstraints.CENTER,
                        GridBagConstraints.HORIZONTAL, new Insets(0, 6, 6, 6), 0, 0));
                GridBagLayout correctionPanelLayout = new GridBagLayout();
                correctionPanel.setBorder(BorderFactory
                        .createTitledBorder("計測値の補正"));
                correctionPanel.setLayout(correctionPanelLayout);
                correctionPanel.setOpaque(false);
                {
                    // The correction row mirrors the definition row: slope label, slope spinner,
                    // intercept label and intercept spinner in columns 0 to 3.
                    slopeSpinner = new JSpinner();
                    correctionPanel.add(slopeSpinner, new GridBagConstraints(1, 0, 1,
                            1, 1.0, 0.0, GridBagConstraints.CENTER,
                            GridBagConstraints.HORIZONTAL, new Insets(6, 0, 6, 6), 0, 0));
                }
                {
                    interceptSpinner = new JSpinner();
                    correctionPanel.add(interceptSpinner, new GridBagConstraints(3, 0,
                            1, 1, 1.0, 0.0, GridBagConstraints.CENTER,
                            GridBagConstraints.HORIZONTAL, new Insets(6, 0, 6, 6), 0, 0));
                }
                {
                    slopeLabel = new JLabel();
                    correctionPanel.add(slopeLabel, new GridBagConstraints(0, 0, 1, 1,
                            0.0, 0.0, GridBagConstraints.WEST,
                            GridBagConstraints.NONE, new Insets(6, 6, 6, 6), 0, 0));
                    slopeLabel.setText("傾き(S) :");
                    slopeLabel.setLabelFor(slopeSpinner);
                }
                {
                    interceptLabel = new JLabel();
                    correctionPanel.add(interceptLabel, new GridBagConstraints(2, 0, 1,
                            1, 0.0, 0.0, GridBagConstraints.EAST,
                            GridBagConstraints.NONE, new Insets(6, 0, 6, 6), 0, 0));
                    interceptLabel.setText("切片(I) :");
                    interceptLabel.setLabelFor(interceptSpinner);
                }
            }
            {
                emptyPanel = new JPanel();
            }
            {
                // One popup menu instance is shared by the three text fields here and, from the
                // constructor, by both spinner editors.
                textPopupMenu = new TextPopupMenu();

                bixppExampleTextField
                        .setComponentPopupMenu(textPopupMenu);
                unitTextField.setComponentPopupMenu(textPopupMenu);
                nameTextField.setComponentPopupMenu(textPopupMenu);
            }
            // The filler is the only component with vertical weight, so it absorbs all extra
            // height and keeps both groups at the top; gridy 10 just places it below them.
            this.add(emptyPanel, new GridBagConstraints(0, 10, 1, 1, 1.0, 1.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
            emptyPanel.setOpaque(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
