/*
 * A view column whose cell text comes from a supplied TimedValueFormatter. formatValue casts the
 * incoming object to TimedValue, copies it and hands a further copy to the formatter, so the
 * formatter never receives the caller's instance.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.NotImplementedException;
import com.aspose.tasks.private_.runtime.TypeUtil;

class FormattedViewColumn extends ViewColumn
{
    private final TimedValueFormatter formatter;
    
    public FormattedViewColumn(final String name, final int width, final TimedValueFormatter formatter) {
        super(name, width);
        this.formatter = formatter;
    }
    
    @Override
    public int getField() {
        throw new NotImplementedException();
    }
    
    @Override
    public void setField(final int value) {
        throw new NotImplementedException();
    }
    
    @Override
    String formatValue(final Object value) {
        final TimedValue timedValue = TypeUtil.as(value, TimedValue.class).copy();
        return this.formatter.format(timedValue.copy());
    }
}
