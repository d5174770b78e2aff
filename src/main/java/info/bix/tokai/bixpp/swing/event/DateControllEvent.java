/*
 * Tells which playback control was used through an id taken from the constants PLAY to
 * DELAY_CHANGE, plus a delay value that stays 0 unless the three-argument constructor supplies it.
 */
package info.bix.tokai.bixpp.swing.event;

import java.util.EventObject;

public class DateControllEvent extends EventObject {

    private static final long serialVersionUID = 4984706214517667653L;
    public static final int PLAY = 1;
    public static final int STOP = 2;
    public static final int PAUSE = 3;
    public static final int BACK = 4;
    public static final int NEXT = 5;
    public static final int DELAY_CHANGE = 6;
    private int delay = 0;
    /**
     * Zero matches none of the constants, so an event only names a control once the constructor
     * has set this.
     */
    private int id = 0;

    public DateControllEvent(Object source, int id) {
        super(source);
        this.id = id;
    }

    public DateControllEvent(Object source, int id, int delay) {
        this(source, id);
        this.delay = delay;
    }

    public int getId() {
        return this.id;
    }

    public int getDelay() {
        return this.delay;
    }
}
