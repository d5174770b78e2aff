package info.bix.tokai.bixpp.bixfrs.directinput;

/**
 * データ種類です。<br>
 * データ的な情報かyesNo的な情報か
 */
enum DataType {
	/**
	 * 数値として記録されるデータです。
	 */
	Data,

	/**
	 * 発生有無として記録されるデータです。
	 */
	Event,

	/**
	 * デフォルトです。
	 */
	Default;
}
