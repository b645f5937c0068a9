/*
 * Adapts an iterator of timephased data to ScheduleValue as a forward-only cursor. Each hasValue
 * call consumes one item and, when there is one, stores the calendar work time between its start
 * and finish, its raw value and its start. The three getters then report those values for the last
 * item read. Before the first successful hasValue they report freshly constructed defaults, and a
 * second hasValue call moves on to the next item instead of rereading the current one.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.diagnostics.Check;

import java.util.Iterator;

final class TimephasedDataCursor implements ScheduleValue {
    private final Calendar calendar;
    private final Iterator<TimephasedData> dataIterator;

    /**
     * Both the calendar and the iterator are required; either being null throws
     * ArgumentNullException.
     */
    public TimephasedDataCursor(Calendar calendar, Iterator<TimephasedData> dataIterator) {
        if (calendar == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (dataIterator == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        this.calendar = calendar;
        this.dataIterator = dataIterator;
    }

    private ValueAccumulator values = new ValueAccumulator();

    @Override
    public final ValueAccumulator getUnit() {
        return values.copy();
    }

    private void setValues(ValueAccumulator value) {
        values = value.copy();
    }

    private DateTimeValue totals = new DateTimeValue();

    @Override
    public final DateTimeValue getDateTime() {
        return totals.copy();
    }

    private void setTotals(DateTimeValue value) {
        totals = value.copy();
    }

    private ValueAccumulator cumulative = new ValueAccumulator();

    @Override
    public final ValueAccumulator getDefaultUnit() {
        return cumulative.copy();
    }

    private void setCumulative(ValueAccumulator value) {
        cumulative = value.copy();
    }

    /**
     * Returns false once the iterator is exhausted and then leaves the stored values as they were;
     * a null item fails the Check assertion.
     */
    @Override
    public final boolean hasValue() {
        if (!dataIterator.hasNext()) {
            return false;
        }

        TimephasedData data = dataIterator.next();
        Check.isTrue(data != null);
        setValues(calendar.getWorkTimeBetween(data.getStartRaw().copy(), data.getFinishRaw().copy()).copy());
        setCumulative(data.getValueRaw().copy());
        setTotals(data.getStartRaw().copy());

        return true;
    }
}
