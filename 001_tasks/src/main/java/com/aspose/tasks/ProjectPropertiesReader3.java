/*
 * Reads project-level settings from one XML node into the Project, field by field, in a fixed
 * order. Before each read, a label is set on a text holder taken from the shared settings; the
 * holder is opened at the start of readValue and the settings are cleared at the end. Enumerated
 * fields are read as element text and turned into numeric codes through static string-to-number
 * maps. Those maps are filled once when the class loads. Scalar fields go through the base
 * reader's getters or three small helpers that store the result under a project key.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.xml.XmlNode;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.StringUtil;

import java.util.Date;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

/**
 * Relies on the base class for getProject(), settings and the typed getters (getInt, getText,
 * getBoolean, getDateTime, getDouble) used below; readValue ignores its value argument and returns
 * it unchanged.
 */
class ProjectPropertiesReader3 extends ProjectValueReader<Object> {
	/**
	 * Maps element text to baseline codes 0 through 10; filled in the static block and only read
	 * afterwards.
	 */
	private static final GenericDictionary<String, Integer> baselineForEarnedValueMap;
	private static final GenericDictionary<String, Integer> fixedCostAccrualMap;
	private static final GenericDictionary<String, Integer> currencySymbolPositionMap;
	private static final GenericDictionary<String, Integer> earnedValueMethodMap;
	/**
	 * Holds twelve entries with codes 0 through 11, one per possible fiscal-year start.
	 */
	private static final GenericDictionary<String, Integer> fyStartDateMap;
	private static final GenericDictionary<String, Integer> newTaskStartDateMap;
	private static final GenericDictionary<String, Integer> defaultTaskTypeMap;
	/**
	 * Unlike the Integer maps, this one and workFormatMap yield bytes, so they are read with
	 * getByteValue instead of getIntValue.
	 */
	private static final GenericDictionary<String, Byte> durationFormatMap;
	/**
	 * Codes here start at 1 rather than 0, running 1 through 7.
	 */
	private static final GenericDictionary<String, Integer> weekStartDayMap;
	private static final GenericDictionary<String, Byte> workFormatMap;

	static {
		// Built by ByteConverter rather than filled entry by entry here, so its keys and codes
		// come from that helper.
		durationFormatMap = ByteConverter.createStringKeyMap();
		newTaskStartDateMap = new Dictionary<>();
		// Two entries, coded 0 and 1; the lookup in readValue passes -1 for text outside this
		// pair.
		newTaskStartDateMap.addItem(StringDecoder.decode(new byte[] {}), 0);
		newTaskStartDateMap.addItem(StringDecoder.decode(new byte[] {}), 1);
		baselineForEarnedValueMap = new Dictionary<>();
		// Eleven entries, coded 0 through 10 in insertion order.
		baselineForEarnedValueMap.addItem(StringDecoder.decode(new byte[] {}), 0);
		baselineForEarnedValueMap.addItem(StringDecoder.decode(new byte[] {}), 1);
		baselineForEarnedValueMap.addItem(StringDecoder.decode(new byte[] {}), 2);
		baselineForEarnedValueMap.addItem(StringDecoder.decode(new byte[] {}), 3);
		baselineForEarnedValueMap.addItem(StringDecoder.decode(new byte[] {}), 4);
		baselineForEarnedValueMap.addItem(StringDecoder.decode(new byte[] {}), 5);
		baselineForEarnedValueMap.addItem(StringDecoder.decode(new byte[] {}), 6);
		baselineForEarnedValueMap.addItem(StringDecoder.decode(new byte[] {}), 7);
		baselineForEarnedValueMap.addItem(StringDecoder.decode(new byte[] {}), 8);
		baselineForEarnedValueMap.addItem(StringDecoder.decode(new byte[] {}), 9);
		baselineForEarnedValueMap.addItem(StringDecoder.decode(new byte[] {}), 10);
		weekStartDayMap = new Dictionary<>();
		// Seven entries coded 1 to 7, so no key yields 0; readValue passes 0 as the lookup's last
		// argument for this map.
		weekStartDayMap.addItem(StringDecoder.decode(new byte[] {}), 1);
		weekStartDayMap.addItem(StringDecoder.decode(new byte[] {}), 2);
		weekStartDayMap.addItem(StringDecoder.decode(new byte[] {}), 3);
		weekStartDayMap.addItem(StringDecoder.decode(new byte[] {}), 4);
		weekStartDayMap.addItem(StringDecoder.decode(new byte[] {}), 5);
		weekStartDayMap.addItem(StringDecoder.decode(new byte[] {}), 6);
		weekStartDayMap.addItem(StringDecoder.decode(new byte[] {}), 7);
		earnedValueMethodMap = new Dictionary<>();
		// Two codes, 0 and 1. The map is shared by EARNED_VALUE_METHOD and DEFAULT_TASK_EV_METHOD,
		// which pass 0 and -1 respectively as the last lookup argument.
		earnedValueMethodMap.addItem(StringDecoder.decode(new byte[] {}), 0);
		earnedValueMethodMap.addItem(StringDecoder.decode(new byte[] {}), 1);
		fyStartDateMap = new Dictionary<>();
		// Twelve entries, coded 0 through 11 in order.
		fyStartDateMap.addItem(StringDecoder.decode(new byte[] {}), 0);
		fyStartDateMap.addItem(StringDecoder.decode(new byte[] {}), 1);
		fyStartDateMap.addItem(StringDecoder.decode(new byte[] {}), 2);
		fyStartDateMap.addItem(StringDecoder.decode(new byte[] {}), 3);
		fyStartDateMap.addItem(StringDecoder.decode(new byte[] {}), 4);
		fyStartDateMap.addItem(StringDecoder.decode(new byte[] {}), 5);
		fyStartDateMap.addItem(StringDecoder.decode(new byte[] {}), 6);
		fyStartDateMap.addItem(StringDecoder.decode(new byte[] {}), 7);
		fyStartDateMap.addItem(StringDecoder.decode(new byte[] {}), 8);
		fyStartDateMap.addItem(StringDecoder.decode(new byte[] {}), 9);
		fyStartDateMap.addItem(StringDecoder.decode(new byte[] {}), 10);
		fyStartDateMap.addItem(StringDecoder.decode(new byte[] {}), 11);
		currencySymbolPositionMap = new Dictionary<>();
		// Four entries, coded 0 through 3.
		currencySymbolPositionMap.addItem(StringDecoder.decode(new byte[] {}), 0);
		currencySymbolPositionMap.addItem(StringDecoder.decode(new byte[] {}), 1);
		currencySymbolPositionMap.addItem(StringDecoder.decode(new byte[] {}), 2);
		currencySymbolPositionMap.addItem(StringDecoder.decode(new byte[] {}), 3);
		defaultTaskTypeMap = new Dictionary<>();
		// Three entries, coded 0 through 2.
		defaultTaskTypeMap.addItem(StringDecoder.decode(new byte[] {}), 0);
		defaultTaskTypeMap.addItem(StringDecoder.decode(new byte[] {}), 1);
		defaultTaskTypeMap.addItem(StringDecoder.decode(new byte[] {}), 2);
		fixedCostAccrualMap = new Dictionary<>();
		// Codes are not in insertion order: the second key added maps to 2 and the third to 1.
		// Reordering these lines changes which text yields which code.
		fixedCostAccrualMap.addItem(StringDecoder.decode(new byte[] {}), 0);
		fixedCostAccrualMap.addItem(StringDecoder.decode(new byte[] {}), 2);
		fixedCostAccrualMap.addItem(StringDecoder.decode(new byte[] {}), 1);
		workFormatMap = new Dictionary<>();
		// Only even byte codes are used: 0, 2, 4, 6, 8. A key's code is therefore not its
		// position; the third key added yields 4.
		workFormatMap.addItem(StringDecoder.decode(new byte[] {}), (byte) 0);
		workFormatMap.addItem(StringDecoder.decode(new byte[] {}), (byte) 2);
		workFormatMap.addItem(StringDecoder.decode(new byte[] {}), (byte) 4);
		workFormatMap.addItem(StringDecoder.decode(new byte[] {}), (byte) 6);
		workFormatMap.addItem(StringDecoder.decode(new byte[] {}), (byte) 8);
	}

	/**
	 * Passes the project and settings to the base reader, along with a constant that is handed on
	 * unchanged.
	 */
	public ProjectPropertiesReader3(Project project, ExpressionBuilder settings) {
		super(project, settings, 8L);
	}

	/**
	 * Runs the whole property read in one pass. Each field name is handed to a base getter or a
	 * local helper, and the result is stored under its Prj key. The fixed sequence of label and
	 * read must stay paired: each setValue labels the read that directly follows it.
	 */
	@Override
	public Object readValue(XmlNode reader, Object value) {
		// addGroup opens the holder that each later setValue relabels. The group is left to
		// settings.clear() at the end, which is not reached if any read throws.
		TextHolder text = settings.addGroup();
		// The project is assigned to the settings before any field is read.
		settings.assignValue(getProject());
		text.setValue(StringDecoder.decode(new byte[] {}));
		// Uses getIntOrDefault with 0, so a missing save version is stored as 0 rather than the
		// sentinel that plain getInt returns.
		getProject().set(Prj.SAVE_VERSION.Clone(),
				getIntOrDefault(reader, StringDecoder.decode(new byte[] {}), 0));
		text.setValue(StringDecoder.decode(new byte[] {}));
		readStringValue(Prj.UID.Clone(), reader, StringDecoder.decode(new byte[] {}));
		text.setValue(StringDecoder.decode(new byte[] {}));
		readStringValue(Prj.NAME.Clone(), reader, StringDecoder.decode(new byte[] {}));
		text.setValue(StringDecoder.decode(new byte[] {}));
		readStringValue(Prj.TITLE.Clone(), reader, StringDecoder.decode(new byte[] {}));
		text.setValue(StringDecoder.decode(new byte[] {}));
		// The GUID is only set when the text is non-null and non-empty. It is wrapped in a
		// CalendarUid and stored on the WBS holder, not under a Prj key.
		String guid = getText(reader, StringDecoder.decode(new byte[] {}));
		if (!StringUtil.isNullOrEmpty(guid))
			getProject().getWbsHolder().setGuid(new CalendarUid(guid));
		text.setValue(StringDecoder.decode(new byte[] {}));
		readStringValue(Prj.SUBJECT.Clone(), reader, StringDecoder.decode(new byte[] {}));
		text.setValue(StringDecoder.decode(new byte[] {}));
		readStringValue(Prj.CATEGORY.Clone(), reader, StringDecoder.decode(new byte[] {}));
		text.setValue(StringDecoder.decode(new byte[] {}));
		readStringValue(Prj.COMPANY.Clone(), reader, StringDecoder.decode(new byte[] {}));
		text.setValue(StringDecoder.decode(new byte[] {}));
		readStringValue(Prj.MANAGER.Clone(), reader, StringDecoder.decode(new byte[] {}));
		text.setValue(StringDecoder.decode(new byte[] {}));
		readStringValue(Prj.AUTHOR.Clone(), reader, StringDecoder.decode(new byte[] {}));
		text.setValue(StringDecoder.decode(new byte[] {}));
		readDateValue(Prj.CREATION_DATE.Clone(), reader, StringDecoder.decode(new byte[] {}));
		text.setValue(StringDecoder.decode(new byte[] {}));
		// Plain getInt stores whatever sentinel the base returns for a missing element.
		// CURRENCY_DIGITS below shows that value to be Integer.MIN_VALUE.
		getProject().set(Prj.REVISION.Clone(),
				getInt(reader, StringDecoder.decode(new byte[] {})));
		text.setValue(StringDecoder.decode(new byte[] {}));
		readDateValue(Prj.LAST_SAVED.Clone(), reader, StringDecoder.decode(new byte[] {}));
		text.setValue(StringDecoder.decode(new byte[] {}));
		getProject().set(Prj.SCHEDULE_FROM_START.Clone(),
				getBoolean(reader, StringDecoder.decode(new byte[] {})).Clone());
		text.setValue(StringDecoder.decode(new byte[] {}));
		readDateValue(Prj.START_DATE.Clone(), reader, StringDecoder.decode(new byte[] {}));
		text.setValue(StringDecoder.decode(new byte[] {}));
		readDateValue(Prj.FINISH_DATE.Clone(), reader, StringDecoder.decode(new byte[] {}));
		text.setValue(StringDecoder.decode(new byte[] {}));
		// Element text is looked up in the fiscal-year map, with -1 passed as the last argument.
		getProject().set(Prj.FY_START_DATE.Clone(),
				DictionaryUtils.getIntValue(fyStartDateMap, getText(reader, StringDecoder.decode(new byte[] {})), -1));
		text.setValue(StringDecoder.decode(new byte[] {}));
		getProject().set(Prj.CRITICAL_SLACK_LIMIT.Clone(),
				getInt(reader, StringDecoder.decode(new byte[] {})));
		text.setValue(StringDecoder.decode(new byte[] {}));
		// Read into a local first so the missing-value sentinel can be replaced before storing.
		// For example, a missing element gives Integer.MIN_VALUE, which is stored as 2, while a
		// present 3 is stored as 3.
		int digits = getInt(reader, StringDecoder.decode(new byte[] {}));
		// a missing value falls back to two currency digits
		digits = digits == Integer.MIN_VALUE ? 2 : digits;
		getProject().set(Prj.CURRENCY_DIGITS.Clone(), digits);
		text.setValue(StringDecoder.decode(new byte[] {}));
		getProject().set(Prj.CURRENCY_SYMBOL.Clone(),
				getText(reader, StringDecoder.decode(new byte[] {})));
		text.setValue(StringDecoder.decode(new byte[] {}));
		// getText can yield null here. A null code is replaced by CollectionUtil.getSystemName(),
		// but an empty string is kept as read.
		String currencyCode = getText(reader, StringDecoder.decode(new byte[] {}));
		if (currencyCode == null)
			currencyCode = CollectionUtil.getSystemName();
		getProject().set(Prj.CURRENCY_CODE.Clone(), currencyCode);
		text.setValue(StringDecoder.decode(new byte[] {}));
		getProject().set(Prj.CURRENCY_SYMBOL_POSITION.Clone(),
				DictionaryUtils.getIntValue(currencySymbolPositionMap,
						getText(reader, StringDecoder.decode(new byte[] {})), -1));
		text.setValue(StringDecoder.decode(new byte[] {}));
		// The integer read is used as a calendar UID and resolved against the project's calendars.
		// The stored value is whatever getByUid returns for it.
		getProject().set(Prj.CALENDAR.Clone(),
				getProject().getCalendars().getByUid(getInt(reader, StringDecoder.decode(new byte[] {}))));
		text.setValue(StringDecoder.decode(new byte[] {}));
		readDateValue(Prj.DEFAULT_START_TIME.Clone(), reader,
				StringDecoder.decode(new byte[] {}));
		text.setValue(StringDecoder.decode(new byte[] {}));
		readDateValue(Prj.DEFAULT_FINISH_TIME.Clone(), reader,
				StringDecoder.decode(new byte[] {}));
		text.setValue(StringDecoder.decode(new byte[] {}));
		getProject().set(Prj.MINUTES_PER_DAY.Clone(),
				getInt(reader, StringDecoder.decode(new byte[] {})));
		text.setValue(StringDecoder.decode(new byte[] {}));
		getProject().set(Prj.MINUTES_PER_WEEK.Clone(),
				getInt(reader, StringDecoder.decode(new byte[] {})));
		text.setValue(StringDecoder.decode(new byte[] {}));
		getProject().set(Prj.DAYS_PER_MONTH.Clone(),
				getInt(reader, StringDecoder.decode(new byte[] {})));
		text.setValue(StringDecoder.decode(new byte[] {}));
		getProject().set(Prj.DEFAULT_TASK_TYPE.Clone(), DictionaryUtils
				.getIntValue(defaultTaskTypeMap, getText(reader, StringDecoder.decode(new byte[] {})), -1));
		text.setValue(StringDecoder.decode(new byte[] {}));
		getProject().set(Prj.DEFAULT_FIXED_COST_ACCRUAL.Clone(),
				DictionaryUtils.getIntValue(fixedCostAccrualMap,
						getText(reader, StringDecoder.decode(new byte[] {})), -1));
		text.setValue(StringDecoder.decode(new byte[] {}));
		getProject().set(Prj.DEFAULT_STANDARD_RATE.Clone(),
				getDouble(reader, StringDecoder.decode(new byte[] {})));
		text.setValue(StringDecoder.decode(new byte[] {}));
		getProject().set(Prj.DEFAULT_OVERTIME_RATE.Clone(),
				getDouble(reader, StringDecoder.decode(new byte[] {})));
		text.setValue(StringDecoder.decode(new byte[] {}));
		// The only map lookup with 4 as its last argument; it reads a byte map through
		// getByteValue.
		getProject().set(Prj.DURATION_FORMAT.Clone(),
				DictionaryUtils.getByteValue(durationFormatMap,
						getText(reader, StringDecoder.decode(new byte[] {})), (byte) 4));
		text.setValue(StringDecoder.decode(new byte[] {}));
		// Byte lookup with (byte) -1 as its last argument, paired with the even-coded
		// workFormatMap.
		getProject().set(Prj.WORK_FORMAT.Clone(),
				DictionaryUtils.getByteValue(workFormatMap, getText(reader, StringDecoder.decode(new byte[] {})), (byte) -1));
		text.setValue(StringDecoder.decode(new byte[] {}));
		readBoolValue(Prj.ARE_EDITABLE_ACTUAL_COSTS.Clone(), reader,
				StringDecoder.decode(new byte[] {}));
		text.setValue(StringDecoder.decode(new byte[] {}));
		// Must run before the rewrite below, which reads this stored value back. That rewrite
		// keeps isDefined from what was read, so a missing element stays undefined and only its
		// boolean value is negated.
		readBoolValue(Prj.HONOR_CONSTRAINTS.Clone(), reader,
				StringDecoder.decode(new byte[] {}));
		// the stored flag is the inverse of the value that was read
		getProject().set(Prj.HONOR_CONSTRAINTS.Clone(),
				new NullableBool(!getProject().get(Prj.HONOR_CONSTRAINTS.Clone()).getValue(),
						getProject().get(Prj.HONOR_CONSTRAINTS.Clone()).isDefined()));
		text.setValue(StringDecoder.decode(new byte[] {}));
		// Same map as DEFAULT_TASK_EV_METHOD further down, but with 0 as the last argument instead
		// of -1.
		getProject().set(Prj.EARNED_VALUE_METHOD.Clone(), DictionaryUtils
				.getIntValue(earnedValueMethodMap, getText(reader, StringDecoder.decode(new byte[] {})), 0));
		text.setValue(StringDecoder.decode(new byte[] {}));
		readBoolValue(Prj.INSERTED_PROJECTS_LIKE_SUMMARY.Clone(), reader,
				StringDecoder.decode(new byte[] {}));
		text.setValue(StringDecoder.decode(new byte[] {}));
		readBoolValue(Prj.MULTIPLE_CRITICAL_PATHS.Clone(), reader,
				StringDecoder.decode(new byte[] {}));
		text.setValue(StringDecoder.decode(new byte[] {}));
		readBoolValue(Prj.NEW_TASKS_EFFORT_DRIVEN.Clone(), reader,
				StringDecoder.decode(new byte[] {}));
		text.setValue(StringDecoder.decode(new byte[] {}));
		readBoolValue(Prj.NEW_TASKS_ESTIMATED.Clone(), reader,
				StringDecoder.decode(new byte[] {}));
		text.setValue(StringDecoder.decode(new byte[] {}));
		readBoolValue(Prj.SPLITS_IN_PROGRESS_TASKS.Clone(), reader,
				StringDecoder.decode(new byte[] {}));
		text.setValue(StringDecoder.decode(new byte[] {}));
		readBoolValue(Prj.SPREAD_ACTUAL_COST.Clone(), reader,
				StringDecoder.decode(new byte[] {}));
		text.setValue(StringDecoder.decode(new byte[] {}));
		readBoolValue(Prj.SPREAD_PERCENT_COMPLETE.Clone(), reader,
				StringDecoder.decode(new byte[] {}));
		text.setValue(StringDecoder.decode(new byte[] {}));
		readBoolValue(Prj.TASK_UPDATES_RESOURCE.Clone(), reader,
				StringDecoder.decode(new byte[] {}));
		text.setValue(StringDecoder.decode(new byte[] {}));
		readBoolValue(Prj.FISCAL_YEAR_START.Clone(), reader,
				StringDecoder.decode(new byte[] {}));
		text.setValue(StringDecoder.decode(new byte[] {}));
		// 0 is passed as the last argument, a value that no key in weekStartDayMap yields, since
		// its codes run 1 to 7.
		getProject().set(Prj.WEEK_START_DAY.Clone(),
				DictionaryUtils.getIntValue(weekStartDayMap, getText(reader, StringDecoder.decode(new byte[] {})), 0));
		text.setValue(StringDecoder.decode(new byte[] {}));
		readBoolValue(Prj.MOVE_COMPLETED_ENDS_BACK.Clone(), reader,
				StringDecoder.decode(new byte[] {}));
		text.setValue(StringDecoder.decode(new byte[] {}));
		readBoolValue(Prj.MOVE_REMAINING_STARTS_BACK.Clone(), reader,
				StringDecoder.decode(new byte[] {}));
		text.setValue(StringDecoder.decode(new byte[] {}));
		readBoolValue(Prj.MOVE_REMAINING_STARTS_FORWARD.Clone(), reader,
				StringDecoder.decode(new byte[] {}));
		text.setValue(StringDecoder.decode(new byte[] {}));
		readBoolValue(Prj.MOVE_COMPLETED_ENDS_FORWARD.Clone(), reader,
				StringDecoder.decode(new byte[] {}));
		text.setValue(StringDecoder.decode(new byte[] {}));
		// Looks up one of the eleven baseline codes, with -1 as the last argument.
		getProject().set(Prj.BASELINE_FOR_EARNED_VALUE.Clone(), DictionaryUtils
				.getIntValue(baselineForEarnedValueMap, getText(reader, StringDecoder.decode(new byte[] {})), -1));
		text.setValue(StringDecoder.decode(new byte[] {}));
		readBoolValue(Prj.AUTO_ADD_NEW_RESOURCES_AND_TASKS.Clone(),
				reader, StringDecoder.decode(new byte[] {}));
		text.setValue(StringDecoder.decode(new byte[] {}));
		readDateValue(Prj.STATUS_DATE.Clone(), reader, StringDecoder.decode(new byte[] {}));
		text.setValue(StringDecoder.decode(new byte[] {}));
		readDateValue(Prj.CURRENT_DATE.Clone(), reader, StringDecoder.decode(new byte[] {}));
		text.setValue(StringDecoder.decode(new byte[] {}));
		readBoolValue(Prj.MICROSOFT_PROJECT_SERVER_URL.Clone(),
				reader, StringDecoder.decode(new byte[] {}));
		text.setValue(StringDecoder.decode(new byte[] {}));
		readBoolValue(Prj.AUTOLINK.Clone(), reader, StringDecoder.decode(new byte[] {}));
		text.setValue(StringDecoder.decode(new byte[] {}));
		// Two-entry lookup with -1 as the last argument.
		getProject().set(Prj.NEW_TASK_START_DATE.Clone(), DictionaryUtils
				.getIntValue(newTaskStartDateMap, getText(reader, StringDecoder.decode(new byte[] {})), -1));
		text.setValue(StringDecoder.decode(new byte[] {}));
		getProject().set(Prj.DEFAULT_TASK_EV_METHOD.Clone(), DictionaryUtils
				.getIntValue(earnedValueMethodMap, getText(reader, StringDecoder.decode(new byte[] {})), -1));
		text.setValue(StringDecoder.decode(new byte[] {}));
		readBoolValue(Prj.PROJECT_EXTERNALLY_EDITED.Clone(),
				reader, StringDecoder.decode(new byte[] {}));
		text.setValue(StringDecoder.decode(new byte[] {}));
		readDateValue(Prj.EXTENDED_CREATION_DATE.Clone(), reader,
				StringDecoder.decode(new byte[] {}));
		text.setValue(StringDecoder.decode(new byte[] {}));
		readBoolValue(Prj.ACTUALS_IN_SYNC.Clone(), reader, StringDecoder.decode(new byte[] {}));
		text.setValue(StringDecoder.decode(new byte[] {}));
		readBoolValue(Prj.REMOVE_FILE_PROPERTIES.Clone(), reader,
				StringDecoder.decode(new byte[] {}));
		text.setValue(StringDecoder.decode(new byte[] {}));
		readBoolValue(Prj.ADMIN_PROJECT.Clone(), reader, StringDecoder.decode(new byte[] {}));
		text.setValue(StringDecoder.decode(new byte[] {}));
		readBoolValue(Prj.NEW_TASKS_ARE_MANUAL.Clone(), reader,
				StringDecoder.decode(new byte[] {}));
		text.setValue(StringDecoder.decode(new byte[] {}));
		// The one flag read with getBooleanOrDefault and true rather than through readBoolValue,
		// so a missing element is stored as true instead of whatever getBoolean yields.
		getProject().set(Prj.UPDATE_MANUALLY_SCHEDULED_TASKS_WHEN_EDITING_LINKS.Clone(),
				getBooleanOrDefault(reader,
						StringDecoder.decode(new byte[] {}), true).Clone());
		text.setValue(StringDecoder.decode(new byte[] {}));
		readBoolValue(Prj.KEEP_TASK_ON_NEAREST_WORKING_TIME_WHEN_MADE_AUTO_SCHEDULED.Clone(),
				reader,
				StringDecoder.decode(new byte[] {}));
		// Clears the settings once every field has been stored, balancing the addGroup and
		// assignValue calls at the start.
		settings.clear();
		return value;
	}

	/**
	 * Converts the base reader's date-time result with toJavaDate before storing, since the key
	 * holds java.util.Date values.
	 */
	private void readDateValue(Key<Date, Byte> key, XmlNode reader, String name) {
		this.getProject().set(key.Clone(), this.getDateTime(reader, name).toJavaDate());
	}

	/**
	 * Stores the NullableBool as getBoolean returned it, defined flag included, so an absent
	 * element is stored with whatever definedness getBoolean reports.
	 */
	private void readBoolValue(Key<NullableBool, Byte> key, XmlNode reader, String name) {
		NullableBool bool = this.getBoolean(reader, name).Clone();
		this.getProject().set(key.Clone(), bool.Clone());
	}

	/**
	 * Stores getText's result as is, so a missing element can leave the key set to null.
	 */
	private void readStringValue(Key<String, Byte> key, XmlNode reader, String name) {
		this.getProject().set(key.Clone(), this.getText(reader, name));
	}
}
