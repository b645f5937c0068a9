/*
 * Copies a project's header settings from a map of integer property ids to raw byte slices into a
 * Project, decoding each slice as a string, two-byte flag, 16-bit or 32-bit integer, double,
 * tick-based date, time value or GUID. The constructor builds small lookup tables that turn stored
 * codes into the values the Project keys take. applyProperties then walks the properties in a
 * fixed order, optionally after seeding defaults, and hands strings, flags, currency code,
 * calendar choice, display options and baseline save times to static helpers. A property missing
 * from the map leaves the project's current value in place unless a helper supplies a fallback.
 * Calendar resolution searches the project's calendar collection, and it can throw
 * TasksReadingException when a name lookup leaves no calendar set.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

/**
 * The lookup tables are the only instance state, and they are filled only in the constructor and
 * only read afterwards, so one reader can serve several calls to applyProperties.
 */
final class ProjectPropertyReader {
    /**
     * Stored baseline codes map as 0 to -1, 1 to 0 and 12 through 21 to 1 through 10. For example,
     * a stored 14 becomes 3. Any other code is skipped by the containsKey check in
     * applyProperties.
     */
    private final GenericDictionary<Integer, Integer> baselineEvMap;
    /**
     * Identity map for codes 0 to 3, used to translate the stored currency symbol position.
     */
    private final GenericDictionary<Integer, Integer> currencySymbolPositions;
    private final GenericDictionary<Integer, Integer> taskEvMethods;
    private final GenericDictionary<Integer, Integer> newTaskStartDates;
    private final GenericDictionary<Integer, Integer> taskTypes;
    /**
     * Map taken from ByteConverter that turns a stored 16-bit duration format code into the byte
     * the DURATION_FORMAT key holds.
     */
    private final GenericDictionary<Integer, Byte> durationFormats;

    /**
     * Fills every table before any read. The identity tables still act as whitelists, because
     * applyProperties checks containsKey before it uses most of them.
     */
    ProjectPropertyReader() {
        this.durationFormats = ByteConverter.getIntToByteMap();
        this.newTaskStartDates = new Dictionary<>();
        this.newTaskStartDates.addItem(0, 0);
        this.newTaskStartDates.addItem(1, 1);
        this.baselineEvMap = new Dictionary<>();
        this.baselineEvMap.addItem(0, -1);
        this.baselineEvMap.addItem(1, 0);
        this.baselineEvMap.addItem(12, 1);
        this.baselineEvMap.addItem(13, 2);
        this.baselineEvMap.addItem(14, 3);
        this.baselineEvMap.addItem(15, 4);
        this.baselineEvMap.addItem(16, 5);
        this.baselineEvMap.addItem(17, 6);
        this.baselineEvMap.addItem(18, 7);
        this.baselineEvMap.addItem(19, 8);
        this.baselineEvMap.addItem(20, 9);
        this.baselineEvMap.addItem(21, 10);
        this.taskEvMethods = new Dictionary<>();
        this.taskEvMethods.addItem(0, 0);
        this.taskEvMethods.addItem(1, 1);
        this.currencySymbolPositions = new Dictionary<>();
        this.currencySymbolPositions.addItem(0, 0);
        this.currencySymbolPositions.addItem(1, 1);
        this.currencySymbolPositions.addItem(2, 2);
        this.currencySymbolPositions.addItem(3, 3);
        this.taskTypes = new Dictionary<>();
        this.taskTypes.addItem(0, 0);
        this.taskTypes.addItem(1, 1);
        this.taskTypes.addItem(2, 2);
    }

    /**
     * Seeds the keys that later reads may or may not overwrite, so a property missing from the
     * file still leaves a known value. Enum-like keys get -1 as their "not set" value, and flags
     * get fixed true or false values. Because this runs first, any property present in the map
     * replaces the value written here.
     */
    private static void setDefaults(Project project) {
        project.set(Prj.FY_START_DATE.Clone(), -1);
        project.set(Prj.DEFAULT_TASK_TYPE.Clone(), -1);
        project.set(Prj.DEFAULT_FIXED_COST_ACCRUAL.Clone(), -1);
        project.set(Prj.ARE_EDITABLE_ACTUAL_COSTS.Clone(), new NullableBool(false));
        project.set(Prj.HONOR_CONSTRAINTS.Clone(), new NullableBool(true));
        project.set(Prj.INSERTED_PROJECTS_LIKE_SUMMARY.Clone(), new NullableBool(true));
        project.set(Prj.MULTIPLE_CRITICAL_PATHS.Clone(), new NullableBool(false));
        project.set(Prj.NEW_TASKS_EFFORT_DRIVEN.Clone(), new NullableBool(true));
        project.set(Prj.NEW_TASKS_ESTIMATED.Clone(), new NullableBool(true));
        project.set(Prj.SPREAD_ACTUAL_COST.Clone(), new NullableBool(false));
        project.set(Prj.SPREAD_PERCENT_COMPLETE.Clone(), new NullableBool(false));
        project.set(Prj.FISCAL_YEAR_START.Clone(), new NullableBool(false));
        project.set(Prj.WEEK_START_DAY.Clone(), Integer.valueOf(1));
        project.set(Prj.MOVE_COMPLETED_ENDS_BACK.Clone(), new NullableBool(false));
        project.set(Prj.MOVE_REMAINING_STARTS_BACK.Clone(), new NullableBool(false));
        project.set(Prj.MOVE_REMAINING_STARTS_FORWARD.Clone(), new NullableBool(false));
        project.set(Prj.MOVE_COMPLETED_ENDS_FORWARD.Clone(), new NullableBool(false));
        project.set(Prj.BASELINE_FOR_EARNED_VALUE.Clone(), Integer.valueOf(-1));
        project.set(Prj.AUTO_ADD_NEW_RESOURCES_AND_TASKS.Clone(), new NullableBool(true));
        project.set(Prj.NEW_TASK_START_DATE.Clone(), -1);
        project.set(Prj.DEFAULT_TASK_EV_METHOD.Clone(), Integer.valueOf(-1));
        project.set(Prj.REMOVE_FILE_PROPERTIES.Clone(), new NullableBool(false));
    }

    /**
     * The order of steps matters. Defaults come first so reads can override them, LAST_SAVED is
     * read before CURRENT_DATE is derived from it, and calendar resolution runs in the middle and
     * can end the call with an exception. The single-element refTmp array acts as the out
     * parameter for tryGetValue, and it is reused across lookups.
     */
    public final void applyProperties(Project project, GenericDictionary<Integer, ByteSlice> propItems,
                                      boolean allowSetDefaults) {
        if (allowSetDefaults) {
            ProjectPropertyReader.setDefaults(project);
        }
        // NAME and TITLE are both filled from the same property id, so they end up with the same
        // string whenever that property exists.
        ProjectPropertyReader.readString(project, Prj.NAME.Clone(), propItems, 37748744);
        ProjectPropertyReader.readString(project, Prj.TITLE.Clone(), propItems, 37748744);
        ByteSlice buffer = new ByteSlice();
        ByteSlice[] refTmp = new ByteSlice[] { buffer };
        // The GUID is taken only when the slice holds at least 16 bytes. A shorter slice is
        // ignored and the project GUID stays unchanged.
        boolean hasGuid = propItems.tryGetValue(37748777,
                refTmp) && refTmp[0].getLength() >= 16;
        ByteSlice buffer2 = refTmp[0];
        if (hasGuid) {
            project.setGuidValue(ByteWriter.readGuid(buffer2.copy(), 0).copy());
        }
        ProjectPropertyReader.readString(project, Prj.SUBJECT.Clone(), propItems, 37748745);
        ProjectPropertyReader.readString(project, Prj.CATEGORY.Clone(), propItems, 37748809);
        ProjectPropertyReader.readString(project, Prj.COMPANY.Clone(), propItems, 37748736);
        ProjectPropertyReader.readString(project, Prj.MANAGER.Clone(), propItems, 37748737);
        ProjectPropertyReader.readString(project, Prj.AUTHOR.Clone(), propItems, 37748748);
        if (propItems.containsKey(37748763)) {
            // The mask keeps the low 16 bits, so the value falls in 0 to 65535. Only the exact
            // value 1 gives true; 0, 2 or any other value gives false.
            project.set(Prj.AUTOLINK.Clone(), new NullableBool(
                    (ByteWriter.readUInt16At(propItems.get_Item(37748763).copy(), 0) & 65535) == 1));
        }
        if (propItems.containsKey(37748743)) {
            // Dates are decoded from a tick count at offset 0 of the full byte array of the slice.
            project.storeDateValue(Prj.LAST_SAVED.Clone(),
                    ByteWriter.readDateFromTicks(propItems.get_Item(37748743).toArray(), 0).copy());
        }
        if (propItems.containsKey(37748740)) {
            project.set(Prj.SCHEDULE_FROM_START.Clone(), new NullableBool(
                    (ByteWriter.readUInt16At(propItems.get_Item(37748740).copy(), 0) & 65535) == 1));
        }
        if (propItems.containsKey(37748738)) {
            project.storeDateValue(Prj.START_DATE.Clone(),
                    ByteWriter.readDateFromTicks(propItems.get_Item(37748738).toArray(), 0).copy());
        }
        if (propItems.containsKey(37748739)) {
            project.storeDateValue(Prj.FINISH_DATE.Clone(),
                    ByteWriter.readDateFromTicks(propItems.get_Item(37748739).toArray(), 0).copy());
        }
        // Each buffer variable holds whatever the previous tryGetValue left in refTmp. Reseeding
        // the array this way keeps one out-parameter array in use for the whole method.
        ByteSlice buffer3 = buffer2;
        refTmp[0] = buffer3;
        boolean hasFyDate = propItems.tryGetValue(37748780, refTmp);
        ByteSlice buffer4 = refTmp[0];
        if (hasFyDate) {
            // The stored value is an index into the month table, not a month itself. For example,
            // a stored 0 selects months[0]. An index outside the table leaves FY_START_DATE as it
            // was, which is -1 when defaults were applied.
            int monthNumber = ByteWriter.readUInt16At(buffer4.copy(), 0) & 65535;
            Integer[] months = DateShiftUtil.getMonthNumbers();
            if (monthNumber >= 0 && monthNumber < months.length) {
                int month = months[monthNumber];
                project.set(Prj.FY_START_DATE.Clone(), month);
            }
        }
        if (propItems.containsKey(37748756)) {
            // Read as a signed 32-bit integer, unlike the 16-bit fields around it.
            project.set(Prj.CRITICAL_SLACK_LIMIT.Clone(),
                    ByteWriter.readInt32At(propItems.get_Item(37748756).copy(), 0));
        }
        if (propItems.containsKey(37748754)) {
            project.set(Prj.CURRENCY_DIGITS.Clone(),
                    ByteWriter.readUInt16At(propItems.get_Item(37748754).copy(), 0) & 65535);
        }
        ProjectPropertyReader.readString(project, Prj.CURRENCY_SYMBOL.Clone(), propItems, 37748752);
        // Always sets CURRENCY_CODE, so it is written even when the file has no currency code
        // property.
        ProjectPropertyReader.setCurrencyCode(project, propItems);
        if (propItems.containsKey(37748753)) {
            // The 16-bit code is looked up directly in the 0 to 3 identity table.
            project.set(Prj.CURRENCY_SYMBOL_POSITION.Clone(),
                    this.currencySymbolPositions.get_Item(
                            ByteWriter.readUInt16At(propItems.get_Item(37748753).copy(), 0) & 65535));
        }
        // Runs after the currency fields and before the default times. If it throws, none of the
        // later properties are applied.
        ProjectPropertyReader.resolveCalendar(project, propItems);
        if (propItems.containsKey(37748764)) {
            // Start and finish default times are decoded as time values, not as tick-based dates.
            project.storeDateValue(Prj.DEFAULT_START_TIME.Clone(),
                    ByteWriter.readTimeValue(propItems.get_Item(37748764).copy(), 0).copy());
        }
        if (propItems.containsKey(37748769)) {
            project.storeDateValue(Prj.DEFAULT_FINISH_TIME.Clone(),
                    ByteWriter.readTimeValue(propItems.get_Item(37748769).copy(), 0).copy());
        }
        if (propItems.containsKey(37748765)) {
            project.set(Prj.MINUTES_PER_DAY.Clone(),
                    ByteWriter.readInt32At(propItems.get_Item(37748765).copy(), 0));
        }
        if (propItems.containsKey(37748766)) {
            project.set(Prj.MINUTES_PER_WEEK.Clone(),
                    ByteWriter.readInt32At(propItems.get_Item(37748766).copy(), 0));
        }
        if (propItems.containsKey(37753743)) {
            project.set(Prj.DAYS_PER_MONTH.Clone(),
                    ByteWriter.readUInt16At(propItems.get_Item(37753743).copy(), 0) & 65535);
        }
        if (propItems.containsKey(37748785)) {
            // Only task type codes 0, 1 and 2 are accepted. Any other code keeps the previous
            // DEFAULT_TASK_TYPE.
            int taskType = ByteWriter.readUInt16At(propItems.get_Item(37748785).copy(), 0) & 65535;
            if (this.taskTypes.containsKey(taskType)) {
                project.set(Prj.DEFAULT_TASK_TYPE.Clone(), this.taskTypes.get_Item(taskType));
            }
        }
        ByteSlice buffer5 = buffer4;
        refTmp[0] = buffer5;
        boolean hasFixedCostAccrual = propItems.tryGetValue(37748807, refTmp);
        ByteSlice buffer6 = refTmp[0];
        if (hasFixedCostAccrual) {
            // readIdWithDefault is given 3 as its fallback, and a result of 3 is treated as "no
            // value". For example, a stored 1 sets the accrual to 1, while a result of 3, whether
            // read from the file or used as the fallback, leaves the key untouched.
            int accrual = IdConverter.readIdWithDefault(buffer6.copy(), 0, 3);
            if (accrual != 3) {
                project.set(Prj.DEFAULT_FIXED_COST_ACCRUAL.Clone(), accrual);
            }
        }
        if (propItems.containsKey(37748767)) {
            project.set(Prj.DEFAULT_STANDARD_RATE.Clone(),
                    ByteWriter.readRawDouble(propItems.get_Item(37748767).copy(), 0));
        }
        if (propItems.containsKey(37748768)) {
            project.set(Prj.DEFAULT_OVERTIME_RATE.Clone(),
                    ByteWriter.readRawDouble(propItems.get_Item(37748768).copy(), 0));
        }
        if (propItems.containsKey(37748757)) {
            project.set(Prj.DURATION_FORMAT.Clone(),
                    this.durationFormats.get_Item(
                            ByteWriter.readUInt16At(propItems.get_Item(37748757).copy(), 0) & 65535));
        }
        if (propItems.containsKey(37748758)) {
            // Unlike the duration format, the work format code goes through
            // ProjectCodeTable.indexToByte rather than a table built here.
            project.set(Prj.WORK_FORMAT.Clone(), ProjectCodeTable.indexToByte(
                    ByteWriter.readUInt16At(propItems.get_Item(37748758).copy(), 0) & 65535));
        }
        ProjectPropertyReader.readFlag(project, Prj.ARE_EDITABLE_ACTUAL_COSTS.Clone(), propItems, 37748802);
        if (propItems.containsKey(37748794)) {
            // The sense is inverted here. A stored 0 makes HONOR_CONSTRAINTS true, and any
            // non-zero value makes it false.
            project.set(Prj.HONOR_CONSTRAINTS.Clone(),
                    new NullableBool((ByteWriter.readUInt16At(propItems.get_Item(37748794).copy(), 0) & 65535) == 0));
        }
        ProjectPropertyReader.readFlag(project, Prj.INSERTED_PROJECTS_LIKE_SUMMARY.Clone(), propItems,
                37753741);
        ProjectPropertyReader.readFlag(project, Prj.MULTIPLE_CRITICAL_PATHS.Clone(), propItems, 37748793);
        ProjectPropertyReader.readFlag(project, Prj.NEW_TASKS_EFFORT_DRIVEN.Clone(), propItems, 37748786);
        ProjectPropertyReader.readFlag(project, Prj.NEW_TASKS_ESTIMATED.Clone(), propItems, 37753738);
        // SPLITS_IN_PROGRESS_TASKS and TASK_UPDATES_RESOURCE are not seeded by setDefaults, so
        // when these properties are absent they keep whatever value the project already had.
        ProjectPropertyReader.readFlag(project, Prj.SPLITS_IN_PROGRESS_TASKS.Clone(), propItems, 37748762);
        ProjectPropertyReader.readFlag(project, Prj.SPREAD_ACTUAL_COST.Clone(), propItems, 37748804);
        ProjectPropertyReader.readFlag(project, Prj.SPREAD_PERCENT_COMPLETE.Clone(), propItems, 37748803);
        ProjectPropertyReader.readFlag(project, Prj.TASK_UPDATES_RESOURCE.Clone(), propItems, 37748761);
        if (propItems.containsKey(37748801)) {
            project.set(Prj.FISCAL_YEAR_START.Clone(), new NullableBool(
                    (ByteWriter.readUInt16At(propItems.get_Item(37748801).copy(), 0) & 65535) == 1));
        }
        if (propItems.containsKey(37748773)) {
            // The stored day code is translated through the calendar helper's day index map. An
            // unmapped code keeps the previous WEEK_START_DAY, which is 1 after defaults.
            int weekStartDay = ByteWriter.readUInt16At(propItems.get_Item(37748773).copy(), 0) & 65535;
            Integer[] dayRef = { 0 };
            boolean hasDay = CalendarHelper.getDayIndexMap().tryGetValue(weekStartDay, dayRef);
            int day = dayRef[0];
            if (hasDay) {
                project.set(Prj.WEEK_START_DAY.Clone(), day);
            }
        }
        ProjectPropertyReader.readFlag(project, Prj.MOVE_COMPLETED_ENDS_BACK.Clone(), propItems, 37753760);
        ProjectPropertyReader.readFlag(project, Prj.MOVE_REMAINING_STARTS_BACK.Clone(), propItems, 37753761);
        ProjectPropertyReader.readFlag(project, Prj.MOVE_REMAINING_STARTS_FORWARD.Clone(), propItems, 37753762);
        ProjectPropertyReader.readFlag(project, Prj.MOVE_COMPLETED_ENDS_FORWARD.Clone(), propItems, 37753763);
        if (propItems.containsKey(37753774)) {
            int baselineType = ByteWriter.readUInt16At(propItems.get_Item(37753774).copy(), 0) & 65535;
            // Codes not in baselineEvMap, such as 5, leave BASELINE_FOR_EARNED_VALUE at its prior
            // value.
            if (this.baselineEvMap.containsKey(baselineType)) {
                project.set(Prj.BASELINE_FOR_EARNED_VALUE.Clone(), this.baselineEvMap.get_Item(baselineType));
            }
        }
        ProjectPropertyReader.readFlag(project, Prj.AUTO_ADD_NEW_RESOURCES_AND_TASKS.Clone(), propItems,
                37748779);
        ByteSlice buffer7 = buffer6;
        refTmp[0] = buffer7;
        boolean hasStatusDate = propItems.tryGetValue(37748805, refTmp);
        ByteSlice buffer8 = refTmp[0];
        if (hasStatusDate) {
            project.storeDateValue(Prj.STATUS_DATE.Clone(),
                    ByteWriter.readDateFromTicks(buffer8.toArray(), 0).copy());
        }
        // CURRENT_DATE is derived, not read. It takes the day of LAST_SAVED with the time fixed at
        // 08:00:00. For example, a last-saved value at 17:45 on some day yields that same day at
        // 08:00:00.
        DateTimeValue lastSaved = project.getDateValue(Prj.LAST_SAVED).copy();
        project.storeDateValue(Prj.CURRENT_DATE.Clone(),
                new DateTimeValue(lastSaved.getYear(), lastSaved.getMonth(), lastSaved.getDay(), 8, 0, 0));
        if (propItems.containsKey(37748759)) {
            int startDate = ByteWriter.readUInt16At(propItems.get_Item(37748759).copy(), 0) & 65535;
            // Only codes 0 and 1 are accepted. Any other code keeps NEW_TASK_START_DATE unchanged.
            if (this.newTaskStartDates.containsKey(startDate)) {
                project.set(Prj.NEW_TASK_START_DATE.Clone(), this.newTaskStartDates.get_Item(startDate));
            }
        }
        if (propItems.containsKey(37753769)) {
            int evMethod = ByteWriter.readUInt16At(propItems.get_Item(37753769).copy(), 0) & 65535;
            // Only codes 0 and 1 are accepted for the earned value method.
            if (this.taskEvMethods.containsKey(evMethod)) {
                project.set(Prj.DEFAULT_TASK_EV_METHOD.Clone(), this.taskEvMethods.get_Item(evMethod));
            }
        }
        ProjectPropertyReader.readFlag(project, Prj.REMOVE_FILE_PROPERTIES.Clone(), propItems, 37753782);
        ProjectPropertyReader.readString(project, Prj.COMMENTS.Clone(), propItems, 37748741);
        ProjectPropertyReader.readString(project, Prj.KEYWORDS.Clone(), propItems, 37748749);
        ProjectPropertyReader.readString(project, Prj.HYPERLINK_BASE.Clone(), propItems, 37748810);
        ProjectPropertyReader.readFlag(project, Prj.NEW_TASKS_ARE_MANUAL.Clone(), propItems, 37753800);
        // Unlike readFlag, this always writes its key and falls back to true when the property is
        // absent.
        this.readUpdateManuallyScheduled(project, propItems);
        ProjectPropertyReader.readFlag(project, Prj.KEEP_TASK_ON_NEAREST_WORKING_TIME_WHEN_MADE_AUTO_SCHEDULED.Clone(),
                propItems, 37753807);
        // Runs near the end, after all Project keys are set. It fills the display options object
        // rather than Prj keys.
        ProjectPropertyReader.setDisplayOptions(project, propItems);
        ProjectPropertyReader.readCustomDates(project, propItems);
    }

    /**
     * The code comes from the property string when present, and otherwise from
     * CollectionUtil.getSystemName(). Either way, CURRENCY_CODE is written exactly once.
     */
    private static void setCurrencyCode(Project project, GenericDictionary<Integer, ByteSlice> propItems) {
        ByteSlice buffer = new ByteSlice();
        ByteSlice[] refTmp = new ByteSlice[] { buffer };
        String currencyCode = propItems.tryGetValue(37753787, refTmp)
                ? ByteWriter.readString(refTmp[0].copy())
                : CollectionUtil.getSystemName();
        ByteSlice buffer2 = refTmp[0];
        project.set(Prj.CURRENCY_CODE.Clone(), currencyCode);
    }

    /**
     * The task schedule warning and suggestion flags are set only when present and are true only
     * for the 16-bit value 1. Custom options are loaded only when their block exists and starts
     * with the marker. The six unit labels and the space-before-label flag are read with get_Item,
     * with no presence check.
     */
    private static void setDisplayOptions(Project project, GenericDictionary<Integer, ByteSlice> propItems) {
        ByteSlice buffer = new ByteSlice();
        ByteSlice[] refTmp = new ByteSlice[] { buffer };
        boolean hasWarnings = propItems.tryGetValue(37753808, refTmp);
        // copyTo moves the out slice into the local buffer, and the reads below work on that
        // buffer.
        refTmp[0].copyTo(buffer);
        if (hasWarnings) {
            project.getDisplayOptions().setShowTaskScheduleWarnings(
                    (ByteWriter.readUInt16At(buffer.copy(), 0) & 65535) == 1);
        }
        ByteSlice buffer2 = buffer;
        refTmp[0] = buffer2;
        boolean hasSuggestions = propItems.tryGetValue(37753809, refTmp);
        refTmp[0].copyTo(buffer);
        if (hasSuggestions) {
            project.getDisplayOptions().setShowTaskScheduleSuggestions(
                    (ByteWriter.readUInt16At(buffer.copy(), 0) & 65535) == 1);
        }
        ByteSlice buffer3 = buffer;
        refTmp[0] = buffer3;
        // the custom options block starts with a two-byte 0xFFFF marker
        boolean hasCustomDisplayOptions = propItems.tryGetValue(37753818, refTmp)
                && (refTmp[0].byteAt(0) & 255) == 255 && (refTmp[0].byteAt(1) & 255) == 255;
        refTmp[0].copyTo(buffer);
        if (hasCustomDisplayOptions) {
            // Strips the two marker bytes and passes the rest. For example, a 10-byte block hands
            // 8 bytes, starting at offset 2, to loadCustomOptions.
            project.getDisplayOptions()
                    .loadCustomOptions(buffer.copyBytes(2, buffer.getLength() - 2));
        }
        project.getDisplayOptions().setAddSpaceBeforeLabel(
                (ByteWriter.readUInt16At(propItems.get_Item(37748792).copy(), 0) & 65535) == 1);
        // Each label is stored as its raw 16-bit code, masked to 0 to 65535, with no table
        // translation.
        project.getDisplayOptions().setMinuteLabel(ByteWriter.readUInt16At(propItems.get_Item(37748787).copy(), 0) & 65535);
        project.getDisplayOptions().setHourLabel(ByteWriter.readUInt16At(propItems.get_Item(37748788).copy(), 0) & 65535);
        project.getDisplayOptions().setDayLabel(ByteWriter.readUInt16At(propItems.get_Item(37748789).copy(), 0) & 65535);
        project.getDisplayOptions().setWeekLabel(ByteWriter.readUInt16At(propItems.get_Item(37748790).copy(), 0) & 65535);
        project.getDisplayOptions().setMonthLabel(ByteWriter.readUInt16At(propItems.get_Item(37753742).copy(), 0) & 65535);
        project.getDisplayOptions().setYearLabel(ByteWriter.readUInt16At(propItems.get_Item(37748791).copy(), 0) & 65535);
    }

    /**
     * Checks 11 consecutive property ids, from the base id through the base plus 10, and stores
     * each date under its loop index i in the baseline save times. For example, the property at
     * base plus 3 lands at index 3.
     */
    private static void readCustomDates(Project project, GenericDictionary<Integer, ByteSlice> propItems) {
        int i = 0;
        while (i <= 10) {
            ByteSlice buffer = new ByteSlice();
            ByteSlice[] refTmp = new ByteSlice[] { buffer };
            // Slices shorter than 4 bytes are skipped, so that index gets no save time.
            boolean hasCustomDate = propItems.tryGetValue(37753749 + i, refTmp) && refTmp[0].getLength() >= 4;
            ByteSlice buffer2 = refTmp[0];
            if (hasCustomDate) {
                project.getBaselineSaveTimes().addItem(i, ByteWriter.readDateFromTicks(buffer2.toArray(), 0).copy());
            }
            ++i;
        }
    }

    /**
     * Tries the GUID property first. The slice must be exactly 16 bytes, and the GUID is formatted
     * as a string before it is matched. When a calendar is found this way, the method returns
     * early. Otherwise, if the name property exists, it tries that name, then a second decoded
     * name, then the only calendar when exactly one exists. If Prj.CALENDAR is still null after
     * that, it throws.
     */
    private static void resolveCalendar(Project project, GenericDictionary<Integer, ByteSlice> propItems) {
        boolean flag = false;
        ByteSlice buffer = new ByteSlice();
        ByteSlice[] refTmp = new ByteSlice[] { buffer };
        boolean hasCalendar = propItems.tryGetValue(37753794,
                refTmp) && refTmp[0].getLength() == 16;
        refTmp[0].copyTo(buffer);
        if (hasCalendar) {
            CalendarUid calendarUid = ByteWriter.readGuid(buffer.copy(), 0).copy();
            Calendar defaultCalendar = project.getCalendars().findByGuid(GuidUtil.formatGuid(calendarUid.copy()));
            if (defaultCalendar != null) {
                ProjectPropertyReader.applyCalendar(project, defaultCalendar);
            }
            // flag is true only when the GUID matched a calendar. A GUID that matches nothing
            // still allows the name fallback.
            flag = defaultCalendar != null;
        }
        ByteSlice buffer2 = buffer;
        refTmp[0] = buffer2;
        // Returns without the final null check when the GUID resolved a calendar, and also when
        // there is no name property at all. In the second case the project may be left without a
        // calendar and no exception is thrown.
        boolean skipNameLookup = flag || !propItems.tryGetValue(37748750, refTmp);
        refTmp[0].copyTo(buffer);
        if (skipNameLookup) {
            return;
        }
        boolean applied = ProjectPropertyReader.applyCalendarByName(project,
                ByteWriter.readString(buffer.copy()));
        if (!applied) {
            applied = ProjectPropertyReader.applyCalendarByName(project, StringDecoder.decode(new byte[]{}));
        }
        // The single-calendar fallback applies only when the collection holds exactly one
        // calendar. With two or more, it is not tried.
        if (!applied && project.getCalendars().size() == 1) {
            ProjectPropertyReader.applyCalendarByName(project, project.getCalendars().getAt(0).getName());
        }
        // The check reads project state, so a calendar set on the project before this method was
        // called also satisfies it.
        if (project.get(Prj.CALENDAR.Clone()) == null) {
            throw new TasksReadingException(StringDecoder.decode(new byte[]{}));
        }
    }

    private void readUpdateManuallyScheduled(Project project, GenericDictionary<Integer, ByteSlice> propItems) {
        ByteSlice buffer = new ByteSlice();
        ByteSlice[] refTmp = new ByteSlice[] { buffer };
        // Uses the same two-byte test as readFlag: true only when byte 0 is 1 and byte 1 is 0.
        NullableBool updateManually = propItems.tryGetValue(37753805, refTmp)
                ? new NullableBool(
                        (refTmp[0].byteAt(0) & 255) == 1 && (refTmp[0].byteAt(1) & 255) == 0)
                : new NullableBool(true);
        ByteSlice buffer2 = refTmp[0];
        project.set(Prj.UPDATE_MANUALLY_SCHEDULED_TASKS_WHEN_EDITING_LINKS.Clone(), updateManually.Clone());
    }

    /**
     * Copies the calendar's GUID and uid onto the project and sets Prj.CALENDAR, which is the
     * value resolveCalendar's final check reads.
     */
    private static void applyCalendar(Project project, Calendar calendar) {
        project.setGuidCopy(new CalendarUid(calendar.getGuid()));
        project.setUidCounter(calendar.getUid());
        project.set(Prj.CALENDAR.Clone(), calendar);
    }

    /**
     * Sets the key only when the property exists, so an absent property keeps the default or the
     * earlier value. The value is true only for byte 0 equal to 1 and byte 1 equal to 0. For
     * example, 01 00 gives true, while 01 01 and 00 00 give false.
     */
    private static void readFlag(Project project, Key<NullableBool, Byte> key,
                                  GenericDictionary<Integer, ByteSlice> propItems, int propId) {
        ByteSlice buffer = new ByteSlice();
        ByteSlice[] refTmp = new ByteSlice[] { buffer };
        boolean hasProp = propItems.tryGetValue(propId, refTmp);
        ByteSlice buffer2 = refTmp[0];
        if (hasProp) {
            project.set(key.Clone(),
                    new NullableBool((buffer2.byteAt(0) & 255) == 1 && (buffer2.byteAt(1) & 255) == 0));
        }
    }

    /**
     * An absent property leaves the key unchanged. A present one is decoded as a whole-slice
     * string.
     */
    private static void readString(Project project, Key<String, Byte> key,
                                    GenericDictionary<Integer, ByteSlice> propItems, int propId) {
        ByteSlice buffer = new ByteSlice();
        ByteSlice[] refTmp = new ByteSlice[] { buffer };
        boolean hasProp = propItems.tryGetValue(propId, refTmp);
        ByteSlice buffer2 = refTmp[0];
        if (hasProp) {
            project.set(key.Clone(), ByteWriter.readString(buffer2.copy()));
        }
    }

    /**
     * Returns false without changing the project when no calendar has the given name. This lets
     * resolveCalendar move on to its next fallback.
     */
    private static boolean applyCalendarByName(Project project, String name) {
        Calendar calendar = project.getCalendars().getByName(name);
        if (calendar == null) {
            return false;
        }
        ProjectPropertyReader.applyCalendar(project, calendar);
        return true;
    }
}
