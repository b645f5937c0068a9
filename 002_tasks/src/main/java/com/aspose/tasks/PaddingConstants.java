/*
 * Holds three shared Margins instances, uniform 2, uniform 5, and alternating 2 and 4, and returns
 * the same object on each call.
 */
package com.aspose.tasks;

class PaddingConstants
{
	private static final Margins DEFAULT_PADDING = new Margins(2.0f, 2.0f, 2.0f, 2.0f);
	private static final Margins LARGE_PADDING = new Margins(5.0f, 5.0f, 5.0f, 5.0f);
	private static final Margins MIXED_PADDING = new Margins(2.0f, 4.0f, 2.0f, 4.0f);

	static Margins getDefaultPadding()
	{
		return DEFAULT_PADDING;
	}

	static Margins getLargePadding()
	{
		return LARGE_PADDING;
	}

	static Margins getMixedPadding()
	{
		return MIXED_PADDING;
	}
}
