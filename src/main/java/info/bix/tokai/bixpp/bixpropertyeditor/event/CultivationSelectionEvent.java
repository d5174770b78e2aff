/*
 * Event that carries the Cultivation chosen in a selection, or null when nothing is selected,
 * along with its source. The cultivation cannot be changed after construction.
 */
package info.bix.tokai.bixpp.bixpropertyeditor.event;

import info.bix.tokai.bixpp.binding.Cultivation;

import java.util.EventObject;

/**
 * 栽培情報選択イベント. 選択された栽培情報を運ぶ (選択がない場合は null).
 */
public class CultivationSelectionEvent extends EventObject {
    private static final long serialVersionUID = 4712845403521861870L;

    private Cultivation cultivation;

    public CultivationSelectionEvent(Object source, Cultivation cultivation) {
        super(source);
        this.cultivation = cultivation;
    }

    public Cultivation getCultivation() {
        return cultivation;
    }
}
