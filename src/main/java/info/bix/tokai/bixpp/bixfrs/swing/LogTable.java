package info.bix.tokai.bixpp.bixfrs.swing;

import javax.swing.JTable;

/**
 * ログを表示するテーブルです。<br>
 * モデルには LogPanelAppender を後から設定します。
 */
public class LogTable extends JTable {

	/** Generated serial version UID */
	private static final long serialVersionUID = 1L;

	public LogTable() {
		super();
	}
}
