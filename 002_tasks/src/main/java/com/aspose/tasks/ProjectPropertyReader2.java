/*
 * Reads the project-level settings of an XML project document into a Project. parse takes the
 * element that holds those settings and works through them in one fixed order, reading the text of
 * a named child element, converting it and storing it under a Prj key. Plain text is stored as
 * read and integers go through ProjectAttributeHelper. Flags become NullableBool values, while
 * dates and rates go through ObjectParsers with the shared parse-error callback. Enumerated
 * settings are translated through static text-to-code tables that are built once when the class
 * loads, and each step first overwrites the caller's ids[0].
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.xml.XmlElement;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

/**
 * Adds no instance fields to ParserContextBase. A call's only inputs are therefore the project and
 * callback given at construction, plus the element and ids array passed to parse, and every result
 * is written into that project through getProject.
 */
class ProjectPropertyReader2 extends ParserContextBase
{
	/**
	 * Table of eleven baseline codes, 0 through 10. The lookup that uses it falls back to -1, so
	 * -1 stored under the earned-value baseline means the text matched no entry.
	 */
	private static final GenericDictionary<String, Integer> baselineEarnedValueMap;
	/**
	 * Table of three codes whose values are not in entry order: the second entry maps to 2 and the
	 * third to 1. Lookups return the stored value, not the position, so reordering the addItem
	 * calls has no effect, but changing a value does.
	 */
	private static final GenericDictionary<String, Integer> fixedCostAccrualMap;
	/**
	 * Table of four currency-symbol position codes, 0 through 3. Unmatched text is stored as -1.
	 */
	private static final GenericDictionary<String, Integer> currencySymbolPositionMap;
	/**
	 * Table shared by two settings with different fallbacks. The project earned value method falls
	 * back to 0 and the default task method falls back to -1, so the same unmatched text stores 0
	 * in one setting and -1 in the other.
	 */
	private static final GenericDictionary<String, Integer> evMethodMap;
	/**
	 * Table of twelve codes, 0 through 11. Unmatched text is stored as -1.
	 */
	private static final GenericDictionary<String, Integer> fyStartDateMap;
	/**
	 * Table of two codes, 0 and 1. Unmatched text is stored as -1.
	 */
	private static final GenericDictionary<String, Integer> newTaskStartDateMap;
	/**
	 * Table of three task type codes, 0 through 2. Unmatched text is stored as -1.
	 */
	private static final GenericDictionary<String, Integer> defaultTaskTypeMap;
	/**
	 * This is the only table that the static block does not build: its entries come from
	 * ByteConverter and its values are Byte. For that reason the duration format lookup must pass
	 * a Byte fallback, (byte) -1, and not an Integer.
	 */
	private static final GenericDictionary<String, Byte> durationFormatMap = ByteConverter.createStringKeyMap();
	/**
	 * Codes run from 1 to 7. The fallback 0 used when reading the week start day therefore never
	 * collides with a valid code and always marks unmatched text.
	 */
	private static final GenericDictionary<String, Integer> weekStartDayMap;
	/**
	 * Codes are the even numbers 0, 2, 4, 6 and 8, held as Integer. The work format step narrows
	 * the looked-up value to byte before storing it, so it ends up in the same type as the
	 * duration format.
	 */
	private static final GenericDictionary<String, Integer> workFormatMap;

	/**
	 * Runs once when the class is initialised, before any instance can call parse. Every final
	 * table apart from durationFormatMap is assigned here, so each one is complete by the time a
	 * lookup reads it.
	 */
	static
	{
		newTaskStartDateMap = new Dictionary<String, Integer>();
		newTaskStartDateMap.addItem(StringDecoder.decode(new byte[] {}), 0);
		newTaskStartDateMap.addItem(StringDecoder.decode(new byte[] {}), 1);
		baselineEarnedValueMap = new Dictionary<String, Integer>();
		baselineEarnedValueMap.addItem(StringDecoder.decode(new byte[] {}), 0);
		baselineEarnedValueMap.addItem(StringDecoder.decode(new byte[] {}), 1);
		baselineEarnedValueMap.addItem(StringDecoder.decode(new byte[] {}), 2);
		baselineEarnedValueMap.addItem(StringDecoder.decode(new byte[] {}), 3);
		baselineEarnedValueMap.addItem(StringDecoder.decode(new byte[] {}), 4);
		baselineEarnedValueMap.addItem(StringDecoder.decode(new byte[] {}), 5);
		baselineEarnedValueMap.addItem(StringDecoder.decode(new byte[] {}), 6);
		baselineEarnedValueMap.addItem(StringDecoder.decode(new byte[] {}), 7);
		baselineEarnedValueMap.addItem(StringDecoder.decode(new byte[] {}), 8);
		baselineEarnedValueMap.addItem(StringDecoder.decode(new byte[] {}), 9);
		baselineEarnedValueMap.addItem(StringDecoder.decode(new byte[] {}), 10);
		weekStartDayMap = new Dictionary<String, Integer>();
		weekStartDayMap.addItem(StringDecoder.decode(new byte[] {}), 1);
		weekStartDayMap.addItem(StringDecoder.decode(new byte[] {}), 2);
		weekStartDayMap.addItem(StringDecoder.decode(new byte[] {}), 3);
		weekStartDayMap.addItem(StringDecoder.decode(new byte[] {}), 4);
		weekStartDayMap.addItem(StringDecoder.decode(new byte[] {}), 5);
		weekStartDayMap.addItem(StringDecoder.decode(new byte[] {}), 6);
		weekStartDayMap.addItem(StringDecoder.decode(new byte[] {}), 7);
		evMethodMap = new Dictionary<String, Integer>();
		evMethodMap.addItem(StringDecoder.decode(new byte[] {}), 0);
		evMethodMap.addItem(StringDecoder.decode(new byte[] {}), 1);
		fyStartDateMap = new Dictionary<String, Integer>();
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
		currencySymbolPositionMap = new Dictionary<String, Integer>();
		currencySymbolPositionMap.addItem(StringDecoder.decode(new byte[] {}), 0);
		currencySymbolPositionMap.addItem(StringDecoder.decode(new byte[] {}), 1);
		currencySymbolPositionMap.addItem(StringDecoder.decode(new byte[] {}), 2);
		currencySymbolPositionMap.addItem(StringDecoder.decode(new byte[] {}), 3);
		defaultTaskTypeMap = new Dictionary<String, Integer>();
		defaultTaskTypeMap.addItem(StringDecoder.decode(new byte[] {}), 0);
		defaultTaskTypeMap.addItem(StringDecoder.decode(new byte[] {}), 1);
		defaultTaskTypeMap.addItem(StringDecoder.decode(new byte[] {}), 2);
		fixedCostAccrualMap = new Dictionary<String, Integer>();
		fixedCostAccrualMap.addItem(StringDecoder.decode(new byte[] {}), 0);
		fixedCostAccrualMap.addItem(StringDecoder.decode(new byte[] {}), 2);
		fixedCostAccrualMap.addItem(StringDecoder.decode(new byte[] {}), 1);
		workFormatMap = new Dictionary<String, Integer>();
		workFormatMap.addItem(StringDecoder.decode(new byte[] {}), 0);
		workFormatMap.addItem(StringDecoder.decode(new byte[] {}), 2);
		workFormatMap.addItem(StringDecoder.decode(new byte[] {}), 4);
		workFormatMap.addItem(StringDecoder.decode(new byte[] {}), 6);
		workFormatMap.addItem(StringDecoder.decode(new byte[] {}), 8);
	}

	/**
	 * Only hands the project and callback to the base class. No values reach the project until
	 * parse is called.
	 */
	public ProjectPropertyReader2(Project project, ParseErrorCallback callback)
	{
		super(project, callback);
	}

	/**
	 * Returns context unchanged. The work of the call is its side effect on the project and on
	 * ids. ids must have at least one slot, because ids[0] is read first and then reassigned
	 * before each group of settings. After the call it no longer holds the id that was passed in.
	 */
	@Override
	public Object parse(XmlElement data, Object context, String[] ids)
	{
		// Keeps the incoming id before the first overwrite, because it is needed once more to
		// build the label for the UID step.
		String projectId = ids[0];
		ids[0] = StringUtil.concat(new String[] {});
		// Only this integer is read with an explicit default, 0, passed to parseIntOrDefault. The
		// other integer settings go through parseInt, which takes no default. The result is boxed
		// because set takes an Object.
		getProject().set(Prj.SAVE_VERSION.Clone(),
						 Integer.valueOf(ProjectAttributeHelper.parseIntOrDefault(
							 ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[] {})), 0)));

		// The only label with two parts: the saved project id followed by a fixed suffix. Every
		// other step assigns a label that does not include the id.
		ids[0] = StringUtil.concat(new String[] { projectId, StringDecoder.decode(new byte[] {}) });
		getProject().set(Prj.UID.Clone(),
						 ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[] {})));

		ids[0] = StringUtil.concat(new String[] {});
		getProject().set(Prj.NAME.Clone(),
						 ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[] {})));

		ids[0] = StringUtil.concat(new String[] {});
		getProject().set(Prj.TITLE.Clone(),
						 ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[] {})));

		ids[0] = StringUtil.concat(new String[] {});
		// The text is checked before use. Null or empty text leaves the GUID on the WBS holder as
		// it was rather than building a CalendarUid from nothing. Any other text goes straight to
		// the CalendarUid constructor, which does whatever checking takes place.
		String projectProperties = ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[] {}));
		if (!StringUtil.isNullOrEmpty(projectProperties))
		{
			getProject().getWbsHolder().setGuid(new CalendarUid(projectProperties));
		}

		ids[0] = StringUtil.concat(new String[] {});
		getProject().set(Prj.SUBJECT.Clone(),
						 ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[] {})));

		ids[0] = StringUtil.concat(new String[] {});
		getProject().set(Prj.CATEGORY.Clone(),
						 ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[] {})));

		ids[0] = StringUtil.concat(new String[] {});
		getProject().set(Prj.COMPANY.Clone(),
						 ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[] {})));

		ids[0] = StringUtil.concat(new String[] {});
		getProject().set(Prj.MANAGER.Clone(),
						 ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[] {})));

		ids[0] = StringUtil.concat(new String[] {});
		getProject().set(Prj.AUTHOR.Clone(),
						 ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[] {})));

		ids[0] = StringUtil.concat(new String[] {});
		// Each date step passes this reader and the callback from construction to parseDateTime,
		// so a malformed date is reported through that callback. The result is stored with
		// storeDateValue rather than set.
		getProject().storeDateValue(Prj.CREATION_DATE.Clone(),
							   ObjectParsers.parseDateTime(this, StringDecoder.decode(new byte[] {}),
															  ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[] {})),
															  getParseErrorCallback()));

		ids[0] = StringUtil.concat(new String[] {});
		// Uses parseInt with no default, unlike the save version step, so text that cannot be read
		// as an integer is handled however parseInt handles it.
		getProject().set(Prj.REVISION.Clone(),
						 Integer.valueOf(ProjectAttributeHelper.parseInt(
							 ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[] {})))));

		ids[0] = StringUtil.concat(new String[] {});
		getProject().storeDateValue(Prj.LAST_SAVED.Clone(),
							   ObjectParsers.parseDateTime(this, StringDecoder.decode(new byte[] {}),
															  ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[] {})),
															  getParseErrorCallback()));

		ids[0] = StringUtil.concat(new String[] {});
		// parseNullableBool keeps a value together with a defined marker. An absent element can
		// therefore differ from an explicit false, as the honor-constraints step shows when it
		// copies isDefined.
		getProject().set(Prj.SCHEDULE_FROM_START.Clone(),
						 ProjectAttributeHelper.parseNullableBool(
							 ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[] {}))).Clone());

		ids[0] = StringUtil.concat(new String[] {});
		getProject().storeDateValue(Prj.START_DATE.Clone(),
							   ObjectParsers.parseDateTime(this, StringDecoder.decode(new byte[] {}),
															  ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[] {})),
															  getParseErrorCallback()));

		ids[0] = StringUtil.concat(new String[] {});
		getProject().storeDateValue(Prj.FINISH_DATE.Clone(),
							   ObjectParsers.parseDateTime(this, StringDecoder.decode(new byte[] {}),
															  ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[] {})),
															  getParseErrorCallback()));

		ids[0] = StringUtil.concat(new String[] {});
		// getOrDefault looks the element text up in the table and stores the mapped code. Text
		// missing from the table, including an absent element, stores Integer -1, so readers of
		// this setting must allow for -1.
		getProject().set(Prj.FY_START_DATE.Clone(),
						 DictionaryHelper.getOrDefault(fyStartDateMap,
													   ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[] {})),
													   Integer.valueOf(-1)));

		ids[0] = StringUtil.concat(new String[] {});
		// Stored as read. No range or consistency check is made against the other scheduling
		// values here.
		getProject().set(Prj.CRITICAL_SLACK_LIMIT.Clone(),
						 Integer.valueOf(ProjectAttributeHelper.parseInt(
							 ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[] {})))));

		ids[0] = StringUtil.concat(new String[] {});
		getProject().set(Prj.CURRENCY_DIGITS.Clone(),
						 Integer.valueOf(ProjectAttributeHelper.parseInt(
							 ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[] {})))));

		ids[0] = StringUtil.concat(new String[] {});
		getProject().set(Prj.CURRENCY_SYMBOL.Clone(),
						 ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[] {})));

		ids[0] = StringUtil.concat(new String[] {});
		getProject().set(Prj.CURRENCY_CODE.Clone(),
						 ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[] {})));

		ids[0] = StringUtil.concat(new String[] {});
		getProject().set(Prj.CURRENCY_SYMBOL_POSITION.Clone(),
						 DictionaryHelper.getOrDefault(currencySymbolPositionMap,
													   ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[] {})),
													   Integer.valueOf(-1)));

		ids[0] = StringUtil.concat(new String[] {});
		// The element text is parsed as a calendar uid and looked up in the project's calendar
		// collection, and whatever getByUid returns is stored. For the setting to point at a real
		// calendar, that calendar must already be in the collection when parse runs.
		getProject().set(Prj.CALENDAR.Clone(),
						 getProject().getCalendars().getByUid(ProjectAttributeHelper.parseInt(
							 ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[] {})))));

		ids[0] = StringUtil.concat(new String[] {});
		getProject().storeDateValue(Prj.DEFAULT_START_TIME.Clone(),
							   ObjectParsers.parseDateTime(this, StringDecoder.decode(new byte[] {}),
															  ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[] {})),
															  getParseErrorCallback()));

		ids[0] = StringUtil.concat(new String[] {});
		getProject().storeDateValue(Prj.DEFAULT_FINISH_TIME.Clone(),
							   ObjectParsers.parseDateTime(this, StringDecoder.decode(new byte[] {}),
															  ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[] {})),
															  getParseErrorCallback()));

		ids[0] = StringUtil.concat(new String[] {});
		// Minutes per day, minutes per week and days per month are each stored independently.
		// Nothing here checks that, for example, minutes per week is a multiple of minutes per
		// day.
		getProject().set(Prj.MINUTES_PER_DAY.Clone(),
						 Integer.valueOf(ProjectAttributeHelper.parseInt(
							 ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[] {})))));

		ids[0] = StringUtil.concat(new String[] {});
		getProject().set(Prj.MINUTES_PER_WEEK.Clone(),
						 Integer.valueOf(ProjectAttributeHelper.parseInt(
							 ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[] {})))));

		ids[0] = StringUtil.concat(new String[] {});
		getProject().set(Prj.DAYS_PER_MONTH.Clone(),
						 Integer.valueOf(ProjectAttributeHelper.parseInt(
							 ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[] {})))));

		ids[0] = StringUtil.concat(new String[] {});
		getProject().set(Prj.DEFAULT_TASK_TYPE.Clone(),
						 DictionaryHelper.getOrDefault(defaultTaskTypeMap,
													   ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[] {})),
													   Integer.valueOf(-1)));

		ids[0] = StringUtil.concat(new String[] {});
		// The looked-up value comes from the table, not from entry order, so the second listed
		// text yields 2 and the third yields 1.
		getProject().set(Prj.DEFAULT_FIXED_COST_ACCRUAL.Clone(),
						 DictionaryHelper.getOrDefault(fixedCostAccrualMap,
													   ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[] {})),
													   Integer.valueOf(-1)));

		ids[0] = StringUtil.concat(new String[] {});
		// Unlike the date steps, the rate steps pass the project, not this reader, as the first
		// argument to parseDouble, and they share the same callback. The double result is boxed
		// before it is stored.
		getProject().set(Prj.DEFAULT_STANDARD_RATE.Clone(),
						 Double.valueOf(ObjectParsers.parseDouble(getProject(), StringDecoder.decode(new byte[] {}),
																	  ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[] {})),
																	  getParseErrorCallback())));

		ids[0] = StringUtil.concat(new String[] {});
		getProject().set(Prj.DEFAULT_OVERTIME_RATE.Clone(),
						 Double.valueOf(ObjectParsers.parseDouble(getProject(), StringDecoder.decode(new byte[] {}),
																	  ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[] {})),
																	  getParseErrorCallback())));

		ids[0] = StringUtil.concat(new String[] {});
		// The fallback is (byte) -1 because this table holds Byte values. An Integer fallback
		// would mix value types in the result of the lookup.
		getProject().set(Prj.DURATION_FORMAT.Clone(),
						 DictionaryHelper.getOrDefault(durationFormatMap,
													   ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[] {})),
													   Byte.valueOf((byte) -1)));

		ids[0] = StringUtil.concat(new String[] {});
		// The Integer result is narrowed with byteValue, so the stored work format is a byte. For
		// example, the code 8 becomes (byte) 8 and the fallback -1 becomes (byte) -1. Every code
		// in the table fits in a byte.
		getProject().set(Prj.WORK_FORMAT.Clone(),
						 DictionaryHelper.getOrDefault(workFormatMap,
													   ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[] {})),
													   Integer.valueOf(-1)).byteValue());

		ids[0] = StringUtil.concat(new String[] {});
		getProject().set(Prj.ARE_EDITABLE_ACTUAL_COSTS.Clone(),
						 ProjectAttributeHelper.parseNullableBool(
							 ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[] {}))).Clone());

		ids[0] = StringUtil.concat(new String[] {});
		// The flag is written twice, and the order matters because the second write reads back
		// what the first stored. It keeps isDefined from the first write, so an absent element
		// stays undefined. For example, a defined true in the file ends up stored as a defined
		// false.
		getProject().set(Prj.HONOR_CONSTRAINTS.Clone(),
						 ProjectAttributeHelper.parseNullableBool(
							 ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[] {}))).Clone());
		// the stored flag is the inverse of the value read from the file
		getProject().set(Prj.HONOR_CONSTRAINTS.Clone(),
						 new NullableBool(!getProject().get(Prj.HONOR_CONSTRAINTS.Clone()).getValue(),
										  getProject().get(Prj.HONOR_CONSTRAINTS.Clone()).isDefined()));

		ids[0] = StringUtil.concat(new String[] {});
		// The fallback here is 0, not -1. Unmatched text therefore stores the same value as the
		// entry mapped to 0, and cannot be told apart from it afterwards.
		getProject().set(Prj.EARNED_VALUE_METHOD.Clone(),
						 DictionaryHelper.getOrDefault(evMethodMap,
													   ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[] {})),
													   Integer.valueOf(0)));

		ids[0] = StringUtil.concat(new String[] {});
		getProject().set(Prj.INSERTED_PROJECTS_LIKE_SUMMARY.Clone(),
						 ProjectAttributeHelper.parseNullableBool(
							 ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[] {}))).Clone());

		ids[0] = StringUtil.concat(new String[] {});
		getProject().set(Prj.MULTIPLE_CRITICAL_PATHS.Clone(),
						 ProjectAttributeHelper.parseNullableBool(
							 ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[] {}))).Clone());

		ids[0] = StringUtil.concat(new String[] {});
		getProject().set(Prj.NEW_TASKS_EFFORT_DRIVEN.Clone(),
						 ProjectAttributeHelper.parseNullableBool(
							 ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[] {}))).Clone());

		ids[0] = StringUtil.concat(new String[] {});
		getProject().set(Prj.NEW_TASKS_ESTIMATED.Clone(),
						 ProjectAttributeHelper.parseNullableBool(
							 ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[] {}))).Clone());

		ids[0] = StringUtil.concat(new String[] {});
		getProject().set(Prj.SPLITS_IN_PROGRESS_TASKS.Clone(),
						 ProjectAttributeHelper.parseNullableBool(
							 ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[] {}))).Clone());

		ids[0] = StringUtil.concat(new String[] {});
		getProject().set(Prj.SPREAD_ACTUAL_COST.Clone(),
						 ProjectAttributeHelper.parseNullableBool(
							 ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[] {}))).Clone());

		ids[0] = StringUtil.concat(new String[] {});
		getProject().set(Prj.SPREAD_PERCENT_COMPLETE.Clone(),
						 ProjectAttributeHelper.parseNullableBool(
							 ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[] {}))).Clone());

		ids[0] = StringUtil.concat(new String[] {});
		getProject().set(Prj.TASK_UPDATES_RESOURCE.Clone(),
						 ProjectAttributeHelper.parseNullableBool(
							 ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[] {}))).Clone());

		ids[0] = StringUtil.concat(new String[] {});
		getProject().set(Prj.FISCAL_YEAR_START.Clone(),
						 ProjectAttributeHelper.parseNullableBool(
							 ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[] {}))).Clone());

		ids[0] = StringUtil.concat(new String[] {});
		// Falls back to 0, a value outside the table's range of 1 to 7, so a stored 0 always means
		// the text was missing or unrecognised.
		getProject().set(Prj.WEEK_START_DAY.Clone(),
						 DictionaryHelper.getOrDefault(weekStartDayMap,
													   ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[] {})),
													   Integer.valueOf(0)));

		ids[0] = StringUtil.concat(new String[] {});
		getProject().set(Prj.MOVE_COMPLETED_ENDS_BACK.Clone(),
						 ProjectAttributeHelper.parseNullableBool(
							 ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[] {}))).Clone());

		ids[0] = StringUtil.concat(new String[] {});
		getProject().set(Prj.MOVE_REMAINING_STARTS_BACK.Clone(),
						 ProjectAttributeHelper.parseNullableBool(
							 ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[] {}))).Clone());

		ids[0] = StringUtil.concat(new String[] {});
		getProject().set(Prj.MOVE_REMAINING_STARTS_FORWARD.Clone(),
						 ProjectAttributeHelper.parseNullableBool(
							 ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[] {}))).Clone());

		ids[0] = StringUtil.concat(new String[] {});
		getProject().set(Prj.MOVE_COMPLETED_ENDS_FORWARD.Clone(),
						 ProjectAttributeHelper.parseNullableBool(
							 ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[] {}))).Clone());

		ids[0] = StringUtil.concat(new String[] {});
		// Looks the text up in the eleven-entry baseline table. Unmatched text stores -1.
		getProject().set(Prj.BASELINE_FOR_EARNED_VALUE.Clone(),
						 DictionaryHelper.getOrDefault(baselineEarnedValueMap,
													   ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[] {})),
													   Integer.valueOf(-1)));

		ids[0] = StringUtil.concat(new String[] {});
		getProject().set(Prj.AUTO_ADD_NEW_RESOURCES_AND_TASKS.Clone(),
						 ProjectAttributeHelper.parseNullableBool(
							 ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[] {}))).Clone());

		ids[0] = StringUtil.concat(new String[] {});
		// The status date and the current date follow the same parse-and-report path as the other
		// dates. Each is stored independently, with no check of one against the other or against
		// the project start.
		getProject().storeDateValue(Prj.STATUS_DATE.Clone(),
							   ObjectParsers.parseDateTime(this, StringDecoder.decode(new byte[] {}),
															  ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[] {})),
															  getParseErrorCallback()));

		ids[0] = StringUtil.concat(new String[] {});
		getProject().storeDateValue(Prj.CURRENT_DATE.Clone(),
							   ObjectParsers.parseDateTime(this, StringDecoder.decode(new byte[] {}),
															  ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[] {})),
															  getParseErrorCallback()));

		ids[0] = StringUtil.concat(new String[] {});
		getProject().set(Prj.MICROSOFT_PROJECT_SERVER_URL.Clone(),
						 ProjectAttributeHelper.parseNullableBool(
							 ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[] {}))).Clone());

		ids[0] = StringUtil.concat(new String[] {});
		getProject().set(Prj.AUTOLINK.Clone(),
						 ProjectAttributeHelper.parseNullableBool(
							 ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[] {}))).Clone());

		ids[0] = StringUtil.concat(new String[] {});
		// Text outside the two-entry table stores -1, which is neither of the two valid codes.
		getProject().set(Prj.NEW_TASK_START_DATE.Clone(),
						 DictionaryHelper.getOrDefault(newTaskStartDateMap,
													   ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[] {})),
													   Integer.valueOf(-1)));

		ids[0] = StringUtil.concat(new String[] {});
		// Reuses the earned value table but falls back to -1, unlike the project-level earned
		// value method, which falls back to 0.
		getProject().set(Prj.DEFAULT_TASK_EV_METHOD.Clone(),
						 DictionaryHelper.getOrDefault(evMethodMap,
													   ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[] {})),
													   Integer.valueOf(-1)));

		ids[0] = StringUtil.concat(new String[] {});
		getProject().set(Prj.PROJECT_EXTERNALLY_EDITED.Clone(),
						 ProjectAttributeHelper.parseNullableBool(
							 ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[] {}))).Clone());

		ids[0] = StringUtil.concat(new String[] {});
		getProject().storeDateValue(Prj.EXTENDED_CREATION_DATE.Clone(),
							   ObjectParsers.parseDateTime(this, StringDecoder.decode(new byte[] {}),
															  ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[] {})),
															  getParseErrorCallback()));

		ids[0] = StringUtil.concat(new String[] {});
		getProject().set(Prj.ACTUALS_IN_SYNC.Clone(),
						 ProjectAttributeHelper.parseNullableBool(
							 ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[] {}))).Clone());

		ids[0] = StringUtil.concat(new String[] {});
		getProject().set(Prj.REMOVE_FILE_PROPERTIES.Clone(),
						 ProjectAttributeHelper.parseNullableBool(
							 ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[] {}))).Clone());

		ids[0] = StringUtil.concat(new String[] {});
		// This is the last assignment to ids[0]. The three flag steps that follow run without a
		// new label, so ids[0] still holds this value while they run and after parse returns.
		getProject().set(Prj.ADMIN_PROJECT.Clone(),
						 ProjectAttributeHelper.parseNullableBool(
							 ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[] {}))).Clone());
		getProject().set(Prj.NEW_TASKS_ARE_MANUAL.Clone(),
						 ProjectAttributeHelper.parseNullableBool(
							 ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[] {}))).Clone());
		getProject().set(Prj.UPDATE_MANUALLY_SCHEDULED_TASKS_WHEN_EDITING_LINKS.Clone(),
						 ProjectAttributeHelper.parseNullableBool(
							 ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[] {}))).Clone());
		getProject().set(Prj.KEEP_TASK_ON_NEAREST_WORKING_TIME_WHEN_MADE_AUTO_SCHEDULED.Clone(),
						 ProjectAttributeHelper.parseNullableBool(
							 ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[] {}))).Clone());

		// The context object is passed back exactly as it was received. This reader creates no new
		// context for the steps that follow it.
		return context;
	}
}
