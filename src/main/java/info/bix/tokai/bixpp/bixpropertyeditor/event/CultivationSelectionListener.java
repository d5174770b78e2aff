package info.bix.tokai.bixpp.bixpropertyeditor.event;

import java.util.EventListener;

/**
 * 栽培情報選択イベントリスナ.
 */
public interface CultivationSelectionListener extends EventListener {

    /**
     * 栽培情報が選択された.
     *
     * @param e 栽培情報選択イベント
     */
    public void cultivationSelected(CultivationSelectionEvent e);
}
