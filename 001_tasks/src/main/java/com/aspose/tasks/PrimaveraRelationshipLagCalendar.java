package com.aspose.tasks;

/**
 Specifies calendar for calculating relationship lag during scheduling (see {@link PrimaveraProjectProperties#getRelationshipLagCalendar}).

 */
public final class PrimaveraRelationshipLagCalendar extends com.aspose.tasks.private_.Exceptions.EnumHelper {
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
		com.aspose.tasks.private_.Exceptions.EnumHelper.register(new com.aspose.tasks.private_.Exceptions.EnumHelper.SimpleEnum(PrimaveraRelationshipLagCalendar.class, Integer.class) {
			{
					add(StringDecoder.decode(new byte[]{}), 0L);
					add(StringDecoder.decode(new byte[]{}), 1L);
					add(StringDecoder.decode(new byte[]{}), 2L);
					add(StringDecoder.decode(new byte[]{}), 3L);
			}
		});
	}

	private PrimaveraRelationshipLagCalendar() {
	}
}
