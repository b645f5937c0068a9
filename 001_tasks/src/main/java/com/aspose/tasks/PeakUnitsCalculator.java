package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.ItemMap;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.IntMath;
import com.aspose.tasks.private_.util.TypeUtil;

final class PeakUnitsCalculator {
    private GenericDictionary<Calendar.WorkingTimeKey, Double> cache;

    PeakUnitsCalculator() {
        this(false);
    }

    PeakUnitsCalculator(boolean useCache) {
        if (useCache) {
            this.cache = new ItemMap<>();
        }
    }

    static void setPeakUnits(final ResourceAssignment assignment) {
        if (assignment == null) {
            throw new ArgumentNullException(ByteArrays.decode(new byte[]{}));
        }

        if (assignment.get(Asn.WORK_CONTOUR.Clone()).intValue() != 8) {
            throw new InvalidOperationException(ByteArrays.decode(new byte[]{}));
        }

        CostValue peakUnits = new CostValue(ByteArrays.decode(new byte[]{})).cloneValue();

        ScheduleValue s = assignment.getScheduleValue();
        while (s.hasValue()) {
            CostValue tmp = CollectionUtil.ratioOf(s.getDefaultUnit().toValue(), s.getUnit().toValue()).cloneValue();
            IntMath.max(peakUnits.cloneValue(), tmp.cloneValue()).copyTo(peakUnits);
        }

        if (assignment.isScaled()) {
            CostValue t = CostValue.multiply(peakUnits, new CostValue(ByteArrays.decode(new byte[]{})));
            t.copyTo(peakUnits);
        }

        assignment.set(Asn.PEAK_UNITS.Clone(),
                TypeUtil.toRoundedDouble(peakUnits, 15));
    }

    final void computePeakUnits(ResourceAssignment asm) {
        if (asm == null) {
            return;
        }

        if (asm.get(Asn.WORK.Clone()).getAmount() <= 0) {
            return;
        }

        double fte = 0;
        Calendar c = asm.getCalendarOrDefault();
        if (cache != null) {
            DateTimeValue start = asm.getDateValue(Asn.START).cloneValue();
            DateTimeValue finish = asm.getDateValue(Asn.FINISH).cloneValue();
            double peakUnits = asm.get(Asn.UNITS.Clone()).doubleValue();
            Calendar.WorkingTimeKey key = new Calendar.WorkingTimeKey(c.getUid(), start.cloneValue(),
                    finish.cloneValue(), peakUnits);
            Double[] tmp = {fte};
            boolean miss = !cache.tryGetValue(key.copy(), tmp);
            fte = tmp[0];
            if (miss) {
                fte = c.getWorkingTime(asm.getDateValue(Asn.START).cloneValue(), asm.getDateValue(Asn.FINISH).cloneValue()).toValue().toDouble();
                cache.addItem(key.copy(), Double.valueOf(fte));
            }
        } else {
            fte = c.getWorkingTime(asm.getDateValue(Asn.START).cloneValue(), asm.getDateValue(Asn.FINISH).cloneValue()).toDouble();
        }

        if (fte > 0) {
            asm.set(
                    Asn.PEAK_UNITS.Clone(),
                    IntMath.round(asm.get(Asn.WORK.Clone()).getAmount()
                            / fte, 8));
        }
    }

}
