/*
 * Declares the Primavera duration types as the int constants 0 to 4. A static initializer
 * registers each constant with a name through EnumHelper, so the values can be mapped to and from
 * names. The private constructor keeps the class from being instantiated.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

/**
* Contains duration types for Oracle Primavera projects
*/

public final class PrimaveraDurationType extends EnumHelper
{
	public static final int None = 0;
	public static final int FixedDurationUnits = 1;
	public static final int FixedDurationUnitsTime = 2;
	public static final int FixedUnits = 3;
	public static final int FixedUnitsTime = 4;


	
	private PrimaveraDurationType() {}

	static
	{
		register(new SimpleEnum(PrimaveraDurationType.class, Integer.class)
		{
			{				
				add(StringDecoder.decode(new byte[]{}), (long) None);
				add(StringDecoder.decode(new byte[]{}), (long) FixedDurationUnits);
				add(StringDecoder.decode(new byte[]{}), (long) FixedDurationUnitsTime);
				add(StringDecoder.decode(new byte[]{}), (long) FixedUnits);
				add(StringDecoder.decode(new byte[]{}), (long) FixedUnitsTime);
			}
		});
	}
}
