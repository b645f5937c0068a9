/*
 * Lists page size choices as int constants 0 to 7 in a class that cannot be instantiated, so
 * callers pass plain ints.
 */
package com.aspose.tasks;

public final class PageSize extends com.aspose.tasks.private_.Exceptions.EnumHelper
{
	private PageSize()
	{
	}

	public static final int Letter = 0;
	public static final int Ledger = 1;
	public static final int A0 = 2;
	public static final int A1 = 3;
	public static final int A2 = 4;
	public static final int A3 = 5;
	public static final int A4 = 6;
	public static final int DefinedInView = 7;

	static
	{
		// Registers each constant's value with EnumHelper as a long, in field order; a new
		// constant needs its own add call to appear in this registration.
		com.aspose.tasks.private_.Exceptions.EnumHelper.register(new com.aspose.tasks.private_.Exceptions.EnumHelper.SimpleEnum(PageSize.class, Integer.class)
		{
			{
				add(StringDecoder.decode(new byte[] {}), 0L);
				add(StringDecoder.decode(new byte[] {}), 1L);
				add(StringDecoder.decode(new byte[] {}), 2L);
				add(StringDecoder.decode(new byte[] {}), 3L);
				add(StringDecoder.decode(new byte[] {}), 4L);
				add(StringDecoder.decode(new byte[] {}), 5L);
				add(StringDecoder.decode(new byte[] {}), 6L);
				add(StringDecoder.decode(new byte[] {}), 7L);
			}
		});
	}
}
