package com.aspose.tasks;

import com.aspose.tasks.private_.budget.CurrencyValue;
import com.aspose.tasks.private_.budget.DateValue;

final class ScheduleInterval
{
    private DateValue finish;
    private CurrencyValue amount;
    private DateValue start;
    
    public ScheduleInterval(final DateValue start, final DateValue finish, final CurrencyValue amount) {
        this.finish = new DateValue();
        this.amount = new CurrencyValue();
        this.start = new DateValue();
        this.setStart(start.copy());
        this.setFinish(finish.copy());
        this.setAmount(amount.copy());
    }
    
    public final DateValue getFinish() {
        return this.finish.copy();
    }
    
    private void setFinish(final DateValue finish) {
        this.finish = finish.copy();
    }
    
    public final CurrencyValue getAmount() {
        return this.amount.copy();
    }
    
    private void setAmount(final CurrencyValue amount) {
        this.amount = amount.copy();
    }
    
    public final DateValue getStart() {
        return this.start.copy();
    }
    
    private void setStart(final DateValue start) {
        this.start = start.copy();
    }
}
