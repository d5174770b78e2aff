package info.bix.tokai.bixpp.swing;

import javax.swing.ComboBoxModel;

/**
 * 画像項目を表示するコンボボックスのモデルです。
 */
public class ImageItemComboBoxModel extends ImageItemListModel implements ComboBoxModel{
    /**
     * The selection is stored as the item name, not as the ImageItem.
     */
    private String imageItemName = null;

    public ImageItemComboBoxModel()
    {
        super();
    }
	/**
	 * @see javax.swing.ComboBoxModel#getSelectedItem()
	 */
	public Object getSelectedItem(){
	    if(imageItemName != null){
	        return imageItemName;
	    }else{
	        // Returns an empty string rather than null when nothing is selected.
	        return "";
	    }
	}
	
	
	/**
	 * @see javax.swing.ComboBoxModel#setSelectedItem(Object)
	 */
	public void setSelectedItem(Object anItem)
	{
	    // Any non-String argument throws ClassCastException.
	    imageItemName = (String)anItem;
	    // The combo box shows the new selection when it hears of the change.
	    fireContentsChanged(this, -1, -1);
	}

}
