package com.aspose.tasks;

import com.aspose.tasks.private_.codec.EnumBase;

/**
 * Month.
 */
public final class Month extends EnumBase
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

	static
	{
		register(new EnumBase.PlainInfo(Month.class, Integer.class)
		{
			{
				addValue(ResourceStrings.decode(new byte[] {}), Undefined);
				addValue(ResourceStrings.decode(new byte[] {}), January);
				addValue(ResourceStrings.decode(new byte[] {}), February);
				addValue(ResourceStrings.decode(new byte[] {}), March);
				addValue(ResourceStrings.decode(new byte[] {}), April);
				addValue(ResourceStrings.decode(new byte[] {}), May);
				addValue(ResourceStrings.decode(new byte[] {}), June);
				addValue(ResourceStrings.decode(new byte[] {}), July);
				addValue(ResourceStrings.decode(new byte[] {}), August);
				addValue(ResourceStrings.decode(new byte[] {}), September);
				addValue(ResourceStrings.decode(new byte[] {}), October);
				addValue(ResourceStrings.decode(new byte[] {}), November);
				addValue(ResourceStrings.decode(new byte[] {}), December);
			}
		});
	}

	private Month()
	{
	}
}
