package info.bix.tokai.bixpp.bixfrs.event;

import info.bix.tokai.bixpp.bixfrs.FieldServer;

import java.util.EventObject;

/**
 * 計測器関連イベント。
 * FieldSeverまたはその集合体の集合体の変更を示す。
 */
public class FieldServerEvent extends EventObject {

	/** Generated serial version UID */
	private static final long serialVersionUID = 6567666909727261971L;

	/** 変更のあったFieldServer */
	private FieldServer fieldServer;

	/**
	 * コンストラクタ。
	 * @param source イベントソース
	 */
	public FieldServerEvent(Object source) {
		super(source);
	}

	/**
	 * FieldServerを返す。
	 * @return FieldServer
	 */
	public FieldServer getFieldServer() {
		// Returns null unless setFieldServer was called, because the constructor takes no
		// FieldServer.
		return fieldServer;
	}

	/**
	 * FieldServerを設定する。
	 * @param fieldServer FieldServer
	 */
	public void setFieldServer(FieldServer fieldServer) {
		this.fieldServer = fieldServer;
	}
}
