package info.bix.tokai.bixpp.bixfrs;

/**
 * 機能を提供するクラスを管理するインタフェースです。<br>
 */
public interface Manager {

	/**
	 * コントローラを設定します。
	 * 
	 * @param controller
	 *            コントローラ
	 */
	public abstract void setController(Controller controller);

	/**
	 * コントローラを取得します。<br>
	 * 
	 * @return コントローラ
	 */
	public abstract Controller getController();

	/**
	 * 初期化します。<br>
	 */
	public abstract void initialize();

}
