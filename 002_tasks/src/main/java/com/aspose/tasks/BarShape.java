package com.aspose.tasks;

public final class BarShape extends com.aspose.tasks.private_.util.EnumBase {
	public final static int Full = 0;
	public final static int HalfHeight = 1;
	public final static int Thin = 2;
	public final static int None = 3;
	public final static int Middle = 4;
	public final static int LineBottom = 5;
	static {
		com.aspose.tasks.private_.util.EnumBase.register(new com.aspose.tasks.private_.util.EnumBase.ConstantBinder(BarShape.class, Integer.class) {
			{
				addConstant(StringDecoder.decodeString(new byte[] {}), 0L);
				addConstant(StringDecoder.decodeString(new byte[] {}), 1L);
				addConstant(StringDecoder.decodeString(new byte[] {}), 2L);
				addConstant(StringDecoder.decodeString(new byte[] {}), 3L);
				addConstant(StringDecoder.decodeString(new byte[] {}), 4L);
				addConstant(StringDecoder.decodeString(new byte[] {}), 5L);
			}
		});
	}
	private BarShape() {
	}
}
