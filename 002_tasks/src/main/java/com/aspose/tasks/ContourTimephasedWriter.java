/*
 * Steps a date cursor forward while using up remaining work, one adjustment per call. work[0] and
 * date[0] are in/out slots that each call rewrites in place. Under work contour 8 it walks the
 * stored timephased records of the matching type; under any other contour it consumes one calendar
 * working day.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class ContourTimephasedWriter extends RateCalculatorBase {
    private final ResourceAssignment assignment;

    public ContourTimephasedWriter(ResourceAssignment assignment) {
        this.assignment = assignment;
    }

    @Override
    protected void applyAdjustment(ValueAccumulator[] work, DateTimeValue[] date, int timephasedDataType) {
        switch (assignment.get(Asn.WORK_CONTOUR.Clone()).intValue()) {
            case 8: {
                // Keeps the cursor's starting value so the loop's end can tell whether it crossed
                // into another day.
                DateTimeValue finish = date[0].copy();
                ItemList data;
                // Maps the requested type to the stored record type: 0 to 2, 1 to 1, and both 2
                // and 3 to 3; any other value throws before work or date change.
                switch (timephasedDataType) {
                    case 0:
                        data = assignment.getTimephasedData().selectByType((byte) 2);
                        break;
                    case 1:
                        data = assignment.getTimephasedData().selectByType((byte) 1);
                        break;
                    case 2:
                        data = assignment.getTimephasedData().selectByType((byte) 3);
                        break;
                    case 3:
                        data = assignment.getTimephasedData().selectByType((byte) 3);
                        break;
                    default:
                        throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
                }

                Iterator iterator = data.iterator();
                try {
                    while (iterator.hasNext()) {
                        TimephasedData timephasedData = (TimephasedData) iterator.next();
                        // A record applies only if start <= date[0] < finish. Because date[0]
                        // moves inside the loop, a later record can start to match after an
                        // earlier one advances the cursor.
                        if (DateTimeValue.greaterThan(timephasedData.getStartRaw(), date[0])) {
                            continue;
                        }

                        if (DateTimeValue.greaterOrEqual(date[0], timephasedData.getFinishRaw())) {
                            continue;
                        }

                        ValueAccumulator.subtract(work[0], timephasedData.getValueRaw()).copyTo(work[0]);
                        // The cursor advances by the record's value in ticks, the same amount that
                        // was subtracted from remaining work.
                        date[0].addTicks(timephasedData.getValueRaw().getTicks()).copyTo(date[0]);
                    }
                } finally {
                    // Runs even when the loop throws, releasing closable iterators.
                    if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                        ((ClosableIterator) iterator).dispose();
                    }
                }
                // Compares calendar days only; if the cursor is still on its starting day it stays
                // where the records left it, otherwise it snaps to the next working start.
                if (DateTimeValue.notEqual(finish.getDate(), date[0].getDate())) {
                    assignment.getCalendarOrDefault().nextWorkingStart(date[0].copy()).copyTo(date[0]);
                }
            }
            break;
            default:
                // Without contour 8, a full day's calendar work is consumed and the cursor jumps
                // to the next working start.
                ValueAccumulator.subtract(work[0], assignment.getCalendarOrDefault().getWorkOnDay(date[0].copy())).copyTo(work[0]);
                assignment.getCalendarOrDefault().nextWorkingStart(date[0].copy()).copyTo(date[0]);

                break;
        }
    }
}
