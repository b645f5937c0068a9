/*
 * Declares the integer codes for the fields a resource usage view can show, with -1 for Undefined
 * and 0 to 67 for the fields. A static initializer registers each code with EnumHelper, paired
 * with a name string decoded at class load, so the helper can map between codes and names. The
 * class cannot be instantiated; callers use only its static constants.
 */
package com.aspose.tasks;

/**
 * Extends EnumHelper only to act as a constant holder; the codes are plain ints, not enum objects,
 * so any int can be passed where a field code is expected.
 */
public final class ResourceUsageViewField extends com.aspose.tasks.private_.Exceptions.EnumHelper
{
    /**
     * Private so no instances exist; every member that matters is static.
     */
    private ResourceUsageViewField()
    {
    }

    /**
     * Sentinel that lies outside the 0 to 67 range used by the real fields, so it cannot collide
     * with any of them.
     */
    public static final int Undefined = -1;
    /**
     * From here the codes run without gaps, each one greater by one than the one before, up to
     * AllAssignmentRows at 67.
     */
    public static final int Work = 0;
    public static final int OvertimeWork = 1;
    public static final int ActualWork = 2;
    public static final int ActualOvertimeWork = 3;
    public static final int CumulativeWork = 4;
    public static final int BaselineWork = 5;
    public static final int Overallocation = 6;
    public static final int PercentAllocation = 7;
    public static final int PeakUnits = 8;
    public static final int Cost = 9;
    public static final int ActualCost = 10;
    /**
     * The ten numbered baselines come in work and cost pairs with work on the even code:
     * BaselineNWork is 20 + 2N and BaselineNCost is 21 + 2N, so N = 3 gives 26 and 27.
     */
    public static final int BaselineCost = 11;
    public static final int CumulativeCost = 12;
    public static final int BCWS = 13;
    public static final int BCWP = 14;
    public static final int ACWP = 15;
    public static final int SV = 16;
    public static final int CV = 17;
    public static final int RegularWork = 18;
    public static final int RemainingAvailability = 19;
    public static final int UnitAvailability = 20;
    public static final int WorkAvailability = 21;
    public static final int Baseline1Work = 22;
    public static final int Baseline1Cost = 23;
    public static final int Baseline2Work = 24;
    public static final int Baseline2Cost = 25;
    public static final int Baseline3Work = 26;
    public static final int Baseline3Cost = 27;
    public static final int Baseline4Work = 28;
    public static final int Baseline4Cost = 29;
    public static final int Baseline5Work = 30;
    /**
     * The budget fields follow the same pattern as the baselines, again as work and cost pairs
     * with work on the even code.
     */
    public static final int Baseline5Cost = 31;
    public static final int Baseline6Work = 32;
    public static final int Baseline6Cost = 33;
    public static final int Baseline7Work = 34;
    /**
     * BaselineNBudgetWork is 44 + 2N and BaselineNBudgetCost is 45 + 2N, so N = 1 gives 46 and 47
     * and N = 10 gives 64 and 65.
     */
    public static final int Baseline7Cost = 35;
    public static final int Baseline8Work = 36;
    public static final int Baseline8Cost = 37;
    public static final int Baseline9Work = 38;
    public static final int Baseline9Cost = 39;
    public static final int Baseline10Work = 40;
    public static final int Baseline10Cost = 41;
    public static final int BudgetWork = 42;
    public static final int BudgetCost = 43;
    public static final int BaselineBudgetWork = 44;
    public static final int BaselineBudgetCost = 45;
    public static final int Baseline1BudgetWork = 46;
    public static final int Baseline1BudgetCost = 47;
    public static final int Baseline2BudgetWork = 48;
    public static final int Baseline2BudgetCost = 49;
    public static final int Baseline3BudgetWork = 50;
    public static final int Baseline3BudgetCost = 51;
    public static final int Baseline4BudgetWork = 52;
    public static final int Baseline4BudgetCost = 53;
    public static final int Baseline5BudgetWork = 54;
    public static final int Baseline5BudgetCost = 55;
    public static final int Baseline6BudgetWork = 56;
    public static final int Baseline6BudgetCost = 57;
    public static final int Baseline7BudgetWork = 58;
    public static final int Baseline7BudgetCost = 59;
    public static final int Baseline8BudgetWork = 60;
    public static final int Baseline8BudgetCost = 61;
    public static final int Baseline9BudgetWork = 62;
    public static final int Baseline9BudgetCost = 63;
    public static final int Baseline10BudgetWork = 64;
    public static final int Baseline10BudgetCost = 65;
    /**
     * The two row selectors close the range; a new field added after them would take code 68 and
     * needs its own registration below.
     */
    public static final int AllResourceRows = 66;
    public static final int AllAssignmentRows = 67;

    /**
     * Runs once, when the class is first initialized, so the registration is in place before
     * EnumHelper is asked about this type.
     */
    static
    {
        // An anonymous SimpleEnum subclass with Integer as the underlying type; its instance
        // initializer block fills in the name and value pairs before the object is handed to
        // register.
        com.aspose.tasks.private_.Exceptions.EnumHelper.register(new com.aspose.tasks.private_.Exceptions.EnumHelper.SimpleEnum(ResourceUsageViewField.class, Integer.class)
        {

            {
                // Each add pairs a decoded name with a long value that must equal one of the int
                // constants above; adding, removing or renumbering a constant without changing the
                // matching line here breaks the mapping between codes and names.
                add(StringDecoder.decode(new byte[] {  }), -1L);
                add(StringDecoder.decode(new byte[] {  }), 0L);
                add(StringDecoder.decode(new byte[] {  }), 1L);
                add(StringDecoder.decode(new byte[] {  }), 2L);
                add(StringDecoder.decode(new byte[] {  }), 3L);
                add(StringDecoder.decode(new byte[] {  }), 4L);
                add(StringDecoder.decode(new byte[] {  }), 5L);
                add(StringDecoder.decode(new byte[] {  }), 6L);
                add(StringDecoder.decode(new byte[] {  }), 7L);
                add(StringDecoder.decode(new byte[] {  }), 8L);
                add(StringDecoder.decode(new byte[] {  }), 9L);
                add(StringDecoder.decode(new byte[] {  }), 10L);
                add(StringDecoder.decode(new byte[] {  }), 11L);
                add(StringDecoder.decode(new byte[] {  }), 12L);
                add(StringDecoder.decode(new byte[] {  }), 13L);
                add(StringDecoder.decode(new byte[] {  }), 14L);
                add(StringDecoder.decode(new byte[] {  }), 15L);
                add(StringDecoder.decode(new byte[] {  }), 16L);
                add(StringDecoder.decode(new byte[] {  }), 17L);
                add(StringDecoder.decode(new byte[] {  }), 18L);
                add(StringDecoder.decode(new byte[] {  }), 19L);
                add(StringDecoder.decode(new byte[] {  }), 20L);
                add(StringDecoder.decode(new byte[] {  }), 21L);
                add(StringDecoder.decode(new byte[] {  }), 22L);
                add(StringDecoder.decode(new byte[] {  }), 23L);
                add(StringDecoder.decode(new byte[] {  }), 24L);
                add(StringDecoder.decode(new byte[] {  }), 25L);
                add(StringDecoder.decode(new byte[] {  }), 26L);
                add(StringDecoder.decode(new byte[] {  }), 27L);
                add(StringDecoder.decode(new byte[] {  }), 28L);
                add(StringDecoder.decode(new byte[] {  }), 29L);
                add(StringDecoder.decode(new byte[] {  }), 30L);
                add(StringDecoder.decode(new byte[] {  }), 31L);
                add(StringDecoder.decode(new byte[] {  }), 32L);
                add(StringDecoder.decode(new byte[] {  }), 33L);
                add(StringDecoder.decode(new byte[] {  }), 34L);
                add(StringDecoder.decode(new byte[] {  }), 35L);
                add(StringDecoder.decode(new byte[] {  }), 36L);
                add(StringDecoder.decode(new byte[] {  }), 37L);
                add(StringDecoder.decode(new byte[] {  }), 38L);
                add(StringDecoder.decode(new byte[] {  }), 39L);
                add(StringDecoder.decode(new byte[] {  }), 40L);
                add(StringDecoder.decode(new byte[] {  }), 41L);
                add(StringDecoder.decode(new byte[] {  }), 42L);
                add(StringDecoder.decode(new byte[] {  }), 43L);
                add(StringDecoder.decode(new byte[] {  }), 44L);
                add(StringDecoder.decode(new byte[] {  }), 45L);
                add(StringDecoder.decode(new byte[] {  }), 46L);
                add(StringDecoder.decode(new byte[] {  }), 47L);
                add(StringDecoder.decode(new byte[] {  }), 48L);
                add(StringDecoder.decode(new byte[] {  }), 49L);
                add(StringDecoder.decode(new byte[] {  }), 50L);
                add(StringDecoder.decode(new byte[] {  }), 51L);
                add(StringDecoder.decode(new byte[] {  }), 52L);
                add(StringDecoder.decode(new byte[] {  }), 53L);
                add(StringDecoder.decode(new byte[] {  }), 54L);
                add(StringDecoder.decode(new byte[] {  }), 55L);
                add(StringDecoder.decode(new byte[] {  }), 56L);
                add(StringDecoder.decode(new byte[] {  }), 57L);
                add(StringDecoder.decode(new byte[] {  }), 58L);
                add(StringDecoder.decode(new byte[] {  }), 59L);
                add(StringDecoder.decode(new byte[] {  }), 60L);
                add(StringDecoder.decode(new byte[] {  }), 61L);
                add(StringDecoder.decode(new byte[] {  }), 62L);
                add(StringDecoder.decode(new byte[] {  }), 63L);
                add(StringDecoder.decode(new byte[] {  }), 64L);
                add(StringDecoder.decode(new byte[] {  }), 65L);
                add(StringDecoder.decode(new byte[] {  }), 66L);
                // Final entry, matching AllAssignmentRows; this list covers every constant from -1
                // through 67 once.
                add(StringDecoder.decode(new byte[] {  }), 67L);

            }
        });
    }

}
