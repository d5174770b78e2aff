/*
 * Listener with one callback per DateControllEvent id constant, PLAY, STOP, PAUSE, BACK, NEXT and
 * DELAY_CHANGE, each receiving the event itself.
 */
package info.bix.tokai.bixpp.swing.event;

import java.util.EventListener;

public interface DateControllListener extends EventListener {

    public void playButtonPressed(DateControllEvent e);

    public void stopButtonPressed(DateControllEvent e);

    public void pauseButtonPressed(DateControllEvent e);

    public void backButtonPressed(DateControllEvent e);

    public void nextButtonPressed(DateControllEvent e);

    public void delayChanged(DateControllEvent e);
}
