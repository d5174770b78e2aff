package info.bix.tokai.bixpp.bixfrs;

/**
 * 機能を提供するクラスを管理するマネージャの抽象クラスです。<br>
 * コントローラの保持を受け持ちます。
 */
public abstract class AbstractManager implements Manager {

	/**
	 * コントローラ
	 */
	private Controller controller;

	/**
	 * コントローラを設定します。
	 * 
	 * @param controller
	 *            コントローラ
	 */
	public void setController(Controller controller) {
		this.controller = controller;
	}

	/**
	 * コントローラを取得します。<br>
	 * 
	 * @return コントローラ
	 */
	public Controller getController() {
		return controller;
	}

	/**
	 * 初期化します。<br>
	 */
	public abstract void initialize();
}
