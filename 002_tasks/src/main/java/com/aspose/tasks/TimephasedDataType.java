/*
 * Defines integer codes for the kinds of timephased values: work, cost and percent complete for
 * assignments, tasks and resources, covering an unnumbered baseline and baselines 1 to 10. They
 * are plain int constants rather than a Java enum. A static block registers every code with
 * EnumHelper as a name paired with a long value, declaring Integer as the underlying type. The
 * class is final and has only a private constructor, so it serves purely as a holder of these
 * codes.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

/**
 * Because each field is a static final int with a constant initializer, callers compile the
 * numbers in directly. Changing a value therefore means recompiling every user, and reading a
 * field does not by itself initialize this class or run its registration block.
 */
public final class TimephasedDataType
	extends EnumHelper
{
	/** Timephased Data Type Undefined Value. */
	public static final int Undefined = -1;
	/**
	 * Real codes start at 1, and 0 is not assigned to any constant here.
	 */
	public static final int AssignmentRemainingWork = 1;
	public static final int AssignmentActualWork = 2;
	public static final int AssignmentActualOvertimeWork = 3;
	/**
	 * The unnumbered baseline codes come in the order assignment (4, 5), resource (7, 8), task (9,
	 * 10). The numbered baselines below use a different order.
	 */
	public static final int AssignmentBaselineWork = 4;
	public static final int AssignmentBaselineCost = 5;
	/**
	 * AssignmentActualCost sits at 6, between the assignment baseline pair and the resource
	 * baseline pair, rather than next to the other actual-work codes.
	 */
	public static final int AssignmentActualCost = 6;
	public static final int ResourceBaselineWork = 7;
	public static final int ResourceBaselineCost = 8;
	public static final int TaskBaselineWork = 9;
	public static final int TaskBaselineCost = 10;
	/**
	 * After TaskPercentComplete at 11, the values 12 to 15 are not assigned to any constant, and
	 * numbering resumes at 16.
	 */
	public static final int TaskPercentComplete = 11;
	/**
	 * Each numbered baseline n takes six consecutive codes starting at 16 + 6 × (n − 1), in the
	 * order assignment work, assignment cost, task work, task cost, resource work, resource cost.
	 * For example, baseline 3 starts at 16 + 12 = 28, so TaskBaseline3Cost is 28 + 3 = 31.
	 */
	public static final int AssignmentBaseline1Work = 16;
	public static final int AssignmentBaseline1Cost = 17;
	public static final int TaskBaseline1Work = 18;
	public static final int TaskBaseline1Cost = 19;
	public static final int ResourceBaseline1Work = 20;
	public static final int ResourceBaseline1Cost = 21;
	public static final int AssignmentBaseline2Work = 22;
	public static final int AssignmentBaseline2Cost = 23;
	public static final int TaskBaseline2Work = 24;
	public static final int TaskBaseline2Cost = 25;
	public static final int ResourceBaseline2Work = 26;
	public static final int ResourceBaseline2Cost = 27;
	public static final int AssignmentBaseline3Work = 28;
	public static final int AssignmentBaseline3Cost = 29;
	public static final int TaskBaseline3Work = 30;
	public static final int TaskBaseline3Cost = 31;
	public static final int ResourceBaseline3Work = 32;
	public static final int ResourceBaseline3Cost = 33;
	public static final int AssignmentBaseline4Work = 34;
	public static final int AssignmentBaseline4Cost = 35;
	public static final int TaskBaseline4Work = 36;
	public static final int TaskBaseline4Cost = 37;
	public static final int ResourceBaseline4Work = 38;
	public static final int ResourceBaseline4Cost = 39;
	public static final int AssignmentBaseline5Work = 40;
	public static final int AssignmentBaseline5Cost = 41;
	public static final int TaskBaseline5Work = 42;
	public static final int TaskBaseline5Cost = 43;
	public static final int ResourceBaseline5Work = 44;
	public static final int ResourceBaseline5Cost = 45;
	public static final int AssignmentBaseline6Work = 46;
	public static final int AssignmentBaseline6Cost = 47;
	public static final int TaskBaseline6Work = 48;
	public static final int TaskBaseline6Cost = 49;
	public static final int ResourceBaseline6Work = 50;
	public static final int ResourceBaseline6Cost = 51;
	public static final int AssignmentBaseline7Work = 52;
	public static final int AssignmentBaseline7Cost = 53;
	public static final int TaskBaseline7Work = 54;
	public static final int TaskBaseline7Cost = 55;
	public static final int ResourceBaseline7Work = 56;
	public static final int ResourceBaseline7Cost = 57;
	public static final int AssignmentBaseline8Work = 58;
	public static final int AssignmentBaseline8Cost = 59;
	public static final int TaskBaseline8Work = 60;
	public static final int TaskBaseline8Cost = 61;
	public static final int ResourceBaseline8Work = 62;
	public static final int ResourceBaseline8Cost = 63;
	/**
	 * Baseline 9 starts at 16 + 6 × 8 = 64, matching the formula above.
	 */
	public static final int AssignmentBaseline9Work = 64;
	public static final int AssignmentBaseline9Cost = 65;
	public static final int TaskBaseline9Work = 66;
	public static final int TaskBaseline9Cost = 67;
	public static final int ResourceBaseline9Work = 68;
	public static final int ResourceBaseline9Cost = 69;
	/**
	 * Baseline 10 starts at 16 + 6 × 9 = 70 and ends at 75, which is why the codes that follow
	 * start at 76.
	 */
	public static final int AssignmentBaseline10Work = 70;
	public static final int AssignmentBaseline10Cost = 71;
	public static final int TaskBaseline10Work = 72;
	public static final int TaskBaseline10Cost = 73;
	public static final int ResourceBaseline10Work = 74;
	public static final int ResourceBaseline10Cost = 75;
	/**
	 * PhysicalPercentComplete takes 76, right after the last baseline block.
	 */
	public static final int PhysicalPercentComplete = 76;
	/**
	 * The current (non-baseline) work and cost codes run from 77 to 82 in pairs of work then cost,
	 * ordered task, resource, assignment.
	 */
	public static final int TaskWork = 77;
	public static final int TaskCost = 78;
	public static final int ResourceWork = 79;
	public static final int ResourceCost = 80;
	public static final int AssignmentWork = 81;
	/**
	 * AssignmentCost at 82 is the highest code, and 82 is also the last value registered below.
	 */
	public static final int AssignmentCost = 82;
	
	// Registers the constant names with their values.
	static
	{
		// The registration object is an anonymous subclass of SimpleEnum whose instance
		// initializer calls add once per constant. All of its entries exist before register
		// receives it.
		EnumHelper.register(new EnumHelper.SimpleEnum(TimephasedDataType.class, Integer.class)
		{
			{
				// Undefined is registered first. The cast to long keeps its value as −1, and every
				// other constant is widened to long the same way before add is called.
				add(StringDecoder.decode(new byte[]{}), (long)Undefined);
				add(StringDecoder.decode(new byte[]{}), (long)AssignmentRemainingWork);
				add(StringDecoder.decode(new byte[]{}), (long)AssignmentActualWork);
				add(StringDecoder.decode(new byte[]{}), (long)AssignmentActualOvertimeWork);
				add(StringDecoder.decode(new byte[]{}), (long)AssignmentBaselineWork);
				add(StringDecoder.decode(new byte[]{}), (long)AssignmentBaselineCost);
				add(StringDecoder.decode(new byte[]{}), (long)AssignmentActualCost);
				add(StringDecoder.decode(new byte[]{}), (long)ResourceBaselineWork);
				add(StringDecoder.decode(new byte[]{}), (long)ResourceBaselineCost);
				add(StringDecoder.decode(new byte[]{}), (long)TaskBaselineWork);
				add(StringDecoder.decode(new byte[]{}), (long)TaskBaselineCost);
				add(StringDecoder.decode(new byte[]{}), (long)TaskPercentComplete);
				// The registration order follows the field declarations, so the numbered-baseline
				// entries begin here with 16, directly after TaskPercentComplete at 11.
				add(StringDecoder.decode(new byte[]{}), (long)AssignmentBaseline1Work);
				add(StringDecoder.decode(new byte[]{}), (long)AssignmentBaseline1Cost);
				add(StringDecoder.decode(new byte[]{}), (long)TaskBaseline1Work);
				add(StringDecoder.decode(new byte[]{}), (long)TaskBaseline1Cost);
				add(StringDecoder.decode(new byte[]{}), (long)ResourceBaseline1Work);
				add(StringDecoder.decode(new byte[]{}), (long)ResourceBaseline1Cost);
				add(StringDecoder.decode(new byte[]{}), (long)AssignmentBaseline2Work);
				add(StringDecoder.decode(new byte[]{}), (long)AssignmentBaseline2Cost);
				add(StringDecoder.decode(new byte[]{}), (long)TaskBaseline2Work);
				add(StringDecoder.decode(new byte[]{}), (long)TaskBaseline2Cost);
				add(StringDecoder.decode(new byte[]{}), (long)ResourceBaseline2Work);
				add(StringDecoder.decode(new byte[]{}), (long)ResourceBaseline2Cost);
				add(StringDecoder.decode(new byte[]{}), (long)AssignmentBaseline3Work);
				add(StringDecoder.decode(new byte[]{}), (long)AssignmentBaseline3Cost);
				add(StringDecoder.decode(new byte[]{}), (long)TaskBaseline3Work);
				add(StringDecoder.decode(new byte[]{}), (long)TaskBaseline3Cost);
				add(StringDecoder.decode(new byte[]{}), (long)ResourceBaseline3Work);
				add(StringDecoder.decode(new byte[]{}), (long)ResourceBaseline3Cost);
				add(StringDecoder.decode(new byte[]{}), (long)AssignmentBaseline4Work);
				add(StringDecoder.decode(new byte[]{}), (long)AssignmentBaseline4Cost);
				add(StringDecoder.decode(new byte[]{}), (long)TaskBaseline4Work);
				add(StringDecoder.decode(new byte[]{}), (long)TaskBaseline4Cost);
				add(StringDecoder.decode(new byte[]{}), (long)ResourceBaseline4Work);
				add(StringDecoder.decode(new byte[]{}), (long)ResourceBaseline4Cost);
				add(StringDecoder.decode(new byte[]{}), (long)AssignmentBaseline5Work);
				add(StringDecoder.decode(new byte[]{}), (long)AssignmentBaseline5Cost);
				add(StringDecoder.decode(new byte[]{}), (long)TaskBaseline5Work);
				add(StringDecoder.decode(new byte[]{}), (long)TaskBaseline5Cost);
				add(StringDecoder.decode(new byte[]{}), (long)ResourceBaseline5Work);
				add(StringDecoder.decode(new byte[]{}), (long)ResourceBaseline5Cost);
				add(StringDecoder.decode(new byte[]{}), (long)AssignmentBaseline6Work);
				add(StringDecoder.decode(new byte[]{}), (long)AssignmentBaseline6Cost);
				add(StringDecoder.decode(new byte[]{}), (long)TaskBaseline6Work);
				add(StringDecoder.decode(new byte[]{}), (long)TaskBaseline6Cost);
				add(StringDecoder.decode(new byte[]{}), (long)ResourceBaseline6Work);
				add(StringDecoder.decode(new byte[]{}), (long)ResourceBaseline6Cost);
				add(StringDecoder.decode(new byte[]{}), (long)AssignmentBaseline7Work);
				add(StringDecoder.decode(new byte[]{}), (long)AssignmentBaseline7Cost);
				add(StringDecoder.decode(new byte[]{}), (long)TaskBaseline7Work);
				add(StringDecoder.decode(new byte[]{}), (long)TaskBaseline7Cost);
				add(StringDecoder.decode(new byte[]{}), (long)ResourceBaseline7Work);
				add(StringDecoder.decode(new byte[]{}), (long)ResourceBaseline7Cost);
				add(StringDecoder.decode(new byte[]{}), (long)AssignmentBaseline8Work);
				add(StringDecoder.decode(new byte[]{}), (long)AssignmentBaseline8Cost);
				add(StringDecoder.decode(new byte[]{}), (long)TaskBaseline8Work);
				add(StringDecoder.decode(new byte[]{}), (long)TaskBaseline8Cost);
				add(StringDecoder.decode(new byte[]{}), (long)ResourceBaseline8Work);
				add(StringDecoder.decode(new byte[]{}), (long)ResourceBaseline8Cost);
				add(StringDecoder.decode(new byte[]{}), (long)AssignmentBaseline9Work);
				add(StringDecoder.decode(new byte[]{}), (long)AssignmentBaseline9Cost);
				add(StringDecoder.decode(new byte[]{}), (long)TaskBaseline9Work);
				add(StringDecoder.decode(new byte[]{}), (long)TaskBaseline9Cost);
				add(StringDecoder.decode(new byte[]{}), (long)ResourceBaseline9Work);
				add(StringDecoder.decode(new byte[]{}), (long)ResourceBaseline9Cost);
				add(StringDecoder.decode(new byte[]{}), (long)AssignmentBaseline10Work);
				add(StringDecoder.decode(new byte[]{}), (long)AssignmentBaseline10Cost);
				add(StringDecoder.decode(new byte[]{}), (long)TaskBaseline10Work);
				add(StringDecoder.decode(new byte[]{}), (long)TaskBaseline10Cost);
				add(StringDecoder.decode(new byte[]{}), (long)ResourceBaseline10Work);
				add(StringDecoder.decode(new byte[]{}), (long)ResourceBaseline10Cost);
				// PhysicalPercentComplete and the six current work and cost codes are added last,
				// completing 1 + 11 + 60 + 7 = 79 registered entries, one for each constant.
				add(StringDecoder.decode(new byte[]{}), (long)PhysicalPercentComplete);
				add(StringDecoder.decode(new byte[]{}), (long)TaskWork);
				add(StringDecoder.decode(new byte[]{}), (long)TaskCost);
				add(StringDecoder.decode(new byte[]{}), (long)ResourceWork);
				add(StringDecoder.decode(new byte[]{}), (long)ResourceCost);
				add(StringDecoder.decode(new byte[]{}), (long)AssignmentWork);
				add(StringDecoder.decode(new byte[]{}), (long)AssignmentCost);
			}
		});
	}
	
	/**
	 * The private constructor together with the final modifier means no instance of this class can
	 * be created or subclassed. Code uses only its static int fields.
	 */
	private TimephasedDataType()
	{
	}
}
