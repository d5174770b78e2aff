package info.bix.tokai.bixpp.swing;

import info.bix.tokai.bixpp.binding.BIXpp;

/**
 * Holds a single BIXpp that implementations display or work on.
 */
public interface BIXppProcessor {
	
	/**
	 * BIXppオブジェクトをセットします。
	 * 
	 * @param aBixpp セットする BIXpp オブジェクト
	 */
	public void setBIXpp(BIXpp aBixpp);
	
	/**
	 * 格納されたBIXppオブジェクトを取得します。
	 * 
	 * @return BIXppオブジェクト
	 */
	public BIXpp getBIXpp();
}
