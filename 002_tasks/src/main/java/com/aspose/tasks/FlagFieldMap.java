/*
 * The constructor fills the four slots of RangeSelector with fixed masks, two from group 42 and
 * two from group 41.
 */
package com.aspose.tasks;

final class FlagFieldMap extends RangeSelector
{
	FlagFieldMap()
	{
		setTertiary(new BitFlagMask(42, 2));
		setSecondary(new BitFlagMask(42, 4));
		setQuaternary(new BitFlagMask(41, 16));
		setPrimary(new BitFlagMask(41, 32));
	}

}
