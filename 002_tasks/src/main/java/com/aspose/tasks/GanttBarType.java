package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

/**
 * Specifies the style type of the bar's middle shape.
 */
public final class GanttBarType extends EnumHelper
{
	/**
	 * Use Dashed as style type of the bar's middle shape.
	 */
	public static final int Dashed = 2;
	
	/**
	 * Use Framed as style type of the bar's middle shape.
	 */
	public static final int Framed = 1;
	
	/**
	 * Use Solid as style type of the bar's middle shape.
	 */
	public static final int Solid = 0;
	
	static
	{
		{
			register(new SimpleEnum(GanttBarType.class, Integer.class)
			{
				{
					add(StringDecoder.decode(new byte[]{}), GanttBarType.Dashed);
					add(StringDecoder.decode(new byte[]{}), GanttBarType.Framed);
					add(StringDecoder.decode(new byte[]{}), GanttBarType.Solid);
				}
			});
		}
	}
	
	private GanttBarType()
	{
	}
}
