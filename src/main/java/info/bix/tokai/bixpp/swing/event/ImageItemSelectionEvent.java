/*
 * Carries one or more ImageItem objects. The single-item constructor wraps its argument in a
 * one-element array, so listeners read both cases through the same getter, while the array
 * constructor stores its argument as given.
 */
package info.bix.tokai.bixpp.swing.event;

import info.bix.tokai.bixpp.binding.ImageItem;

import java.util.EventObject;

public class ImageItemSelectionEvent extends EventObject {

    private ImageItem[] imageItems;

    public ImageItemSelectionEvent(Object source, ImageItem imageItem) {
        super(source);
        this.imageItems = new ImageItem[1];
        this.imageItems[0] = imageItem;
    }

    public ImageItemSelectionEvent(Object source, ImageItem[] imageItems) {
        super(source);
        this.imageItems = imageItems;
    }

    public ImageItem[] getImageItems() {
        return imageItems;
    }
}
