package com.aspose.tasks;

class ExtendedFieldTable extends TaskVarDataLayout
{
	/**
	 Creates a new instance.
	*/
	public ExtendedFieldTable()
	{
		setIntOverride(191, 2);
		setIntValue(205521595, 699);
		setIntValue(205521649, 753);
		setIntValue(205521650, 754);
		setIntValue(205521697, 801);
		setIntOverride(191, 2);
		setValueOverrides(183, new BitFlagMask[]{new BitFlagMask(35, (byte)8)});
		setValueOverrides(184, new BitFlagMask[]{new BitFlagMask(35, (byte)4)});
		setValueOverrides(185, new BitFlagMask[]{new BitFlagMask(8, (byte)32)});
		setValueOverrides(186, new BitFlagMask[]{new BitFlagMask(8, (byte)16)});
		setValueOverrides(187, new BitFlagMask[]{new BitFlagMask(43, (byte)2)});
	}
}
