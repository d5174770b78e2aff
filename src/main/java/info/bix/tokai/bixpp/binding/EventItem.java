/*
 * A marker subclass for event definitions that adds nothing beyond what it inherits from
 * DefinitionItem.
 */
package info.bix.tokai.bixpp.binding;

import java.io.Serializable;

/**
 * イベントデータの各属性を定義する。
 * 
 */

public class EventItem extends DefinitionItem implements Serializable {

	private static final long serialVersionUID = -6032502558444947013L;

	/**
	 * EventItemのディフォルトコンストラクタ。
	 * 
	 */
	public EventItem() {
		super();
	}	
	
}
