package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

/**
 The types of border that can be drawn.
*/
public final class Border extends EnumHelper
{
	/**
	 No border should be displayed.
	*/
	public static final int NoBorder = (int)0;

	/**
	 Draws a border around every page.
	*/
	public static final int AroundEveryPage = (int)1;

	/**
	 Draws a border around the outside pages.
	*/
	public static final int OutsidePages = (int)2;

	private Border()
	{
	}

	static
	{
		register(new SimpleEnum(Border.class, Integer.class)
		{
			{
				add(StringDecoder.decode(new byte[]{}), Border.NoBorder);
				add(StringDecoder.decode(new byte[]{}), Border.AroundEveryPage);
				add(StringDecoder.decode(new byte[]{}), Border.OutsidePages);
			}
		});
	}
}
