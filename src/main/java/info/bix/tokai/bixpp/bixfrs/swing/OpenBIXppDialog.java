/*
 * Shows an error dialog, inside the shared BixDialog frame, saying that the BIX-pp file set for
 * recording could not be found. Its centre holds two radio buttons labelled jButton1 and jButton3
 * above and below an empty bordered panel on a grid, and button presses are passed unchanged to
 * BixDialog.
 */
package info.bix.tokai.bixpp.bixfrs.swing;

import info.bix.tokai.bixpp.swing.BixDialog;
import info.bix.tokai.bixpp.swing.DialogEvent;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class OpenBIXppDialog extends BixDialog {

    private static final long serialVersionUID = -7576854382502005545L;
    private TitledPanel titledPanel;
    private JRadioButton jButton1;
    private JPanel openBIXppPanel;
    private JRadioButton jButton3;

    public static void main(String[] args) {
        JFrame frame = new JFrame();
        OpenBIXppDialog inst = new OpenBIXppDialog(frame);
        inst.setVisible(true);
    }

    public OpenBIXppDialog(JFrame frame) {
        super(frame);
        initGUI();
    }

    /**
     * Adds no behaviour of its own; the result is whatever BixDialog returns.
     */
    @Override
    public boolean dialogButtonPressed(DialogEvent e) {
        return super.dialogButtonPressed(e);
    }

    private void initGUI() {
        try {
            setTitle("BIX-ppファイル読み込みエラー");
            // The grid layout is installed on the titled panel's centre before any component is
            // added, so the constraints below apply to it.
            GridBagLayout centerPanelLayout = new GridBagLayout();
            {
                titledPanel = new TitledPanel();
                titledPanel.getCenterPanel().setLayout(centerPanelLayout);
                {
                    jButton1 = new JRadioButton();
                    // Grid column 0 holds the first button at row 0, the bordered panel at row 1
                    // and the second button at row 2; rows come from gridy, not from the order of
                    // adding, and only the panel has weight, so it takes all spare space.
                    titledPanel.getCenterPanel().add(jButton1, new GridBagConstraints(0, 0, 1, 1, 0.0,
                            0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
                    jButton1.setText("jButton1");
                }
                {
                    jButton3 = new JRadioButton();
                    titledPanel.getCenterPanel().add(jButton3, new GridBagConstraints(0, 2, 1, 1, 0.0,
                            0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
                    jButton3.setText("jButton3");
                }
                {
                    openBIXppPanel = new JPanel();
                    GridBagLayout openBIXppPanelLayout = new GridBagLayout();
                    openBIXppPanel.setLayout(openBIXppPanelLayout);
                    titledPanel.getCenterPanel().add(openBIXppPanel, new GridBagConstraints(0, 1, 1, 1,
                            1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 6, 6, 6), 0, 0));
                    // A titled border with an empty title draws just the frame line.
                    openBIXppPanel.setBorder(BorderFactory.createTitledBorder(""));
                }
            }
            super.getCenterPanel().add(titledPanel, BorderLayout.CENTER);
            {
                titledPanel.setTitle("ファイルが見つかりません...");
                titledPanel.setDescription("記録用に設定されていたBIX-ppファイルが見つかりませんでした。");
            }
            setSize(449, 300);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
