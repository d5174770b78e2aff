/*
 * A marker subclass for image definitions that adds nothing beyond what it inherits from
 * DefinitionItem.
 */
package info.bix.tokai.bixpp.binding;

import java.io.Serializable;

/**
 * イメージデータの各属性を定義する。（EventItemと同じ）
 * 
 */
public class ImageItem extends DefinitionItem implements Serializable {

		private static final long serialVersionUID = 8361945223608772598L;

		/**
	 * ImageItemのディフォルトコンストラクタ。
	 * 
	 */
	public ImageItem() {
		super();
	}	
}
