/*
 * Computes and stores the peak units of a resource assignment. computePeakUnits divides the
 * assignment's work by the working minutes its calendar allows between start and finish, and can
 * cache those minutes by calendar, dates and units. setPeakUnits instead keeps the largest
 * work-to-duration ratio from the assignment's schedule info, for one work contour only.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

final class PeakUnitsCalculator {
    /**
     * Null unless caching was requested; a null cache makes every call ask the calendar again.
     */
    private GenericDictionary<Calendar.WorkingTimeKey, Double> cache;

    PeakUnitsCalculator() {
        this(false);
    }

    PeakUnitsCalculator(boolean useCache) {
        if (useCache) {
            this.cache = new Dictionary<>();
        }
    }

    static void setPeakUnits(final ResourceAssignment assignment) {
        if (assignment == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        // Only assignments whose work contour value is 8 are accepted; any other contour throws.
        if (assignment.get(Asn.WORK_CONTOUR.Clone()).intValue() != 8) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }

        CostValue peakUnits = new CostValue(StringDecoder.decode(new byte[]{})).copy();

        TaskScheduleInfo s = assignment.getSplitsForCalendar();
        while (s.isScheduled()) {
            // Ratio of work to duration; peakUnits keeps the largest such ratio.
            CostValue tmp = CollectionUtil.ratioOf(s.getWork().copy(), s.getDuration().copy()).copy();
            MathHelper.max(peakUnits.copy(), tmp.copy()).copyTo(peakUnits);
        }

        // For scaled assignments the peak is multiplied by a fixed factor before it is stored.
        if (assignment.isScaled()) {
            CostValue t = CostValue.multiply(peakUnits, new CostValue(StringDecoder.decode(new byte[]{})));
            t.copyTo(peakUnits);
        }

        assignment.set(Asn.PEAK_UNITS.Clone(),
                TypeUtil.toDouble(peakUnits, 15));
    }

    final void computePeakUnits(ResourceAssignment asm) {
        if (asm == null) {
            return;
        }

        // Zero or negative work leaves PEAK_UNITS unchanged.
        if (asm.get(Asn.WORK.Clone()).getTimeSpan() <= 0) {
            return;
        }

        double fte = 0;
        Calendar c = asm.getCalendarOrDefault();
        if (cache != null) {
            DateTimeValue start = asm.getDateValue(Asn.START).copy();
            DateTimeValue finish = asm.getDateValue(Asn.FINISH).copy();
            double peakUnits = asm.get(Asn.UNITS.Clone()).doubleValue();
            Calendar.WorkingTimeKey key = new Calendar.WorkingTimeKey(c.getUid(), start.copy(),
                    finish.copy(), peakUnits);
            // This one-element array receives the cached value from tryGetValue. On a miss, the
            // minutes are computed and stored under the key.
            Double[] tmp = {fte};
            boolean miss = !cache.tryGetValue(key.copy(), tmp);
            fte = tmp[0];
            if (miss) {
                fte = c.getWorkUnitBetween(asm.getDateValue(Asn.START).copy(), asm.getDateValue(Asn.FINISH).copy()).getWork().getTotalMinutes();
                cache.addItem(key.copy(), Double.valueOf(fte));
            }
        } else {
            fte = c.getWorkUnitBetween(asm.getDateValue(Asn.START).copy(), asm.getDateValue(Asn.FINISH).copy()).getWork().getTotalMinutes();
        }

        // With zero working minutes PEAK_UNITS is left unchanged, which avoids dividing by zero.
        // Otherwise work of 960 over 480 minutes stores 2.0, rounded to 8 decimals.
        if (fte > 0) {
            asm.set(
                    Asn.PEAK_UNITS.Clone(),
                    MathHelper.round(asm.get(Asn.WORK.Clone()).getTimeSpan()
                            / fte, 8));
        }
    }

}
