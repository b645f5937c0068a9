package com.aspose.tasks;

import com.aspose.tasks.private_.util.EnumBase;

/**
 * Defines the cost accrual types.
 */
public final class CostAccrualType {
	static {
		EnumBase.register(new EnumBase.ConstantBinder(CostAccrualType.class, Integer.class) {
			{
				bind(StringDecoder.decodeString(new byte[]{}), -1L);
				bind(StringDecoder.decodeString(new byte[]{}), 0L);
				bind(StringDecoder.decodeString(new byte[]{}), 1L);
				bind(StringDecoder.decodeString(new byte[]{}), 2L);
				bind(StringDecoder.decodeString(new byte[]{}), 3L);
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

	public static final int Invalid = 3;
}
