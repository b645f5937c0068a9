package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

/**
 * Defines constraint data.
 */
public final class ConstraintType {
	static {
		EnumHelper.register(new EnumHelper.SimpleEnum(ConstraintType.class, Integer.class) {
			{
				add(StringDecoder.decode(new byte[]{}), -1L);
				add(StringDecoder.decode(new byte[]{}), 0L);
				add(StringDecoder.decode(new byte[]{}), 1L);
				add(StringDecoder.decode(new byte[]{}), 2L);
				add(StringDecoder.decode(new byte[]{}), 3L);
				add(StringDecoder.decode(new byte[]{}), 4L);
				add(StringDecoder.decode(new byte[]{}), 5L);
				add(StringDecoder.decode(new byte[]{}), 6L);
				add(StringDecoder.decode(new byte[]{}), 7L);
			}
		});
	}

	private ConstraintType() {
	}

	/**
	 * No constraints have been applied.
	 */
	public static final int Undefined = -1;

	/**
	 * The task shall be scheduled as soon as possible.
	 */
	public static final int AsSoonAsPossible = 0;

	/**
	 * The task shall be scheduled as late as possible.
	 */
	public static final int AsLateAsPossible = 1;

	/**
	 * The task's start date is locked and cannot change.
	 */
	public static final int MustStartOn = 2;

	/**
	 * The task's finish date is locked and cannot change.
	 */
	public static final int MustFinishOn = 3;

	/**
	 * The task's scheduled start date cannot occur before a certain date.
	 */
	public static final int StartNoEarlierThan = 4;

	/**
	 * The task's scheduled start date cannot occur after a certain date.
	 */
	public static final int StartNoLaterThan = 5;

	/**
	 * The task's scheduled finish date cannot occur before a certain date.
	 */
	public static final int FinishNoEarlierThan = 6;

	/**
	 * The task's scheduled finish date cannot occur after a certain date.
	 */
	public static final int FinishNoLaterThan = 7;
}
