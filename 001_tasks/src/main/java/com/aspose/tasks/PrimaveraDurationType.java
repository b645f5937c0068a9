package com.aspose.tasks;

/**
 Specifies the duration type for an activity from <strong>PMDB</strong>, <strong>PMXML</strong> and <strong>XER</strong> files.

 */
public final class PrimaveraDurationType extends com.aspose.tasks.private_.Exceptions.EnumHelper {
	// Summary:
	//     Specifies that the duration type for an activity has no value.
	public static final int None = 0;
	// Summary:
	//     Specifies that a units value is calculated for an activity and a duration value
	//     is fixed for an activity
	public static final int FixedDurationUnits = 1;
	// Summary:
	//     Specifies that a units value is calculated for an activity and a duration value
	//     is cleared based on an activity constraint
	public static final int FixedDurationUnitsTime = 2;
	// Summary:
	//     Specifies that a duration value is calculated for an activity and a units value
	//     is fixed for an activity
	public static final int FixedUnits = 3;
	// Summary:
	//     Specifies that a duration value is calculated for an activity and a units value
	//     is cleared based on an activity constraint
	public static final int FixedUnitsTime = 4;

	static
	{
		com.aspose.tasks.private_.Exceptions.EnumHelper.register(new com.aspose.tasks.private_.Exceptions.EnumHelper.SimpleEnum(PrimaveraDurationType.class, Integer.class) {
			{
					add(StringDecoder.decode(new byte[]{}), 0L);
					add(StringDecoder.decode(new byte[]{}), 1L);
					add(StringDecoder.decode(new byte[]{}), 2L);
					add(StringDecoder.decode(new byte[]{}), 3L);
					add(StringDecoder.decode(new byte[]{}), 4L);
			}
		});
	}

	private PrimaveraDurationType() {
	}
}
