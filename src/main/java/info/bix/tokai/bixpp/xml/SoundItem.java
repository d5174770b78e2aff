/*
 * DefinitionItem subtype adding no state; RecordingDefinition's sound views select items by this
 * class.
 */
package info.bix.tokai.bixpp.xml;

public class SoundItem extends DefinitionItem implements java.io.Serializable{
	private static final long serialVersionUID = -121254330135163325L;

	public SoundItem(){
		super();
	}
	
}
