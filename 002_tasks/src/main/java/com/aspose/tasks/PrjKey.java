/*
 * Declares a set of byte constants, numbered 0 to 81 without gaps, and registers every one of them
 * with EnumHelper so that each numeric value is paired with a decoded name. The class cannot be
 * instantiated; callers use only its static fields. When the class is first initialized, the
 * static block builds a SimpleEnum with Byte as the underlying type, adds one entry per constant,
 * and passes it to register. The fields and the add calls are kept in step by value, so a new key
 * needs both a field and a matching add call.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.runtime.CalendarUid;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

/**
 *
 * The keys
 */
public final class PrjKey extends EnumHelper
{
	/**
	 * The private constructor keeps the class a pure holder of constants: no code outside it can
	 * create an instance.
	 */
	private PrjKey()
	{
	}

	/**
	 * Values rise by one from 0, and the add calls below list them in the same order, so an
	 * entry's position in that list equals its numeric value.
	 */
	public static final byte ShowProjectSummaryTask = 0;
	public static final byte SaveVersion = 1;
	public static final byte Uid = 2;
	public static final byte Title = 3;
	public static final byte Subject = 4;
	public static final byte Category = 5;
	public static final byte Company = 6;
	public static final byte Manager = 7;
	public static final byte Author = 8;
	public static final byte CreationDate = 9;
	public static final byte Revision = 10;
	public static final byte LastSaved = 11;
	public static final byte ScheduleFromStart = 12;
	public static final byte StartDate = 13;
	public static final byte FinishDate = 14;
	public static final byte FyStartDate = 15;
	public static final byte CriticalSlackLimit = 16;
	public static final byte CurrencyDigits = 17;
	public static final byte CurrencySymbol = 18;
	public static final byte CurrencyCode = 19;
	public static final byte CurrencySymbolPosition = 20;
	public static final byte Calendar = 21;
	public static final byte DateFormat = 22;
	public static final byte DefaultStartTime = 23;
	public static final byte DefaultFinishTime = 24;
	public static final byte MinutesPerDay = 25;
	public static final byte MinutesPerWeek = 26;
	public static final byte DaysPerMonth = 27;
	public static final byte DefaultTaskType = 28;
	public static final byte DefaultFixedCostAccrual = 29;
	public static final byte DefaultStandardRate = 30;
	public static final byte DefaultOvertimeRate = 31;
	public static final byte DurationFormat = 32;
	public static final byte WorkFormat = 33;
	public static final byte AreEditableActualCosts = 34;
	public static final byte HonorConstraints = 35;
	public static final byte EarnedValueMethod = 36;
	public static final byte InsertedProjectsLikeSummary = 37;
	public static final byte MultipleCriticalPaths = 38;
	public static final byte NewTasksEffortDriven = 39;
	public static final byte NewTasksEstimated = 40;
	public static final byte SplitsInProgressTasks = 41;
	public static final byte SpreadActualCosts = 42;
	public static final byte SpreadPercentComplete = 43;
	public static final byte TaskUpdatesResource = 44;
	public static final byte FiscalYearStart = 45;
	public static final byte WeekStartDay = 46;
	public static final byte MoveCompletedEndsBack = 47;
	public static final byte MoveRemainingStartsBack = 48;
	public static final byte MoveRemainingStartsForward = 49;
	public static final byte MoveCompletedEndsForward = 50;
	public static final byte BaselineForEarnedValue = 51;
	public static final byte AutoAddNewResourcesAndTasks = 52;
	public static final byte StatusDate = 53;
	public static final byte CurrentDate = 54;
	public static final byte MicrosoftProjectServerURL = 55;
	public static final byte Autolink = 56;
	public static final byte NewTaskStartDate = 57;
	public static final byte DefaultTaskEVMethod = 58;
	public static final byte ExtendedCreationDate = 59;
	public static final byte ActualsInSync = 60;
	public static final byte ProjectExternallyEdited = 61;
	public static final byte RemoveFileProperties = 62;
	/**
	 * AdminProject at 63 closes the first block of keys; the next block continues at 64 instead of
	 * starting over, so no two fields share a value.
	 */
	public static final byte AdminProject = 63;

	/**
	 * Name takes 64, directly after AdminProject's 63, and the numbering carries on from there.
	 */
	public static final byte Name = 64;
	public static final byte TimescaleStart = 65;
	public static final byte TimescaleFinish = 66;
	public static final byte Comments = 67;
	public static final byte Keywords = 68;
	public static final byte Template = 69;
	public static final byte LastAuthor = 70;
	public static final byte LastPrinted = 71;
	public static final byte HyperlinkBase = 72;
	public static final byte NewTasksAreManual = 73;
	public static final byte UpdateManuallyScheduledTasksWhenEditingLinks = 74;
	public static final byte KeepTaskOnNearestWorkingTimeWhenMadeAutoScheduled = 75;
	public static final byte DefaultCalendarGuid = 76;
	public static final byte DefaultCalendarUid = 77;
	public static final byte CalendarUid = 78;
	public static final byte AutoCalculateAssignmentCosts = 79;


	/**
	 * CustomDateFormat continues at 80 after AutoCalculateAssignmentCosts at 79, despite the blank
	 * lines between them.
	 */
	public static final byte CustomDateFormat = 80;
	/**
	 * TemplateFullPath at 81 is the largest key. A byte holds at most 127, so 46 more keys fit
	 * before the values would exceed the type's range.
	 */
	public static final byte TemplateFullPath = 81;
	/**
	 * This block runs once, when the JVM first initializes PrjKey. Reading one of the fields above
	 * does not set it off, because javac inlines static final primitives that are set from
	 * constant expressions.
	 */
	static
	{
		// The anonymous SimpleEnum subclass fills itself in its instance initializer, so every add
		// call has finished before register receives the object.
		register(new EnumHelper.SimpleEnum(PrjKey.class, Byte.class)
{
	{
	// Each add call pairs a decoded name with a constant's value widened to long. Here 0L stands
	// for ShowProjectSummaryTask.
	add(StringDecoder.decode(new byte[] {}), 0L);
	add(StringDecoder.decode(new byte[] {}), 1L);
	add(StringDecoder.decode(new byte[] {}), 2L);
	add(StringDecoder.decode(new byte[] {}), 3L);
	add(StringDecoder.decode(new byte[] {}), 4L);
	add(StringDecoder.decode(new byte[] {}), 5L);
	add(StringDecoder.decode(new byte[] {}), 6L);
	add(StringDecoder.decode(new byte[] {}), 7L);
	add(StringDecoder.decode(new byte[] {}), 8L);
	add(StringDecoder.decode(new byte[] {}), 9L);
	add(StringDecoder.decode(new byte[] {}), 10L);
	add(StringDecoder.decode(new byte[] {}), 11L);
	add(StringDecoder.decode(new byte[] {}), 12L);
	add(StringDecoder.decode(new byte[] {}), 13L);
	add(StringDecoder.decode(new byte[] {}), 14L);
	add(StringDecoder.decode(new byte[] {}), 15L);
	add(StringDecoder.decode(new byte[] {}), 16L);
	add(StringDecoder.decode(new byte[] {}), 17L);
	add(StringDecoder.decode(new byte[] {}), 18L);
	add(StringDecoder.decode(new byte[] {}), 19L);
	add(StringDecoder.decode(new byte[] {}), 20L);
	add(StringDecoder.decode(new byte[] {}), 21L);
	add(StringDecoder.decode(new byte[] {}), 22L);
	add(StringDecoder.decode(new byte[] {}), 23L);
	add(StringDecoder.decode(new byte[] {}), 24L);
	add(StringDecoder.decode(new byte[] {}), 25L);
	add(StringDecoder.decode(new byte[] {}), 26L);
	add(StringDecoder.decode(new byte[] {}), 27L);
	add(StringDecoder.decode(new byte[] {}), 28L);
	add(StringDecoder.decode(new byte[] {}), 29L);
	add(StringDecoder.decode(new byte[] {}), 30L);
	add(StringDecoder.decode(new byte[] {}), 31L);
	add(StringDecoder.decode(new byte[] {}), 32L);
	add(StringDecoder.decode(new byte[] {}), 33L);
	add(StringDecoder.decode(new byte[] {}), 34L);
	add(StringDecoder.decode(new byte[] {}), 35L);
	add(StringDecoder.decode(new byte[] {}), 36L);
	add(StringDecoder.decode(new byte[] {}), 37L);
	add(StringDecoder.decode(new byte[] {}), 38L);
	add(StringDecoder.decode(new byte[] {}), 39L);
	add(StringDecoder.decode(new byte[] {}), 40L);
	add(StringDecoder.decode(new byte[] {}), 41L);
	add(StringDecoder.decode(new byte[] {}), 42L);
	add(StringDecoder.decode(new byte[] {}), 43L);
	add(StringDecoder.decode(new byte[] {}), 44L);
	add(StringDecoder.decode(new byte[] {}), 45L);
	add(StringDecoder.decode(new byte[] {}), 46L);
	add(StringDecoder.decode(new byte[] {}), 47L);
	add(StringDecoder.decode(new byte[] {}), 48L);
	add(StringDecoder.decode(new byte[] {}), 49L);
	add(StringDecoder.decode(new byte[] {}), 50L);
	add(StringDecoder.decode(new byte[] {}), 51L);
	add(StringDecoder.decode(new byte[] {}), 52L);
	add(StringDecoder.decode(new byte[] {}), 53L);
	add(StringDecoder.decode(new byte[] {}), 54L);
	add(StringDecoder.decode(new byte[] {}), 55L);
	add(StringDecoder.decode(new byte[] {}), 56L);
	add(StringDecoder.decode(new byte[] {}), 57L);
	add(StringDecoder.decode(new byte[] {}), 58L);
	add(StringDecoder.decode(new byte[] {}), 59L);
	add(StringDecoder.decode(new byte[] {}), 60L);
	add(StringDecoder.decode(new byte[] {}), 61L);
	add(StringDecoder.decode(new byte[] {}), 62L);
	add(StringDecoder.decode(new byte[] {}), 63L);
	// 64L matches Name, the first key of the second block.
	add(StringDecoder.decode(new byte[] {}), 64L);
	add(StringDecoder.decode(new byte[] {}), 65L);
	add(StringDecoder.decode(new byte[] {}), 66L);
	add(StringDecoder.decode(new byte[] {}), 67L);
	add(StringDecoder.decode(new byte[] {}), 68L);
	add(StringDecoder.decode(new byte[] {}), 69L);
	add(StringDecoder.decode(new byte[] {}), 70L);
	add(StringDecoder.decode(new byte[] {}), 71L);
	add(StringDecoder.decode(new byte[] {}), 72L);
	add(StringDecoder.decode(new byte[] {}), 73L);
	add(StringDecoder.decode(new byte[] {}), 74L);
	add(StringDecoder.decode(new byte[] {}), 75L);
		add(StringDecoder.decode(new byte[] {}), 76L);
		add(StringDecoder.decode(new byte[] {}), 77L);
		add(StringDecoder.decode(new byte[] {}), 78L);
		add(StringDecoder.decode(new byte[] {}), 79L);
		add(StringDecoder.decode(new byte[] {}), 80L);
		// 81L matches TemplateFullPath, the last field. A key added later needs an add call with
		// its own value here, or it will have no registered name.
		add(StringDecoder.decode(new byte[] {}), 81L);
	}
});
	}
}
