package com.aspose.tasks;

import com.aspose.tasks.private_.codec.EnumBase;

public final class FillPattern extends EnumBase {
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
		EnumBase.register(new PlainInfo(FillPattern.class, Integer.class) {
			{
				addConstant(StringDecoder.decode(new byte[] {}), 0L);
				addConstant(StringDecoder.decode(new byte[] {}), 1L);
				addConstant(StringDecoder.decode(new byte[] {}), 2L);
				addConstant(StringDecoder.decode(new byte[] {}), 3L);
				addConstant(StringDecoder.decode(new byte[] {}), 4L);
				addConstant(StringDecoder.decode(new byte[] {}), 5L);
				addConstant(StringDecoder.decode(new byte[] {}), 6L);
				addConstant(StringDecoder.decode(new byte[] {}), 7L);
				addConstant(StringDecoder.decode(new byte[] {}), 8L);
				addConstant(StringDecoder.decode(new byte[] {}), 9L);
				addConstant(StringDecoder.decode(new byte[] {}), 10L);
				addConstant(StringDecoder.decode(new byte[] {}), 11L);
			}
		});
	}
}
