/*
 * Marks a definition item as a sound item without adding fields; RecordingDefinition selects these
 * by type in getSoundItem, getSoundItemCount and clearSoundItem.
 */
package info.bix.tokai.bixpp.binding;

/**
 * サウンド項目定義クラスの定義
 *
 */
public class SoundItem extends DefinitionItem implements java.io.Serializable {

    private static final long serialVersionUID = -121254330135163325L;

    //----------------/
    //- Constructors -/
    //----------------/

    public SoundItem() {
        super();
    } //-- SoundItem()
    
    public SoundItem(final long index, final String name) {
    	super(index, name);
    }
      
}
