/*
 * Declares a closed set of 82 byte codes, 0 through 81, one for each project-level property, and
 * registers them as an enumeration when the class loads. Callers pass the public constants around.
 * The static initializer builds a SimpleEnum from the same numbers and hands it to the inherited
 * register method, adding each code exactly once. The class cannot be instantiated, so its only
 * state is this static table, which is fixed once initialization finishes.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.runtime.CalendarUid;

/// <summary>
/// Identifies the project-level properties.
/// </summary>
public final class PrjKey extends com.aspose.tasks.private_.Exceptions.EnumHelper
{
    /**
     * Codes start at 0 and rise by one with no gaps or repeats. Each field's value must equal the
     * long passed to the matching add call in the static block, so renumbering a field here
     * without changing that block would put the two out of step.
     */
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
    
    /**
     * FiscalYearStart (45) and FyStartDate (15) are two separate codes, and nothing in this class
     * relates them.
     */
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
    
    /**
     * DefaultCalendarGuid, DefaultCalendarUid and CalendarUid hold 76 to 78 as three independent
     * codes, and nothing in this class links them to each other.
     */
    public final static byte DefaultCalendarGuid = 76;
    
    public final static byte DefaultCalendarUid = 77;
    
    /**
     * This field has the same simple name as the imported CalendarUid type. Where an expression
     * could mean either, Java resolves the bare name CalendarUid to this variable, so code in this
     * class must use the type's qualified name to reach the type.
     */
    public final static byte CalendarUid = 78;
    
    public final static byte AutoCalculateAssignmentCosts = 79;
    
    public final static byte CustomDateFormat = 80;
    
    /**
     * This is the highest code. Because the fields are byte, a new key can take any value up to
     * 127 as a plain literal. A value of 128 or more does not compile without a cast, and with a
     * cast it wraps to a negative number; for example, (byte)128 is -128.
     */
    public final static byte TemplateFullPath = 81;
    /**
     * The private constructor means no instances exist, and the final modifier blocks subclasses.
     * The constants and the registration are therefore all that the class offers.
     */
    private PrjKey() {}
    
    /**
     * This block runs once, when the JVM initializes PrjKey. Reading a field such as PrjKey.Title
     * does not trigger it, because each field is a compile-time constant that the compiler copies
     * into the calling code. Only another use of the class runs the registration.
     */
    static
    {
        // The anonymous subclass's instance initializer calls add once per code, from 0L through
        // 81L in field order, pairing each number with the result of StringDecoder.decode.
        // Byte.class tells SimpleEnum that the fields are byte, and each value is widened to long
        // for add. Adding a key means appending a field above and one more add call here with the
        // same number; for example, a field worth 82 needs add(..., 82L).
        register(new SimpleEnum(PrjKey.class, Byte.class){{add(StringDecoder.decode(new byte[]{}), 0L);add(StringDecoder.decode(new byte[]{}), 1L);add(StringDecoder.decode(new byte[]{}), 2L);add(StringDecoder.decode(new byte[]{}), 3L);add(StringDecoder.decode(new byte[]{}), 4L);add(StringDecoder.decode(new byte[]{}), 5L);add(StringDecoder.decode(new byte[]{}), 6L);add(StringDecoder.decode(new byte[]{}), 7L);add(StringDecoder.decode(new byte[]{}), 8L);add(StringDecoder.decode(new byte[]{}), 9L);add(StringDecoder.decode(new byte[]{}), 10L);add(StringDecoder.decode(new byte[]{}), 11L);add(StringDecoder.decode(new byte[]{}), 12L);add(StringDecoder.decode(new byte[]{}), 13L);add(StringDecoder.decode(new byte[]{}), 14L);add(StringDecoder.decode(new byte[]{}), 15L);add(StringDecoder.decode(new byte[]{}), 16L);add(StringDecoder.decode(new byte[]{}), 17L);add(StringDecoder.decode(new byte[]{}), 18L);add(StringDecoder.decode(new byte[]{}), 19L);add(StringDecoder.decode(new byte[]{}), 20L);add(StringDecoder.decode(new byte[]{}), 21L);add(StringDecoder.decode(new byte[]{}), 22L);add(StringDecoder.decode(new byte[]{}), 23L);add(StringDecoder.decode(new byte[]{}), 24L);add(StringDecoder.decode(new byte[]{}), 25L);add(StringDecoder.decode(new byte[]{}), 26L);add(StringDecoder.decode(new byte[]{}), 27L);add(StringDecoder.decode(new byte[]{}), 28L);add(StringDecoder.decode(new byte[]{}), 29L);add(StringDecoder.decode(new byte[]{}), 30L);add(StringDecoder.decode(new byte[]{}), 31L);add(StringDecoder.decode(new byte[]{}), 32L);add(StringDecoder.decode(new byte[]{}), 33L);add(StringDecoder.decode(new byte[]{}), 34L);add(StringDecoder.decode(new byte[]{}), 35L);add(StringDecoder.decode(new byte[]{}), 36L);add(StringDecoder.decode(new byte[]{}), 37L);add(StringDecoder.decode(new byte[]{}), 38L);add(StringDecoder.decode(new byte[]{}), 39L);add(StringDecoder.decode(new byte[]{}), 40L);add(StringDecoder.decode(new byte[]{}), 41L);add(StringDecoder.decode(new byte[]{}), 42L);add(StringDecoder.decode(new byte[]{}), 43L);add(StringDecoder.decode(new byte[]{}), 44L);add(StringDecoder.decode(new byte[]{}), 45L);add(StringDecoder.decode(new byte[]{}), 46L);add(StringDecoder.decode(new byte[]{}), 47L);add(StringDecoder.decode(new byte[]{}), 48L);add(StringDecoder.decode(new byte[]{}), 49L);add(StringDecoder.decode(new byte[]{}), 50L);add(StringDecoder.decode(new byte[]{}), 51L);add(StringDecoder.decode(new byte[]{}), 52L);add(StringDecoder.decode(new byte[]{}), 53L);add(StringDecoder.decode(new byte[]{}), 54L);add(StringDecoder.decode(new byte[]{}), 55L);add(StringDecoder.decode(new byte[]{}), 56L);add(StringDecoder.decode(new byte[]{}), 57L);add(StringDecoder.decode(new byte[]{}), 58L);add(StringDecoder.decode(new byte[]{}), 59L);add(StringDecoder.decode(new byte[]{}), 60L);add(StringDecoder.decode(new byte[]{}), 61L);add(StringDecoder.decode(new byte[]{}), 62L);add(StringDecoder.decode(new byte[]{}), 63L);add(StringDecoder.decode(new byte[]{}), 64L);add(StringDecoder.decode(new byte[]{}), 65L);add(StringDecoder.decode(new byte[]{}), 66L);add(StringDecoder.decode(new byte[]{}), 67L);add(StringDecoder.decode(new byte[]{}), 68L);add(StringDecoder.decode(new byte[]{}), 69L);add(StringDecoder.decode(new byte[]{}), 70L);add(StringDecoder.decode(new byte[]{}), 71L);add(StringDecoder.decode(new byte[]{}), 72L);add(StringDecoder.decode(new byte[]{}), 73L);add(StringDecoder.decode(new byte[]{}), 74L);add(StringDecoder.decode(new byte[]{}), 75L);add(StringDecoder.decode(new byte[]{}), 76L);add(StringDecoder.decode(new byte[]{}), 77L);add(StringDecoder.decode(new byte[]{}), 78L);add(StringDecoder.decode(new byte[]{}), 79L);add(StringDecoder.decode(new byte[]{}), 80L);add(StringDecoder.decode(new byte[]{}), 81L);}});
    }
}
