/*
 * Serializes project-level properties into a BlockTable, storing each value under a numeric block
 * id after encoding it with ByteWriter or a dedicated builder. doProcess writes the properties in
 * a fixed sequence, translating enumerated values through dictionaries filled once in the
 * constructor. Several blocks are skipped when their property holds -1, or 0 for the week start
 * day. The custom field, outline code and calendar builders are chosen by file format, then the
 * WBS definition, display options, baselines and task block are appended. In most calls the second
 * setBlock argument follows the encoding: 0 for strings and raw bytes, 2 for booleans, shorts and
 * times, 4 for ints and dates, 9 for doubles.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.core.IndexUtil;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

/**
 * The six lookup maps are filled only at construction and are only read by doProcess.
 */
final class ProjectPropertiesWriter extends AbstractProjectProcessor {
	/**
	 * Maps the earned value baseline setting to its file code: -1 to 0, 0 to 1, and 1 through 10
	 * to 12 through 21, so baseline 3 is written as 14.
	 */
	private final GenericDictionary<Integer, Integer> earnedValueBaselineMap;

	/**
	 * Currency symbol positions 0 to 3 map to themselves; doProcess skips the lookup when the
	 * position is -1.
	 */
	private final GenericDictionary<Integer, Integer> currencyPositionMap;

	/**
	 * Identity map for earned value methods -1, 0 and 1; its lookup in doProcess has no guard, so
	 * only these three keys have entries.
	 */
	private final GenericDictionary<Integer, Integer> evMethodMap;

	/**
	 * New task start settings: -1 and 0 both map to 0, and 1 maps to 1; doProcess writes nothing
	 * when the value is -1.
	 */
	private final GenericDictionary<Integer, Integer> newTaskStartMap = new Dictionary<Integer, Integer>();

	/**
	 * Default task types -1 and 0 both map to 0, while 1 and 2 map to themselves, so -1 is written
	 * as 0.
	 */
	private final GenericDictionary<Integer, Integer> defaultTaskTypeMap;

	/**
	 * Week start days 1 through 7 map to 0 through 6, so 2 is written as 1; a value of 0 is
	 * skipped in doProcess.
	 */
	private final GenericDictionary<Integer, Integer> weekStartDayMap;

	public ProjectPropertiesWriter() {
		newTaskStartMap.addItem(-1, 0);
		newTaskStartMap.addItem(0, 0);
		newTaskStartMap.addItem(1, 1);
		earnedValueBaselineMap = new Dictionary<Integer, Integer>();
		earnedValueBaselineMap.addItem(-1, 0);
		earnedValueBaselineMap.addItem(0, 1);
		earnedValueBaselineMap.addItem(1, 12);
		earnedValueBaselineMap.addItem(2, 13);
		earnedValueBaselineMap.addItem(3, 14);
		earnedValueBaselineMap.addItem(4, 15);
		earnedValueBaselineMap.addItem(5, 16);
		earnedValueBaselineMap.addItem(6, 17);
		earnedValueBaselineMap.addItem(7, 18);
		earnedValueBaselineMap.addItem(8, 19);
		earnedValueBaselineMap.addItem(9, 20);
		earnedValueBaselineMap.addItem(10, 21);
		weekStartDayMap = new Dictionary<Integer, Integer>();
		weekStartDayMap.addItem(1, 0);
		weekStartDayMap.addItem(2, 1);
		weekStartDayMap.addItem(3, 2);
		weekStartDayMap.addItem(4, 3);
		weekStartDayMap.addItem(5, 4);
		weekStartDayMap.addItem(6, 5);
		weekStartDayMap.addItem(7, 6);
		evMethodMap = new Dictionary<Integer, Integer>();
		evMethodMap.addItem(-1, -1);
		evMethodMap.addItem(0, 0);
		evMethodMap.addItem(1, 1);
		currencyPositionMap = new Dictionary<Integer, Integer>();
		currencyPositionMap.addItem(0, 0);
		currencyPositionMap.addItem(1, 1);
		currencyPositionMap.addItem(2, 2);
		currencyPositionMap.addItem(3, 3);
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
	private static void writeDisplayOptions(Project project, BlockTable storage) {
		storage.setBlock(37748792, 2, ByteWriter.fromBool(project.getDisplayOptions().getAddSpaceBeforeLabel()));
		storage.setBlock(37753808, 2, ByteWriter.fromBool(project.getDisplayOptions().getShowTaskScheduleWarnings()));
		storage.setBlock(37753809, 2, ByteWriter.fromBool(project.getDisplayOptions().getShowTaskScheduleSuggestions()));
		storage.setBlock(37748787, 2, ByteWriter.fromShort(project.getDisplayOptions().getMinuteLabel()));
		storage.setBlock(37748788, 2, ByteWriter.fromShort(project.getDisplayOptions().getHourLabel()));
		storage.setBlock(37748789, 2, ByteWriter.fromShort(project.getDisplayOptions().getDayLabel()));
		storage.setBlock(37748790, 2, ByteWriter.fromShort(project.getDisplayOptions().getWeekLabel()));
		storage.setBlock(37753742, 2, ByteWriter.fromShort(project.getDisplayOptions().getMonthLabel()));
		storage.setBlock(37748791, 2, ByteWriter.fromShort(project.getDisplayOptions().getYearLabel()));
	}

	/**
	 * Writes a date for each of baseline slots 0 through 10 that the project has, under id
	 * 37753749 plus the slot, so slot 3 goes to 37753752; slots without a date are left unwritten.
	 */
	private static void writeBaselines(Project project, BlockTable storage) {
		for (int i = 0; i <= 10; i++) {
			DateTimeValue value = new DateTimeValue();
			DateTimeValue[] value2 = new DateTimeValue[1];
			value2[0] = value;
			// tryGetValue reports through a one-element array, and value2[0] holds the date when
			// status is true.
			boolean status = project.getBaselines().tryGetValue(Integer.valueOf(i), value2);
			value = value2[0];

			if (status) {
				storage.setBlock(37753749 + i, 4,
						ByteWriter.fromDate(value.toDate()));
			}
		}
	}

	@Override
	protected void doProcess(Project project, BlockTable storage) {
		storage.setBlock(37748744, 0, ByteWriter.fromString(project.get(Prj.NAME.Clone())));
		storage.setBlock(37748744, 0, ByteWriter.fromString(project.get(Prj.TITLE.Clone())));
		// The header goes in as raw bytes from the project context rather than through ByteWriter.
		storage.setBlock(37748777, 0, project.getProjectContext().getHeader().toBytes());
		storage.setBlock(37748745, 0, ByteWriter.fromString(project.get(Prj.SUBJECT.Clone())));
		storage.setBlock(37748809, 0, ByteWriter.fromString(project.get(Prj.CATEGORY.Clone())));
		storage.setBlock(37748736, 0, ByteWriter.fromString(project.get(Prj.COMPANY.Clone())));
		storage.setBlock(37748737, 0, ByteWriter.fromString(project.get(Prj.MANAGER.Clone())));
		storage.setBlock(37748748, 0, ByteWriter.fromString(project.get(Prj.AUTHOR.Clone())));

		// Only the last saved date is passed through toLocalTime before encoding; the start,
		// finish and status dates are encoded as stored.
		storage.setBlock(37748743, 4,
				ByteWriter.fromDate(project.getDateValue(Prj.LAST_SAVED).toLocalTime().toDate()));


		// Nullable booleans are handed whole to fromNullableBool, unlike the honor constraints
		// flag, which is unwrapped and negated.
		storage.setBlock(37748740, 2,
				ByteWriter.fromNullableBool(project.get(Prj.SCHEDULE_FROM_START.Clone()).Clone()));
		storage.setBlock(37748738, 4,
				ByteWriter.fromDate(project.getDateValue(Prj.START_DATE).toDate()));
		storage.setBlock(37748739, 4,
				ByteWriter.fromDate(project.getDateValue(Prj.FINISH_DATE).toDate()));
		// A value of -1 leaves the fiscal year start block unwritten; any other value is stored as
		// the result of DateShiftUtil.getSuccessor.
		if (project.get(Prj.FY_START_DATE.Clone()).intValue() != -1) {
			storage.setBlock(37748780, 2,
					ByteWriter.fromShort(DateShiftUtil.getSuccessor(project.get(Prj.FY_START_DATE.Clone()).intValue())));
		}

		storage.setBlock(37748756, 4,
				ByteWriter.fromInt(project.get(Prj.CRITICAL_SLACK_LIMIT.Clone()).intValue()));
		storage.setBlock(37748754, 2,
				ByteWriter.fromShort(project.get(Prj.CURRENCY_DIGITS.Clone()).intValue()));

		storage.setBlock(37748752, 0, ByteWriter.fromString(project.get(Prj.CURRENCY_SYMBOL.Clone())));
		storage.setBlock(37753787, 0, ByteWriter.fromString(project.get(Prj.CURRENCY_CODE.Clone())));

		// Skipping -1 keeps this lookup within the map's keys 0 to 3.
		if (project.get(Prj.CURRENCY_SYMBOL_POSITION.Clone()).intValue() != -1) {
			storage.setBlock(37748753, 2,
					ByteWriter.fromShort(currencyPositionMap.get_Item(project.get(Prj.CURRENCY_SYMBOL_POSITION.Clone())).intValue()));
		}

		// Without a project calendar, neither the name block nor the GUID block is written; the
		// GUID block also needs a GUID that is neither null nor empty.
		Calendar calendar = project.getCalendar();
		if (calendar != null) {
			storage.setBlock(37748750, 0, ByteWriter.fromString(calendar.getName()));
			if (!StringUtil.isNullOrEmpty(calendar.getGuid())) {
				storage.setBlock(37753794, 0,
						new CalendarUid(calendar.getGuid()).toBytes());
			}
		}

		// Default start and finish times use fromTime, which is a different encoding from the date
		// blocks.
		storage.setBlock(37748764, 2,
				ByteWriter.fromTime(project.getDateValue(Prj.DEFAULT_START_TIME).toDate()));
		storage.setBlock(37748769, 2,
				ByteWriter.fromTime(project.getDateValue(Prj.DEFAULT_FINISH_TIME).toDate()));

		// Minutes per day and minutes per week are stored as ints, and days per month as a short.
		storage.setBlock(37748765, 4,
				ByteWriter.fromInt(project.get(Prj.MINUTES_PER_DAY.Clone()).intValue()));
		storage.setBlock(37748766, 4,
				ByteWriter.fromInt(project.get(Prj.MINUTES_PER_WEEK.Clone()).intValue()));

		storage.setBlock(37753743, 2,
				ByteWriter.fromShort(project.get(Prj.DAYS_PER_MONTH.Clone()).intValue()));
		// Built by encoding the concatenated StringConstants.PREFIX and SUFFIX with fromString,
		// passing those bytes through IndexUtil.fromBytes, and converting the result with
		// Encoding.getInstance().
		storage.setBlock(37753818, 0, Encoding.getInstance().convert(IndexUtil.fromBytes(ByteWriter.fromString(StringUtil.concat(new String[] { StringConstants.PREFIX, StringConstants.SUFFIX })))));

		// There is no guard here, so -1 reaches the map and is written as 0, the same code as 0.
		storage.setBlock(37748785, 2,
				ByteWriter.fromShort(defaultTaskTypeMap.get_Item(project.get(Prj.DEFAULT_TASK_TYPE.Clone())).intValue()));

		// The fixed cost accrual int is narrowed by IdConverter.intToShort before encoding.
		storage.setBlock(37748807, 2,
				ByteWriter.fromShort(IdConverter.intToShort(project.get(Prj.DEFAULT_FIXED_COST_ACCRUAL.Clone()).intValue())));

		storage.setBlock(37748767, 9,
				ByteWriter.fromDouble(project.get(Prj.DEFAULT_STANDARD_RATE.Clone()).doubleValue()));
		storage.setBlock(37748768, 9,
				ByteWriter.fromDouble(project.get(Prj.DEFAULT_OVERTIME_RATE.Clone()).doubleValue()));

		// A duration format of -1 is written as 0; any other byte goes through
		// ByteConverter.toFileCode.
		byte defaultDuration = project.get(Prj.DURATION_FORMAT.Clone()).byteValue();
		storage.setBlock(37748757, 2, ByteWriter.fromShort(defaultDuration != -1 ? ByteConverter.toFileCode(defaultDuration) : 0));

		// The work format is translated by ProjectCodeTable.toFileCode, with no -1 check.
		storage.setBlock(37748758, 2,
				ByteWriter.fromShort(ProjectCodeTable.toFileCode(project.get(Prj.WORK_FORMAT.Clone()).byteValue())));
		storage.setBlock(37748802, 2,
				ByteWriter.fromNullableBool(project.get(Prj.ARE_EDITABLE_ACTUAL_COSTS.Clone()).Clone()));
		// Stored inverted, so a project that honors constraints writes false; getValue() unwraps
		// the nullable before the negation.
		storage.setBlock(37748794, 2,
				ByteWriter.fromBool(!project.get(Prj.HONOR_CONSTRAINTS.Clone()).getValue()));
		storage.setBlock(37753741, 2,
				ByteWriter.fromNullableBool(project.get(Prj.INSERTED_PROJECTS_LIKE_SUMMARY.Clone()).Clone()));
		storage.setBlock(37748793, 2,
				ByteWriter.fromNullableBool(project.get(Prj.MULTIPLE_CRITICAL_PATHS.Clone()).Clone()));
		storage.setBlock(37748786, 2,
				ByteWriter.fromNullableBool(project.get(Prj.NEW_TASKS_EFFORT_DRIVEN.Clone()).Clone()));
		storage.setBlock(37753738, 2,
				ByteWriter.fromNullableBool(project.get(Prj.NEW_TASKS_ESTIMATED.Clone()).Clone()));
		storage.setBlock(37753800, 2,
				ByteWriter.fromNullableBool(project.get(Prj.NEW_TASKS_ARE_MANUAL.Clone()).Clone()));
		storage.setBlock(37748804, 2,
				ByteWriter.fromNullableBool(project.get(Prj.SPREAD_ACTUAL_COST.Clone()).Clone()));
		storage.setBlock(37748803, 2,
				ByteWriter.fromNullableBool(project.get(Prj.SPREAD_PERCENT_COMPLETE.Clone()).Clone()));
		storage.setBlock(37748761, 2,
				ByteWriter.fromNullableBool(project.get(Prj.TASK_UPDATES_RESOURCE.Clone()).Clone()));
		storage.setBlock(37748801, 2,
				ByteWriter.fromNullableBool(project.get(Prj.FISCAL_YEAR_START.Clone()).Clone()));
		// A value of 0 skips the block, so only days 1 through 7 are looked up.
		if (project.get(Prj.WEEK_START_DAY.Clone()).intValue() != 0) {
			storage.setBlock(37748773, 2, ByteWriter.fromShort(weekStartDayMap.get_Item(project.get(Prj.WEEK_START_DAY.Clone())).intValue()));
		}
		storage.setBlock(37753760, 2,
				ByteWriter.fromNullableBool(project.get(Prj.MOVE_COMPLETED_ENDS_BACK.Clone()).Clone()));
		storage.setBlock(37753761, 2,
				ByteWriter.fromNullableBool(project.get(Prj.MOVE_REMAINING_STARTS_BACK.Clone()).Clone()));
		storage.setBlock(37753762, 2,
				ByteWriter.fromNullableBool(project.get(Prj.MOVE_REMAINING_STARTS_FORWARD.Clone()).Clone()));
		storage.setBlock(37753763, 2,
				ByteWriter.fromNullableBool(project.get(Prj.MOVE_COMPLETED_ENDS_FORWARD.Clone()).Clone()));
		// This lookup has no guard, so the baseline setting must be -1 or 0 through 10.
		storage.setBlock(37753774, 2, ByteWriter.fromShort(earnedValueBaselineMap.get_Item(project.get(Prj.BASELINE_FOR_EARNED_VALUE.Clone())).intValue()));
		storage.setBlock(37748779, 2,
				ByteWriter.fromNullableBool(project.get(Prj.AUTO_ADD_NEW_RESOURCES_AND_TASKS.Clone()).Clone()));
		storage.setBlock(37748805, 4,
				ByteWriter.fromDate(project.getDateValue(Prj.STATUS_DATE).toDate()));
		// A value of -1 leaves the block unwritten, so only 0 and 1 are looked up.
		if (project.get(Prj.NEW_TASK_START_DATE.Clone()).intValue() != -1) {
			storage.setBlock(37748759, 2,
					ByteWriter.fromShort(newTaskStartMap.get_Item(project.get(Prj.NEW_TASK_START_DATE.Clone())).intValue()));
		}
		// This lookup has no guard and has entries only for -1, 0 and 1.
		storage.setBlock(37753769, 2,
				ByteWriter.fromShort(evMethodMap.get_Item(project.get(Prj.DEFAULT_TASK_EV_METHOD.Clone())).intValue()));
		storage.setBlock(37753782, 2,
				ByteWriter.fromNullableBool(project.get(Prj.REMOVE_FILE_PROPERTIES.Clone()).Clone()));
		storage.setBlock(37748741, 0, ByteWriter.fromString(project.get(Prj.COMMENTS.Clone())));
		storage.setBlock(37748749, 0, ByteWriter.fromString(project.get(Prj.KEYWORDS.Clone())));
		storage.setBlock(37753805, 2,
				ByteWriter.fromNullableBool(project.get(Prj.UPDATE_MANUALLY_SCHEDULED_TASKS_WHEN_EDITING_LINKS.Clone()).Clone()));
		storage.setBlock(37748763, 2,
				ByteWriter.fromNullableBool(project.get(Prj.AUTOLINK.Clone()).Clone()));
		storage.setBlock(37748762, 2,
				ByteWriter.fromNullableBool(project.get(Prj.SPLITS_IN_PROGRESS_TASKS.Clone()).Clone()));
		// This flag is written only for file formats 6 and 9.
		if (project.getFileInfo().getProjectFileFormat() == 6 || project.getFileInfo().getProjectFileFormat() == 9) {
			storage.setBlock(37753807, 2,
					ByteWriter.fromNullableBool(project.get(Prj.KEEP_TASK_ON_NEAREST_WORKING_TIME_WHEN_MADE_AUTO_SCHEDULED.Clone()).Clone()));
		}

		// Formats 4 and 7, and formats 5, 6, 8 and 9, fill blocks 37753740, 37753736 and 37753744
		// with different builders; any other format writes none of them.
		switch (project.getFileInfo().getProjectFileFormat()) {
			case 4:
			case 7: {
				// This branch also writes the two name lists under ids 1048577 and 1048578.
				ExtendedAttributeTableWriter extendedAttributeTableWriter = new ExtendedAttributeTableWriter(project);
				storage.setBlock(1048577, 0, extendedAttributeTableWriter.getCustomFieldNames());
				storage.setBlock(1048578, 0, extendedAttributeTableWriter.getFieldNames());
				storage.setBlock(37753744, 0, extendedAttributeTableWriter.getTableBytes());
				storage.setBlock(37753740, 0, OutlineCodeWriter2.buildOutlineCodes(project));
				CalendarDataWriter calendarDataWriter = new CalendarDataWriter(project);
				storage.setBlock(37753736, 0, calendarDataWriter.getData());
				break;
			}
			case 5:
			case 6:
			case 8:
			case 9: {
				storage.setBlock(37753740, 0, OutlineCodeWriter.buildOutlineCodeData(project));
				// A new FieldSizeTable is created for each call and handed to the calendar
				// builder.
				FieldSizeTable fieldSizeTable;
				fieldSizeTable = new FieldSizeTable();
				byte[] calendarData = CalendarBinaryBuilder.buildCalendarData(project, fieldSizeTable);
				storage.setBlock(37753736, 0, calendarData);
				// buildSection runs twice, first with false and then with true, and its two
				// results go into separate blocks.
				byte[] sectionData = ExtendedAttributesWriter.buildSection(project, false);
				storage.setBlock(37753744, 0, sectionData);
				byte[] sectionData2 = ExtendedAttributesWriter.buildSection(project, true);
				storage.setBlock(37753768, 0, sectionData2);
				// Format 5 also receives an empty block under id 37753777.
				if (project.getFileInfo().getProjectFileFormat() == 5) {
					storage.setBlock(37753777, 4, new byte[0]);
				}
				break;
			}
		}
		// These four steps run for every format, after the switch.
		storage.setBlock(37753739, 0, new WbsCodeSerializer().serialize(project.getWBSCodeDefinition()));
		writeDisplayOptions(project, storage);
		writeBaselines(project, storage);
		writeExtensions(project, storage);
	}

	/**
	 * The task block comes from a new TaskBlockWriter run over the whole project.
	 */
	private static void writeExtensions(Project project, BlockTable storage) {
		storage.setBlock(37748898, 0, (new TaskBlockWriter()).write(project));
	}
}
