/*
 * Reads the project-wide settings from one XML element and stores each one on the Project supplied
 * by the base reader. A static block builds name-to-code lookup tables once, when the class loads.
 * readItem then reads the settings in a fixed sequence, turning enumerated text into integer or
 * byte codes through those tables, and stores strings, integers, doubles, dates and three-state
 * booleans directly or through the three private helpers. Before each read the holder group opened
 * on owner gets a new value, and owner is cleared after the last setting is stored.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.xml.XmlElement;

import java.util.Date;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

/**
 * Uses the base reader's read* helpers and its owner field against the single XML element handed
 * to readItem; the Object type argument matches readItem's parameter and return type.
 */
class ProjectPropertiesWriter extends AbstractValueReader<Object>
{
	/**
	 * Lookup from the element text to a duration-format byte code; it is filled by
	 * ByteConverter.createStringKeyMap rather than in the static block, and its fallback when read
	 * is the byte 4.
	 */
	private static final GenericDictionary<String, Byte> durationFormatMap;
	/**
	 * Two-entry table with codes 0 and 1; readItem passes -1 as the fallback when looking a name
	 * up.
	 */
	private static final GenericDictionary<String, Integer> newTaskStartDateMap;
	/**
	 * Eleven entries, codes 0 through 10 in insertion order; looked up with a fallback of -1.
	 */
	private static final GenericDictionary<String, Integer> baselineForEarnedValueMap;
	/**
	 * Codes run 1 through 7, not from 0, so the fallback 0 used in readItem is distinct from every
	 * code in this table.
	 */
	private static final GenericDictionary<String, Integer> weekStartDayMap;
	/**
	 * Shared by two settings, EARNED_VALUE_METHOD and DEFAULT_TASK_EV_METHOD, which pass different
	 * fallbacks (0 and -1).
	 */
	private static final GenericDictionary<String, Integer> earnedValueMethodMap;
	/**
	 * Twelve entries with codes 0 through 11.
	 */
	private static final GenericDictionary<String, Integer> fyStartDateMap;
	private static final GenericDictionary<String, Integer> currencySymbolPositionMap;
	/**
	 * Three entries, codes 0 through 2.
	 */
	private static final GenericDictionary<String, Integer> defaultTaskTypeMap;
	/**
	 * Codes are registered in the order 0, 2, 1, so a name's position in the table is not its
	 * code.
	 */
	private static final GenericDictionary<String, Integer> fixedCostAccrualMap;
	/**
	 * Byte codes are the even values 0, 2, 4, 6 and 8; the fallback -1 passed in readItem falls
	 * outside them.
	 */
	private static final GenericDictionary<String, Byte> workFormatMap;

	/**
	 * Runs once, when the class loads, so the tables are shared by all instances and are complete
	 * before any readItem call uses them.
	 */
	static
	{
		durationFormatMap = ByteConverter.createStringKeyMap();
		newTaskStartDateMap = new Dictionary<>();
		newTaskStartDateMap.addItem(StringDecoder.decode(new byte[]{}), 0);
		newTaskStartDateMap.addItem(StringDecoder.decode(new byte[]{}), 1);
		baselineForEarnedValueMap = new Dictionary<>();
		baselineForEarnedValueMap.addItem(StringDecoder.decode(new byte[]{}), 0);
		baselineForEarnedValueMap.addItem(StringDecoder.decode(new byte[]{}), 1);
		baselineForEarnedValueMap.addItem(StringDecoder.decode(new byte[]{}), 2);
		baselineForEarnedValueMap.addItem(StringDecoder.decode(new byte[]{}), 3);
		baselineForEarnedValueMap.addItem(StringDecoder.decode(new byte[]{}), 4);
		baselineForEarnedValueMap.addItem(StringDecoder.decode(new byte[]{}), 5);
		baselineForEarnedValueMap.addItem(StringDecoder.decode(new byte[]{}), 6);
		baselineForEarnedValueMap.addItem(StringDecoder.decode(new byte[]{}), 7);
		baselineForEarnedValueMap.addItem(StringDecoder.decode(new byte[]{}), 8);
		baselineForEarnedValueMap.addItem(StringDecoder.decode(new byte[]{}), 9);
		baselineForEarnedValueMap.addItem(StringDecoder.decode(new byte[]{}), 10);
		weekStartDayMap = new Dictionary<>();
		weekStartDayMap.addItem(StringDecoder.decode(new byte[]{}), 1);
		weekStartDayMap.addItem(StringDecoder.decode(new byte[]{}), 2);
		weekStartDayMap.addItem(StringDecoder.decode(new byte[]{}), 3);
		weekStartDayMap.addItem(StringDecoder.decode(new byte[]{}), 4);
		weekStartDayMap.addItem(StringDecoder.decode(new byte[]{}), 5);
		weekStartDayMap.addItem(StringDecoder.decode(new byte[]{}), 6);
		weekStartDayMap.addItem(StringDecoder.decode(new byte[]{}), 7);
		earnedValueMethodMap = new Dictionary<>();
		earnedValueMethodMap.addItem(StringDecoder.decode(new byte[]{}), 0);
		earnedValueMethodMap.addItem(StringDecoder.decode(new byte[]{}), 1);
		fyStartDateMap = new Dictionary<>();
		fyStartDateMap.addItem(StringDecoder.decode(new byte[]{}), 0);
		fyStartDateMap.addItem(StringDecoder.decode(new byte[]{}), 1);
		fyStartDateMap.addItem(StringDecoder.decode(new byte[]{}), 2);
		fyStartDateMap.addItem(StringDecoder.decode(new byte[]{}), 3);
		fyStartDateMap.addItem(StringDecoder.decode(new byte[]{}), 4);
		fyStartDateMap.addItem(StringDecoder.decode(new byte[]{}), 5);
		fyStartDateMap.addItem(StringDecoder.decode(new byte[]{}), 6);
		fyStartDateMap.addItem(StringDecoder.decode(new byte[]{}), 7);
		fyStartDateMap.addItem(StringDecoder.decode(new byte[]{}), 8);
		fyStartDateMap.addItem(StringDecoder.decode(new byte[]{}), 9);
		fyStartDateMap.addItem(StringDecoder.decode(new byte[]{}), 10);
		fyStartDateMap.addItem(StringDecoder.decode(new byte[]{}), 11);
		currencySymbolPositionMap = new Dictionary<>();
		currencySymbolPositionMap.addItem(StringDecoder.decode(new byte[]{}), 0);
		currencySymbolPositionMap.addItem(StringDecoder.decode(new byte[]{}), 1);
		currencySymbolPositionMap.addItem(StringDecoder.decode(new byte[]{}), 2);
		currencySymbolPositionMap.addItem(StringDecoder.decode(new byte[]{}), 3);
		defaultTaskTypeMap = new Dictionary<>();
		defaultTaskTypeMap.addItem(StringDecoder.decode(new byte[]{}), 0);
		defaultTaskTypeMap.addItem(StringDecoder.decode(new byte[]{}), 1);
		defaultTaskTypeMap.addItem(StringDecoder.decode(new byte[]{}), 2);
		fixedCostAccrualMap = new Dictionary<>();
		fixedCostAccrualMap.addItem(StringDecoder.decode(new byte[]{}), 0);
		fixedCostAccrualMap.addItem(StringDecoder.decode(new byte[]{}), 2);
		fixedCostAccrualMap.addItem(StringDecoder.decode(new byte[]{}), 1);
		workFormatMap = new Dictionary<>();
		workFormatMap.addItem(StringDecoder.decode(new byte[]{}), (byte) 0);
		workFormatMap.addItem(StringDecoder.decode(new byte[]{}), (byte) 2);
		workFormatMap.addItem(StringDecoder.decode(new byte[]{}),
				(byte) 4);
		workFormatMap.addItem(StringDecoder.decode(new byte[]{}),
				(byte) 6);
		workFormatMap.addItem(StringDecoder.decode(new byte[]{}),
				(byte) 8);
	}

	/**
	 * Passes the project and handle straight to the base reader together with the constant 8L; the
	 * constructor keeps no state of its own.
	 */
	public ProjectPropertiesWriter(Project project, ExpressionBuilder handle)
	{
		super(project, handle, 8L);
	}

	/**
	 * Reads every setting from rec into the project, then returns parentNumber unchanged, so the
	 * caller's result is its own argument and all the work shows up on the Project. Steps run
	 * strictly in source order, and owner.clear is reached only after every read above has
	 * completed.
	 */
	@Override
	public Object readItem(XmlElement rec, Object parentNumber)
	{
		// Opens a group on owner whose holder is overwritten before each following read, so at any
		// moment the holder's value matches the setting being processed.
		TextHolder holder = owner.addGroup();

		// The project is recorded on owner before any setting is read.
		owner.setValue(getProject());
		holder.setValue(StringDecoder.decode(new byte[]{}));
		// readIntOrDefault supplies 0 when no integer is read. The later integer settings use
		// plain readInt and get no substitution.
		getProject().set(Prj.SAVE_VERSION.Clone(),
				readIntOrDefault(rec, StringDecoder.decode(new byte[]{}), 0));

		holder.setValue(StringDecoder.decode(new byte[]{}));
		readStringProperty(Prj.UID.Clone(), rec, StringDecoder.decode(new byte[]{}));

		holder.setValue(StringDecoder.decode(new byte[]{}));
		readStringProperty(Prj.NAME.Clone(), rec, StringDecoder.decode(new byte[]{}));

		holder.setValue(StringDecoder.decode(new byte[]{}));
		readStringProperty(Prj.TITLE.Clone(), rec, StringDecoder.decode(new byte[]{}));

		holder.setValue(StringDecoder.decode(new byte[]{}));
		// The GUID is read as raw text first so that an empty result can be skipped instead of
		// being parsed.
		String s = readString(rec, StringDecoder.decode(new byte[]{}));
		// Only a non-empty string is turned into a CalendarUid. On null or empty text the
		// project's GUID is left as it was.
		if (!StringUtil.isNullOrEmpty(s))
			getProject().setGuidValue(new CalendarUid(s));

		holder.setValue(StringDecoder.decode(new byte[]{}));
		readStringProperty(Prj.SUBJECT.Clone(), rec,
				StringDecoder.decode(new byte[]{}));

		holder.setValue(StringDecoder.decode(new byte[]{}));
		readStringProperty(Prj.CATEGORY.Clone(), rec,
				StringDecoder.decode(new byte[]{}));

		holder.setValue(StringDecoder.decode(new byte[]{}));
		readStringProperty(Prj.COMPANY.Clone(), rec,
				StringDecoder.decode(new byte[]{}));

		holder.setValue(StringDecoder.decode(new byte[]{}));
		readStringProperty(Prj.MANAGER.Clone(), rec, StringDecoder.decode(new byte[]{}));

		holder.setValue(StringDecoder.decode(new byte[]{}));
		readStringProperty(Prj.AUTHOR.Clone(), rec, StringDecoder.decode(new byte[]{}));

		holder.setValue(StringDecoder.decode(new byte[]{}));
		readDateProperty(Prj.CREATION_DATE.Clone(), rec,
				StringDecoder.decode(new byte[]{}));

		holder.setValue(StringDecoder.decode(new byte[]{}));
		// readInt's result is stored as is. Unlike CURRENCY_DIGITS below, no sentinel is replaced
		// here.
		getProject().set(Prj.REVISION.Clone(),
				readInt(rec,
						StringDecoder.decode(new byte[]{})));

		holder.setValue(StringDecoder.decode(new byte[]{}));
		readDateProperty(Prj.LAST_SAVED.Clone(), rec,
				StringDecoder.decode(new byte[]{}));

		holder.setValue(StringDecoder.decode(new byte[]{}));
		// The three-state value keeps an undefined result, so an absent flag is not forced to
		// false.
		getProject().set(Prj.SCHEDULE_FROM_START.Clone(),
				readNullableBool(rec,
						StringDecoder.decode(new byte[]{})).Clone());

		holder.setValue(StringDecoder.decode(new byte[]{}));
		readDateProperty(Prj.START_DATE.Clone(), rec, StringDecoder.decode(new byte[]{}));

		holder.setValue(StringDecoder.decode(new byte[]{}));
		readDateProperty(Prj.FINISH_DATE.Clone(), rec, StringDecoder.decode(new byte[]{}));

		holder.setValue(StringDecoder.decode(new byte[]{}));
		// The element text is mapped through fyStartDateMap. A name not in the table yields the
		// fallback -1 instead of one of the codes 0 to 11.
		getProject().set(Prj.FY_START_DATE.Clone(),
				DictionaryUtils.getIntValueByName(fyStartDateMap,
						readString(rec, StringDecoder.decode(new byte[]{})),
						-1));

		holder.setValue(StringDecoder.decode(new byte[]{}));
		getProject().set(Prj.CRITICAL_SLACK_LIMIT.Clone(),
				readInt(rec,
						StringDecoder.decode(new byte[]{})));

		holder.setValue(StringDecoder.decode(new byte[]{}));
		// readInt signals a missing value with Integer.MIN_VALUE, which the next check replaces.
		int df = readInt(rec, StringDecoder.decode(new byte[]{}));
		// For example, a read that yields Integer.MIN_VALUE stores 2 currency digits, while a read
		// of 3 stores 3 unchanged.
		if (df == Integer.MIN_VALUE)
			df = 2;
		getProject().set(Prj.CURRENCY_DIGITS.Clone(), df);

		holder.setValue(StringDecoder.decode(new byte[]{}));
		getProject().set(Prj.CURRENCY_SYMBOL.Clone(),
				readString(rec, StringDecoder.decode(new byte[]{})));

		holder.setValue(StringDecoder.decode(new byte[]{}));
		// Only null is replaced below. An empty string read here is stored as the currency code
		// unchanged.
		String currCode = readString(rec, StringDecoder.decode(new byte[]{}));
		// When no code is read, the label from TaskHelper2.getConfiguredLabel is used, so
		// CURRENCY_CODE is set whenever readString returns null.
		if (currCode == null)
			currCode = TaskHelper2.getConfiguredLabel();
		getProject().set(Prj.CURRENCY_CODE.Clone(), currCode);

		holder.setValue(StringDecoder.decode(new byte[]{}));
		getProject()
				.set(Prj.CURRENCY_SYMBOL_POSITION.Clone(),
						DictionaryUtils
								.getIntValueByName(currencySymbolPositionMap,
										readString(rec, StringDecoder.decode(new byte[]{})),
										-1));

		holder.setValue(StringDecoder.decode(new byte[]{}));
		// The calendar is resolved by UID from the project's calendar collection at this moment,
		// so only calendars already in that collection can match. Whatever getByUid returns is
		// stored directly.
		getProject().set(Prj.CALENDAR.Clone(),
				getProject().getCalendars()
						.getByUid(readInt(rec,
								StringDecoder.decode(new byte[]{}))));

		holder.setValue(StringDecoder.decode(new byte[]{}));
		readDateProperty(Prj.DEFAULT_START_TIME.Clone(),
				rec,
				StringDecoder.decode(new byte[]{}));

		holder.setValue(StringDecoder.decode(new byte[]{}));
		readDateProperty(Prj.DEFAULT_FINISH_TIME.Clone(),
				rec,
				StringDecoder.decode(new byte[]{}));

		holder.setValue(StringDecoder.decode(new byte[]{}));
		getProject().set(Prj.MINUTES_PER_DAY.Clone(),
				readInt(rec,
						StringDecoder.decode(new byte[]{})));

		holder.setValue(StringDecoder.decode(new byte[]{}));
		getProject().set(Prj.MINUTES_PER_WEEK.Clone(),
				readInt(rec,
						StringDecoder.decode(new byte[]{})));

		holder.setValue(StringDecoder.decode(new byte[]{}));
		getProject().set(Prj.DAYS_PER_MONTH.Clone(),
				readInt(rec,
						StringDecoder.decode(new byte[]{})));

		holder.setValue(StringDecoder.decode(new byte[]{}));
		getProject()
				.set(Prj.DEFAULT_TASK_TYPE.Clone(),
						DictionaryUtils.getIntValueByName(defaultTaskTypeMap,
								readString(rec, StringDecoder.decode(new byte[]{})),
								-1));

		holder.setValue(StringDecoder.decode(new byte[]{}));
		getProject()
				.set(Prj.DEFAULT_FIXED_COST_ACCRUAL.Clone(),
						DictionaryUtils
								.getIntValueByName(fixedCostAccrualMap,
										readString(rec, StringDecoder.decode(new byte[]{})),
										-1));

		holder.setValue(StringDecoder.decode(new byte[]{}));
		getProject().set(Prj.DEFAULT_STANDARD_RATE.Clone(),
				readDouble(rec, StringDecoder.decode(new byte[]{})));

		holder.setValue(StringDecoder.decode(new byte[]{}));
		getProject().set(Prj.DEFAULT_OVERTIME_RATE.Clone(),
				readDouble(rec, StringDecoder.decode(new byte[]{})));

		holder.setValue(StringDecoder.decode(new byte[]{}));
		// Unlike the integer tables, this lookup falls back to the byte 4 when the text names no
		// entry in durationFormatMap.
		getProject().set(Prj.DURATION_FORMAT.Clone(),
				DictionaryUtils.getByteValueByName(durationFormatMap,
						readString(rec, StringDecoder.decode(new byte[]{})),
						(byte) 4));

		holder.setValue(StringDecoder.decode(new byte[]{}));
		// Falls back to (byte) -1 when the name is not in workFormatMap.
		getProject()
				.set(Prj.WORK_FORMAT.Clone(),
						DictionaryUtils.getByteValueByName(workFormatMap,
								readString(rec, StringDecoder.decode(new byte[]{})),
								(byte) -1));

		holder.setValue(StringDecoder.decode(new byte[]{}));
		readBoolProperty(Prj.ARE_EDITABLE_ACTUAL_COSTS.Clone(),
				rec,
				StringDecoder.decode(new byte[]{}));

		holder.setValue(StringDecoder.decode(new byte[]{}));
		// For example, a defined true that was read is stored as a defined false. An undefined
		// value keeps its undefined flag while its stored boolean is flipped.
		readBoolProperty(Prj.HONOR_CONSTRAINTS.Clone(),
				rec,
				StringDecoder.decode(new byte[]{}));
		// the value read is stored with the opposite sense
		getProject().set(Prj.HONOR_CONSTRAINTS.Clone(),
				new NullableBool(!getProject().get(Prj.HONOR_CONSTRAINTS.Clone()).getValue(),
						getProject().get(Prj.HONOR_CONSTRAINTS.Clone()).isDefined()));

		holder.setValue(StringDecoder.decode(new byte[]{}));
		// An unknown name gives 0 here, while the same table gives -1 for DEFAULT_TASK_EV_METHOD
		// further down.
		getProject().set(Prj.EARNED_VALUE_METHOD.Clone(),
				DictionaryUtils.getIntValueByName(ProjectPropertiesWriter.earnedValueMethodMap,
						readString(rec, StringDecoder.decode(new byte[]{})),
						0));

		holder.setValue(StringDecoder.decode(new byte[]{}));
		readBoolProperty(Prj.INSERTED_PROJECTS_LIKE_SUMMARY.Clone(),
				rec,
				StringDecoder.decode(new byte[]{}));

		holder.setValue(StringDecoder.decode(new byte[]{}));
		readBoolProperty(Prj.MULTIPLE_CRITICAL_PATHS.Clone(),
				rec,
				StringDecoder.decode(new byte[]{}));

		holder.setValue(StringDecoder.decode(new byte[]{}));
		readBoolProperty(Prj.NEW_TASKS_EFFORT_DRIVEN.Clone(),
				rec,
				StringDecoder.decode(new byte[]{}));

		holder.setValue(StringDecoder.decode(new byte[]{}));
		readBoolProperty(Prj.NEW_TASKS_ESTIMATED.Clone(),
				rec,
				StringDecoder.decode(new byte[]{}));

		holder.setValue(StringDecoder.decode(new byte[]{}));
		readBoolProperty(Prj.SPLITS_IN_PROGRESS_TASKS.Clone(),

				rec,
				StringDecoder.decode(new byte[]{}));

		holder.setValue(StringDecoder.decode(new byte[]{}));
		readBoolProperty(Prj.SPREAD_ACTUAL_COST.Clone(),
				rec,
				StringDecoder.decode(new byte[]{}));

		holder.setValue(StringDecoder.decode(new byte[]{}));
		readBoolProperty(Prj.SPREAD_PERCENT_COMPLETE.Clone(),
				rec,
				StringDecoder.decode(new byte[]{}));

		holder.setValue(StringDecoder.decode(new byte[]{}));
		readBoolProperty(Prj.TASK_UPDATES_RESOURCE.Clone(),
				rec,
				StringDecoder.decode(new byte[]{}));

		holder.setValue(StringDecoder.decode(new byte[]{}));
		readBoolProperty(Prj.FISCAL_YEAR_START.Clone(),
				rec,
				StringDecoder.decode(new byte[]{}));

		holder.setValue(StringDecoder.decode(new byte[]{}));
		// The fallback 0 lies outside the table's codes 1 to 7, so a stored 0 means that no name
		// matched.
		getProject().set(Prj.WEEK_START_DAY.Clone(),
				DictionaryUtils.getIntValueByName(weekStartDayMap,
						readString(rec, StringDecoder.decode(new byte[]{})),
						0));

		holder.setValue(StringDecoder.decode(new byte[]{}));
		readBoolProperty(Prj.MOVE_COMPLETED_ENDS_BACK.Clone(),
				rec,
				StringDecoder.decode(new byte[]{}));

		holder.setValue(StringDecoder.decode(new byte[]{}));
		readBoolProperty(Prj.MOVE_REMAINING_STARTS_BACK.Clone(),
				rec,
				StringDecoder.decode(new byte[]{}));

		holder.setValue(StringDecoder.decode(new byte[]{}));
		readBoolProperty(Prj.MOVE_REMAINING_STARTS_FORWARD.Clone(),
				rec,
				StringDecoder.decode(new byte[]{}));

		holder.setValue(StringDecoder.decode(new byte[]{}));
		readBoolProperty(Prj.MOVE_COMPLETED_ENDS_FORWARD.Clone(),
				rec,
				StringDecoder.decode(new byte[]{}));

		holder.setValue(StringDecoder.decode(new byte[]{}));
		getProject()
				.set(Prj.BASELINE_FOR_EARNED_VALUE.Clone(),
						DictionaryUtils
								.getIntValueByName(baselineForEarnedValueMap,
										readString(rec, StringDecoder.decode(new byte[]{})),
										-1));

		holder.setValue(StringDecoder.decode(new byte[]{}));
		readBoolProperty(Prj.AUTO_ADD_NEW_RESOURCES_AND_TASKS.Clone(),
				rec,
				StringDecoder.decode(new byte[]{}));
		holder.setValue(StringDecoder.decode(new byte[]{}));
		readDateProperty(Prj.STATUS_DATE.Clone(), rec, StringDecoder.decode(new byte[]{}));

		holder.setValue(
				StringDecoder.decode(new byte[]{}));
		readDateProperty(Prj.CURRENT_DATE.Clone(), rec, StringDecoder.decode(new byte[]{}));

		holder.setValue(StringDecoder.decode(new byte[]{}));
		readBoolProperty(Prj.MICROSOFT_PROJECT_SERVER_URL.Clone(),
				rec,
				StringDecoder.decode(new byte[]{}));

		holder.setValue(StringDecoder.decode(new byte[]{}));
		readBoolProperty(Prj.AUTOLINK.Clone(), rec, StringDecoder.decode(new byte[]{}));

		holder.setValue(StringDecoder.decode(new byte[]{}));
		getProject()
				.set(Prj.NEW_TASK_START_DATE.Clone(),
						DictionaryUtils.getIntValueByName(newTaskStartDateMap,
								readString(rec, StringDecoder.decode(new byte[]{})),
								-1));

		holder.setValue(StringDecoder.decode(new byte[]{}));
		// Reuses earnedValueMethodMap with a fallback of -1.
		getProject()
				.set(Prj.DEFAULT_TASK_EV_METHOD.Clone(),
						DictionaryUtils.getIntValueByName(ProjectPropertiesWriter.earnedValueMethodMap,
								readString(rec, StringDecoder.decode(new byte[]{})),
								-1));

		holder.setValue(StringDecoder.decode(new byte[]{}));
		readBoolProperty(Prj.PROJECT_EXTERNALLY_EDITED.Clone(),
				rec,
				StringDecoder.decode(new byte[]{}));

		holder.setValue(StringDecoder.decode(new byte[]{}));
		readDateProperty(Prj.EXTENDED_CREATION_DATE.Clone(), rec,
				StringDecoder.decode(new byte[]{}));

		holder.setValue(StringDecoder.decode(new byte[]{}));
		readBoolProperty(Prj.ACTUALS_IN_SYNC.Clone(), rec, StringDecoder.decode(new byte[]{}));

		holder.setValue(StringDecoder.decode(new byte[]{}));
		readBoolProperty(Prj.REMOVE_FILE_PROPERTIES.Clone(),
				rec,
				StringDecoder.decode(new byte[]{}));
		holder.setValue(StringDecoder.decode(new byte[]{}));
		readBoolProperty(Prj.ADMIN_PROJECT.Clone(), rec, StringDecoder.decode(new byte[]{}));

		holder.setValue(StringDecoder.decode(new byte[]{}));
		readBoolProperty(Prj.NEW_TASKS_ARE_MANUAL.Clone(),
				rec,
				StringDecoder.decode(new byte[]{}));

		holder.setValue(StringDecoder.decode(new byte[]{}));
		// When nothing is read, the value defaults to true rather than staying undefined, unlike
		// the readBoolProperty settings.
		getProject()
				.set(Prj.UPDATE_MANUALLY_SCHEDULED_TASKS_WHEN_EDITING_LINKS.Clone(),
						readNullableBoolOrDefault(rec, StringDecoder.decode(new byte[]{}), true).Clone());

		holder.setValue(StringDecoder.decode(new byte[]{}));
		readBoolProperty(Prj.KEEP_TASK_ON_NEAREST_WORKING_TIME_WHEN_MADE_AUTO_SCHEDULED.Clone(), rec,
				StringDecoder.decode(new byte[]{}));
		// Clears owner so that the group opened at the start of this method does not outlive it.
		owner.clear();
		// The argument is returned untouched.
		return parentNumber;
	}

	/**
	 * Stores through setDateAttribute instead of set, writing the copy of the date that readDate
	 * returns under the given key.
	 */
	private void readDateProperty(Key<Date, Byte> actionDateKey,
			XmlElement rec, String key)
	{
		getProject().setDateAttribute(actionDateKey.Clone(), readDate(rec, key).copy());
	}

	/**
	 * Reads the field as a three-state boolean and stores it under key, so a missing field keeps
	 * its undefined state instead of becoming false.
	 */
	private void readBoolProperty(Key<NullableBool, Byte> key, XmlElement rec, String fieldName)
	{
		NullableBool val = readNullableBool(rec, fieldName).Clone();
		getProject().set(key.Clone(), val.Clone());
	}

	/**
	 * Stores whatever readString returns without substituting a default, unlike the currency-code
	 * step, which replaces null.
	 */
	private void readStringProperty(Key<String, Byte> key, XmlElement rec, String fieldName)
	{
		String value = readString(rec, fieldName);
		getProject().set(key.Clone(), value);
	}

}
