package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

/**
 * Defines confidence levels.
 */
public final class ConfidenceLevel extends EnumHelper {
	static {
		register(new SimpleEnum(ConfidenceLevel.class, Integer.class) {
			{
				add(StringDecoder.decode(new byte[]{}), 99L);
				add(StringDecoder.decode(new byte[]{}), 95L);
				add(StringDecoder.decode(new byte[]{}), 90L);
				add(StringDecoder.decode(new byte[]{}), 85L);
				add(StringDecoder.decode(new byte[]{}), 75L);
			}
		});
	}

	private ConfidenceLevel() {
	}

	/**
	 * The confidence limit used to calculate the confidence intervals is 99%.
	 */
	public static final int CL99 = 99;

	/**
	 * The confidence limit used to calculate the confidence intervals is 95%.
	 */
	public static final int CL95 = 95;

	/**
	 * The confidence limit used to calculate the confidence intervals is 90%.
	 */
	public static final int CL90 = 90;

	/**
	 * The confidence limit used to calculate the confidence intervals is 85%.
	 */
	public static final int CL85 = 85;

	/**
	 * The confidence limit used to calculate the confidence intervals is 75%.
	 */
	public static final int CL75 = 75;
}
