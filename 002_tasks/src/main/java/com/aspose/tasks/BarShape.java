/*
 * Defines six int bar-shape codes, 0 through 5, and registers them with the shared enum helper
 * once, when the class loads.
 */
package com.aspose.tasks;

public final class BarShape extends com.aspose.tasks.private_.Exceptions.EnumHelper {
	public final static int Full = 0;
	public final static int HalfHeight = 1;
	public final static int Thin = 2;
	public final static int None = 3;
	public final static int Middle = 4;
	public final static int LineBottom = 5;
	static {
		// Each add pairs a decoded name with one constant as a long, so these numbers must stay in
		// step with the fields above.
		com.aspose.tasks.private_.Exceptions.EnumHelper.register(new com.aspose.tasks.private_.Exceptions.EnumHelper.SimpleEnum(BarShape.class, Integer.class) {
			{
				add(StringDecoder.decode(new byte[] {}), 0L);
				add(StringDecoder.decode(new byte[] {}), 1L);
				add(StringDecoder.decode(new byte[] {}), 2L);
				add(StringDecoder.decode(new byte[] {}), 3L);
				add(StringDecoder.decode(new byte[] {}), 4L);
				add(StringDecoder.decode(new byte[] {}), 5L);
			}
		});
	}
	/**
	 * The private constructor keeps code outside this class from creating instances; only the
	 * static codes are meant to be used.
	 */
	private BarShape() {
	}
}
