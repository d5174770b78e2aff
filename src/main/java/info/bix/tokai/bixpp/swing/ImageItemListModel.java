/*
 * Supplies the image items of the opened file's recording definition to the list and combo box,
 * showing each item by its name. Until a file is opened the array is null, so the size is 0, every
 * name is an empty string and every item is null.
 */
package info.bix.tokai.bixpp.swing;

import info.bix.tokai.bixpp.binding.ImageItem;
import info.bix.tokai.bixpp.swing.event.BIXppOpenEvent;
import info.bix.tokai.bixpp.swing.event.BixppOpenListener;

public class ImageItemListModel extends CheckBoxListModel implements BixppOpenListener {

	/**
	 * 開かれたファイルの画像項目です。
	 */
	protected ImageItem[] imageItems = null;

	public ImageItemListModel() {
		super();
	}

	/**
	 * この方法はリストのサイズを返します。
	 * @return int　リストのサイズ
	 */
	public int getSize() {
		if (imageItems != null) {
			return imageItems.length;
		} else {
			return 0;
		}
	}

	/**
	 * 指定したインデクスの画像項目の名前を返します。
	 * @return 画像項目の名前
	 */
	public Object getElementAt(int index) {
		if (imageItems != null) {
			// An index outside 0 to getSize() - 1 throws ArrayIndexOutOfBoundsException from the
			// array access.
			return imageItems[index].getName();
		} else {
			return "";
		}
	}
	/* (非 Javadoc)
	 * @see info.bix.tokai.bixpp.swing.event.BixppOpenListener#bixppOpened(BIXppOpenEvent)
	 */
	public void bixppOpened(BIXppOpenEvent e) {
		// The array is replaced, not merged, so the items of a previously opened file are dropped.
		imageItems = e.getBixpp().getRecordingDefinition().getImageItem();
		
		//チェックを全部外す
		clearCheckBox();
		//項目が変わったことをリスナに通知する。
		fireContentsChanged(this, 0, getSize());
	}
	
	/**
	 * 指定したインデクスのImageItemを返します。
	 * @param index
	 * @return ImageItem
	 */
	public ImageItem getImageItemAt(int index) {
		if (imageItems != null) {
			return imageItems[index];
		} else {
			return null;
		}
	}
}
