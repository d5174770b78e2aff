package org.tiling.scheduling;

import java.util.Date;

/**
 * A schedule produces dates at which events can be processed.
 */
public interface Schedule extends Cloneable
{
    /**
     * @return the next date in the schedule.
     */
    Date next();
}
