package info.bix.tokai.bixpp.bixfrs.event;

import java.util.EventListener;

/**
 * 計測器変更イベントリスナー。
 */
public interface FieldServerListener extends EventListener {

	/**
	 * FieldServerまたはその集合体に変更があった場合に呼び出す。
	 * @param event イベント
	 */
	public void fieldServerChanged(FieldServerEvent event);
	
	/**
	 * FieldServerまたはその集合体の中の定義に変更があった場合に呼び出す。
	 * @param event イベント
	 */
	public void fieldServerUpdated(FieldServerEvent event);
}
