package com.aspose.tasks;

import com.aspose.tasks.private_.codec.EnumBase;

/**
 * Specifies the style type of the bar's middle shape.
 */
public final class GanttBarType extends EnumBase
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
			register(new PlainInfo(GanttBarType.class, Integer.class)
			{
				{
					addValue(StringDecoder.decode(new byte[]{}), GanttBarType.Dashed);
					addValue(StringDecoder.decode(new byte[]{}), GanttBarType.Framed);
					addValue(StringDecoder.decode(new byte[]{}), GanttBarType.Solid);
				}
			});
		}
	}
	
	private GanttBarType()
	{
	}
}
