/*
 * Converts a HourSelectSchedule's hour flags to and from a space-separated string of true and
 * false words for Castor mapping. The other handler operations do nothing or return null.
 */
package info.bix.tokai.bixpp.bixfrs.schedule;

import org.apache.commons.lang.BooleanUtils;
import org.exolab.castor.mapping.FieldHandler;
import org.exolab.castor.mapping.ValidityException;

public class HourSelectScheduleHandler implements FieldHandler {
    
    private static final String SEPARATOR = " "; //$NON-NLS-1$
    
    public Object getValue(Object obj) throws IllegalStateException {
        HourSelectSchedule schedule = (HourSelectSchedule) obj;
        boolean[] hourSelected = schedule.getHourSelected();
        StringBuilder value = new StringBuilder();
        for (int i = 0; i < hourSelected.length; i++) {
            value.append(hourSelected[i]);
            value.append(SEPARATOR);
        }
        // Drops the trailing separator, so 24 flags give 24 words joined by 23 spaces.
        value.delete(value.length() - 1, value.length());
        return value.toString();
    }

    public void setValue(Object obj, Object value)
            throws IllegalStateException, IllegalArgumentException {
        String[] hourSelectedStrings = ((String) value).split(SEPARATOR);
        boolean[] hourSelected = new boolean[hourSelectedStrings.length];
        for (int i = 0; i < hourSelectedStrings.length; i++) {
            // BooleanUtils.toBoolean treats true, on and yes, in any case, as true, and anything
            // else as false.
            hourSelected[i] = BooleanUtils.toBoolean(hourSelectedStrings[i]);
        }
        HourSelectSchedule schedule = (HourSelectSchedule) obj;
        // setHourSelected copies only as many flags as both arrays hold.
        schedule.setHourSelected(hourSelected);
    }

    public void resetValue(Object object) throws IllegalStateException,
            IllegalArgumentException {
        
    }

    public void checkValidity(Object object) throws ValidityException,
            IllegalStateException {
        
    }

    public Object newInstance(Object parent) throws IllegalStateException {
        return null;
    }

}
