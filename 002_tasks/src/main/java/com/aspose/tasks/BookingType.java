package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

/**
 Whether an assignment is <see cref="Proposed"/> or <see cref="Committed"/> or <see cref="Undefined"/>.
*/
public final class BookingType extends EnumHelper
{
	/**
	 The booking type is undefined.
	*/
	public static final int Undefined = (int)-1;

	/**
	 The assignment is committed.
	*/
	public static final int Committed = (int)0;

	/**
	 The assignment is proposed.
	*/
	public static final int Proposed = (int)1;

	private BookingType()
	{
	}

	static
	{
		register(new SimpleEnum(BookingType.class, Integer.class)
		{
			{
				add(StringDecoder.decode(new byte[]{}), BookingType.Undefined);
				add(StringDecoder.decode(new byte[]{}), BookingType.Committed);
				add(StringDecoder.decode(new byte[]{}), BookingType.Proposed);
			}
		});
	}
}
