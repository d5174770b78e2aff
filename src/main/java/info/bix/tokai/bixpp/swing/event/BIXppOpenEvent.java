/*
 * Carries a BIXpp object and the URI it was read from to listeners, together with the object that
 * fired the event.
 */
package info.bix.tokai.bixpp.swing.event;

import info.bix.tokai.bixpp.binding.BIXpp;

import java.net.URI;
import java.util.EventObject;

public class BIXppOpenEvent extends EventObject {

    private BIXpp bixpp;
    private URI path;

    public BIXppOpenEvent(Object source, BIXpp bixpp, URI path) {
        super(source);
        this.bixpp = bixpp;
        this.path = path;
    }

    public BIXpp getBixpp() {
        return bixpp;
    }

    public URI getPath() {
        return this.path;
    }
}
