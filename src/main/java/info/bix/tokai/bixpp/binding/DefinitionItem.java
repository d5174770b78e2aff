/*
 * Holds one record-definition item as a numeric index, a name and a comment, all plain mutable
 * properties. It is Serializable, so all three fields are written out with the object.
 */
package info.bix.tokai.bixpp.binding;

/**
 * 記録定義項目の基底クラス
 *
 */
public class DefinitionItem implements java.io.Serializable {

    private static final long serialVersionUID = 4271843190227158411L;

    private long _index;

    private java.lang.String _name;

    private java.lang.String _comment;

    public DefinitionItem() {
        super();
    }

    /**
     * Sets only the index and the name. The comment stays null until setComment is called, just as
     * all fields keep their defaults (0 and null) with the no-argument constructor.
     */
    public DefinitionItem(final long index, final String name) {
        this._index = index;
        this._name = name;
    }

    public long getIndex() {
        return this._index;
    }

    public void setIndex(final long index) {
        this._index = index;
    }

    public java.lang.String getName() {
        return this._name;
    }

    public void setName(final java.lang.String name) {
        this._name = name;
    }

    public java.lang.String getComment() {
        return this._comment;
    }

    public void setComment(final java.lang.String comment) {
        this._comment = comment;
    }

}
