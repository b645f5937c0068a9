package com.aspose.tasks;

import java.util.Date;
import java.util.UUID;

/**
 * Contains static fields of Project properties.
 */
public class Prj {
	private Prj() {
	}

	/**
	 * specifies whether the project summary task is shown.
	 */
	public static final Key<Boolean, Integer> SHOW_PROJECT_SUMMARY_TASK = new Key(0, Boolean.class);
	/**
	 * specifies the version of Microsoft Project used to store the Project plan.
	 */
	public static final Key<Integer, Integer> SAVE_VERSION = new Key(1, Integer.class);
	/**
	 * specifies identifier for an object.
     * Reading / Writing.
	 */
	public static final Key<String, Integer> UID = new Key(2, String.class);
	public static final Key<String, Integer> TITLE = new Key(3, String.class);
	/**
	 * specifies the short description of the Project
     * Reading.
	 */
	public static final Key<String, Integer> SUBJECT = new Key(4, String.class);
	/**
	 * specifies category of the Project
     * Reading.
	 */
	public static final Key<String, Integer> CATEGORY = new Key(5, String.class);
	/**
	 * specifies Project company description. Reading / Writing
	 */
	public static final Key<String, Integer> COMPANY = new Key(6, String.class);
	/**
	 * specifies Project manager description. Reading / Writing
	 */
	public static final Key<String, Integer> MANAGER = new Key(7, String.class);
	/**
	 * specifies Project author description. Reading / Writing
	 */
	public static final Key<String, Integer> AUTHOR = new Key(8, String.class);
	/**
	 * specifies the time and date when the project was created
     * Reading / Writing.
	 */
	public static final Key<Date, Integer> CREATION_DATE = new Key(9, Date.class);
	/**
	 * specifies the number of times this file was saved.
     * Reading.
	 */
	public static final Key<Integer, Integer> REVISION = new Key(10, Integer.class);
	/**
	 * specifies the time and date when the project was last saved.
     * Reading.
	 */
	public static final Key<Date, Integer> LAST_SAVED = new Key(11, Date.class);
	/**
	 * specifies whether the project is scheduled from a start date or from a finish date. Values:
     * true or false. Reading / Writing.
	 */
	public static final Key<NullableBool, Integer> SCHEDULE_FROM_START = new Key(12, NullableBool.class);
	/**
	 * specifies the start date for the project
     * Reading / Writing.
	 */
	public static final Key<Date, Integer> START_DATE = new Key(13, Date.class);
	/**
	 * specifies the finish date for the project
     * Reading / Writing.
	 */
	public static final Key<Date, Integer> FINISH_DATE = new Key(14, Date.class);
	public static final Key<Integer, Integer> FY_START_DATE = new Key(15, Integer.class);
	/**
	 * specifies the value for the Show Tasks that have slack less than or equal to field of the
     * Month of the Indicator Level Gantt Chart Wizard Values: 0-2147483647
     * Reading / Writing
	 */
	public static final Key<Integer, Integer> CRITICAL_SLACK_LIMIT = new Key(16, Integer.class);
	/**
	 * specifies the number of digits after the decimal point for currency values
     * Reading/ Writing
	 */
	public static final Key<Integer, Integer> CURRENCY_DIGITS = new Key(17, Integer.class);
	/**
	 * specifies the symbol to use when referencing currency values in their project's currency.
     * Reading / Writing
	 */
	public static final Key<String, Integer> CURRENCY_SYMBOL = new Key(18, String.class);
	/**
	 * specifies the string that represents the capitalized three letter currency code for the currency
     * Reading / Writing
	 */
	public static final Key<String, Integer> CURRENCY_CODE = new Key(19, String.class);
	/**
	 * specifies where to place the symbol in relation to the value when referencing
     * currency values. Values: 0, 1, 2, 3
     * Reading / Writing
	 */
	public static final Key<Integer, Integer> CURRENCY_SYMBOL_POSITION = new Key(20, Integer.class);
	/**
	 * specifies the name of the calendar upon which the project is
     * based. Reading / Writing
	 */
	public static final Key<Calendar, Integer> CALENDAR = new Key(21, Calendar.class);
	/**
	 * Specifies the date format the project is using.
     * Reading/writing
	 */
	public static final Key<Integer, Integer> DATE_FORMAT = new Key(22, Integer.class);
	/**
	 * Specifies the custom date format string.
     * Note MS Project does not support to read custom date format. Therefore it is advised to use
     * DATE_FORMAT attribute whenever possible.
     * Reading/writing
	 */
	public static final Key<String, Integer> CUSTOM_DATE_FORMAT = new Key(79, String.class);
	/**
	 * specifies the default start time of the project in MSP XML format (HH:MM:SS). This attribute
     * represents the StartTime field in the Microsoft Project Define Default Start Time dialog
     * Reading / Writing.
	 */
	public static final Key<Date, Integer> DEFAULT_START_TIME = new Key(23, Date.class);
	/**
	 * specifies the default finish time of the project in MSP XML format (HH:MM:SS). This attribute
     * represents the FinishTime field in the Microsoft Project Define Default Start Time dialog
     * Reading / Writing.
	 */
	public static final Key<Date, Integer> DEFAULT_FINISH_TIME = new Key(24, Date.class);
	/**
	 * specifies the number of minutes in a day.
     * Reading / Writing.
	 */
	public static final Key<Integer, Integer> MINUTES_PER_DAY = new Key(25, Integer.class);
	/**
	 * specifies the number of minutes in a week
     * Reading / Writing.
	 */
	public static final Key<Integer, Integer> MINUTES_PER_WEEK = new Key(26, Integer.class);
	/**
	 * specifies the number of days in a month. This affects how elapsed durations (such as months and
     * years) are scheduled. Reading / Writing.
	 */
	public static final Key<Integer, Integer> DAYS_PER_MONTH = new Key(27, Integer.class);
	/**
	 * specifies the method Project uses to calculate the amount of work scheduled for new tasks.
     * Values: 0 - fixed units, 1 - fixed work, 2 - fixed duration
     * Reading / Writing.
	 */
	public static final Key<Integer, Integer> DEFAULT_TASK_TYPE = new Key(28, Integer.class);
	/**
	 * specifies when a task's fixed cost will be accrued.
     * Values: 0 - START, 1 - PROPOTIONATED, 2 - END
     * Reading / Writing.
	 */
	public static final Key<Integer, Integer> DEFAULT_FIXED_COST_ACCRUAL = new Key(29, Integer.class);
	/**
	 * specifies the standard pay rate for the project
     * Reading / Writing.
	 */
	public static final Key<Double, Integer> DEFAULT_STANDARD_RATE = new Key(30, Double.class);
	/**
	 * specifies the default overtime pay rate for new resources in the project
     * Reading / Writing.
	 */
	public static final Key<Double, Integer> DEFAULT_OVERTIME_RATE = new Key(31, Double.class);
	/**
	 * specifies the method Project uses to calculate duration. Values: 1-2, 7, 19-21, 27-28, 35-36.
     * Reading / Writing.
	 */
	public static final Key<Integer, Integer> DURATION_FORMAT = new Key(32, Integer.class);
	/**
	 * specifies work units to save the work information. Values: 0 - Hours, 1 - Days, 2 - weeks, 3 - months
     * Reading / Writing.
	 */
	public static final Key<Integer, Integer> WORK_FORMAT = new Key(33, Integer.class);
	/**
	 * specifies whether or not to allow editing of actual costs when a resource has made no progress.
     * Values: true or false
     * Reading / Writing.
	 */
	public static final Key<NullableBool, Integer> ARE_EDITABLE_ACTUAL_COSTS = new Key(34, NullableBool.class);
	/**
	 * specifies whether Project honors constraints during calculation or ignore these if it would
     * prevent the task from completing on time.
     * Values: true or false
     * Reading / Writing.
	 */
	public static final Key<NullableBool, Integer> HONOR_CONSTRAINTS = new Key(35, NullableBool.class);
	/**
	 * Specifies the method Project uses to calculate earned value. Values: 0 = % Complete, 1 = Physical % Complete
     * Reading / Writing.
	 */
	public static final Key<Integer, Integer> EARNED_VALUE_METHOD = new Key(36, Integer.class);
	/**
	 * specifies whether Project treats new inserted projects as detailed summary or external subprojects.
     * Values: true or false
     * Reading / Writing.
	 */
	public static final Key<NullableBool, Integer> INSERTED_PROJECTS_LIKE_SUMMARY = new Key(37, NullableBool.class);
	/**
	 * specifies whether Project calculates using the multiple critical path method.
     * Values: true or false
     * Reading / Writing.
	 */
	public static final Key<NullableBool, Integer> MULTIPLE_CRITICAL_PATHS = new Key(38, NullableBool.class);
	/**
	 * specifies whether Project schedules new tasks with effort-driven scheduling.
     * Values: true or false
     * Reading / Writing.
	 */
	public static final Key<NullableBool, Integer> NEW_TASKS_EFFORT_DRIVEN = new Key(39, NullableBool.class);
	/**
	 * specifies the generic task start and finish dates entered in the Duration field during task
     * creation.
     * Values: true or false
     * Writing.
	 */
	public static final Key<NullableBool, Integer> NEW_TASKS_ESTIMATED = new Key(40, NullableBool.class);
	/**
	 * specifies whether tasks are split automatically when they are updated as in-progress and
     * Project is rescheduled to be after the current date.
     * Values: true or false
     * Reading / Writing.
	 */
	public static final Key<NullableBool, Integer> SPLITS_IN_PROGRESS_TASKS = new Key(41, NullableBool.class);
	/**
	 * specifies whether Project spreads actual cost, as well as actual work, along with any actual work
     * value.
     * Values: true or false
     * Reading / Writing.
	 */
	public static final Key<NullableBool, Integer> SPREAD_ACTUAL_COST = new Key(42, NullableBool.class);
	/**
	 * Specifies whether Project spreads actual %Complete,as well as actual work, along with any actual
     * work value.
     * Values: true or false
     * Reading / Writing.
	 */
	public static final Key<NullableBool, Integer> SPREAD_PERCENT_COMPLETE = new Key(43, NullableBool.class);
	/**
	 * specifies whether a change to a task start, finish, or percent completed date should be <br>
     * reflected on resource availability.<br>
     * Values: true or false
     * Reading.
	 */
	public static final Key<NullableBool, Integer> TASK_UPDATES_RESOURCE = new Key(44, NullableBool.class);
	/**
	 * specifies the fiscal year start option.
     * Values: true or false
     * Reading / Writing.
	 */
	public static final Key<NullableBool, Integer> FISCAL_YEAR_START = new Key(45, NullableBool.class);
	/**
	 * Specifies the default start day for the work week
     * Reading / Writing.
	 */
	public static final Key<Integer, Integer> WEEK_START_DAY = new Key(46, Integer.class);
	/**
	 * specifies whether Project moves the end of a completed portion of a split task back to the status date when
     * you click the Update Tasks button on the Project tool bar or in the Tracking dialog.
     * Values: true or false
     * Reading / Writing.
	 */
	public static final Key<NullableBool, Integer> MOVE_COMPLETED_ENDS_BACK = new Key(47, NullableBool.class);
	/**
	 * Specifies whether Project moves a future portion of a split task back to the status date when you
     * click the Update Tasks button on the Project tool bar or in the Tracking Dialog
     * Values: true or false
     * Reading / Writing.
	 */
	public static final Key<NullableBool, Integer> MOVE_REMAINING_STARTS_BACK = new Key(48, NullableBool.class);
	/**
	 * specifies whether Project moves the start of the remaining portion of a split task forward to the
     * status date when you click the update Tasks button in the Project Tool bar or in the Tracking
     * dialog
     * Values: true or false
     * Reading / Writing.
	 */
	public static final Key<NullableBool, Integer> MOVE_REMAINING_STARTS_FORWARD = new Key(49, NullableBool.class);
	/**
	 * specifies whether Project moves the end of a completed portion of a split task forward to the
     * status date when you click the Update Tasks button on the Project toolbar or in the Tracking
     * Dialog
     * Values: true or false
     * Reading / Writing.
	 */
	public static final Key<NullableBool, Integer> MOVE_COMPLETED_ENDS_FORWARD = new Key(50, NullableBool.class);
	/**
	 * specifies the index baseline for the earned value calculations.
     * Values: 0, 1,2,3,4,5,6,7,8,9,10.
     * Reading / Writing.
	 */
	public static final Key<Integer, Integer> BASELINE_FOR_EARNED_VALUE = new Key(51, Integer.class);
	/**
	 * specifies whether Project automatically adds new resources and tasks to your Project plan when
     * you enter information about the new items in the assignments table.
     * Values: true or false
     * Reading / Writing.
	 */
	public static final Key<NullableBool, Integer> AUTO_ADD_NEW_RESOURCES_AND_TASKS = new Key(52, NullableBool.class);
	/**
	 * Specifies the date and time that Project uses as the effective current date in all calculations.
     * Reading / Writing.
	 */
	public static final Key<Date, Integer> CURRENT_DATE = new Key(54, Date.class);
	/**
	 * specifies the date and time that specific tasks and resources are updated.
     * Reading / Writing.
	 */
	public static final Key<Date, Integer> STATUS_DATE = new Key(53, Date.class);
	/**
	 * specifies whether Project synchronizes the schedule, including actual work, with a Microsoft
     * Project server.
     * Values: true or false
     * Reading / Writing.
	 */
	public static final Key<NullableBool, Integer> MICROSOFT_PROJECT_SERVER_URL = new Key(55, NullableBool.class);
	/**
	 * specifies whether the project is automatically linking tasks as they are imported or copied from
     * the other projects.
     * Values: true or false
     * Reading.
	 */
	public static final Key<NullableBool, Integer> AUTOLINK = new Key(56, NullableBool.class);
	/**
	 * specifies the option used for the start date of new tasks.
     * Reading / Writing.
	 */
	public static final Key<Integer, Integer> NEW_TASK_START_DATE = new Key(57, Integer.class);
	/**
	 * Specifies the method Project uses to calculate earned value.
     * Values: 0 = % Complete, 1 = Physical % Complete
     * Writing.
	 */
	public static final Key<Integer, Integer> DEFAULT_TASK_EV_METHOD = new Key(58, Integer.class);
	/**
	 * specifies the actual date and time at which the current version of the Project plan was created.
     * Reading / Writing.
	 */
	public static final Key<Date, Integer> EXTENDED_CREATION_DATE = new Key(59, Date.class);
	/**
	 * Specifies whether the actuals are in syncronization with the current schedule.
     * Values: true or false
     * Reading / Writing.
	 */
	public static final Key<NullableBool, Integer> ACTUALS_IN_SYNC = new Key(60, NullableBool.class);
	/**
	 * Specifies whether the project was edited externally.
     * Value: true or false
     * Reading / Writing.
	 */
	public static final Key<NullableBool, Integer> PROJECT_EXTERNALLY_EDITED = new Key(61, NullableBool.class);
	/**
	 * specifies if Project should remove file properties from this file.
     * Value: 0 and 1
     * Reading / Writing.
	 */
	public static final Key<NullableBool, Integer> REMOVE_FILE_PROPERTIES = new Key(62, NullableBool.class);
	/**
	 * specifies whether the plan is included in the Project Administration project.
     * Value: 0 and 1
     * Reading / Writing.
	 */
	public static final Key<NullableBool, Integer> ADMIN_PROJECT = new Key(63, NullableBool.class);
	/**
	 * specifies the name of the project
     * Reading / Writing.
	 */
	public static final Key<String, Integer> NAME = new Key(64, String.class);
	/**
	 * specifies the earliest task start in the Gantt Chart view.
     * Reading.
	 */
	public static final Key<Date, Integer> TIMESCALE_START = new Key(65, Date.class);
	/**
	 * specifies the latest task finish in the Gantt Chart view.
     * Reading / Writing.
	 */
	public static final Key<Date, Integer> TIMESCALE_FINISH = new Key(66, Date.class);
	/**
	 * specifies the comments for your project.
     * Reading / Writing.
	 */
	public static final Key<String, Integer> COMMENTS = new Key(67, String.class);
	/**
	 * specifies the project keywords.
     * Reading / Writing.
	 */
	public static final Key<String, Integer> KEYWORDS = new Key(68, String.class);
	/**
	 * specifies the template of the project.
     * Reading / Writing.
	 */
	public static final Key<String, Integer> TEMPLATE = new Key(69, String.class);
	/**
	 * specifies the author who last saved the project.
     * Reading / Writing.
	 */
	public static final Key<String, Integer> LAST_AUTHOR = new Key(70, String.class);
	public static final Key<Date, Integer> LAST_PRINTED = new Key(71, Date.class);
	/**
	 * specifies the base address stored in the document and used as a base to resolve relative
     * hyperlinks.
     * Reading / Writing.
	 */
	public static final Key<String, Integer> HYPERLINK_BASE = new Key(72, String.class);
	/**
	 * specifies if new tasks are scheduled manually or automatically.
     * Values: true / false.
     * Reading / Writing.
	 */
	public static final Key<NullableBool, Integer> NEW_TASKS_ARE_MANUAL = new Key(73, NullableBool.class);
	/**
	 * specifies whether manually scheduled tasks are updated when links are edited.
     * Values: true / false.
     * Reading / Writing.
	 */
	public static final Key<NullableBool, Integer> UPDATE_MANUALLY_SCHEDULED_TASKS_WHEN_EDITING_LINKS = new Key(74, NullableBool.class);
	/**
	 * Identifies the way a task is scheduled after a user converts a manually scheduled task to an automatically scheduled one. Values: true or false.
     * Reading/Writing.
	 */
	public static final Key<NullableBool, Integer> KEEP_TASK_ON_NEAREST_WORKING_TIME_WHEN_MADE_AUTO_SCHEDULED = new Key(75, NullableBool.class);
	/**
	 * Identifies the UUID of the project.
     * Reading/Writing.
	 */
	public static final Key<UUID, Integer> GUID = new Key(78, UUID.class);
}
