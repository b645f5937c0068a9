/*
 * Serializes project-level settings into a BlockTable, writing each value under a fixed numeric
 * block id through setBlock with an encoded byte array. The constructor builds lookup maps that
 * turn enumeration-like property values into stored codes. doProcess, the AbstractProjectProcessor
 * hook, reads properties from the Project, converts them through the maps and BinaryConverter
 * encoders, and writes them in one pass. Some blocks are skipped when a value is unset or no
 * calendar exists, and the file format number selects which outline, calendar and
 * extended-attribute blocks are built. The pass ends with display options, baseline save times and
 * the extra project table.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

/**
 * <summary>
 *        Writes necessary properties from project to mpp
 *        </summary>
 */
final class ProjectPropertiesMapper extends AbstractProjectProcessor
{
    /**
     * Maps the earned-value baseline choice to its stored code: -1 to 0, 0 to 1, and 1 through 10
     * to 12 through 21, so baseline 3 is written as 14.
     */
    private final GenericDictionary<Integer, Integer> baselineForEarnedValueMap;
    /**
     * Identity map over 0 to 3; doProcess consults it only when the position is not -1.
     */
    private final GenericDictionary<Integer, Integer> currencySymbolPositionMap;
    /**
     * Identity map over -1, 0 and 1 for the default earned-value method, so each of these values
     * is stored unchanged.
     */
    private final GenericDictionary<Integer, Integer> taskEvMethodMap;

    /**
     * Maps -1 and 0 to 0 and 1 to 1; doProcess skips the block when the value is -1, so the -1
     * entry is not reached from there.
     */
    private final GenericDictionary<Integer, Integer> newTaskStartDateMap = new Dictionary<Integer, Integer>();

    /**
     * Maps -1 and 0 to 0, 1 to 1 and 2 to 2, so an unset default task type is stored like value 0.
     */
    private final GenericDictionary<Integer, Integer> defaultTaskTypeMap;
    /**
     * Shifts week days 1 to 7 down to 0 to 6, so 2 becomes 1; doProcess writes nothing when the
     * day is 0.
     */
    private final GenericDictionary<Integer, Integer> weekStartDayMap;

    /**
     * Fills the lookup maps once per instance. doProcess reads them with get_Item, so a property
     * value outside a map's keys has no entry to translate.
     */
    public ProjectPropertiesMapper()
    {

        newTaskStartDateMap.addItem(-1, 0);
        newTaskStartDateMap.addItem(0, 0);
        newTaskStartDateMap.addItem(1, 1);
        baselineForEarnedValueMap = new Dictionary<Integer, Integer>();
        baselineForEarnedValueMap.addItem(-1, 0);
        baselineForEarnedValueMap.addItem(0, 1);
        baselineForEarnedValueMap.addItem(1, 12);
        baselineForEarnedValueMap.addItem(2, 13);
        baselineForEarnedValueMap.addItem(3, 14);
        baselineForEarnedValueMap.addItem(4, 15);
        baselineForEarnedValueMap.addItem(5, 16);
        baselineForEarnedValueMap.addItem(6, 17);
        baselineForEarnedValueMap.addItem(7, 18);
        baselineForEarnedValueMap.addItem(8, 19);
        baselineForEarnedValueMap.addItem(9, 20);
        baselineForEarnedValueMap.addItem(10, 21);
        weekStartDayMap = new Dictionary<Integer, Integer>();
        weekStartDayMap.addItem(1, 0);
        weekStartDayMap.addItem(2, 1);
        weekStartDayMap.addItem(3, 2);
        weekStartDayMap.addItem(4, 3);
        weekStartDayMap.addItem(5, 4);
        weekStartDayMap.addItem(6, 5);
        weekStartDayMap.addItem(7, 6);

        taskEvMethodMap = new Dictionary<Integer, Integer>();

        taskEvMethodMap.addItem(-1, -1);
        taskEvMethodMap.addItem(0, 0);
        taskEvMethodMap.addItem(1, 1);


        currencySymbolPositionMap = new Dictionary<Integer, Integer>();
        currencySymbolPositionMap.addItem(0, 0);
        currencySymbolPositionMap.addItem(1, 1);
        currencySymbolPositionMap.addItem(2, 2);
        currencySymbolPositionMap.addItem(3, 3);

        defaultTaskTypeMap = new Dictionary<Integer, Integer>();

        defaultTaskTypeMap.addItem(-1, 0);
        defaultTaskTypeMap.addItem(0, 0);
        defaultTaskTypeMap.addItem(1, 1);
        defaultTaskTypeMap.addItem(2, 2);
    }

    /**
     * Writes three display flags as booleans and the six duration unit labels, minute through
     * year, as shorts, each under its own block id.
     */
    private static void writeDisplayOptions(Project project, BlockTable writer)
    {
        writer.setBlock(37748792, 2, BinaryConverter.encodeBool(project.getDisplayOptions().getAddSpaceBeforeLabel()));

        writer.setBlock(37753808, 2,
                BinaryConverter.encodeBool(project.getDisplayOptions().getShowTaskScheduleWarnings()));

        writer.setBlock(37753809, 2,
                BinaryConverter.encodeBool(project.getDisplayOptions().getShowTaskScheduleSuggestions()));
        writer.setBlock(37748787, 2, BinaryConverter.encodeShort(project.getDisplayOptions().getMinuteLabel()));
        writer.setBlock(37748788, 2, BinaryConverter.encodeShort(project.getDisplayOptions().getHourLabel()));
        writer.setBlock(37748789, 2, BinaryConverter.encodeShort(project.getDisplayOptions().getDayLabel()));
        writer.setBlock(37748790, 2, BinaryConverter.encodeShort(project.getDisplayOptions().getWeekLabel()));
        writer.setBlock(37753742, 2, BinaryConverter.encodeShort(project.getDisplayOptions().getMonthLabel()));
        writer.setBlock(37748791, 2, BinaryConverter.encodeShort(project.getDisplayOptions().getYearLabel()));
    }


    private static void writeCustomValues(Project project, BlockTable writer)
    {
        // Baseline indexes 0 to 10 inclusive are checked, eleven slots in all.
        for (int i = 0; i <= 10; i++)
        {

            DateTimeValue value = new DateTimeValue();
            DateTimeValue[] valueRef = {value};
            // tryGetValue fills the one-element array as an out parameter and reports whether that
            // index has a saved time.
            boolean added = project.getBaselineSaveTimes().tryGetValue(i, valueRef);
            value = valueRef[0];
            if (added)
            {
                // Only present indexes are written, at 37753749 plus the index, so baseline 3 goes
                // to 37753752 and a missing index leaves no block.
                int baselineValue = 37753749 + i;
                writer.setBlock(baselineValue, 4, BinaryConverter
                        .encodeDateOrdinal(value.copy()));
            }
        }
    }

    /**
     * In this method the second setBlock argument largely follows the encoder used: 0 for UTF-16
     * strings and raw byte arrays, 2 for shorts and booleans, 4 for ints and dates, and 9 for
     * doubles.
     */
    @Override
    protected void doProcess(Project project, BlockTable writer)
    {
        writer.setBlock(37748744, 0, BinaryConverter.encodeUtf16String(
                project.get(Prj.NAME.Clone())));
        writer.setBlock(37748744, 0, BinaryConverter.encodeUtf16String(
                project.get(Prj.TITLE.Clone())));
        writer.setBlock(37748777, 0, project.getWbsHolder().getGuid().toByteArray());
        writer.setBlock(37748745, 0, BinaryConverter.encodeUtf16String(
                project.get(Prj.SUBJECT.Clone())));
        writer.setBlock(37748809, 0, BinaryConverter.encodeUtf16String(
                project.get(Prj.CATEGORY.Clone())));
        writer.setBlock(37748736, 0, BinaryConverter.encodeUtf16String(
                project.get(Prj.COMPANY.Clone())));
        writer.setBlock(37748737, 0, BinaryConverter.encodeUtf16String(
                project.get(Prj.MANAGER.Clone())));
        writer.setBlock(37748748, 0, BinaryConverter.encodeUtf16String(
                project.get(Prj.AUTHOR.Clone())));
        // The last-saved date is converted to local time before encoding, while the other dates
        // are passed as copies.
        writer.setBlock(37748743, 4, BinaryConverter.encodeDateOrdinal(
                project.getDateValue(Prj.LAST_SAVED).toLocalTime()));
        writer.setBlock(37748740, 2, BinaryConverter.encodeNullableBool(
                project.get(Prj.SCHEDULE_FROM_START.Clone()).Clone()));
        // Project start and finish are stored as date ordinals under separate ids.
        writer.setBlock(37748738, 4, BinaryConverter.encodeDateOrdinal(
                project.getDateValue(Prj.START_DATE).copy()));
        writer.setBlock(37748739, 4, BinaryConverter.encodeDateOrdinal(
                project.getDateValue(Prj.FINISH_DATE).copy()));
        // A fiscal-year start of -1 means unset and writes no block; any other month is converted
        // by ProjectDates.getNextMonth before being stored as a short.
        if (project.get(Prj.FY_START_DATE.Clone()) != -1)
        {
            writer.setBlock(37748780, 2, BinaryConverter
                    .encodeShort(ProjectDates
                            .getNextMonth(project.get(Prj.FY_START_DATE
                                    .Clone()))));
        }

        writer.setBlock(37748756, 4, BinaryConverter
                .encodeInt(project.get(Prj.CRITICAL_SLACK_LIMIT
                        .Clone())));
        // Currency digits are cast to int so that encodeShort accepts them.
        writer.setBlock(37748754, 2, BinaryConverter
                .encodeShort((int) project
                        .get(Prj.CURRENCY_DIGITS.Clone())));
        writer.setBlock(37748752, 0, BinaryConverter.encodeUtf16String(
                project.get(Prj.CURRENCY_SYMBOL.Clone())));
        writer.setBlock(37753787, 0, BinaryConverter.encodeUtf16String(
                project.get(Prj.CURRENCY_CODE.Clone())));
        // A symbol position of -1 means unset and writes nothing; 0 to 3 map onto themselves.
        if (project.get(Prj.CURRENCY_SYMBOL_POSITION.Clone()) != -1)
        {
            writer.setBlock(37748753, 2, BinaryConverter
                    .encodeShort((int) currencySymbolPositionMap
                            .get_Item(
                                    project.get(
                                           Prj.CURRENCY_SYMBOL_POSITION
                                            .Clone()))));
        }

        // Without a project calendar both the calendar name and the calendar uid blocks are left
        // out. With one, the uid is written only when its GUID string is non-empty, converted to
        // bytes through CalendarUid.
        Calendar calendar = project.getCalendar();
        if (calendar != null)
        {
            writer.setBlock(37748750, 0, BinaryConverter.encodeUtf16String(
                    calendar.getName()));

            if (!StringUtil.isNullOrEmpty(calendar.getGuid()))
            {
                writer.setBlock(37753794, 0, new CalendarUid(calendar.getGuid()).toByteArray());
            }
        }

        // Default start and finish times are stored as date words, not as full date ordinals.
        writer.setBlock(37748764, 2, BinaryConverter
                .encodeDateWord(project.getDateValue(
                        Prj.DEFAULT_START_TIME).copy()));
        writer.setBlock(37748769, 2, BinaryConverter
                .encodeDateWord(project.getDateValue(
                        Prj.DEFAULT_FINISH_TIME).copy()));
        // Minutes per day and per week are stored as ints, and days per month as a short.
        writer.setBlock(37748765, 4, BinaryConverter
                .encodeInt(project.get(Prj.MINUTES_PER_DAY
                        .Clone())));
        writer.setBlock(37748766, 4, BinaryConverter
                .encodeInt(project.get(Prj.MINUTES_PER_WEEK
                        .Clone())));
        writer.setBlock(37753743, 2, BinaryConverter
                .encodeShort((int) project
                        .get(Prj.DAYS_PER_MONTH.Clone())));
        // Stores a constant rather than project data: the two StringConstants are joined, encoded
        // as UTF-16 and turned into Base64 text, which is then written as bytes in the default
        // encoding.
        writer.setBlock(37753818, 0,
                Encoding.getDefault().getBytes(NumericParser.toBase64String(BinaryConverter
                        .encodeUtf16String(StringUtil.concat(new String[]{StringConstants.NAMESPACE_SUFFIX, StringConstants.ELEMENT})))));

        // An unset default task type (-1) is written as 0 through defaultTaskTypeMap.
        writer.setBlock(37748785, 2, BinaryConverter
                .encodeShort((int) defaultTaskTypeMap.get_Item(
                        project.get(
                                Prj.DEFAULT_TASK_TYPE.Clone()))));
        // Fixed cost accrual is turned into its numeric code by OutlineCodeMapper.toCode.
        writer.setBlock(37748807, 2, BinaryConverter
                .encodeShort(OutlineCodeMapper
                        .toCode(project.get(Prj
                                .DEFAULT_FIXED_COST_ACCRUAL.Clone()))));
        writer.setBlock(37748767, 9, BinaryConverter
                .encodeDouble(project.get(Prj.DEFAULT_STANDARD_RATE.Clone())));
        writer.setBlock(37748768, 9, BinaryConverter
                .encodeDouble(project.get(Prj.DEFAULT_OVERTIME_RATE
                        .Clone())));
        // A duration format of -1 means none and is written as 0; any other value goes through
        // ByteConverter.lookupIntCode. The work format, by contrast, always goes through
        // CodeMapping.byteToIndex.
        byte durationFormat = project.get(Prj.DURATION_FORMAT.Clone());
        writer.setBlock(37748757, 2, BinaryConverter
                .encodeShort(durationFormat != -1 ? ByteConverter.lookupIntCode(durationFormat) : 0));

        writer.setBlock(37748758, 2, BinaryConverter
                .encodeShort(CodeMapping.byteToIndex(project.get(Prj.WORK_FORMAT.Clone()))));

        // Nullable flags go through encodeNullableBool, which receives a cloned value.
        writer.setBlock(37748802, 2, BinaryConverter
                .encodeNullableBool(project
                        .get(Prj.ARE_EDITABLE_ACTUAL_COSTS
                                .Clone()).Clone()));
        // The stored flag is the negation of HONOR_CONSTRAINTS, so a project that honors
        // constraints writes false.
        writer.setBlock(37748794, 2, BinaryConverter
                .encodeBool(!project.get(Prj.HONOR_CONSTRAINTS.Clone()).getValue()));

        writer.setBlock(37753741, 2, BinaryConverter
                .encodeNullableBool(project.get(Prj.INSERTED_PROJECTS_LIKE_SUMMARY.Clone()).Clone()));

        writer.setBlock(37748793, 2, BinaryConverter
                .encodeNullableBool(project.get(Prj.MULTIPLE_CRITICAL_PATHS.Clone()).Clone()));

        writer.setBlock(37748786, 2, BinaryConverter
                .encodeNullableBool(project.get(Prj.NEW_TASKS_EFFORT_DRIVEN.Clone()).Clone()));
        writer.setBlock(37753738, 2, BinaryConverter
                .encodeNullableBool(project.get(Prj.NEW_TASKS_ESTIMATED.Clone()).Clone()));
        writer.setBlock(37753800, 2, BinaryConverter
                .encodeNullableBool(project.get(Prj.NEW_TASKS_ARE_MANUAL.Clone()).Clone()));


        writer.setBlock(37748804, 2, BinaryConverter
                .encodeNullableBool(project.get(Prj.SPREAD_ACTUAL_COST.Clone()).Clone()));
        writer.setBlock(37748803, 2, BinaryConverter
                .encodeNullableBool(project.get(Prj.SPREAD_PERCENT_COMPLETE.Clone()).Clone()));

        writer.setBlock(37748761, 2, BinaryConverter
                .encodeNullableBool(project.get(Prj.TASK_UPDATES_RESOURCE.Clone()).Clone()));

        writer.setBlock(37748801, 2, BinaryConverter
                .encodeNullableBool(project.get(Prj.FISCAL_YEAR_START.Clone()).Clone()));

        // A week start day of 0 writes no block; 1 to 7 are stored as 0 to 6.
        if (project.get(Prj.WEEK_START_DAY.Clone()) != 0)
        {
            writer.setBlock(37748773, 2,
                    BinaryConverter.encodeShort((int) weekStartDayMap.get_Item(project.get(Prj.WEEK_START_DAY.Clone()))));
        }

        writer.setBlock(37753760, 2, BinaryConverter
                .encodeNullableBool(
                        project.get(Prj.MOVE_COMPLETED_ENDS_BACK
                                .Clone()).Clone()));
        writer.setBlock(37753761, 2, BinaryConverter
                .encodeNullableBool(
                        project.get(Prj.MOVE_REMAINING_STARTS_BACK
                                .Clone()).Clone()));
        writer.setBlock(37753762, 2, BinaryConverter
                .encodeNullableBool(
                        project.get(Prj
                                .MOVE_REMAINING_STARTS_FORWARD.Clone()).Clone()));
        writer.setBlock(37753763, 2, BinaryConverter
                .encodeNullableBool(
                        project.get(Prj
                                .MOVE_COMPLETED_ENDS_FORWARD.Clone()).Clone()));

        // This value has no unset guard: -1 is written as 0 and baseline 10 as 21.
        writer.setBlock(37753774, 2, BinaryConverter
                .encodeShort((int) baselineForEarnedValueMap.get_Item(project
                        .get(Prj.BASELINE_FOR_EARNED_VALUE.Clone()))));

        writer.setBlock(37748779, 2, BinaryConverter
                .encodeNullableBool(project
                        .get(Prj.AUTO_ADD_NEW_RESOURCES_AND_TASKS
                                .Clone()).Clone()));
        writer.setBlock(37748805, 4, BinaryConverter
                .encodeDateOrdinal(project
                        .getDateValue(Prj.STATUS_DATE)
                        .copy()));

        // -1 skips the block; 0 and 1 are stored unchanged.
        if (project.get(Prj.NEW_TASK_START_DATE.Clone()) != -1)
        {
            writer.setBlock(37748759, 2, BinaryConverter
                    .encodeShort((int) newTaskStartDateMap.get_Item(project
                            .get(Prj.NEW_TASK_START_DATE.Clone()))));
        }


        writer.setBlock(37753769, 2, BinaryConverter
                .encodeShort((int) taskEvMethodMap.get_Item(
                        project.get(
                                Prj.DEFAULT_TASK_EV_METHOD.Clone()))));

        writer.setBlock(37753782, 2, BinaryConverter
                .encodeNullableBool(project.get(Prj
                        .REMOVE_FILE_PROPERTIES.Clone()).Clone()));
        writer.setBlock(37748741, 0, BinaryConverter.encodeUtf16String(
                project.get(Prj.COMMENTS.Clone())));
        writer.setBlock(37748749, 0, BinaryConverter.encodeUtf16String(
                project.get(Prj.KEYWORDS.Clone())));

        writer.setBlock(37753805, 2, BinaryConverter
                .encodeNullableBool(project.get(Prj
                        .UPDATE_MANUALLY_SCHEDULED_TASKS_WHEN_EDITING_LINKS.Clone()).Clone()));

        writer.setBlock(37748763, 2, BinaryConverter
                .encodeNullableBool(project.get(Prj.AUTOLINK.Clone()).Clone()));

        writer.setBlock(37748762, 2, BinaryConverter
                .encodeNullableBool(project.get(Prj.SPLITS_IN_PROGRESS_TASKS.Clone()).Clone()));

        // Only formats 6 and 9 get the keep-on-nearest-working-time flag.
        if (project.getFileInfo().getProjectFileFormat() == 6 ||
                project.getFileInfo().getProjectFileFormat() == 9)
        {
            writer.setBlock(37753807, 2, BinaryConverter
                    .encodeNullableBool(
                            project.get(Prj
                                    .KEEP_TASK_ON_NEAREST_WORKING_TIME_WHEN_MADE_AUTO_SCHEDULED.Clone()).Clone()));
        }

        // The file format number picks the writer family for outline codes, calendars and extended
        // attributes; formats outside 4 to 9 write none of these blocks.
        switch (project.getFileInfo().getProjectFileFormat())
        {
            case 4:
            case 7:
                {
                    // One ExtendedAttributeWriter built from the project supplies three blocks:
                    // field bytes, outline bytes and attribute bytes.
                    ExtendedAttributeWriter extendedAttributeWriter2 = new ExtendedAttributeWriter(project);
                    writer.setBlock(1048577, 0,
                            extendedAttributeWriter2.getFieldBytes());
                    writer.setBlock(1048578, 0,
                            extendedAttributeWriter2.getOutlineBytes());

                    writer.setBlock(37753744, 0,
                            extendedAttributeWriter2.getAttributeBytes());

                    byte[] oc3 = OutlineCodeWriter.buildOutlineCodeData2(project);

                    writer.setBlock(37753740, 0, oc3);

                    writer.setBlock(37753736, 0, new CalendarWeekData(project).getData());
                    break;
                }
            case 5:
            case 6:
            case 8:
            case 9:

                // Formats 5, 6, 8 and 9 use static builders, and the calendar data is built with a
                // fresh FieldSizeTable.
                writer.setBlock(37753740, 0, OutlineCodeDataWriter.buildOutlineCodeData(project));

                writer.setBlock(37753736, 0, CalendarBinaryBuilder.buildCalendarData(project, new FieldSizeTable()));

                // The attribute table is built twice, with the flag false and then true, and each
                // result goes into a different block id.
                writer.setBlock(37753744, 0, ExtendedAttributeWriter4.buildAttributeTable(project, false));
                writer.setBlock(37753768, 0, ExtendedAttributeWriter4.buildAttributeTable(project, true));

                // Only format 5 also gets an empty block under id 37753777.
                if (project.getFileInfo().getProjectFileFormat() == 5)
                {
                    writer.setBlock(37753777, 4, new byte[]{});
                }
                break;
        }

        // Written for every format, after the format-specific blocks.
        writer.setBlock(37753739, 0,
                new WbsCodeDefinitionSerializer().serialize(project.getWBSCodeDefinition()));

        // The helper writers run last, in this order: display options, baseline save times, then
        // the encoded project table.
        writeDisplayOptions(project, writer);
        writeCustomValues(project, writer);
        writeExtraData(project, writer);
    }

    private static void writeExtraData(Project project, BlockTable writer)
    {
        // The whole ProjectTableEncoder output is stored as a single block.
        writer.setBlock(37748898, 0, new ProjectTableEncoder().encode(project));
    }
}
