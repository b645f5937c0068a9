/*
 * Builds a settings block that presents a project's summary properties as text. The constructor
 * sets decoded title strings, fills a new header list with decoded labels, and then calls
 * populateSummaryItems. That method reads project properties through getProject() in a fixed
 * order, turns each into a string and appends it to a new footer list. The footer then becomes the
 * only entry of a new sections list, so the header, footer and sections are all kept in state
 * reached through inherited setters and getters. Dates, nullable flags, enum codes, numbers and
 * rates each pass through their own formatter before they are stored.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.collections.ItemList;

/**
 * getProject(), getHeader(), getFooter(), getSections() and getHeaderText() are not declared in
 * this class and come from its superclass chain, starting with BaseSettingsBlock.
 */
class ProjectSummaryPanel extends BaseSettingsBlock {
    /**
     * All the work happens in the constructor, so a panel is fully populated as soon as it exists;
     * the project is passed to the superclass before any property is read from it.
     */
    public ProjectSummaryPanel(Project project) {
        super(project);

        // The title key and value come from StringDecoder output rather than string literals, so
        // their text is whatever that decoder returns for these arrays.
        setTitleKey(StringDecoder.decode(new byte[]{}));
        setTitleValue(StringDecoder.decode(new byte[]{}));

        // A new header list is created before any label is added, so each construction starts from
        // an empty header instead of appending to an earlier one.
        setHeader(new ItemList<String>());

        // Labels are appended one per line in a fixed order, and a label's position is its index
        // in the list, so inserting or removing one shifts every later label.
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));

        // Filling the footer is kept in a separate method and runs only after the titles and the
        // header have been set.
        populateSummaryItems();
    }

    /**
     * Each call replaces sections and footer with new lists, so the values are rebuilt from the
     * current project state and are never appended after an earlier footer; the only caller is the
     * constructor.
     */
    private void populateSummaryItems() {

        setSections(new ItemList<ItemList<String>>());
        setFooter(new ItemList<String>());

        // Plain string properties such as name and author are appended exactly as get returns
        // them, with no formatting.
        getFooter().addItem(getProject().get(Prj.NAME.Clone()));
        getFooter().addItem(getProject().get(Prj.AUTHOR.Clone()));

        // Each date property is read with getDateValue, unwrapped with getDate and passed to
        // formatNullableTime, the one helper used for every date in this list.
        getFooter().addItem(ProjectFieldFormatter.formatNullableTime((getProject().getDateValue(Prj.START_DATE)).getDate()));
        getFooter().addItem(ProjectFieldFormatter.formatNullableTime((getProject().getDateValue(Prj.FINISH_DATE)).getDate()));
        // The calendar check is evaluated once and used for both the calendar name here and the
        // calendar uid further down, so neither getName nor getUid is called on a null calendar;
        // with no calendar set, both positions hold StringUtil.EMPTY.
        final boolean calendarValid = getProject().get(Prj.CALENDAR.Clone()) != null;
        getFooter().addItem(calendarValid ? (getProject().get(Prj.CALENDAR.Clone())).getName() : StringUtil.EMPTY);
        // The UID goes into the footer as returned, unlike the numeric properties that follow,
        // which are converted with NumericParser.toText.
        getFooter().addItem(getProject().get(Prj.UID.Clone()));
        // The critical slack limit is read again near the end of the list, so the same value
        // appears at two positions in the footer.
        getFooter().addItem(NumericParser.toText(getProject().get(Prj.CRITICAL_SLACK_LIMIT.Clone())));
        getFooter().addItem(NumericParser.toText(getProject().get(Prj.SAVE_VERSION.Clone())));
        getFooter().addItem(getProject().get(Prj.TITLE.Clone()));
        getFooter().addItem(getProject().get(Prj.SUBJECT.Clone()));
        getFooter().addItem(getProject().get(Prj.CATEGORY.Clone()));
        getFooter().addItem(getProject().get(Prj.COMPANY.Clone()));
        getFooter().addItem(getProject().get(Prj.MANAGER.Clone()));
        getFooter().addItem(ProjectFieldFormatter.formatNullableTime((getProject().getDateValue(Prj.CREATION_DATE)).getDate()));
        getFooter().addItem(NumericParser.toText(getProject().get(Prj.REVISION.Clone())));
        getFooter().addItem(ProjectFieldFormatter.formatNullableTime((getProject().getDateValue(Prj.LAST_SAVED)).getDate()));
        // Each flag property is copied with Clone and passed to formatNullableBool; the
        // show-project-summary-task flag further down is the exception and is unboxed with
        // booleanValue instead.
        getFooter().addItem(ProjectFieldFormatter.formatNullableBool(getProject().get(Prj.SCHEDULE_FROM_START.Clone()).Clone()));
        // Each enum-coded property is unboxed to an int and turned into text by EnumHelper.format,
        // which receives the enum class and a decoded format string; the fiscal-year start is
        // rendered through Month.
        getFooter().addItem(EnumHelper.format(Month.class, getProject().get(Prj.FY_START_DATE.Clone()).intValue(), StringDecoder.decode(new byte[]{})));
        getFooter().addItem(NumericParser.toText(getProject().get(Prj.CURRENCY_DIGITS.Clone())));
        getFooter().addItem(getProject().get(Prj.CURRENCY_SYMBOL.Clone()));
        getFooter().addItem(getProject().get(Prj.CURRENCY_CODE.Clone()));
        getFooter().addItem(EnumHelper.format(CurrencySymbolPositionType.class, (getProject().get(Prj.CURRENCY_SYMBOL_POSITION.Clone())).intValue(), StringDecoder.decode(new byte[]{})));
        getFooter().addItem(ProjectFieldFormatter.formatNullableTime((getProject().getDateValue(Prj.DEFAULT_START_TIME)).getDate()));
        getFooter().addItem(ProjectFieldFormatter.formatNullableTime((getProject().getDateValue(Prj.DEFAULT_FINISH_TIME)).getDate()));
        getFooter().addItem(NumericParser.toText(getProject().get(Prj.MINUTES_PER_DAY.Clone())));
        getFooter().addItem(NumericParser.toText(getProject().get(Prj.MINUTES_PER_WEEK.Clone())));
        getFooter().addItem(EnumHelper.format(DateFormat.class, (getProject().get(Prj.DATE_FORMAT.Clone())).intValue(), StringDecoder.decode(new byte[]{})));
        getFooter().addItem(NumericParser.toText(getProject().get(Prj.DAYS_PER_MONTH.Clone())));
        getFooter().addItem(EnumHelper.format(TaskType.class, (getProject().get(Prj.DEFAULT_TASK_TYPE.Clone())).intValue(), StringDecoder.decode(new byte[]{})));
        getFooter().addItem(EnumHelper.format(CostAccrualType.class, (getProject().get(Prj.DEFAULT_FIXED_COST_ACCRUAL.Clone())).intValue(), StringDecoder.decode(new byte[]{})));
        // The default standard and overtime rates are unboxed to double and formatted by
        // formatRateAmount with a fixed 1 and getHeaderText() as extra arguments; these are the
        // only two values in this method that use the header text.
        getFooter().addItem(ProjectFieldFormatter.formatRateAmount((getProject().get(Prj.DEFAULT_STANDARD_RATE.Clone())).doubleValue(), 1, getHeaderText()));
        getFooter().addItem(ProjectFieldFormatter.formatRateAmount((getProject().get(Prj.DEFAULT_OVERTIME_RATE.Clone())).doubleValue(), 1, getHeaderText()));
        // The duration and work formats are unboxed with byteValue rather than intValue before
        // being formatted as TimeUnitType values.
        getFooter().addItem(EnumHelper.format(TimeUnitType.class, (getProject().get(Prj.DURATION_FORMAT.Clone())).byteValue(), StringDecoder.decode(new byte[]{})));
        getFooter().addItem(EnumHelper.format(TimeUnitType.class, (getProject().get(Prj.WORK_FORMAT.Clone())).byteValue(), StringDecoder.decode(new byte[]{})));
        getFooter().addItem(ProjectFieldFormatter.formatNullableBool(getProject().get(Prj.HONOR_CONSTRAINTS.Clone()).Clone()));
        getFooter().addItem(EnumHelper.format(EarnedValueMethodType.class, (getProject().get(Prj.EARNED_VALUE_METHOD.Clone())).intValue(), StringDecoder.decode(new byte[]{})));
        getFooter().addItem(ProjectFieldFormatter.formatNullableBool(getProject().get(Prj.INSERTED_PROJECTS_LIKE_SUMMARY.Clone()).Clone()));
        getFooter().addItem(ProjectFieldFormatter.formatNullableBool(getProject().get(Prj.MULTIPLE_CRITICAL_PATHS.Clone()).Clone()));
        getFooter().addItem(ProjectFieldFormatter.formatNullableBool(getProject().get(Prj.NEW_TASKS_EFFORT_DRIVEN.Clone()).Clone()));
        getFooter().addItem(ProjectFieldFormatter.formatNullableBool(getProject().get(Prj.SPLITS_IN_PROGRESS_TASKS.Clone()).Clone()));
        getFooter().addItem(ProjectFieldFormatter.formatNullableBool(getProject().get(Prj.SPREAD_ACTUAL_COST.Clone()).Clone()));
        getFooter().addItem(ProjectFieldFormatter.formatNullableBool(getProject().get(Prj.SPREAD_PERCENT_COMPLETE.Clone()).Clone()));
        getFooter().addItem(ProjectFieldFormatter.formatNullableBool(getProject().get(Prj.TASK_UPDATES_RESOURCE.Clone()).Clone()));
        getFooter().addItem(ProjectFieldFormatter.formatNullableBool(getProject().get(Prj.FISCAL_YEAR_START.Clone()).Clone()));
        getFooter().addItem(EnumHelper.format(DayType.class, (getProject().get(Prj.WEEK_START_DAY.Clone())).intValue(), StringDecoder.decode(new byte[]{})));
        getFooter().addItem(EnumHelper.format(BaselineType.class, (getProject().get(Prj.BASELINE_FOR_EARNED_VALUE.Clone())).intValue(), StringDecoder.decode(new byte[]{})));
        // The start date is formatted a second time here, so the same value appears both near the
        // top of the footer and at this later position.
        getFooter().addItem(ProjectFieldFormatter.formatNullableTime((getProject().getDateValue(Prj.START_DATE)).getDate()));
        getFooter().addItem(ProjectFieldFormatter.formatNullableTime((getProject().getDateValue(Prj.CURRENT_DATE)).getDate()));
        getFooter().addItem(ProjectFieldFormatter.formatNullableBool(getProject().get(Prj.AUTOLINK.Clone()).Clone()));
        getFooter().addItem(EnumHelper.format(TaskStartDateType.class, (getProject().get(Prj.NEW_TASK_START_DATE.Clone())).intValue(), StringDecoder.decode(new byte[]{})));
        getFooter().addItem(ProjectFieldFormatter.formatNullableTime((getProject().getDateValue(Prj.EXTENDED_CREATION_DATE)).getDate()));
        getFooter().addItem(ProjectFieldFormatter.formatNullableTime((getProject().getDateValue(Prj.TIMESCALE_START)).getDate()));
        getFooter().addItem(ProjectFieldFormatter.formatNullableTime((getProject().getDateValue(Prj.TIMESCALE_FINISH)).getDate()));
        // Comments, keywords, template, last author and hyperlink base are appended as raw
        // strings, in that order.
        getFooter().addItem(getProject().get(Prj.COMMENTS.Clone()));
        getFooter().addItem(getProject().get(Prj.KEYWORDS.Clone()));
        getFooter().addItem(getProject().get(Prj.TEMPLATE.Clone()));
        getFooter().addItem(getProject().get(Prj.LAST_AUTHOR.Clone()));
        getFooter().addItem(getProject().get(Prj.HYPERLINK_BASE.Clone()));
        // This flag is unboxed directly with booleanValue and formatted with formatBoolean, so get
        // must return a non-null value for this property.
        getFooter().addItem(ProjectFieldFormatter.formatBoolean((getProject().get(Prj.SHOW_PROJECT_SUMMARY_TASK.Clone())).booleanValue()));
        getFooter().addItem(NumericParser.toText(getProject().get(Prj.CRITICAL_SLACK_LIMIT.Clone())));
        // This is the second use of calendarValid: the calendar uid is boxed with Integer.valueOf
        // so that NumericParser.toText formats it the same way as the other numbers.
        getFooter().addItem(calendarValid ? NumericParser.toText(Integer.valueOf((getProject().get(Prj.CALENDAR.Clone())).getUid())) : StringUtil.EMPTY);
        getFooter().addItem(ProjectFieldFormatter.formatNullableBool(getProject().get(Prj.ARE_EDITABLE_ACTUAL_COSTS.Clone()).Clone()));
        getFooter().addItem(ProjectFieldFormatter.formatNullableBool(getProject().get(Prj.NEW_TASKS_ESTIMATED.Clone()).Clone()));
        getFooter().addItem(ProjectFieldFormatter.formatNullableBool(getProject().get(Prj.MOVE_COMPLETED_ENDS_BACK.Clone()).Clone()));
        getFooter().addItem(ProjectFieldFormatter.formatNullableBool(getProject().get(Prj.MOVE_REMAINING_STARTS_FORWARD.Clone()).Clone()));
        getFooter().addItem(ProjectFieldFormatter.formatNullableBool(getProject().get(Prj.MOVE_COMPLETED_ENDS_FORWARD.Clone()).Clone()));
        getFooter().addItem(ProjectFieldFormatter.formatNullableBool(getProject().get(Prj.AUTO_ADD_NEW_RESOURCES_AND_TASKS.Clone()).Clone()));
        getFooter().addItem(ProjectFieldFormatter.formatNullableBool(getProject().get(Prj.MICROSOFT_PROJECT_SERVER_URL.Clone()).Clone()));
        // The default task earned-value method is formatted with EarnedValueMethodType, the same
        // enum used for the project's earned-value method earlier in the list.
        getFooter().addItem(EnumHelper.format(EarnedValueMethodType.class, (getProject().get(Prj.DEFAULT_TASK_EV_METHOD.Clone())).intValue(), StringDecoder.decode(new byte[]{})));
        getFooter().addItem(ProjectFieldFormatter.formatNullableBool(getProject().get(Prj.ACTUALS_IN_SYNC.Clone()).Clone()));
        getFooter().addItem(ProjectFieldFormatter.formatNullableBool(getProject().get(Prj.REMOVE_FILE_PROPERTIES.Clone()).Clone()));
        getFooter().addItem(ProjectFieldFormatter.formatNullableBool(getProject().get(Prj.ADMIN_PROJECT.Clone()).Clone()));
        // The last printed date follows the same path as the other dates: getDateValue, then
        // getDate, then formatNullableTime.
        getFooter().addItem(ProjectFieldFormatter.formatNullableTime((getProject().getDateValue(Prj.LAST_PRINTED)).getDate()));
        getFooter().addItem(ProjectFieldFormatter.formatNullableBool(getProject().get(Prj.NEW_TASKS_ARE_MANUAL.Clone()).Clone()));

        // The footer is added to sections only after every value has been appended, so sections
        // ends up holding exactly one list, which is this footer.
        getSections().addItem(getFooter());
    }
}
