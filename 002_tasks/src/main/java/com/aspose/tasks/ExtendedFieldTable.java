/*
 * Configures a TaskVarDataLayout entirely in its constructor: a count for id 191, four size pairs,
 * and one BitFlagMask each for ids 183 through 187.
 */
package com.aspose.tasks;

class ExtendedFieldTable extends TaskVarDataLayout
{
	/**
	 Creates a new instance.
	*/
	public ExtendedFieldTable()
	{
		setCount(191, 2);
		setSize(205521595, 699);
		setSize(205521649, 753);
		setSize(205521650, 754);
		setSize(205521697, 801);
		setCount(191, 2);
		// Each mask pairs a position with a single-bit byte value.
		setExtraHandlers(183, new BitFlagMask[]{new BitFlagMask(35, (byte)8)});
		setExtraHandlers(184, new BitFlagMask[]{new BitFlagMask(35, (byte)4)});
		setExtraHandlers(185, new BitFlagMask[]{new BitFlagMask(8, (byte)32)});
		setExtraHandlers(186, new BitFlagMask[]{new BitFlagMask(8, (byte)16)});
		setExtraHandlers(187, new BitFlagMask[]{new BitFlagMask(43, (byte)2)});
	}
}
