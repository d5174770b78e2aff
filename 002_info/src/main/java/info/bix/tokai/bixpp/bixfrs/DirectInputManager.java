package info.bix.tokai.bixpp.bixfrs;

/**
 * Both hooks are empty; direct inputs are kept in the Controller's own list.
 */
public class DirectInputManager extends AbstractManager {

    @Override
    public void initialize() {

    }

    public void updateDefinitionItem(){
    }

}
