/*
 * Registers a fixed layout in which each setSize or setCount call pairs a number with a second
 * value, and three numbers get bit masks through setExtraHandlers. The second values rise from 0
 * to 726 across the calls before setCount(191, 1).
 */
package com.aspose.tasks;

class TaskVarDataLayout extends ItemValueMap
{
	TaskVarDataLayout()
	{
		setSize(205520923, 0);
		setSize(205520896, 4);
		setCount(153, 8);
		setCount(154, 10);
		setSize(205520915, 12);
		setSize(205521168, 14);
		setCount(155, 16);
		setSize(205520953, 20);
		setSize(205520954, 24);
		setSize(205520902, 28);
		setSize(205520903, 36);
		setSize(205520900, 44);
		setSize(205520909, 52);
		setSize(205520910, 60);
		setSize(205520912, 76);
		setSize(205520914, 84);
		setSize(205520918, 92);
		setSize(205520934, 100);
		setSize(205520935, 108);
		setSize(205520936, 116);
		setSize(205520922, 124);
		setSize(205520907, 132);
		setSize(205520908, 140);
		setSize(205520917, 156);
		setSize(205520943, 164);
		setSize(205520944, 172);
		setSize(205520945, 180);
		setSize(205521622, 726);
		setCount(191, 1);
		// Each BitFlagMask pairs a number with a byte; (byte)-96 has the bit pattern 0xA0.
		setExtraHandlers(163, new BitFlagMask[] { new BitFlagMask(0, (byte)4) });
		setExtraHandlers(166, new BitFlagMask[] { new BitFlagMask(9, (byte)2) });
		setExtraHandlers(167, new BitFlagMask[] { new BitFlagMask(9, (byte)-96) });
		
	}

	/**
	 * Returns a new empty array on each call, while getLimit below always returns 8.
	 */
	@Override
	byte[] getData()
	{
		return new byte[] { };
	}

	@Override
	int getLimit()
	{
		return 8;
	}
}
