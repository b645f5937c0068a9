/*
 * Builds a one-row table that lists project-level properties as text for the Project passed in.
 * The constructor sets the title and subtitle, then replaces the header with a new list of 74
 * labels, and last calls fillProjectProperties. That method reads each property from the project,
 * turns it into a string and appends it to a new values list, then stores that list as the table's
 * only row. The header, values and rows are kept in the TableRecord base through its setters and
 * getters, and both methods work on that shared state. Values are matched to header labels by
 * position, so the two lists must stay in the same order and have the same length.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.private_.collections.ItemList;

class ProjectPropertiesTable extends TableRecord {
	/**
	 * The project goes to the base constructor first, because every later step,
	 * fillProjectProperties included, reads it back through getProject().
	 */
	public ProjectPropertiesTable(Project project) {
		super(project);
		// The title and subtitle are decoded from StringDecoder byte arrays in the same way as
		// each header label below.
		this.setTitle(StringDecoder.decode(new byte[] {}));
		this.setSubtitle(StringDecoder.decode(new byte[] {}));
		// A new header list replaces any header the base class may hold, so the 74 labels added
		// next are the only header entries. There is one label for each of the 74 values that
		// fillProjectProperties appends, and both lists use the same order.
		this.setHeader(new ItemList<String>());
		this.getHeader().addItem(StringDecoder.decode(new byte[] {}));
		this.getHeader().addItem(StringDecoder.decode(new byte[] {}));
		this.getHeader().addItem(StringDecoder.decode(new byte[] {}));
		this.getHeader().addItem(StringDecoder.decode(new byte[] {}));
		this.getHeader().addItem(StringDecoder.decode(new byte[] {}));
		this.getHeader().addItem(StringDecoder.decode(new byte[] {}));
		this.getHeader().addItem(StringDecoder.decode(new byte[] {}));
		this.getHeader().addItem(StringDecoder.decode(new byte[] {}));
		this.getHeader().addItem(StringDecoder.decode(new byte[] {}));
		this.getHeader().addItem(StringDecoder.decode(new byte[] {}));
		this.getHeader().addItem(StringDecoder.decode(new byte[] {}));
		this.getHeader().addItem(StringDecoder.decode(new byte[] {}));
		this.getHeader().addItem(StringDecoder.decode(new byte[] {}));
		this.getHeader().addItem(StringDecoder.decode(new byte[] {}));
		this.getHeader().addItem(StringDecoder.decode(new byte[] {}));
		this.getHeader().addItem(StringDecoder.decode(new byte[] {}));
		this.getHeader().addItem(StringDecoder.decode(new byte[] {}));
		this.getHeader().addItem(StringDecoder.decode(new byte[] {}));
		this.getHeader().addItem(StringDecoder.decode(new byte[] {}));
		this.getHeader().addItem(StringDecoder.decode(new byte[] {}));
		this.getHeader().addItem(StringDecoder.decode(new byte[] {}));
		this.getHeader().addItem(StringDecoder.decode(new byte[] {}));
		this.getHeader().addItem(StringDecoder.decode(new byte[] {}));
		this.getHeader().addItem(StringDecoder.decode(new byte[] {}));
		this.getHeader().addItem(StringDecoder.decode(new byte[] {}));
		this.getHeader().addItem(StringDecoder.decode(new byte[] {}));
		this.getHeader().addItem(StringDecoder.decode(new byte[] {}));
		this.getHeader().addItem(StringDecoder.decode(new byte[] {}));
		this.getHeader().addItem(StringDecoder.decode(new byte[] {}));
		this.getHeader().addItem(StringDecoder.decode(new byte[] {}));
		this.getHeader().addItem(StringDecoder.decode(new byte[] {}));
		this.getHeader().addItem(StringDecoder.decode(new byte[] {}));
		this.getHeader().addItem(StringDecoder.decode(new byte[] {}));
		this.getHeader().addItem(StringDecoder.decode(new byte[] {}));
		this.getHeader().addItem(StringDecoder.decode(new byte[] {}));
		this.getHeader().addItem(StringDecoder.decode(new byte[] {}));
		this.getHeader().addItem(StringDecoder.decode(new byte[] {}));
		this.getHeader().addItem(StringDecoder.decode(new byte[] {}));
		this.getHeader().addItem(StringDecoder.decode(new byte[] {}));
		this.getHeader().addItem(StringDecoder.decode(new byte[] {}));
		this.getHeader().addItem(StringDecoder.decode(new byte[] {}));
		this.getHeader().addItem(StringDecoder.decode(new byte[] {}));
		this.getHeader().addItem(StringDecoder.decode(new byte[] {}));
		this.getHeader().addItem(StringDecoder.decode(new byte[] {}));
		this.getHeader().addItem(StringDecoder.decode(new byte[] {}));
		this.getHeader().addItem(StringDecoder.decode(new byte[] {}));
		this.getHeader().addItem(StringDecoder.decode(new byte[] {}));
		this.getHeader().addItem(StringDecoder.decode(new byte[] {}));
		this.getHeader().addItem(StringDecoder.decode(new byte[] {}));
		this.getHeader().addItem(StringDecoder.decode(new byte[] {}));
		this.getHeader().addItem(StringDecoder.decode(new byte[] {}));
		this.getHeader().addItem(StringDecoder.decode(new byte[] {}));
		this.getHeader().addItem(StringDecoder.decode(new byte[] {}));
		this.getHeader().addItem(StringDecoder.decode(new byte[] {}));
		this.getHeader().addItem(StringDecoder.decode(new byte[] {}));
		this.getHeader().addItem(StringDecoder.decode(new byte[] {}));
		this.getHeader().addItem(StringDecoder.decode(new byte[] {}));
		this.getHeader().addItem(StringDecoder.decode(new byte[] {}));
		this.getHeader().addItem(StringDecoder.decode(new byte[] {}));
		this.getHeader().addItem(StringDecoder.decode(new byte[] {}));
		this.getHeader().addItem(StringDecoder.decode(new byte[] {}));
		this.getHeader().addItem(StringDecoder.decode(new byte[] {}));
		this.getHeader().addItem(StringDecoder.decode(new byte[] {}));
		this.getHeader().addItem(StringDecoder.decode(new byte[] {}));
		this.getHeader().addItem(StringDecoder.decode(new byte[] {}));
		this.getHeader().addItem(StringDecoder.decode(new byte[] {}));
		this.getHeader().addItem(StringDecoder.decode(new byte[] {}));
		this.getHeader().addItem(StringDecoder.decode(new byte[] {}));
		this.getHeader().addItem(StringDecoder.decode(new byte[] {}));
		this.getHeader().addItem(StringDecoder.decode(new byte[] {}));
		this.getHeader().addItem(StringDecoder.decode(new byte[] {}));
		this.getHeader().addItem(StringDecoder.decode(new byte[] {}));
		this.getHeader().addItem(StringDecoder.decode(new byte[] {}));
		this.getHeader().addItem(StringDecoder.decode(new byte[] {}));
		// This runs last, so the header is complete before the row is built. It also depends on
		// the project handed to super(project) in the first step.
		this.fillProjectProperties();
	}

	/**
	 * Each call sets new rows and values lists before appending anything, so running it again
	 * rebuilds the single row rather than adding a second one. Each append turns one property into
	 * a string, so the result is always one row of 74 strings in a fixed order.
	 */
	private void fillProjectProperties() {
		this.setRows(new ItemList<ItemList<String>>());
		this.setValues(new ItemList<String>());
		// Each Prj key is cloned before the lookup, and the same pattern is used on every line
		// below. Text properties such as the name and author are added exactly as the project
		// returns them.
		this.getValues().addItem(this.getProject().get(Prj.NAME.Clone()));
		this.getValues().addItem(this.getProject().get(Prj.AUTHOR.Clone()));
		// Date properties are read with getDateValue, copied, and then formatted by
		// formatNullableTime, so the row holds the formatted text and not the date object.
		this.getValues().addItem(
				ProjectFieldFormatter.formatNullableTime(this.getProject().getDateValue(Prj.START_DATE).copy()));
		this.getValues().addItem(
				ProjectFieldFormatter.formatNullableTime(this.getProject().getDateValue(Prj.FINISH_DATE).copy()));
		// The calendar check runs once here and is reused when the calendar UID is added near the
		// end. With no calendar, the name and UID columns both get StringUtil.EMPTY, so the row
		// still has 74 entries.
		boolean hasCalendar = this.getProject().get(Prj.CALENDAR.Clone()) != null;
		this.getValues().addItem(hasCalendar ? this.getProject().get(Prj.CALENDAR.Clone()).getName() : StringUtil.EMPTY);
		this.getValues().addItem(this.getProject().get(Prj.UID.Clone()));
		// Numeric properties such as this one are turned into strings with NumericParser.toText.
		this.getValues().addItem((com.aspose.tasks.private_.Exceptions.NumericParser.toText(this.getProject().get(Prj.CRITICAL_SLACK_LIMIT.Clone()))));
		this.getValues().addItem((com.aspose.tasks.private_.Exceptions.NumericParser.toText(this.getProject().get(Prj.SAVE_VERSION.Clone()))));
		this.getValues().addItem(this.getProject().get(Prj.TITLE.Clone()));
		this.getValues().addItem(this.getProject().get(Prj.SUBJECT.Clone()));
		this.getValues().addItem(this.getProject().get(Prj.CATEGORY.Clone()));
		this.getValues().addItem(this.getProject().get(Prj.COMPANY.Clone()));
		this.getValues().addItem(this.getProject().get(Prj.MANAGER.Clone()));
		this.getValues().addItem(
				ProjectFieldFormatter.formatNullableTime(this.getProject().getDateValue(Prj.CREATION_DATE).copy()));
		this.getValues().addItem((com.aspose.tasks.private_.Exceptions.NumericParser.toText(this.getProject().get(Prj.REVISION.Clone()))));
		this.getValues().addItem(
				ProjectFieldFormatter.formatNullableTime(this.getProject().getDateValue(Prj.LAST_SAVED).copy()));
		// Boolean-style properties are cloned after the lookup and then formatted by
		// formatNullableBool. Many later columns use the same pattern.
		this.getValues().addItem(
				ProjectFieldFormatter.formatNullableBool(this.getProject().get(Prj.SCHEDULE_FROM_START.Clone()).Clone()));
		// Enum-backed properties are read as an int through intValue(), then formatted by
		// EnumHelper.format. Each call gets the matching enum class and a decoded format string.
		this.getValues().addItem(
				(EnumHelper.format(Month.class, this.getProject().get(Prj.FY_START_DATE.Clone()).intValue(),
						StringDecoder.decode(new byte[] {}))));
		this.getValues().addItem((com.aspose.tasks.private_.Exceptions.NumericParser.toText(this.getProject().get(Prj.CURRENCY_DIGITS.Clone()))));
		this.getValues().addItem(this.getProject().get(Prj.CURRENCY_SYMBOL.Clone()));
		this.getValues().addItem(this.getProject().get(Prj.CURRENCY_CODE.Clone()));
		// The currency symbol position is formatted against CurrencySymbolPositionType. It fills
		// the column that comes right after the currency code.
		this.getValues().addItem(
				(EnumHelper.format(CurrencySymbolPositionType.class,
						this.getProject().get(Prj.CURRENCY_SYMBOL_POSITION.Clone()).intValue(),
						StringDecoder.decode(new byte[] {}))));
		this.getValues()
				.addItem(ProjectFieldFormatter.formatNullableTime(this.getProject().getDateValue(Prj.DEFAULT_START_TIME).copy()));
		this.getValues()
				.addItem(ProjectFieldFormatter.formatNullableTime(this.getProject().getDateValue(Prj.DEFAULT_FINISH_TIME).copy()));
		this.getValues().addItem((com.aspose.tasks.private_.Exceptions.NumericParser.toText(this.getProject().get(Prj.MINUTES_PER_DAY.Clone()))));
		this.getValues().addItem((com.aspose.tasks.private_.Exceptions.NumericParser.toText(this.getProject().get(Prj.MINUTES_PER_WEEK.Clone()))));
		this.getValues().addItem((EnumHelper.format(DateFormat.class,
				this.getProject().get(Prj.DATE_FORMAT.Clone()).intValue(), StringDecoder.decode(new byte[] {}))));
		this.getValues().addItem((com.aspose.tasks.private_.Exceptions.NumericParser.toText(this.getProject().get(Prj.DAYS_PER_MONTH.Clone()))));
		this.getValues().addItem(
				(EnumHelper.format(TaskType.class, this.getProject().get(Prj.DEFAULT_TASK_TYPE.Clone()).intValue(),
						StringDecoder.decode(new byte[] {}))));
		this.getValues().addItem(
				(EnumHelper.format(CostAccrualType.class,
						this.getProject().get(Prj.DEFAULT_FIXED_COST_ACCRUAL.Clone()).intValue(),
						StringDecoder.decode(new byte[] {}))));
		// The standard rate and the overtime rate are both passed to formatRateAmount as a double,
		// together with the fixed argument 1 and getName2(). Only the Prj key differs between the
		// two calls.
		this.getValues().addItem(ProjectFieldFormatter
				.formatRateAmount(this.getProject().get(Prj.DEFAULT_STANDARD_RATE.Clone()).doubleValue(), 1, this.getName2()));
		this.getValues().addItem(ProjectFieldFormatter
				.formatRateAmount(this.getProject().get(Prj.DEFAULT_OVERTIME_RATE.Clone()).doubleValue(), 1, this.getName2()));
		// The duration format and the work format are both formatted against TimeUnitType, so they
		// fill two adjacent columns that use the same enum.
		this.getValues().addItem(
				(EnumHelper.format(TimeUnitType.class, this.getProject().get(Prj.DURATION_FORMAT.Clone()).intValue(),
						StringDecoder.decode(new byte[] {}))));
		this.getValues().addItem(
				(EnumHelper.format(TimeUnitType.class, this.getProject().get(Prj.WORK_FORMAT.Clone()).intValue(),
						StringDecoder.decode(new byte[] {}))));
		this.getValues()
				.addItem(ProjectFieldFormatter.formatNullableBool(this.getProject().get(Prj.HONOR_CONSTRAINTS.Clone()).Clone()));
		this.getValues().addItem((EnumHelper.format(EarnedValueMethodType.class,
				this.getProject().get(Prj.EARNED_VALUE_METHOD.Clone()).intValue(),
				StringDecoder.decode(new byte[] {}))));
		this.getValues().addItem(ProjectFieldFormatter
				.formatNullableBool(this.getProject().get(Prj.INSERTED_PROJECTS_LIKE_SUMMARY.Clone()).Clone()));
		this.getValues()
				.addItem(ProjectFieldFormatter.formatNullableBool(this.getProject().get(Prj.MULTIPLE_CRITICAL_PATHS.Clone()).Clone()));
		this.getValues()
				.addItem(ProjectFieldFormatter.formatNullableBool(this.getProject().get(Prj.NEW_TASKS_EFFORT_DRIVEN.Clone()).Clone()));
		this.getValues()
				.addItem(ProjectFieldFormatter.formatNullableBool(this.getProject().get(Prj.SPLITS_IN_PROGRESS_TASKS.Clone()).Clone()));
		this.getValues()
				.addItem(ProjectFieldFormatter.formatNullableBool(this.getProject().get(Prj.SPREAD_ACTUAL_COST.Clone()).Clone()));
		this.getValues().addItem(
				ProjectFieldFormatter.formatNullableBool(this.getProject().get(Prj.SPREAD_PERCENT_COMPLETE.Clone()).Clone()));
		this.getValues().addItem(ProjectFieldFormatter.formatNullableBool(this.getProject().get(Prj.TASK_UPDATES_RESOURCE.Clone()).Clone()));
		this.getValues().addItem(ProjectFieldFormatter.formatNullableBool(this.getProject().get(Prj.FISCAL_YEAR_START.Clone()).Clone()));
		// The week start day is formatted against DayType and the earned-value baseline against
		// BaselineType. The enum class for each property is chosen separately.
		this.getValues().addItem((EnumHelper.format(DayType.class,
				this.getProject().get(Prj.WEEK_START_DAY.Clone()).intValue(),
				StringDecoder.decode(new byte[] {}))));
		this.getValues().addItem((EnumHelper.format(BaselineType.class,
				this.getProject().get(Prj.BASELINE_FOR_EARNED_VALUE.Clone()).intValue(),
				StringDecoder.decode(new byte[] {}))));
		// START_DATE is read a second time here, which fills value position 47. The first read
		// filled position 3, and each read supplies its own column.
		this.getValues().addItem(
				ProjectFieldFormatter.formatNullableTime(this.getProject().getDateValue(Prj.START_DATE).copy()));
		this.getValues().addItem(
				ProjectFieldFormatter.formatNullableTime(this.getProject().getDateValue(Prj.CURRENT_DATE).copy()));
		this.getValues().addItem(ProjectFieldFormatter.formatNullableBool(this.getProject().get(Prj.AUTOLINK.Clone()).Clone()));
		this.getValues().addItem((EnumHelper.format(TaskStartDateType.class,
				this.getProject().get(Prj.NEW_TASK_START_DATE.Clone()).intValue(),
				StringDecoder.decode(new byte[] {}))));
		// The extended creation date and the timescale start and finish use the same getDateValue,
		// copy and formatNullableTime steps as the earlier dates.
		this.getValues().addItem(
				ProjectFieldFormatter.formatNullableTime(this.getProject().getDateValue(Prj.EXTENDED_CREATION_DATE).copy()));
		this.getValues()
				.addItem(ProjectFieldFormatter.formatNullableTime(this.getProject().getDateValue(Prj.TIMESCALE_START).copy()));
		this.getValues()
				.addItem(ProjectFieldFormatter.formatNullableTime(this.getProject().getDateValue(Prj.TIMESCALE_FINISH).copy()));
		// From the comments through to the hyperlink base, the document properties are added as
		// the project returns them, with no formatting.
		this.getValues().addItem(this.getProject().get(Prj.COMMENTS.Clone()));
		this.getValues().addItem(this.getProject().get(Prj.KEYWORDS.Clone()));
		this.getValues().addItem(this.getProject().get(Prj.TEMPLATE.Clone()));
		this.getValues().addItem(this.getProject().get(Prj.LAST_AUTHOR.Clone()));
		this.getValues().addItem(this.getProject().get(Prj.HYPERLINK_BASE.Clone()));
		// This is the only column that calls booleanValue() and uses formatBoolean, unlike the
		// formatNullableBool calls used for the other boolean-style properties.
		this.getValues()
				.addItem(ProjectFieldFormatter
						.formatBoolean(this.getProject().get(Prj.SHOW_PROJECT_SUMMARY_TASK.Clone()).booleanValue()));
		// CRITICAL_SLACK_LIMIT is read a second time here. It fills value position 60, while the
		// earlier read filled position 7.
		this.getValues().addItem((com.aspose.tasks.private_.Exceptions.NumericParser.toText(this.getProject().get(Prj.CRITICAL_SLACK_LIMIT.Clone()))));
		// The calendar UID is boxed with Integer.valueOf and passed to NumericParser.toText. This
		// matches how the other numeric columns are turned into text.
		this.getValues()
				.addItem(hasCalendar
						? (com.aspose.tasks.private_.Exceptions.NumericParser.toText(Integer.valueOf(this.getProject().get(Prj.CALENDAR.Clone()).getUid())))
						: StringUtil.EMPTY);
		this.getValues().addItem(
				ProjectFieldFormatter.formatNullableBool(this.getProject().get(Prj.ARE_EDITABLE_ACTUAL_COSTS.Clone()).Clone()));
		this.getValues()
				.addItem(ProjectFieldFormatter.formatNullableBool(this.getProject().get(Prj.NEW_TASKS_ESTIMATED.Clone()).Clone()));
		this.getValues()
				.addItem(ProjectFieldFormatter.formatNullableBool(this.getProject().get(Prj.MOVE_COMPLETED_ENDS_BACK.Clone()).Clone()));
		this.getValues()
				.addItem(ProjectFieldFormatter
						.formatNullableBool(this.getProject().get(Prj.MOVE_REMAINING_STARTS_FORWARD.Clone()).Clone()));
		this.getValues()
				.addItem(ProjectFieldFormatter.formatNullableBool(this.getProject().get(Prj.MOVE_COMPLETED_ENDS_FORWARD.Clone()).Clone()));
		this.getValues().addItem(
				ProjectFieldFormatter.formatNullableBool(this.getProject().get(Prj.AUTO_ADD_NEW_RESOURCES_AND_TASKS.Clone()).Clone()));
		this.getValues()
				.addItem(ProjectFieldFormatter.formatNullableBool(this.getProject().get(Prj.MICROSOFT_PROJECT_SERVER_URL.Clone()).Clone()));
		// The default task earned-value method uses EarnedValueMethodType, the same enum used for
		// the project-wide earned-value method at position 36.
		this.getValues().addItem((EnumHelper.format(EarnedValueMethodType.class,
				this.getProject().get(Prj.DEFAULT_TASK_EV_METHOD.Clone()).intValue(),
				StringDecoder.decode(new byte[] {}))));
		this.getValues().addItem(ProjectFieldFormatter.formatNullableBool(this.getProject().get(Prj.ACTUALS_IN_SYNC.Clone()).Clone()));
		this.getValues()
				.addItem(ProjectFieldFormatter.formatNullableBool(this.getProject().get(Prj.REMOVE_FILE_PROPERTIES.Clone()).Clone()));
		this.getValues().addItem(ProjectFieldFormatter.formatNullableBool(this.getProject().get(Prj.ADMIN_PROJECT.Clone()).Clone()));
		// LAST_PRINTED is the last date column and fills position 73. It is formatted the same way
		// as the other dates.
		this.getValues()
				.addItem(ProjectFieldFormatter.formatNullableTime(this.getProject().getDateValue(Prj.LAST_PRINTED).copy()));
		this.getValues().addItem(ProjectFieldFormatter.formatNullableBool(this.getProject().get(Prj.NEW_TASKS_ARE_MANUAL.Clone()).Clone()));
		// The values list becomes the only row. Because it is added after all 74 appends, the row
		// is complete when it is stored in rows.
		this.getRows().addItem(this.getValues());
	}
}
