package info.bix.tokai.bixpp.bixfrs.event;

import java.util.EventListener;

/**
 * 日付変更イベントリスナー。
 */
public interface DateChangeListener extends EventListener {

	/**
	 * DateChangeEventが発生した場合に呼び出す。
	 * @param event イベント
	 */
	public void dateChanged(DateChangeEvent event);
}
