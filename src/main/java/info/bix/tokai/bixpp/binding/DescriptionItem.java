/*
 * Description item definition that adds no fields or behaviour to DefinitionItem beyond its own
 * serial version.
 */
package info.bix.tokai.bixpp.binding;

/**
 * 記述項目定義クラス。値は各日の Item の description に入る。
 *
 */
public class DescriptionItem extends DefinitionItem implements java.io.Serializable {

    private static final long serialVersionUID = -6069411526419707725L;

    public DescriptionItem() {
        super();
    }

}
