/*
 * Sends field-server and controller events to listeners registered in a single Swing
 * EventListenerList, keyed by listener type. Each fire method fetches a fresh array of listeners
 * of its type and calls them one by one on the caller's thread. A listener added or removed during
 * dispatch therefore takes effect only from the next fire.
 */
package info.bix.tokai.bixpp.bixfrs;

import info.bix.tokai.bixpp.bixfrs.event.ControllerEvent;
import info.bix.tokai.bixpp.bixfrs.event.ControllerListener;
import info.bix.tokai.bixpp.bixfrs.event.FieldServerEvent;
import info.bix.tokai.bixpp.bixfrs.event.FieldServerListener;

import javax.swing.event.EventListenerList;

public class EventManager extends AbstractManager {
    /**
     * Both listener types share this list; the class passed to add and remove keeps them apart.
     */
    private EventListenerList listenerList = new EventListenerList();

    @Override
    public void initialize() {

    }

    /**
     * FieldServerListenerを追加します。
     *
     * @param listener
     */
    public void addFieldServerListener(FieldServerListener listener){
        listenerList.add(FieldServerListener.class, listener);
    }

    /**
     * FieldServerListenerを削除します。
     *
     * @param listener
     */
    public void removeFieldServerListener(FieldServerListener listener){
        listenerList.remove(FieldServerListener.class, listener);
    }

    /**
     * ControllerListenerを追加します。
     *
     * @param listener
     */
    public void addControllerListener(ControllerListener listener){
        listenerList.add(ControllerListener.class, listener);
    }

    /**
     * ControllerListenerを削除します。
     *
     * @param listener
     */
    public void removeControllerListener(ControllerListener listener){
        listenerList.remove(ControllerListener.class, listener);
    }

    /**
     * FieldServerの変更イベントを発行します。
     *
     * @param e
     */
    public void fireFieldServerChanged(FieldServerEvent e) {
        // getListeners returns a new array, so listeners may change the registration while being
        // called.
        FieldServerListener[] listeners = listenerList.getListeners(FieldServerListener.class);

        for(FieldServerListener listener: listeners) {
            listener.fieldServerChanged(e);
        }
    }

    /**
     * FieldServerの更新イベントを発行します。
     *
     * @param e
     */
    public void fireFieldServerUpdated(FieldServerEvent e) {
        FieldServerListener[] listeners = listenerList.getListeners(FieldServerListener.class);

        for(FieldServerListener listener: listeners) {
            listener.fieldServerUpdated(e);
        }
    }

    /**
     * ControllerEventを発行します。
     *
     * @param e
     */
    public void fireControllerChanged(ControllerEvent e) {
        // The controller fires this after start, stop, open and every updateDefinitionItem.
        ControllerListener[] listeners = listenerList.getListeners(ControllerListener.class);

        for(ControllerListener listener: listeners) {
            listener.controllerChanged(e);
        }
    }

}
