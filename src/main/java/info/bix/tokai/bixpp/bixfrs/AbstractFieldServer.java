/*
 * Keeps a named field server with a comment, a controller and an ordered list of
 * FieldServerObjects, and leaves the update step to subclasses. Every add or set of objects calls
 * setFieldServer(this), linking each object back to this server. initialize() links again and
 * initializes each object in list order. Definition item queries walk the objects in that order.
 * The four schedule callbacks do nothing here.
 */
package info.bix.tokai.bixpp.bixfrs;

import info.bix.tokai.bixpp.binding.DefinitionItem;
import info.bix.tokai.bixpp.bixfrs.schedule.ScheduleEvent;
import info.bix.tokai.bixpp.bixfrs.schedule.ScheduleListener;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractFieldServer implements ScheduleListener,
        FieldServer {

    /**
     * Starts as "" and null setters keep the old value, so getName never returns null.
     */
    private String name = "";

    private String comment = "";

    /**
     * Null until setController is called.
     */
    private Controller controller;

    private List<FieldServerObject> fieldServerObjectList = new ArrayList<FieldServerObject>();

    /**
     * Sets the back-link before each object's own initialize, so that method can already reach
     * this server.
     */
    public void initialize() {
        for (FieldServerObject fso : this.fieldServerObjectList) {
            fso.setFieldServer(this);
            fso.initialize();
        }
    }

    public abstract void update();

    public void schedulePerformed(ScheduleEvent e) {
    }

    public void scheduleChanged(ScheduleEvent e) {
    }

    public void scheduleStarted(ScheduleEvent e) {
    }

    public void scheduleStopped(ScheduleEvent e) {
    }

    public String getComment() {
        return this.comment;
    }

    public String getName() {
        return this.name;
    }

    public void setComment(String comment) {
        // A null comment is ignored and the previous value stays.
        if (comment == null) {
            return;
        }
        this.comment = comment;
    }

    public void setName(String name) {
        if (name == null) {
            return;
        }
        this.name = name;
    }

    public void setController(Controller controller) {
        // Rejects null, so after a successful call getController is never null.
        if (controller == null) {
            throw new IllegalArgumentException();
        }
        this.controller = controller;
    }

    public Controller getController() {
        return this.controller;
    }

    @Override
    public String toString() {
        return this.name;
    }

    public List<DefinitionItem> getDefinitionItemList() {
        // Builds a fresh list on each call, e.g. two objects with 2 and 3 items give 5 items, the
        // first object's first.
        List<DefinitionItem> defItems = new ArrayList<DefinitionItem>();
        for (FieldServerObject fso : this.fieldServerObjectList) {
            defItems.addAll(fso.getDefinitionItemList());
        }
        return defItems;
    }

    /**
     * Returns true when no definition item of any object has this index; with no objects it
     * returns true.
     */
    public boolean isEmptyIndex(long index) {
        for (FieldServerObject fso : this.fieldServerObjectList) {
            for (DefinitionItem defItem : fso.getDefinitionItemList()) {
                if (defItem.getIndex() == index)
                    return false;
            }
        }
        return true;
    }

    public void updateDefinitionItem() {
        for (FieldServerObject fso : this.fieldServerObjectList) {
            fso.updateDefinitionItem();
        }
    }

    public List<FieldServerObject> getFieldServerObjectList() {
        return this.fieldServerObjectList;
    }

    public void setFieldServerObjectList(
            List<FieldServerObject> fieldServerObject) {
        // Keeps the caller's list itself, not a copy, so later changes through either reference
        // affect both.
        this.fieldServerObjectList = fieldServerObject;
        for (FieldServerObject fso : fieldServerObject) {
            fso.setFieldServer(this);
        }
    }

    public FieldServerObject getFieldServerObject(int index) {
        // The index is a position in the list, not a definition item index.
        return this.fieldServerObjectList.get(index);
    }

    public void addFieldServerObject(FieldServerObject fieldServerObject) {
        fieldServerObject.setFieldServer(this);
        this.fieldServerObjectList.add(fieldServerObject);
    }

    public FieldServerObject removeFieldServerObject(int index) {
        return this.fieldServerObjectList.remove(index);
    }

    public boolean removeFieldServerObject(FieldServerObject fieldServerObject) {
        return this.fieldServerObjectList.remove(fieldServerObject);
    }

    public int fieldServerObjectSize() {
        return this.fieldServerObjectList.size();
    }

    public void clearFieldServerObject() {
        this.fieldServerObjectList.clear();
    }
}
