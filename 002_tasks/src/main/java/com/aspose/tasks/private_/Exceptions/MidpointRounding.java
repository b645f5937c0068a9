/*
 * Defines two int constants, ToEven 0 and AwayFromZero 1. When the class is initialized, it
 * registers their names and values with EnumHelper as a simple enum backed by Integer.
 */
package com.aspose.tasks.private_.Exceptions;

/**
 * How a number halfway between two others is rounded: ToEven (0) to the even one, AwayFromZero (1) away from zero.
 */
public final class MidpointRounding extends EnumHelper {
	private MidpointRounding() {
	}

	public static final int ToEven = 0;

	public static final int AwayFromZero = 1;

	static {
		EnumHelper.register(new EnumHelper.SimpleEnum(MidpointRounding.class, Integer.class) {
			{
				add("ToEven", 0L);
				add("AwayFromZero", 1L);
			}
		});
	}
}
