/*
 * Builds TimeRangeSettings from a map of byte slices that the subclass's loadValues produces from
 * raw items. It reads a name, a one-byte weight, a 32-bit priority, and start and finish dates.
 * These dates also fill in the project's timescale start and finish when the stored ones are out
 * of range. readTimescale is the entry point, and applyTimescale runs last, before the settings
 * are returned.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.collection.GenericDictionary;

abstract class TimescaleLoader {
    protected TimescaleLoader(Project project) {
        this.project = project;
    }

    private final Project project;

    protected abstract GenericDictionary<Integer, ByteSlice> loadValues(
            IndexedItems<ByteSlice> data);

    public final TimeRangeSettings readTimescale(IndexedItems<ByteSlice> data, int id) {
        GenericDictionary<Integer, ByteSlice> values = this.loadValues(data);
        TimeRangeSettings timeRange = new TimeRangeSettings();
        timeRange.setName(
                DictionaryHelper.lookupString(values, 0x26400018));
        ByteSlice weightSpan = new ByteSlice();
        ByteSlice[] weightRef = {weightSpan};
        // Weight is read only from a present, non-empty slice; its first byte is masked to
        // unsigned, so 0xFF gives 255 rather than -1.
        boolean hasWeight = values.tryGetValue(0x26400022, weightRef) && weightRef[0].getLength() > 0;
        weightSpan = weightRef[0];
        if (hasWeight) {
            timeRange.setWeight(weightSpan.byteAt(0) & 0xff);
        }
        ByteSlice prioritySpan = new ByteSlice();
        ByteSlice[] priorityRef = {prioritySpan};
        // When the key is present, priority is read as a 32-bit integer from offset 0 of its
        // slice.
        boolean hasPriority = values.tryGetValue(0x26400028, priorityRef);
        prioritySpan = priorityRef[0];
        if (hasPriority) {
            timeRange.setPriority(ByteWriter.readInt32At(prioritySpan.copy(), 0));
        }
        this.applyTimescale(timeRange, values);
        return timeRange;
    }

    private void applyTimescale(TimeRangeSettings timeRange,
                                GenericDictionary<Integer, ByteSlice> values) {
        // Both dates start as MIN_VALUE, and a decoded date outside DateShiftUtil's range is reset
        // to MIN_VALUE, so a missing or invalid date reads as MIN_VALUE.
        DateTimeValue fallbackStart = DateTimeValue.MIN_VALUE.copy();
        DateTimeValue fallbackFinish = DateTimeValue.MIN_VALUE.copy();
        ByteSlice startSpan = DictionaryHelper
                .getOrDefault(values, 0x2640002A, ByteSlice.EMPTY.copy()).copy();
        if (startSpan.isNotEmpty()) {
            ByteWriter.readMinuteSpanDate(startSpan.copy(), 0).copyTo(fallbackStart);
            ((DateShiftUtil.isInRange(
                    fallbackStart.copy())
                    ? fallbackStart : DateTimeValue.MIN_VALUE)).copyTo(fallbackStart);
        }
        // startSpan is reused for the finish key; copyTo overwrites it, so the start date must be
        // decoded before this line.
        DictionaryHelper.getOrDefault(values, 0x2640002B, ByteSlice.EMPTY.copy()).copyTo(startSpan);
        if (startSpan.isNotEmpty()) {
            ByteWriter.readMinuteSpanDate(startSpan.copy(), 0).copyTo(fallbackFinish);
            ((DateShiftUtil.isInRange(
                    fallbackFinish.copy())
                    ? fallbackFinish : DateTimeValue.MIN_VALUE)).copyTo(fallbackFinish);
        }
        // The project's own date takes priority: the fallback is written only when the project's
        // current date is out of range and the fallback is in range.
        if (!DateShiftUtil
                .isInRange(this.project.getDateValue(Prj.TIMESCALE_START).copy())
                && DateShiftUtil.isInRange(fallbackStart.copy())) {
            this.project.setDateAttribute(
                    Prj.TIMESCALE_START.Clone(),
                    fallbackStart.copy());
        }
        if (!DateShiftUtil
                .isInRange(this.project.getDateValue(Prj.TIMESCALE_FINISH).copy())
                && DateShiftUtil.isInRange(fallbackFinish.copy())) {
            this.project.setDateAttribute(
                    Prj.TIMESCALE_FINISH.Clone(),
                    fallbackFinish.copy());
        }
        if (timeRange != null) {
            timeRange.setStartDate(fallbackStart.copy());
            timeRange.setFinishDate(fallbackFinish.copy());
        }
    }
}
