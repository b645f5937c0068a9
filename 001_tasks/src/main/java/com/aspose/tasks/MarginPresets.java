/*
 * Keeps three RectangleF presets created once at class load. Each getter returns the same shared
 * instance on every call rather than a new one.
 */
package com.aspose.tasks;

class MarginPresets
{
	private static final RectangleF smallInsets = new RectangleF(2, 2, 2, 2);

	private static final RectangleF largeInsets = new RectangleF(5, 5, 5, 5);

	private static final RectangleF mixedInsets = new RectangleF(2, 4, 2, 4);

	static RectangleF getSmallInsets()
	{
		return smallInsets;
	}

	static RectangleF getLargeInsets()
	{
		return largeInsets;
	}

	static RectangleF getMixedInsets()
	{
		return mixedInsets;
	}
}
