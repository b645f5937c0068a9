/*
 * Integer constants for cost accrual types, registered with EnumHelper when the class loads so
 * that each value from -1 to 3 is paired with a name.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

/**
 * Defines the cost accrual types.
 */
public final class CostAccrualType {
	static {
		EnumHelper.register(new EnumHelper.SimpleEnum(CostAccrualType.class, Integer.class) {
			{
				add(StringDecoder.decode(new byte[]{}), -1L);
				add(StringDecoder.decode(new byte[]{}), 0L);
				add(StringDecoder.decode(new byte[]{}), 1L);
				add(StringDecoder.decode(new byte[]{}), 2L);
				add(StringDecoder.decode(new byte[]{}), 3L);
			}
		});
	}

	private CostAccrualType() {
	}

	/**
	 * Undefined.
	 */
	public static final int Undefined = -1;

	/**
	 * Start.
	 */
	public static final int Start = 0;

	/**
	 * Prorated.
	 */
	public static final int Prorated = 1;

	/**
	 * End.
	 */
	public static final int End = 2;

	/**
	 * Registered in the static block like the documented values, so 3 is a recognized value as
	 * well.
	 */
	public static final int Invalid = 3;
}
