/*
 * Holds a start, a finish and a cost amount for one interval; values are set only at construction.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;

final class ScheduleInterval
{
    private DateTimeValue finish;
    private CostValue amount;
    private DateTimeValue start;
    
    /**
     * Fields get defaults first, then the arguments. Each value passes through copy() on the way
     * in and again in every getter. The setters are private, so nothing changes after
     * construction.
     */
    public ScheduleInterval(final DateTimeValue start, final DateTimeValue finish, final CostValue amount) {
        this.finish = new DateTimeValue();
        this.amount = new CostValue();
        this.start = new DateTimeValue();
        this.setStart(start.copy());
        this.setFinish(finish.copy());
        this.setAmount(amount.copy());
    }
    
    public final DateTimeValue getFinish() {
        return this.finish.copy();
    }
    
    private void setFinish(final DateTimeValue finish) {
        this.finish = finish.copy();
    }
    
    public final CostValue getAmount() {
        return this.amount.copy();
    }
    
    private void setAmount(final CostValue amount) {
        this.amount = amount.copy();
    }
    
    public final DateTimeValue getStart() {
        return this.start.copy();
    }
    
    private void setStart(final DateTimeValue start) {
        this.start = start.copy();
    }
}
