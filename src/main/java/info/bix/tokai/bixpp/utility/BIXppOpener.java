/*
 * Reads BIXpp documents from a file name or a URI and tells registered listeners about each one
 * that loads. A file name is first checked for existence and turned into a URI. The URI version
 * then reads the document through BIXppIO and, only after a successful read, fires a
 * BIXppOpenEvent carrying the document and its URI. Listeners run on the calling thread before
 * open returns.
 */
package info.bix.tokai.bixpp.utility;

import info.bix.tokai.bixpp.binding.BIXpp;
import info.bix.tokai.bixpp.io.BIXppIO;
import info.bix.tokai.bixpp.swing.event.BIXppOpenEvent;
import info.bix.tokai.bixpp.swing.event.BixppOpenListener;
import info.bix.tokai.bixpp.xml.XMLException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.util.Enumeration;
import java.util.Vector;

public class BIXppOpener {

    /**
     * Raw Vector of BixppOpenListener objects; Vector's own locking covers add and remove.
     */
    private Vector listeners = new Vector();

    public BIXpp open(String fileName) throws MalformedURLException, IOException, XMLException {
        File file = new File(fileName);
        if (file.exists()) {
            return this.open(file.toURI());
        } else {
            // A missing file fails here with a FileNotFoundException that has no message, before
            // BIXppIO is called.
            throw new FileNotFoundException();
        }
    }

    /**
     *
     * 指定したファイルを開いて,<br>
     * BIXppオブジェクトとして戻します.<br>
     * また,開いたファイルを参照可能にするため,<br>
     * 開いたファイルのパスをリスナーに通知します.
     *
     * @param fileURI 開くファイルのURI
     */
    public BIXpp open(URI fileURI) throws MalformedURLException, IOException, XMLException {
        // If reading throws, no event is fired and the exception reaches the caller.
        BIXpp bixpp = BIXppIO.read(fileURI.toURL());
        fireBIXppOpen(new BIXppOpenEvent(this, bixpp, fileURI));
        return bixpp;
    }

    public void addBIXppOpenListener(BixppOpenListener listener) {
        // Duplicates are allowed, so a listener added twice is notified twice, and removeElement
        // drops only one copy.
        listeners.addElement(listener);
    }

    public void removeBIXppOpenListener(BixppOpenListener listener) {
        listeners.removeElement(listener);
    }

    private void fireBIXppOpen(BIXppOpenEvent event) {
        // Listeners are iterated on a clone, so one that adds or removes listeners inside its
        // callback does not disturb this loop; such changes take effect from the next event.
        Vector listenersCopy = (Vector) listeners.clone();
        Enumeration elements = listenersCopy.elements();
        BixppOpenListener listener;
        while (elements.hasMoreElements()) {
            listener = (BixppOpenListener) elements.nextElement();
            listener.bixppOpened(event);
        }
    }
}
