package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.List;
import com.aspose.tasks.private_.Exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.private_.Exceptions.DateTicks;
import com.aspose.tasks.private_.Exceptions.Disposable;
import com.aspose.tasks.private_.Exceptions.TimeUnits;
import com.aspose.tasks.private_.runtime.BitOps;

import java.util.Iterator;

class ContourTimephasedWriter extends RateCalculatorBase {
    private final ResourceAssignment assignment;

    public ContourTimephasedWriter(ResourceAssignment assignment) {
        this.assignment = assignment;
    }

    @Override
    protected void applyAdjustment(TimeUnits[] work, DateTicks[] date, int timephasedDataType) {
        switch (assignment.get(Asn.WORK_CONTOUR.Clone()).intValue()) {
            case 8: {
                DateTicks finish = date[0].copy();
                List data;
                switch (timephasedDataType) {
                    case 0:
                        data = assignment.getTimephasedDataOfType2();
                        break;
                    case 1:
                        data = assignment.getTimephasedDataOfType1();
                        break;
                    case 2:
                        data = assignment.getTimephasedDataOfType3Copy();
                        break;
                    case 3:
                        data = assignment.getTimephasedDataOfType3();
                        break;
                    default:
                        throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
                }

                Iterator iterator = data.iterator();
                try {
                    while (iterator.hasNext()) {
                        TimephasedData timephasedData = (TimephasedData) iterator.next();
                        if (DateTicks.isGreater(timephasedData.getStartRaw(), date[0])) {
                            continue;
                        }

                        if (DateTicks.isGreaterOrEqual(date[0], timephasedData.getFinishRaw())) {
                            continue;
                        }

                        TimeUnits.subtract(work[0], timephasedData.getValueAsTimeUnits()).copyTo(work[0]);
                        date[0].addTicks(timephasedData.getValueAsTimeUnits().getTicks()).copyTo(date[0]);
                    }
                } finally {
                    if (BitOps.isInstanceOf(iterator, Disposable.class)) {
                        ((Disposable) iterator).dispose();
                    }
                }
                if (DateTicks.notEqual(finish.getDate(), date[0].getDate())) {
                    assignment.getCalendar().addWorkingHours(date[0].copy()).copyTo(date[0]);
                }
            }
            break;
            default:
                TimeUnits.subtract(work[0], assignment.getCalendar().getWorkingAmount(date[0].copy())).copyTo(work[0]);
                assignment.getCalendar().getNextDate(date[0].copy()).copyTo(date[0]);

                break;
        }
    }
}
