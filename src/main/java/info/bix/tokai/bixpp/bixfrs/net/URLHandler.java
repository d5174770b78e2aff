/*
 * Castor field handler that writes a URL field as its string form and parses that string back into
 * a URL when reading. A null URL is written as null.
 */
package info.bix.tokai.bixpp.bixfrs.net;

import java.net.MalformedURLException;
import java.net.URL;

import org.exolab.castor.mapping.GeneralizedFieldHandler;

/**
 * Castor field handler that stores a URL as its string form.
 */
public class URLHandler extends GeneralizedFieldHandler {

    public Object convertUponGet(Object value) {
        return (value == null) ? null : value.toString();
    }

    public Object convertUponSet(Object value) {
        try {
            // The cast requires the stored value to be a String. A malformed string is rethrown as
            // IllegalArgumentException, so the failure surfaces from the Castor read instead of as
            // a checked exception.
            return new URL((String) value);
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException(e.toString());
        }
    }

    public Class<?> getFieldType() {
        return URL.class;
    }
}
