package com.aspose.tasks;

final class FlagFieldMap extends RangeSelector
{
	FlagFieldMap()
	{
		setTertiary(new BitMaskKey(42, 2));
		setSecondary(new BitMaskKey(42, 4));
		setQuaternary(new BitMaskKey(41, 16));
		setPrimary(new BitMaskKey(41, 32));
	}

}
