/*
 * Defines the months as int constants, counting from 0 for January to 11 for December, plus -1 for
 * an undefined month, and registers them with EnumHelper when the class is initialized.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

/**
 * Month.
 */
public final class Month extends EnumHelper
{
	/**
	 * Internal value.
	 */
	public static final int Undefined = -1;
	/**
	 * January.
	 */
	public static final int January = 0;
	/**
	 * February.
	 */
	public static final int February = 1;
	/**
	 * March.
	 */
	public static final int March = 2;
	/**
	 * April.
	 */
	public static final int April = 3;
	/**
	 * May.
	 */
	public static final int May = 4;
	/**
	 * June.
	 */
	public static final int June = 5;
	/**
	 * July.
	 */
	public static final int July = 6;
	/**
	 * August.
	 */
	public static final int August = 7;
	/**
	 * September.
	 */
	public static final int September = 8;
	/**
	 * October.
	 */
	public static final int October = 9;
	/**
	 * November.
	 */
	public static final int November = 10;
	/**
	 * December.
	 */
	public static final int December = 11;

	/**
	 * Runs once when the class is first initialized, so the registration exists before any
	 * EnumHelper lookup on Month.
	 */
	static
	{
		// Registers all thirteen constants, Undefined included, each paired with a decoded name,
		// as Integer values of Month.
		register(new EnumHelper.SimpleEnum(Month.class, Integer.class)
		{
			{
				add(StringDecoder.decode(new byte[] {}), Undefined);
				add(StringDecoder.decode(new byte[] {}), January);
				add(StringDecoder.decode(new byte[] {}), February);
				add(StringDecoder.decode(new byte[] {}), March);
				add(StringDecoder.decode(new byte[] {}), April);
				add(StringDecoder.decode(new byte[] {}), May);
				add(StringDecoder.decode(new byte[] {}), June);
				add(StringDecoder.decode(new byte[] {}), July);
				add(StringDecoder.decode(new byte[] {}), August);
				add(StringDecoder.decode(new byte[] {}), September);
				add(StringDecoder.decode(new byte[] {}), October);
				add(StringDecoder.decode(new byte[] {}), November);
				add(StringDecoder.decode(new byte[] {}), December);
			}
		});
	}

	/**
	 * Private, because the type is only a holder of int constants and is never instantiated.
	 */
	private Month()
	{
	}
}
