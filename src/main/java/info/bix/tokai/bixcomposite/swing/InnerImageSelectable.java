/*
 * Contract for components that let InnerImageSelectionListeners register and unregister; both
 * thumbnail panel classes implement it so clicks can be relayed upward.
 */
package info.bix.tokai.bixcomposite.swing;

import info.bix.tokai.bixcomposite.swing.event.InnerImageSelectionListener;

public interface InnerImageSelectable  {

    public void addInnerImageSelectionListener(InnerImageSelectionListener listener);
    public void removeInnerImageSelectionListener(InnerImageSelectionListener listener);
}
