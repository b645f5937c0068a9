package com.aspose.tasks;

import com.aspose.tasks.private_.codec.EnumBase;

/**
* Contains duration types for Oracle Primavera projects
*/

public final class PrimaveraDurationType extends EnumBase
{
	public static final int None = 0;
	public static final int FixedDurationUnits = 1;
	public static final int FixedDurationUnitsTime = 2;
	public static final int FixedUnits = 3;
	public static final int FixedUnitsTime = 4;


	
	private PrimaveraDurationType() {}

	static
	{
		register(new PlainInfo(PrimaveraDurationType.class, Integer.class)
		{
			{				
				addValue(ExceptionLocalizer.getLocaleString(new byte[]{}), (long) None);
				addValue(ExceptionLocalizer.getLocaleString(new byte[]{}), (long) FixedDurationUnits);
				addValue(ExceptionLocalizer.getLocaleString(new byte[]{}), (long) FixedDurationUnitsTime);
				addValue(ExceptionLocalizer.getLocaleString(new byte[]{}), (long) FixedUnits);
				addValue(ExceptionLocalizer.getLocaleString(new byte[]{}), (long) FixedUnitsTime);
			}
		});
	}
}
