package info.bix.tokai.bixpp.bixfrs.event;

import java.util.EventListener;

/**
 * コントローラー変更イベントリスナー。
 */
public interface ControllerListener extends EventListener {

	/**
	 * ControllerEventが発生した場合に呼び出す。
	 * @param event イベント
	 */
	public void controllerChanged(ControllerEvent event);
}
