package com.aspose.tasks;

class TaskVarDataLayout extends ValueRegistry
{
	TaskVarDataLayout()
	{
		setIntValue(205520923, 0);
		setIntValue(205520896, 4);
		setIntOverride(153, 8);
		setIntOverride(154, 10);
		setIntValue(205520915, 12);
		setIntValue(205521168, 14);
		setIntOverride(155, 16);
		setIntValue(205520953, 20);
		setIntValue(205520954, 24);
		setIntValue(205520902, 28);
		setIntValue(205520903, 36);
		setIntValue(205520900, 44);
		setIntValue(205520909, 52);
		setIntValue(205520910, 60);
		setIntValue(205520912, 76);
		setIntValue(205520914, 84);
		setIntValue(205520918, 92);
		setIntValue(205520934, 100);
		setIntValue(205520935, 108);
		setIntValue(205520936, 116);
		setIntValue(205520922, 124);
		setIntValue(205520907, 132);
		setIntValue(205520908, 140);
		setIntValue(205520917, 156);
		setIntValue(205520943, 164);
		setIntValue(205520944, 172);
		setIntValue(205520945, 180);
		setIntValue(205521622, 726);
		setIntOverride(191, 1);
		setValueOverrides(163, new BitFlagMask[] { new BitFlagMask(0, (byte)4) });
		setValueOverrides(166, new BitFlagMask[] { new BitFlagMask(9, (byte)2) });
		setValueOverrides(167, new BitFlagMask[] { new BitFlagMask(9, (byte)-96) });
		
	}

	@Override
	byte[] getByteData()
	{
		return new byte[] { };
	}

	@Override
	int getSize()
	{
		return 8;
	}
}
