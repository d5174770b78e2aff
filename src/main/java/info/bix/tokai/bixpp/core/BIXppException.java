package info.bix.tokai.bixpp.core;

/**
 * BIX++処理時に発生する例外。
 * BIX++処理で問題が発生した場合に以下のメソッドを呼び出す。
 * また、複数の例外をまとめて一つの例外としたい場合にも使用する。
 * @see		BIXppException#BIXppException()
 * @see		BIXppException#BIXppException(String)
 * @see		BIXppException#BIXppException(String, Throwable)
 * @see		BIXppException#BIXppException(Throwable)
 */
public class BIXppException extends Exception {
	/**
	 * Fixed so that serialized instances stay compatible while the fields of this class are
	 * unchanged.
	 */
	private static final long serialVersionUID = 3113810790175776116L;
	/**
	 * デフォルトコンストラクタ。
	 */
	public BIXppException() {
		super();
	}
	/**
	 * メッセージと原因付きのコンストラクタ。
	 * @param	message	エラーメッセージ。
	 * @param	cause	原因となったエラーオブジェクト。
	 */
	public BIXppException(String message, Throwable cause) {
		// Keeps the original failure reachable through getCause, so wrapped errors are not lost.
		super(message, cause);
	}
	/**
	 * メッセージ付きのコンストラクタ。
	 * @param	message	エラーメッセージ。
	 */
	public BIXppException(String message) {
		super(message);
	}
	/**
	 * 原因付きのコンストラクタ。
	 * @param	cause	Throwable を実装しているエラーオブジェクト。
	 */
	public BIXppException(Throwable cause) {
		super(cause);
	}
}
