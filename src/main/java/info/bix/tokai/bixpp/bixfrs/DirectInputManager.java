package info.bix.tokai.bixpp.bixfrs;

import info.bix.tokai.bixpp.bixfrs.directinput.DirectInputItem;

/**
 * Direct inputs are kept in the Controller's own list; this manager brings their definition items
 * up to date.
 */
public class DirectInputManager extends AbstractManager {

    @Override
    public void initialize() {

    }

    public void updateDefinitionItem(){
        for (DirectInputItem item : getController().getDirectInputItem()) {
            item.updateRecordingDefinitionItem();
        }
    }

}
