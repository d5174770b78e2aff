package info.bix.tokai.bixpp.bixfrs.event;

import info.bix.tokai.bixpp.bixfrs.Controller;

import java.util.EventObject;

/**
 * コントローラー関連イベント。
 */
public class ControllerEvent extends EventObject {

	/** Generated serial version UID */
	private static final long serialVersionUID = -3345459810593718558L;

	/** コントローラー */
	private Controller controller = null;

	/**
	 * コンストラクタ。
	 * @param source イベントソース
	 * @param controller コントローラー
	 */
	public ControllerEvent(Object source, Controller controller) {
		super(source);
		// The controller is stored as given and kept separate from the event source; it may differ
		// from it.
		this.controller = controller;
	}

	/**
	 * コントローラーを返す。
	 * @return コントローラー
	 */
	public Controller getController() {
		return controller;
	}
}
