package info.bix.tokai.bixpp.swing;

import info.bix.tokai.bixpp.swing.event.ImageItemSelectionListener;

/**
 * 画像項目の選択を通知できるコンポーネントです。
 */
public interface ImageItemSelectable
{
    /**
     * @param listener ImageItemSelectedListener
     */
    public void addImageItemSelectionListener(ImageItemSelectionListener listener);
    
    /**
     * @param listener ImageItemSelectedListener
     */
    public void removeImageItemSelectionListener(ImageItemSelectionListener listener);
    
}
