/*
 * Fills its whole area with a single CultivationPanel placed at BorderLayout.CENTER. Each
 * BIXppEditor call is forwarded to that panel unchanged, so this panel keeps no BIXpp state of its
 * own.
 */
package info.bix.tokai.bixpp.bixpropertyeditor.swing;

import info.bix.tokai.bixpp.binding.BIXpp;
import info.bix.tokai.bixpp.swing.BIXppEditor;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * BixPropertyEditor の中央パネル. 栽培情報の編集用パネルを保持し、BIX-pp の設定と取得をそこへ渡す.
 */
public class PropertyPanel extends JPanel implements BIXppEditor {
    private static final long serialVersionUID = -2390586112440286402L;

    private CultivationPanel cultivationPanel;

    public PropertyPanel() {
        super(new BorderLayout());
        cultivationPanel = new CultivationPanel();
        this.add(cultivationPanel, BorderLayout.CENTER);
    }

    public void setBIXpp(BIXpp bixpp) {
        cultivationPanel.setBIXpp(bixpp);
    }

    public BIXpp getBIXpp() {
        return cultivationPanel.getBIXpp();
    }

    /**
     * Returns the inner panel's result as it is.
     */
    public BIXpp updateBIXpp() {
        return cultivationPanel.updateBIXpp();
    }
}
