/*
 * Turns a timescale table into RangeSettings. A subclass's loadTable maps property ids to byte
 * slices, and read picks out of that map the label, a one-byte depth, a 32-bit limit, and start
 * and finish dates. A missing property leaves its setting untouched. The dates are also copied to
 * the project's timescale start and finish, but only where the project's own value is out of range
 * and the value read here is within range.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;

abstract class TimescaleTableReader {
    private final Project project;

    protected TimescaleTableReader(Project project) {
        this.project = project;
    }

    /**
     * Subclasses decide how the raw content is parsed; read calls this once for each read.
     */
    protected abstract com.aspose.tasks.private_.collection.GenericDictionary<Integer, ByteSlice> loadTable(IndexedItems<ByteSlice> timescaleTableContent);

    public final RangeSettings read(IndexedItems<ByteSlice> timescaleTableContent, int extentCode) {
        com.aspose.tasks.private_.collection.GenericDictionary<Integer, ByteSlice> table = loadTable(timescaleTableContent);

        RangeSettings rangeSettings = new RangeSettings();
        rangeSettings.setLabel(DictionaryHelper.lookupString(table, 0x26400018));

        ByteSlice depthValue = new ByteSlice();
        // A one-element array acts as the out parameter of tryGetValue; the slot holds the found
        // value afterwards.
        ByteSlice[] depthSlot = new ByteSlice[] { depthValue };
        // A slice that is present but empty counts as absent, so byteAt(0) is reached only when
        // there is at least one byte.
        boolean depthPresent = table.tryGetValue(0x26400022, depthSlot) && depthSlot[0].getLength() > 0;
        depthValue = depthSlot[0];
        if (depthPresent) {
            // The byte is masked so it reads as unsigned: a stored 0xC8 gives a depth of 200, not
            // -56.
            rangeSettings.setDepth(depthValue.byteAt(0) & 0xFF);
        }

        ByteSlice limitValue = new ByteSlice();
        ByteSlice[] limitSlot = new ByteSlice[] { limitValue };
        boolean limitPresent = table.tryGetValue(0x26400028, limitSlot);
        limitValue = limitSlot[0];
        if (limitPresent) {
            // The limit is read as a 32-bit value from offset 0 of the slice.
            int limit = BinaryConverter.readInt32Reader(limitValue.copy(), 0);
            rangeSettings.setLimit(limit);
        }

        readRange(rangeSettings, table);
        return rangeSettings;
    }

    private void readRange(RangeSettings rangeSettings, com.aspose.tasks.private_.collection.GenericDictionary<Integer, ByteSlice> propertyToValue) {
        // Both dates default to MIN_VALUE and stay there when their property is missing, empty or
        // out of range.
        DateTimeValue start = DateTimeValue.MIN_VALUE.copy();
        DateTimeValue finish = DateTimeValue.MIN_VALUE.copy();
        ByteSlice range = DictionaryHelper.getOrDefault(propertyToValue, 0x2640002A, ByteSlice.EMPTY.copy()).copy();
        if (range.isNotEmpty()) {
            BinaryConverter.readDateTicks(range.copy(), 0).copyTo(start);
            // A date outside the supported range falls back to the default value.
            DateTimeValue startDate = ProjectDates.isWithinRange(start.copy()) ? start : DateTimeValue.MIN_VALUE;
            startDate.copyTo(start);
        }

        // copyTo replaces the start bytes in range with the finish property's bytes, or with EMPTY
        // when that property is missing.
        DictionaryHelper.getOrDefault(propertyToValue, 0x2640002B, ByteSlice.EMPTY.copy()).copyTo(range);
        if (range.isNotEmpty()) {
            BinaryConverter.readDateTicks(range.copy(), 0).copyTo(finish);
            DateTimeValue finishDate = ProjectDates.isWithinRange(finish.copy()) ? finish : DateTimeValue.MIN_VALUE;
            finishDate.copyTo(finish);
        }

        // A project value that is within range is never replaced.
        if (!ProjectDates.isWithinRange(project.getDateValue(Prj.TIMESCALE_START).copy()) && ProjectDates.isWithinRange(start.copy())) {
            project.storeDateValue(Prj.TIMESCALE_START.Clone(), start.copy());
        }

        if (!ProjectDates.isWithinRange(project.getDateValue(Prj.TIMESCALE_FINISH).copy()) && ProjectDates.isWithinRange(finish.copy())) {
            project.storeDateValue(Prj.TIMESCALE_FINISH.Clone(), finish.copy());
        }

        if (rangeSettings != null) {
            rangeSettings.setFinish(finish.copy());
            rangeSettings.setStart(start.copy());
        }
    }
}
