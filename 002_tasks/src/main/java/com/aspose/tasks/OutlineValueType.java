package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

/** 
 Specifies the type of an outline value.
 */
public final class OutlineValueType extends EnumHelper
{
	private OutlineValueType()
	{
	}

	/** 
	 Null constant type of outline value.
	*/
	public static final int Null = 0;

	/** 
	 Outline value holds date data.
	*/
	public static final int Date = 1;

	/** 
	 Outline value holds duration data.
	*/
	public static final int Duration = 2;

	/** 
	 Outline value holds cost data.
	*/
	public static final int Cost = 3;

	/** 
	 Outline value holds numeric data.
	*/
	public static final int Number = 4;

	/** 
	 Outline value holds flag(Boolean) data.
	*/
	public static final int Flag = 5;

	/** 
	 Outline value holds text data or can hold anything if field type is text.
	*/
	public static final int Text = 6;

	/** 
	 Outline value holds Finish Date data.
	*/
	public static final int FinishDate = 7;

	static
	{
		register(new SimpleEnum(OutlineValueType.class, Integer.class)
					{
						{
							add(StringDecoder.decode(new byte[]{}), 0L);
							add(StringDecoder.decode(new byte[]{}), 1L);
							add(StringDecoder.decode(new byte[]{}), 2L);
							add(StringDecoder.decode(new byte[]{}), 3L);
							add(StringDecoder.decode(new byte[]{}), 4L);
							add(StringDecoder.decode(new byte[]{}), 5L);
							add(StringDecoder.decode(new byte[]{}), 6L);
							add(StringDecoder.decode(new byte[]{}), 7L);
						}
					});
	}
}
