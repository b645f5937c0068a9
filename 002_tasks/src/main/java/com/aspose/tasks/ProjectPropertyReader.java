/*
 * Copies project-level settings from a dictionary of raw byte arrays, keyed by integer property
 * id, onto a Project. load is the entry point. It can first seed defaults through applyDefaults.
 * It then decodes each entry it finds with BinaryConverter and writes the result through
 * project.set, setDateAttribute or storeDateValue. It ends with applyDisplayOptions and
 * loadCustomProperties. Enumerated codes pass through lookup tables built in the constructor, and
 * defaults are written before any stored value, so a stored value always overrides its default.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

/**
 * Instance state is only the lookup tables filled in the constructor; load reads them with
 * containsKey and get_Item and never changes them.
 */
final class ProjectPropertyReader {
	/**
	 * Translates a stored code into a baseline index: 0 gives -1, 1 gives 0, and 12 through 21
	 * give 1 through 10. For example, stored 15 becomes 4. Codes 2 to 11 have no entry, so load
	 * leaves the setting as it was for them.
	 */
	private final GenericDictionary<Integer, Integer> baselineForEarnedValue;
	private final GenericDictionary<Integer, Integer> currencySymbolPosition;
	private final GenericDictionary<Integer, Integer> taskEvMethod;
	private final GenericDictionary<Integer, Integer> newTaskStartDate;
	private final GenericDictionary<Integer, Integer> defaultTaskType;
	/**
	 * Taken from FieldIdMap2.getReverseMap(); load passes the unsigned stored duration code
	 * straight to get_Item on it.
	 */
	private final GenericDictionary<Integer, Integer> durationFormat = FieldIdMap2.getReverseMap();

	/**
	 * newTaskStartDate, taskEvMethod, currencySymbolPosition and defaultTaskType map each key to
	 * itself over 0–1, 0–1, 0–3 and 0–2, so their only effect is to decide which codes load
	 * accepts.
	 */
	ProjectPropertyReader() {
		newTaskStartDate = new Dictionary<>();
		{
			newTaskStartDate.addItem(0, 0);
			newTaskStartDate.addItem(1, 1);
		}
		baselineForEarnedValue = new Dictionary<>();
		{
			baselineForEarnedValue.addItem(0, -1);
			baselineForEarnedValue.addItem(1, 0);
			baselineForEarnedValue.addItem(12, 1);
			baselineForEarnedValue.addItem(13, 2);
			baselineForEarnedValue.addItem(14, 3);
			baselineForEarnedValue.addItem(15, 4);
			baselineForEarnedValue.addItem(16, 5);
			baselineForEarnedValue.addItem(17, 6);
			baselineForEarnedValue.addItem(18, 7);
			baselineForEarnedValue.addItem(19, 8);
			baselineForEarnedValue.addItem(20, 9);
			baselineForEarnedValue.addItem(21, 10);
		}
		taskEvMethod = new Dictionary<>();
		{
			taskEvMethod.addItem(0, 0);
			taskEvMethod.addItem(1, 1);
		}
		currencySymbolPosition = new Dictionary<>();
		{
			currencySymbolPosition.addItem(0, 0);
			currencySymbolPosition.addItem(1, 1);
			currencySymbolPosition.addItem(2, 2);
			currencySymbolPosition.addItem(3, 3);
		}
		defaultTaskType = new Dictionary<>();
		{
			defaultTaskType.addItem(0, 0);
			defaultTaskType.addItem(1, 1);
			defaultTaskType.addItem(2, 2);
		}
	}

	/**
	 * Writes -1 into six enumerated settings: fiscal-year start month, default task type,
	 * fixed-cost accrual, baseline for earned value, new-task start date and earned-value method.
	 * -1 is the marker that load later replaces only when a valid stored code exists. Week start
	 * day gets 1 and the flags get fixed values.
	 */
	private static void applyDefaults(Project project) {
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
		project.set(Prj.WEEK_START_DAY.Clone(), 1);
		project.set(Prj.MOVE_COMPLETED_ENDS_BACK.Clone(), new NullableBool(false));
		project.set(Prj.MOVE_REMAINING_STARTS_BACK.Clone(), new NullableBool(false));
		project.set(Prj.MOVE_REMAINING_STARTS_FORWARD.Clone(), new NullableBool(false));
		project.set(Prj.MOVE_COMPLETED_ENDS_FORWARD.Clone(), new NullableBool(false));
		project.set(Prj.BASELINE_FOR_EARNED_VALUE.Clone(), -1);
		project.set(Prj.AUTO_ADD_NEW_RESOURCES_AND_TASKS.Clone(), new NullableBool(true));
		project.set(Prj.NEW_TASK_START_DATE.Clone(), -1);
		project.set(Prj.DEFAULT_TASK_EV_METHOD.Clone(), -1);
		project.set(Prj.REMOVE_FILE_PROPERTIES.Clone(), new NullableBool(false));
	}

	/**
	 * properties maps property ids to raw bytes. For most settings, an id missing from the map
	 * leaves the project's current value in place, or the default when fillWithDefaults is true.
	 * The display labels in applyDisplayOptions are the exception.
	 */
	public final void load(Project project, GenericDictionary<Integer, byte[]> properties, boolean fillWithDefaults) {
		if (fillWithDefaults){
			applyDefaults(project);
		}
		loadString(project, Prj.NAME.Clone(), properties, 37748744);
		loadString(project, Prj.TITLE.Clone(), properties, 37748744);
		// One-element array used as the out-parameter for tryGetValue. It is reused by several
		// later lookups, each of which resets slot 0 and then reads the result back out of it.
		byte[][] guidValue = new byte[][] { null };
		// A guid is read only when at least 16 bytes are present, the size readGuidFromBytes
		// consumes from offset 0.
		boolean hasGuid = properties.tryGetValue(37748777, guidValue) && guidValue[0].length >= 16;

		byte[] guidBytes = guidValue[0];
		if (hasGuid) {

			project.getProjectProps().setGuid(BinaryConverter.readGuidFromBytes(guidBytes, 0).copy());
		}

		loadString(project, Prj.SUBJECT.Clone(), properties, 37748745);
		loadString(project, Prj.CATEGORY.Clone(), properties, 37748809);
		loadString(project, Prj.COMPANY.Clone(), properties, 37748736);
		loadString(project, Prj.MANAGER.Clone(), properties, 37748737);
		loadString(project, Prj.AUTHOR.Clone(), properties, 37748748);
		// Integer flags are read as 16-bit values masked with 0xFFFF so they are unsigned, and
		// only the value 1 gives true; for example, 0 and 2 both give false.
		if (properties.containsKey(37748763)) {
			project.set(Prj.AUTOLINK.Clone(), new NullableBool(
					(BinaryConverter.readInt16FromBytes(properties.get_Item(37748763), 0) & 0xFFFF) == 1));
		}

		if (properties.containsKey(37748743)) {
			project.setDateAttribute(Prj.LAST_SAVED.Clone(),
					(BinaryConverter.readDateFromBytes(properties.get_Item(37748743), 0).copy()));
		}

		if (properties.containsKey(37748740)) {
			project.set(Prj.SCHEDULE_FROM_START.Clone(), new NullableBool(
					(BinaryConverter.readInt16FromBytes(properties.get_Item(37748740), 0) & 0xFFFF) == 1));
		}

		if (properties.containsKey(37748738)) {

			project.setDateAttribute(Prj.START_DATE.Clone(),
					(BinaryConverter.readDateFromBytes(properties.get_Item(37748738), 0).copy()));
		}

		if (properties.containsKey(37748739)) {

			project.setDateAttribute(Prj.FINISH_DATE.Clone(),
					(BinaryConverter.readDateFromBytes(properties.get_Item(37748739), 0).copy()));
		}

		guidValue[0] = guidBytes;
		boolean hasFY = properties.tryGetValue(37748780, guidValue);
		guidBytes = guidValue[0];
		if (hasFY) {

			// The month is an unsigned index into DateConstants.getMonthIndexes(). An index past
			// the end of the array is ignored, so FY_START_DATE keeps its prior value, which is -1
			// after defaults.
			int mon = BinaryConverter.readInt16FromBytes(guidBytes, 0) & 0xFFFF;

			Integer[] monthsIndexes = DateConstants.getMonthIndexes();
			if (mon >= 0 && mon < monthsIndexes.length) {
				int mont = monthsIndexes[mon];
				project.set(Prj.FY_START_DATE.Clone(), mont);
			}
		}

		if (properties.containsKey(37748756)) {
			project.set(Prj.CRITICAL_SLACK_LIMIT.Clone(),
					(BinaryConverter.readInt32FromBytes(properties.get_Item(37748756), 0)));
		}

		if (properties.containsKey(37748754)) {
			// Currency digits are stored as an unsigned 16-bit count and copied unchanged.
			project.set(Prj.CURRENCY_DIGITS.Clone(), BinaryConverter.readInt16FromBytes(properties.get_Item(37748754), 0) & 0xFFFF);
		}

		loadString(project, Prj.CURRENCY_SYMBOL.Clone(), properties, 37748752);
		loadString(project, Prj.CURRENCY_CODE.Clone(), properties, 37753787);

		if (properties.containsKey(37748753)) {
			// The unsigned code is passed through currencySymbolPosition, which holds only keys 0
			// to 3.
			project.set(Prj.CURRENCY_SYMBOL_POSITION.Clone(), currencySymbolPosition
					.get_Item(BinaryConverter.readInt16FromBytes(properties.get_Item(37748753), 0) & 0xFFFF));
		}

		boolean hasProjName = false;
		guidValue[0] = guidBytes;
		// A calendar reference needs exactly 16 bytes. The guid read from it is formatted as text
		// to search the project's calendars, so the calendars must already be loaded before this
		// call.
		boolean hasCalendar = properties.tryGetValue(37753794, guidValue) && (null != guidValue[0]) && guidValue[0].length == 16;
		byte[] calendarGuidBytes = guidValue[0];

		if (hasCalendar) {
			CalendarUid calUid = BinaryConverter.readGuidFromBytes(calendarGuidBytes, 0).copy();
			Calendar calendar = project.getCalendars().getByGuid(GuidUtil.formatGuid(calUid.copy()));

			// On a match, the project guid copy, the uid counter and CALENDAR all take that
			// calendar's identity. hasProjName then records the success so that the name lookup
			// below is skipped.
			if (calendar != null) {
				project.setGuidCopy(calUid.copy());
				project.setUidCounter(calendar.getUid());
				project.set(Prj.CALENDAR.Clone(), calendar);
			}

			hasProjName = calendar != null;
		}

		// Fall back to the calendar name when no calendar was found by its guid
		guidValue[0] = calendarGuidBytes;
		// This lookup also runs when the map has no guid entry at all, or when that entry is not
		// 16 bytes long.
		if (!hasProjName && properties.tryGetValue(37748750, guidValue)) {
			byte[] calendarNameBytes = guidValue[0];
			String bytes = BinaryConverter.decodeString(calendarNameBytes);
			Calendar byName = project.getCalendars().getByName(bytes);

			// When no calendar has the decoded name, the calendar setting is left as it was.
			if (byName != null) {
				project.setGuidCopy(new CalendarUid(byName.getGuid()));
				project.setUidCounter(byName.getUid());
				project.set(Prj.CALENDAR.Clone(), byName);
			}
		}

		if (properties.containsKey(37748764)) {

			// Only a time of day is read here, through a ByteSlice over the raw bytes, and it is
			// stored with storeDateValue rather than setDateAttribute.
			project.storeDateValue(Prj.DEFAULT_START_TIME.Clone(),
					(BinaryConverter.readTimeOfDay(new ByteSlice(properties.get_Item(37748764)), 0).copy()));
		}

		if (properties.containsKey(37748769)) {

			project.storeDateValue(Prj.DEFAULT_FINISH_TIME.Clone(),
					(BinaryConverter.readTimeOfDay(new ByteSlice(properties.get_Item(37748769)), 0).copy()));
		}

		if (properties.containsKey(37748765)) {
			// Minutes per day and minutes per week are read as signed 32-bit values, unlike the
			// masked 16-bit settings around them.
			project.set(Prj.MINUTES_PER_DAY.Clone(), (BinaryConverter.readInt32FromBytes(properties.get_Item(37748765), 0)));
		}

		if (properties.containsKey(37748766)) {
			project.set(Prj.MINUTES_PER_WEEK.Clone(), (BinaryConverter.readInt32FromBytes(properties.get_Item(37748766), 0)));
		}

		if (properties.containsKey(37753743)) {
			project.set(Prj.DAYS_PER_MONTH.Clone(), BinaryConverter.readInt16FromBytes(properties.get_Item(37753743), 0) & 0xFFFF);
		}

		if (properties.containsKey(37748785)) {

			int itemId = BinaryConverter.readInt16FromBytes(properties.get_Item(37748785), 0) & 0xFFFF;
			// Codes outside 0 to 2 are ignored, which keeps the -1 default.
			if (defaultTaskType.containsKey(itemId)) {
				project.set(Prj.DEFAULT_TASK_TYPE.Clone(), defaultTaskType.get_Item(itemId));
			}
		}

		guidValue[0] = guidBytes;
		boolean hasItem = properties.tryGetValue(37748807, guidValue);
		guidBytes = guidValue[0];
		if (hasItem) {

			// 3 is the fallback passed to readCodeOrDefault, so a result of 3 is treated as no
			// usable value and the accrual keeps its prior setting.
			int accrualType = TypeCodeMap.readCodeOrDefault(guidBytes, 0, 3);
			if (accrualType != 3) {
				project.set(Prj.DEFAULT_FIXED_COST_ACCRUAL.Clone(), accrualType);
			}
		}

		if (properties.containsKey(37748767)) {
			project.set(Prj.DEFAULT_STANDARD_RATE.Clone(),
					BinaryConverter.readDoubleFromBytes(properties.get_Item(37748767), 0));
		}

		if (properties.containsKey(37748768)) {
			project.set(Prj.DEFAULT_OVERTIME_RATE.Clone(),
					(BinaryConverter.readDoubleFromBytes(properties.get_Item(37748768), 0)));
		}

		if (properties.containsKey(37748757)) {

			int id = BinaryConverter.readInt16FromBytes(properties.get_Item(37748757), 0) & 0xFFFF;
			// The stored code is translated through durationFormat before being written as
			// DURATION_FORMAT.
			Integer format = durationFormat.get_Item(id);
			project.set(Prj.DURATION_FORMAT.Clone(), format);
		}

		if (properties.containsKey(37748758)) {

			int id = BinaryConverter.readInt16FromBytes(properties.get_Item(37748758), 0) & 0xFFFF;
			// The work format code is converted by WorkFormat.toPrimary instead of through a
			// table.
			project.set(Prj.WORK_FORMAT.Clone(), WorkFormat.toPrimary(id));
		}

		// loadBoolean reads a two-byte pair, while the flags written inline here read a masked
		// 16-bit value.
		loadBoolean(project, Prj.ARE_EDITABLE_ACTUAL_COSTS.Clone(), properties, 37748802);
		if (properties.containsKey(37748794)) {

			// The meaning is inverted: a stored 0 gives true, and any other value, such as 1,
			// gives false.
			project.set(Prj.HONOR_CONSTRAINTS.Clone(),
					new NullableBool(
							(BinaryConverter.readInt16FromBytes(properties.get_Item(37748794), 0) & 0xFFFF) == 0));
		}

		loadBoolean(project, Prj.INSERTED_PROJECTS_LIKE_SUMMARY.Clone(), properties, 37753741);
		loadBoolean(project, Prj.MULTIPLE_CRITICAL_PATHS.Clone(), properties, 37748793);
		loadBoolean(project, Prj.NEW_TASKS_EFFORT_DRIVEN.Clone(), properties, 37748786);
		loadBoolean(project, Prj.NEW_TASKS_ESTIMATED.Clone(), properties, 37753738);
		loadBoolean(project, Prj.SPLITS_IN_PROGRESS_TASKS.Clone(), properties, 37748762);
		loadBoolean(project, Prj.SPREAD_ACTUAL_COST.Clone(), properties, 37748804);
		loadBoolean(project, Prj.SPREAD_PERCENT_COMPLETE.Clone(), properties, 37748803);
		loadBoolean(project, Prj.TASK_UPDATES_RESOURCE.Clone(), properties, 37748761);

		if (properties.containsKey(37748801)) {
			project.set(Prj.FISCAL_YEAR_START.Clone(), new NullableBool(
					(BinaryConverter.readInt16FromBytes(properties.get_Item(37748801), 0) & 0xFFFF) == 1));
		}

		if (properties.containsKey(37748773)) {

			int id = BinaryConverter.readInt16FromBytes(properties.get_Item(37748773), 0) & 0xFFFF;
			Integer[] items = new Integer[] { 0 };

			// The day code is looked up in CalendarHelper.getDayMap(). The 0 preset in items is
			// used only when the lookup succeeds, so an unknown code leaves WEEK_START_DAY
			// unchanged.
			boolean hasProp = CalendarHelper.getDayMap().tryGetValue(id, items);
			int day = items[0];
			if (hasProp) {
				project.set(Prj.WEEK_START_DAY.Clone(), day);
			}
		}

		loadBoolean(project, Prj.MOVE_COMPLETED_ENDS_BACK.Clone(), properties, 37753760);
		loadBoolean(project, Prj.MOVE_REMAINING_STARTS_BACK.Clone(), properties, 37753761);
		loadBoolean(project, Prj.MOVE_REMAINING_STARTS_FORWARD.Clone(), properties, 37753762);
		loadBoolean(project, Prj.MOVE_COMPLETED_ENDS_FORWARD.Clone(), properties, 37753763);

		if (properties.containsKey(37753774)) {

			int baselineId = BinaryConverter.readInt16FromBytes(properties.get_Item(37753774), 0) & 0xFFFF;
			// For example, a stored 13 gives baseline 2, while a stored 5 has no entry and is
			// ignored.
			if (baselineForEarnedValue.containsKey(baselineId)) {
				project.set(Prj.BASELINE_FOR_EARNED_VALUE.Clone(), baselineForEarnedValue.get_Item(baselineId));
			}
		}

		loadBoolean(project, Prj.AUTO_ADD_NEW_RESOURCES_AND_TASKS.Clone(), properties, 37748779);

		guidValue[0] = guidBytes;
		boolean hasStatusData = properties.tryGetValue(37748805, guidValue);
		guidBytes = guidValue[0];
		if (hasStatusData) {
			project.setDateAttribute(Prj.STATUS_DATE.Clone(),
					(BinaryConverter.readDateFromBytes(guidBytes, 0).copy()));
		}

		// The current date is the last saved day at 8:00
		DateTimeValue lastSaved = project.getDateValue(Prj.LAST_SAVED).copy();
		// CURRENT_DATE is written on every call, even when the map has no last-saved entry. It
		// takes the year, month and day from whatever LAST_SAVED holds at this point and drops its
		// time of day.
		project.setDateAttribute(Prj.CURRENT_DATE.Clone(),
				new DateTimeValue(lastSaved.getYear(), lastSaved.getMonth(), lastSaved.getDay(), 8, 0, 0));

		if (properties.containsKey(37748759)) {
			int sDate = BinaryConverter.readInt16FromBytes(properties.get_Item(37748759), 0) & 0xFFFF;
			// Only codes 0 and 1 are accepted, and they are stored as the same values.
			if (newTaskStartDate.containsKey(sDate)) {
				project.set(Prj.NEW_TASK_START_DATE.Clone(), newTaskStartDate.get_Item(sDate));
			}
		}

		if (properties.containsKey(37753769)) {
			int ev = BinaryConverter.readInt16FromBytes(properties.get_Item(37753769), 0) & 0xFFFF;
			// Earned-value method codes outside 0 and 1 leave the -1 default in place.
			if (taskEvMethod.containsKey(ev)) {
				project.set(Prj.DEFAULT_TASK_EV_METHOD.Clone(), taskEvMethod.get_Item(ev));
			}
		}

		loadBoolean(project, Prj.REMOVE_FILE_PROPERTIES.Clone(), properties, 37753782);

		// These text settings are decoded like the ones near the start of load; a missing id
		// leaves each one as it was.
		loadString(project, Prj.COMMENTS.Clone(), properties, 37748741);
		loadString(project, Prj.KEYWORDS.Clone(), properties, 37748749);
		loadString(project, Prj.HYPERLINK_BASE.Clone(), properties, 37748810);

		loadBoolean(project, Prj.NEW_TASKS_ARE_MANUAL.Clone(), properties, 37753800);
		loadBoolean(project, Prj.UPDATE_MANUALLY_SCHEDULED_TASKS_WHEN_EDITING_LINKS.Clone(), properties, 37753805);
		loadBoolean(project, Prj.KEEP_TASK_ON_NEAREST_WORKING_TIME_WHEN_MADE_AUTO_SCHEDULED.Clone(), properties, 37753807);

		// Display options and the indexed baseline dates are applied last. They do not depend on
		// the settings above.
		applyDisplayOptions(project, properties);
		loadCustomProperties(project, properties);
	}

	/**
	 * Only the two schedule-warning flags are guarded by containsKey. The space-before-label flag
	 * and the six unit labels are read with get_Item directly, so the map is expected to hold
	 * those ids.
	 */
	private static void applyDisplayOptions(Project project, GenericDictionary<Integer, byte[]> properties) {
		if (properties.containsKey(37753808)) {

			project.getDisplayOptions().setShowTaskScheduleWarnings(
					(BinaryConverter.readInt16FromBytes(properties.get_Item(37753808), 0) & 0xFFFF) == 1);
		}

		if (properties.containsKey(37753809)) {

			project.getDisplayOptions().setShowTaskScheduleSuggestions(
					(BinaryConverter.readInt16FromBytes(properties.get_Item(37753809), 0) & 0xFFFF) == 1);
		}

		// The flag is true only when the unsigned 16-bit value is exactly 1.
		project.getDisplayOptions().setAddSpaceBeforeLabel(
				(BinaryConverter.readInt16FromBytes(properties.get_Item(37748792), 0) & 0xFFFF) == 1);

		// Each unit label is an unsigned 16-bit code passed on unchanged, from minute through
		// year.
		project.getDisplayOptions().setMinuteLabel(BinaryConverter.readInt16FromBytes(properties.get_Item(37748787), 0) & 0xFFFF);

		project.getDisplayOptions().setHourLabel(BinaryConverter.readInt16FromBytes(properties.get_Item(37748788), 0) & 0xFFFF);

		project.getDisplayOptions().setDayLabel(BinaryConverter.readInt16FromBytes(properties.get_Item(37748789), 0) & 0xFFFF);

		project.getDisplayOptions().setWeekLabel(BinaryConverter.readInt16FromBytes(properties.get_Item(37748790), 0) & 0xFFFF);

		project.getDisplayOptions()
				.setMonthLabel(BinaryConverter.readInt16FromBytes(properties.get_Item(37753742), 0) & 0xFFFF);

		project.getDisplayOptions().setYearLabel(BinaryConverter.readInt16FromBytes(properties.get_Item(37748791), 0) & 0xFFFF);
	}

	/**
	 * Scans eleven consecutive ids, base plus i for i from 0 to 10. It adds each date it finds to
	 * project.getBaselineDates() under index i; for example, i = 3 reads base + 3 and adds key 3.
	 */
	private static void loadCustomProperties(Project project, GenericDictionary<Integer, byte[]> properties) {
		for (int i = 0; i <= 10; i++) {
			byte[][] byResult = new byte[][] { null };
			// An entry shorter than 4 bytes is skipped rather than decoded as a date.
			boolean hasProp = properties.tryGetValue(37753749 + i, byResult) && byResult[0].length >= 4;

			byte[] date = byResult[0];
			if (hasProp) {
				DateTimeValue dt = BinaryConverter.readDateFromBytes(date, 0).copy();
				project.getBaselineDates().addItem(i, (dt));
			}
		}
	}

	// A boolean is stored as two bytes and is true only for the pair 1, 0
	private static void loadBoolean(Project project, Key<NullableBool, Byte> key,
			GenericDictionary<Integer, byte[]> properties, int id) {
		byte[][] boolResult = new byte[][] { null };
		boolean hasBool = properties.tryGetValue(id, boolResult);
		byte[] boolByte = boolResult[0];
		if (hasBool) {
			// Reads the first two bytes: {1, 0} gives true, while {1, 1} and {0, 0} give false.
			// The stored array must therefore hold at least two bytes.
			project.set(key.Clone(),
					new NullableBool(((boolByte[0] & 0xFF) == 1) && ((boolByte[1] & 0xFF) == 0)));
		}
	}

	/**
	 * Decodes the whole stored byte array with BinaryConverter.decodeString. An absent id leaves
	 * the key's current value untouched.
	 */
	private static void loadString(Project project, Key<String, Byte> key,
			GenericDictionary<Integer, byte[]> properties, int id) {
		byte[][] byResult = new byte[][] { null };
		boolean hasProp = properties.tryGetValue(id, byResult);
		byte[] propByte = byResult[0];
		if (hasProp) {
			project.set(key.Clone(), BinaryConverter.decodeString(propByte));
		}
	}
}
