/*
 * Defines fill pattern codes as int constants from 0 to 11 and, when the class loads, registers
 * them with EnumHelper so each code is paired with a name.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

public final class FillPattern extends EnumHelper {
	/**
	 * The private constructor keeps the class from being instantiated, so only its static
	 * constants are used.
	 */
	private FillPattern() {
	}

	public static final int Hollow = 0;
	public static final int SolidFill = 1;
	public static final int LightFill = 2;
	public static final int MediumFill = 3;
	public static final int DarkFill = 4;
	public static final int DiagonalLeft = 5;
	public static final int DiagonalRight = 6;
	public static final int DiagonalCross = 7;
	public static final int LineVertical = 8;
	public static final int LineHorizontal = 9;
	public static final int LineCross = 10;
	public static final int SolidFillWithDashedBorder = 11;

	static {
		// The anonymous SimpleEnum subclass fills itself in an instance initializer, and each add
		// pairs a decoded name with a long equal to one constant, so a new pattern needs both a
		// constant and a matching add.
		EnumHelper.register(new SimpleEnum(FillPattern.class, Integer.class) {
			{
				add(StringDecoder.decode(new byte[] {}), 0L);
				add(StringDecoder.decode(new byte[] {}), 1L);
				add(StringDecoder.decode(new byte[] {}), 2L);
				add(StringDecoder.decode(new byte[] {}), 3L);
				add(StringDecoder.decode(new byte[] {}), 4L);
				add(StringDecoder.decode(new byte[] {}), 5L);
				add(StringDecoder.decode(new byte[] {}), 6L);
				add(StringDecoder.decode(new byte[] {}), 7L);
				add(StringDecoder.decode(new byte[] {}), 8L);
				add(StringDecoder.decode(new byte[] {}), 9L);
				add(StringDecoder.decode(new byte[] {}), 10L);
				add(StringDecoder.decode(new byte[] {}), 11L);
			}
		});
	}
}
