/*
 * Callback that receives a BIXppOpenEvent once a BIXpp object has been read.
 */
package info.bix.tokai.bixpp.swing.event;

import java.util.EventListener;

public interface BixppOpenListener extends EventListener {

    public void bixppOpened(BIXppOpenEvent e);
}
