/*
 * Direct input item backed by a new EventItem; the table model treats these rows as events with no
 * unit or value.
 */
package info.bix.tokai.bixpp.bixfrs.directinput;

import info.bix.tokai.bixpp.binding.EventItem;

/**
 * イベント記録用項目
 */
public class EventInputItem extends DirectInputItem {

	/**
	 * コンストラクタ
	 */
	public EventInputItem() {
		super.setDefinitionItem(new EventItem());
	}
}
