package info.bix.tokai.bixpp.swing;

import info.bix.tokai.bixpp.binding.BIXpp;

/**
 * Adds returning the edited result to a processor.
 */
public interface BIXppEditor extends BIXppProcessor{

	/**
	 * 編集されたBIXppオブジェクトを返します。
	 * 
	 * @return 編集された BIXpp オブジェクト
	 */
	public BIXpp updateBIXpp();
}
