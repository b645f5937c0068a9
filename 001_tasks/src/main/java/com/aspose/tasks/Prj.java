package com.aspose.tasks;

import java.util.Date;
import java.util.UUID;

/**
 * Enumerates project’s summary properties.
 */
public class Prj {
    /**
     * Indicates whether the summary task duration and cost are to be updated manually or automatically.
     */
    public static final Key<NullableBool, Byte> ACTUALS_IN_SYNC = new Key<NullableBool, Byte>((byte) 0x3c,
            NullableBool.class);

    /**
     * Get or sets the flag set to true if this is an administrative project.
     */
    public static final Key<NullableBool, Byte> ADMIN_PROJECT = new Key<NullableBool, Byte>((byte) 0x3f,
            NullableBool.class);

    /**
     * Flag that indicates values of the Actual column are editable for cost resources.
     */
    public static final Key<NullableBool, Byte> ARE_EDITABLE_ACTUAL_COSTS = new Key<NullableBool, Byte>((byte) 0x22,
            NullableBool.class);

    /**
     * The name of the Mircosoft® Project document author.
     */
    public static final Key<String, Byte> AUTHOR = new Key<String, Byte>((byte) 0x08, String.class);

    /**
     * Gets or sets a value indicating whether new resources and tasks are added automatically.
     */
    public static final Key<NullableBool, Byte> AUTO_ADD_NEW_RESOURCES_AND_TASKS =
            new Key<NullableBool, Byte>((byte) 0x34, NullableBool.class);

    /**
     * Get or sets a value indicating whether Microsoft® Project automatically links or unlinks tasks when you copy, move, or delete tasks.
     */
    public static final Key<NullableBool, Byte> AUTOLINK = new Key<NullableBool, Byte>((byte) 0x38, NullableBool.class);

    /**
     * Identifies which baseline to use for earned value analysis.
     */
    public static final Key<Integer, Byte> BASELINE_FOR_EARNED_VALUE = new Key<Integer, Byte>((byte) 0x33,
            Integer.class);

    /**
     * Gets the default calendar for the project.
     */
    public static final Key<Calendar, Byte> CALENDAR = new Key<Calendar, Byte>((byte) 0x15, Calendar.class);

    /**
     * The category of the Mircosoft® Project document.
     */
    public static final Key<String, Byte> CATEGORY = new Key<String, Byte>((byte) 0x05, String.class);

    /**
     * The comments about the Microsoft Project document.
     */
    public static final Key<String, Byte> COMMENTS = new Key<String, Byte>((byte) 0x43, String.class);

    /**
     * The name of the company associated with the Mircosoft® Project document.
     */
    public static final Key<String, Byte> COMPANY = new Key<String, Byte>((byte) 0x06, String.class);

    /**
     * Time when the Microsoft Project document was created.
     */
    public static final Key<Date, Byte> CREATION_DATE = new Key<Date, Byte>((byte) 0x09, Date.class);

    /**
     * Slack value denoting a schedule that is in jeopardy.
     */
    public static final Key<Integer, Byte> CRITICAL_SLACK_LIMIT = new Key<Integer, Byte>((byte) 0x10, Integer.class);

    /**
     * Gets or sets the currency code.
     */
    public static final Key<String, Byte> CURRENCY_CODE = new Key<String, Byte>((byte) 0x13, String.class);

    /**
     * Number of digits to the right of the currency decimal separator.
     */
    public static final Key<Integer, Byte> CURRENCY_DIGITS = new Key<Integer, Byte>((byte) 0x11, Integer.class);

    /**
     * Gets or sets the currency symbol.
     */
    public static final Key<String, Byte> CURRENCY_SYMBOL = new Key<String, Byte>((byte) 0x12, String.class);

    /**
     * Location of the currency symbol as it appears in relation to the number.
     */
    public static final Key<Integer, Byte> CURRENCY_SYMBOL_POSITION =
            new Key<Integer, Byte>((byte) 0x14, Integer.class);

    /**
     * Gets or sets received current date.
     */
    public static final Key<Date, Byte> CURRENT_DATE = new Key<Date, Byte>((byte) 0x36, Date.class);

    /**
     * Gets or sets displayed date format.
     */
    public static final Key<Integer, Byte> DATE_FORMAT = new Key<Integer, Byte>((byte) 0x16, Integer.class);
    /**
     * Gets or sets custom displayed date format.
     */
    public static final Key<String, Byte> CUSTOM_DATE_FORMAT = new Key<String, Byte>((byte) 0x50, String.class);

    /**
     * Default number of days in a month used when converting one unit to a lower unit.
     */
    public static final Key<Integer, Byte> DAYS_PER_MONTH = new Key<Integer, Byte>((byte) 0x1b, Integer.class);

    /**
     * Time for the default finish date for the project.
     */
    public static final Key<Date, Byte> DEFAULT_FINISH_TIME = new Key<Date, Byte>((byte) 0x18, Date.class);

    /**
     * Identifies the type of accrual method to use when new tasks are added to the project.
     */
    public static final Key<Integer, Byte> DEFAULT_FIXED_COST_ACCRUAL =
            new Key<Integer, Byte>((byte) 0x1d, Integer.class);

    /**
     * Overtime rate for new resources added to the project.
     */
    public static final Key<Double, Byte> DEFAULT_OVERTIME_RATE = new Key<Double, Byte>((byte) 0x1f, Double.class);

    /**
     * Standard rate for new resources added to the project.
     */
    public static final Key<Double, Byte> DEFAULT_STANDARD_RATE = new Key<Double, Byte>((byte) 0x1e, Double.class);

    /**
     * Time for the default start date for the project.
     */
    public static final Key<Date, Byte> DEFAULT_START_TIME = new Key<Date, Byte>((byte) 0x17, Date.class);

    /**
     * Indicates how a scheduled value is calculated for new tasks.
     */
    public static final Key<Integer, Byte> DEFAULT_TASK_EV_METHOD = new Key<Integer, Byte>((byte) 0x3a, Integer.class);

    /**
     * Default task type for newly added tasks to the project.
     */
    public static final Key<Integer, Byte> DEFAULT_TASK_TYPE = new Key<Integer, Byte>((byte) 0x1c, Integer.class);

    /**
     * Displayed format for duration of the task.
     */
    public static final Key<Byte, Byte> DURATION_FORMAT = new Key<Byte, Byte>((byte) 0x20, Byte.class);

    /**
     * Method by which scheduled value is calculated for new resource assignments.
     */
    public static final Key<Integer, Byte> EARNED_VALUE_METHOD = new Key<Integer, Byte>((byte) 0x24, Integer.class);

    /**
     * Time when the Microsoft Project document was created by the user.
     */
    public static final Key<Date, Byte> EXTENDED_CREATION_DATE = new Key<Date, Byte>((byte) 0x3b, Date.class);

    /**
     * Calculated ﬁnish date of the project.
     */
    public static final Key<Date, Byte> FINISH_DATE = new Key<Date, Byte>((byte) 0x0e, Date.class);

    /**
     * Indicates whether schedule is a ﬁscal year schedule.
     */
    public static final Key<NullableBool, Byte> FISCAL_YEAR_START = new Key<NullableBool, Byte>((byte) 0x2d,
            NullableBool.class);

    /**
     * Gets or sets a date of the first quarter of fiscal year
     */
    public static final Key<Integer, Byte> FY_START_DATE = new Key<Integer, Byte>((byte) 0x0f, Integer.class);

    /**
     * Default value of the Honor constraints option for new tasks in the project.
     */
    public static final Key<NullableBool, Byte> HONOR_CONSTRAINTS = new Key<NullableBool, Byte>((byte) 0x23,
            NullableBool.class);

    /**
     * Prefix that defines a URL base for all hyperlinks in the project.
     */
    public static final Key<String, Byte> HYPERLINK_BASE = new Key<String, Byte>((byte) 0x48, String.class);

    /**
     * Indicates whether inserted projects are represented externally as summary tasks.
     */
    public static final Key<NullableBool, Byte> INSERTED_PROJECTS_LIKE_SUMMARY =
            new Key<NullableBool, Byte>((byte) 0x25, NullableBool.class);

    /**
     * Gets or sets a value indicating whether Keep task on nearest working time when made auto scheduled option is checked for the file-level.
     */
    public static final Key<NullableBool, Byte> KEEP_TASK_ON_NEAREST_WORKING_TIME_WHEN_MADE_AUTO_SCHEDULED = new Key<NullableBool, Byte>((byte) 0x4b, NullableBool.class);
    
    /**
     * The keywords describing the Microsoft Project document.
     */
    public static final Key<String, Byte> KEYWORDS = new Key<String, Byte>((byte) 0x44, String.class);

    /**
     * The name of the person who most recently modified the Mircosoft® Project document.
     */
    public static final Key<String, Byte> LAST_AUTHOR = new Key<String, Byte>((byte) 0x46, String.class);

    /**
     * The time when the Mircosoft® Project document was last printed.
     */
    public static final Key<Date, Byte> LAST_PRINTED = new Key<Date, Byte>((byte) 0x47, Date.class);

    /**
     * The time that the Mircosoft® Project document was last saved.
     */
    public static final Key<Date, Byte> LAST_SAVED = new Key<Date, Byte>((byte) 0x0b, Date.class);

    /**
     * The name of the manager associated with the Mircosoft® Project document.
     */
    public static final Key<String, Byte> MANAGER = new Key<String, Byte>((byte) 0x07, String.class);

    /**
     * Indicates whether the project is opened from a Microsoft Project Server.
     */
    public static final Key<NullableBool, Byte> MICROSOFT_PROJECT_SERVER_URL =
            new Key<NullableBool, Byte>((byte) 0x37, NullableBool.class);

    /**
     * Default number of minutes in a day used when converting one unit to a lower unit.
     */
    public static final Key<Integer, Byte> MINUTES_PER_DAY = new Key<Integer, Byte>((byte) 0x19, Integer.class);

    /**
     * Default number of minutes in a week used when converting one unit to a lower unit.
     */
    public static final Key<Integer, Byte> MINUTES_PER_WEEK = new Key<Integer, Byte>((byte) 0x1a, Integer.class);

    /**
     * Value of the Move completed ends back option.
     */
    public static final Key<NullableBool, Byte> MOVE_COMPLETED_ENDS_BACK =
            new Key<NullableBool, Byte>((byte) 0x2f, NullableBool.class);

    /**
     * Value of the Move completed ends forward option.
     */
    public static final Key<NullableBool, Byte> MOVE_COMPLETED_ENDS_FORWARD =
            new Key<NullableBool, Byte>((byte) 0x32, NullableBool.class);

    /**
     * Value of the Move tasks back remaining before option.
     */
    public static final Key<NullableBool, Byte> MOVE_REMAINING_STARTS_BACK =
            new Key<NullableBool, Byte>((byte) 0x30, NullableBool.class);

    /**
     * Value of the Move tasks forward remaining after option.
     */
    public static final Key<NullableBool, Byte> MOVE_REMAINING_STARTS_FORWARD =
            new Key<NullableBool, Byte>((byte) 0x31, NullableBool.class);

    /**
     * Value of the Show multiple critical paths option.
     */
    public static final Key<NullableBool, Byte> MULTIPLE_CRITICAL_PATHS =
            new Key<NullableBool, Byte>((byte) 0x26, NullableBool.class);

    /**
     * The name of the Microsoft® Project document.
     */
    public static final Key<String, Byte> NAME = new Key<String, Byte>((byte) 0x40, String.class);

    /**
     * Gets or sets a value indicating whether standard new tasks are manually scheduled.
     */
    public static final Key<NullableBool, Byte> NEW_TASKS_ARE_MANUAL = new Key<NullableBool, Byte>((byte) 0x49,
            NullableBool.class);

    /**
     * Default value of the Effort driven option for new tasks in the project.
     */
    public static final Key<NullableBool, Byte> NEW_TASKS_EFFORT_DRIVEN =
            new Key<NullableBool, Byte>((byte) 0x27, NullableBool.class);

    /**
     * Default value of the Estimated duration option for new tasks in the project.
     */
    public static final Key<NullableBool, Byte> NEW_TASKS_ESTIMATED =
            new Key<NullableBool, Byte>((byte) 0x28, NullableBool.class);

    /**
     * Date value that is used for all tasks that do not have a start date entered.
     */
    public static final Key<Integer, Byte> NEW_TASK_START_DATE = new Key<Integer, Byte>((byte) 0x39, Integer.class);

    /**
     * Value indicating that the project is opened in Microsoft Project and in Microsoft Project Server as well.
     */
    public static final Key<NullableBool, Byte> PROJECT_EXTERNALLY_EDITED =
            new Key<NullableBool, Byte>((byte) 0x3d, NullableBool.class);

    /**
     * Value indicating whether file properties should be removed when the project is saved in web format. Can be set to false only if stored?PersonalData is false.
     */
    public static final Key<NullableBool, Byte> REMOVE_FILE_PROPERTIES =
            new Key<NullableBool, Byte>((byte) 0x3e, NullableBool.class);

    /**
     * The number of times that the Microsoft Project document has been edited.
     */
    public static final Key<Integer, Byte> REVISION = new Key<Integer, Byte>((byte) 0x0a, Integer.class);

    /**
     * Number that identifies the version of Microsoft Project.
     */
    public static final Key<Integer, Byte> SAVE_VERSION = new Key<Integer, Byte>((byte) 0x01, Integer.class);

    /**
     * Value that indicates that the schedule calculation should proceed from the start of the project.
     */
    public static final Key<NullableBool, Byte> SCHEDULE_FROM_START = new Key<NullableBool, Byte>((byte) 0x0c,
            NullableBool.class);

    /**
     * Specify is summary task will be shown as project summary or not
     */
    public static final Key<Boolean, Byte> SHOW_PROJECT_SUMMARY_TASK =
            new Key<Boolean, Byte>((byte) 0x00, Boolean.class);

    /**
     * Value indicating whether tasks that are in progress are split when you edit remaining work from a timephased resource view
     */
    public static final Key<NullableBool, Byte> SPLITS_IN_PROGRESS_TASKS =
            new Key<NullableBool, Byte>((byte) 0x29, NullableBool.class);

    /**
     * Value indicating whether to modify the actual values in the assignment table when you modify the actual on a task after actual work has progressed.
     */
    public static final Key<NullableBool, Byte> SPREAD_ACTUAL_COST =
            new Key<NullableBool, Byte>((byte) 0x2a, NullableBool.class);

    /**
     * Value indicating whether percent complete is spread to the status date.
     */
    public static final Key<NullableBool, Byte> SPREAD_PERCENT_COMPLETE =
            new Key<NullableBool, Byte>((byte) 0x2b, NullableBool.class);

    /**
     * Calculated start date of the project.
     */
    public static final Key<Date, Byte> START_DATE = new Key<Date, Byte>((byte) 0x0d, Date.class);

    /**
     * Status date used as the basis for all progress calculations.
     */
    public static final Key<Date, Byte> STATUS_DATE = new Key<Date, Byte>((byte) 0x35, Date.class);

    /**
     * The subject of the Microsoft Project document.
     */
    public static final Key<String, Byte> SUBJECT = new Key<String, Byte>((byte) 0x04, String.class);

    /**
     * Value indicating whether Microsoft Project can move work and costs from resources to the task.
     */
    public static final Key<NullableBool, Byte> TASK_UPDATES_RESOURCE =
            new Key<NullableBool, Byte>((byte) 0x2c, NullableBool.class);

    /**
     * The name of the Microsoft Project template.
     */
    public static final Key<String, Byte> TEMPLATE = new Key<String, Byte>((byte) 0x45, String.class);

    /**
     * End time of the timescale displayed.
     */
    public static final Key<Date, Byte> TIMESCALE_FINISH = new Key<Date, Byte>((byte) 0x42, Date.class);

    /**
     * Start time of the timescale displayed.
     */
    public static final Key<Date, Byte> TIMESCALE_START = new Key<Date, Byte>((byte) 0x41, Date.class);

    /**
     * The title of the Microsoft Project document.
     */
    public static final Key<String, Byte> TITLE = new Key<String, Byte>((byte) 0x03, String.class);

    /**
     * The globally unique identifier of the project.
     */
    public static final Key<String, Byte> UID = new Key<String, Byte>((byte) 0x02, String.class);

    /**
     * Gets or sets a value indicating whether Microsoft® Project updates manually scheduled tasks when you edit their links ro relationships.
     */
    public static final Key<NullableBool, Byte> UPDATE_MANUALLY_SCHEDULED_TASKS_WHEN_EDITING_LINKS =
            new Key<NullableBool, Byte>((byte) 0x4a, NullableBool.class);
    
    /**
     * Day of the week considered to be the first day of the week.
     */
    public static final Key<Integer, Byte> WEEK_START_DAY = new Key<Integer, Byte>((byte) 0x2e, Integer.class);

    /**
     * Unit in which work is displayed throughout the project.
     */
    public static final Key<Byte, Byte> WORK_FORMAT = new Key<Byte, Byte>((byte) 0x21, Byte.class);

    /**
     * Gets or sets a project unique iside application context identifier (GUID)
     */
    public static final Key<UUID, Byte> GUID = new Key<UUID, Byte>((byte) 0x4e, UUID.class);

    /**
     * Determines if assignment resource cost is calculated.
     */
    public static final Key<Boolean, Byte> AUTO_CALCULATE_ASSIGNMENT_COSTS =
            new Key<Boolean, Byte>((byte) 0x4f, Boolean.class);

    /**
     * Every byte code in this class is distinct, running from 0x00 to 0x50 with no repeats, so
     * each constant can be told apart by its code. A new key should take a byte no other constant
     * here already uses.
     */
    private Prj() {}
}
