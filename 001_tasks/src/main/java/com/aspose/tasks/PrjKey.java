package com.aspose.tasks;

/// <summary>
/// Identifies the project-level properties.
/// </summary>
public final class PrjKey extends com.aspose.tasks.private_.runtime.EnumUtil
{
    public final static byte ShowProjectSummaryTask = 0;
    
    public final static byte SaveVersion = 1;
    
    public final static byte Uid = 2;
    
    public final static byte Title = 3;
    
    public final static byte Subject = 4;
    
    public final static byte Category = 5;
    
    public final static byte Company = 6;
    
    public final static byte Manager = 7;
    
    public final static byte Author = 8;
    
    public final static byte CreationDate = 9;
    
    public final static byte Revision = 10;
    
    public final static byte LastSaved = 11;
    
    public final static byte ScheduleFromStart = 12;
    
    public final static byte StartDate = 13;
    
    public final static byte FinishDate = 14;
    
    public final static byte FyStartDate = 15;
    
    public final static byte CriticalSlackLimit = 16;
    
    public final static byte CurrencyDigits = 17;
    
    public final static byte CurrencySymbol = 18;
    
    public final static byte CurrencyCode = 19;
    
    public final static byte CurrencySymbolPosition = 20;
    
    public final static byte Calendar = 21;
    
    public final static byte DateFormat = 22;
    
    public final static byte DefaultStartTime = 23;
    
    public final static byte DefaultFinishTime = 24;
    
    public final static byte MinutesPerDay = 25;
    
    public final static byte MinutesPerWeek = 26;
    
    public final static byte DaysPerMonth = 27;
    
    public final static byte DefaultTaskType = 28;
    
    public final static byte DefaultFixedCostAccrual = 29;
    
    public final static byte DefaultStandardRate = 30;
    
    public final static byte DefaultOvertimeRate = 31;
    
    public final static byte DurationFormat = 32;
    
    public final static byte WorkFormat = 33;
    
    public final static byte AreEditableActualCosts = 34;
    
    public final static byte HonorConstraints = 35;
    
    public final static byte EarnedValueMethod = 36;
    
    public final static byte InsertedProjectsLikeSummary = 37;
    
    public final static byte MultipleCriticalPaths = 38;
    
    public final static byte NewTasksEffortDriven = 39;
    
    public final static byte NewTasksEstimated = 40;
    
    public final static byte SplitsInProgressTasks = 41;
    
    public final static byte SpreadActualCosts = 42;
    
    public final static byte SpreadPercentComplete = 43;
    
    public final static byte TaskUpdatesResource = 44;
    
    public final static byte FiscalYearStart = 45;
    
    public final static byte WeekStartDay = 46;
    
    public final static byte MoveCompletedEndsBack = 47;
    
    public final static byte MoveRemainingStartsBack = 48;
    
    public final static byte MoveRemainingStartsForward = 49;
    
    public final static byte MoveCompletedEndsForward = 50;
    
    public final static byte BaselineForEarnedValue = 51;
    
    public final static byte AutoAddNewResourcesAndTasks = 52;
    
    public final static byte StatusDate = 53;
    
    public final static byte CurrentDate = 54;
    
    public final static byte MicrosoftProjectServerURL = 55;
    
    public final static byte Autolink = 56;
    
    public final static byte NewTaskStartDate = 57;
    
    public final static byte DefaultTaskEVMethod = 58;
    
    public final static byte ExtendedCreationDate = 59;
    
    public final static byte ActualsInSync = 60;
    
    public final static byte ProjectExternallyEdited = 61;
    
    public final static byte RemoveFileProperties = 62;
    
    public final static byte AdminProject = 63;
    
    public final static byte Name = 64;
    
    public final static byte TimescaleStart = 65;
    
    public final static byte TimescaleFinish = 66;
    
    public final static byte Comments = 67;
    
    public final static byte Keywords = 68;
    
    public final static byte Template = 69;
    
    public final static byte LastAuthor = 70;
    
    public final static byte LastPrinted = 71;
    
    public final static byte HyperlinkBase = 72;
    
    public final static byte NewTasksAreManual = 73;
    
    public final static byte UpdateManuallyScheduledTasksWhenEditingLinks = 74;
    
    public final static byte KeepTaskOnNearestWorkingTimeWhenMadeAutoScheduled = 75;
    
    public final static byte DefaultCalendarGuid = 76;
    
    public final static byte DefaultCalendarUid = 77;
    
    public final static byte Guid = 78;
    
    public final static byte AutoCalculateAssignmentCosts = 79;
    
    public final static byte CustomDateFormat = 80;
    
    public final static byte TemplateFullPath = 81;
    private PrjKey() {}
    
    static
    {
        register(new EnumValues(PrjKey.class, Byte.class){{addValue(StringHelper.decode(new byte[]{}), 0L);addValue(StringHelper.decode(new byte[]{}), 1L);addValue(StringHelper.decode(new byte[]{}), 2L);addValue(StringHelper.decode(new byte[]{}), 3L);addValue(StringHelper.decode(new byte[]{}), 4L);addValue(StringHelper.decode(new byte[]{}), 5L);addValue(StringHelper.decode(new byte[]{}), 6L);addValue(StringHelper.decode(new byte[]{}), 7L);addValue(StringHelper.decode(new byte[]{}), 8L);addValue(StringHelper.decode(new byte[]{}), 9L);addValue(StringHelper.decode(new byte[]{}), 10L);addValue(StringHelper.decode(new byte[]{}), 11L);addValue(StringHelper.decode(new byte[]{}), 12L);addValue(StringHelper.decode(new byte[]{}), 13L);addValue(StringHelper.decode(new byte[]{}), 14L);addValue(StringHelper.decode(new byte[]{}), 15L);addValue(StringHelper.decode(new byte[]{}), 16L);addValue(StringHelper.decode(new byte[]{}), 17L);addValue(StringHelper.decode(new byte[]{}), 18L);addValue(StringHelper.decode(new byte[]{}), 19L);addValue(StringHelper.decode(new byte[]{}), 20L);addValue(StringHelper.decode(new byte[]{}), 21L);addValue(StringHelper.decode(new byte[]{}), 22L);addValue(StringHelper.decode(new byte[]{}), 23L);addValue(StringHelper.decode(new byte[]{}), 24L);addValue(StringHelper.decode(new byte[]{}), 25L);addValue(StringHelper.decode(new byte[]{}), 26L);addValue(StringHelper.decode(new byte[]{}), 27L);addValue(StringHelper.decode(new byte[]{}), 28L);addValue(StringHelper.decode(new byte[]{}), 29L);addValue(StringHelper.decode(new byte[]{}), 30L);addValue(StringHelper.decode(new byte[]{}), 31L);addValue(StringHelper.decode(new byte[]{}), 32L);addValue(StringHelper.decode(new byte[]{}), 33L);addValue(StringHelper.decode(new byte[]{}), 34L);addValue(StringHelper.decode(new byte[]{}), 35L);addValue(StringHelper.decode(new byte[]{}), 36L);addValue(StringHelper.decode(new byte[]{}), 37L);addValue(StringHelper.decode(new byte[]{}), 38L);addValue(StringHelper.decode(new byte[]{}), 39L);addValue(StringHelper.decode(new byte[]{}), 40L);addValue(StringHelper.decode(new byte[]{}), 41L);addValue(StringHelper.decode(new byte[]{}), 42L);addValue(StringHelper.decode(new byte[]{}), 43L);addValue(StringHelper.decode(new byte[]{}), 44L);addValue(StringHelper.decode(new byte[]{}), 45L);addValue(StringHelper.decode(new byte[]{}), 46L);addValue(StringHelper.decode(new byte[]{}), 47L);addValue(StringHelper.decode(new byte[]{}), 48L);addValue(StringHelper.decode(new byte[]{}), 49L);addValue(StringHelper.decode(new byte[]{}), 50L);addValue(StringHelper.decode(new byte[]{}), 51L);addValue(StringHelper.decode(new byte[]{}), 52L);addValue(StringHelper.decode(new byte[]{}), 53L);addValue(StringHelper.decode(new byte[]{}), 54L);addValue(StringHelper.decode(new byte[]{}), 55L);addValue(StringHelper.decode(new byte[]{}), 56L);addValue(StringHelper.decode(new byte[]{}), 57L);addValue(StringHelper.decode(new byte[]{}), 58L);addValue(StringHelper.decode(new byte[]{}), 59L);addValue(StringHelper.decode(new byte[]{}), 60L);addValue(StringHelper.decode(new byte[]{}), 61L);addValue(StringHelper.decode(new byte[]{}), 62L);addValue(StringHelper.decode(new byte[]{}), 63L);addValue(StringHelper.decode(new byte[]{}), 64L);addValue(StringHelper.decode(new byte[]{}), 65L);addValue(StringHelper.decode(new byte[]{}), 66L);addValue(StringHelper.decode(new byte[]{}), 67L);addValue(StringHelper.decode(new byte[]{}), 68L);addValue(StringHelper.decode(new byte[]{}), 69L);addValue(StringHelper.decode(new byte[]{}), 70L);addValue(StringHelper.decode(new byte[]{}), 71L);addValue(StringHelper.decode(new byte[]{}), 72L);addValue(StringHelper.decode(new byte[]{}), 73L);addValue(StringHelper.decode(new byte[]{}), 74L);addValue(StringHelper.decode(new byte[]{}), 75L);addValue(StringHelper.decode(new byte[]{}), 76L);addValue(StringHelper.decode(new byte[]{}), 77L);addValue(StringHelper.decode(new byte[]{}), 78L);addValue(StringHelper.decode(new byte[]{}), 79L);addValue(StringHelper.decode(new byte[]{}), 80L);addValue(StringHelper.decode(new byte[]{}), 81L);}});
    }
}
