package com.aspose.tasks;

/**
 Specifies calendar for calculating relationship lag during scheduling (see {@link PrimaveraProjectProperties#getRelationshipLagCalendar}).

 */
public final class PrimaveraRelationshipLagCalendar extends com.aspose.tasks.private_.runtime.EnumUtil {
	// Summary:
	//     Computes the relationship lag based on the predecessor activity's calendar.
	public static final int Predecessor = 0;
	// Summary:
	//     Computes the relationship lag based on the successor activity's calendar.
	public static final int Successor = 1;
	// Summary:
	//     Computes the relationship lag based on the Calendar 7 Day (24 Hour) calendar.
	public static final int Calendar24Hour = 2;
	// Summary:
	//     Computes the relationship lag based on the project's default calendar.
	public static final int Default = 3;

	static
	{
		com.aspose.tasks.private_.runtime.EnumUtil.register(new com.aspose.tasks.private_.runtime.EnumUtil.EnumRegistration(PrimaveraRelationshipLagCalendar.class, Integer.class) {
			{
					addValue(qc0.a(new byte[]{}), 0L);
					addValue(qc0.a(new byte[]{}), 1L);
					addValue(qc0.a(new byte[]{}), 2L);
					addValue(qc0.a(new byte[]{}), 3L);
			}
		});
	}

	private PrimaveraRelationshipLagCalendar() {
	}
}
