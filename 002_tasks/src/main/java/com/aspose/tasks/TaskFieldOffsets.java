package com.aspose.tasks;

class TaskFieldOffsets extends ExtendedFieldTable
{
	// Registers each field id with its offset in the data block.
	public TaskFieldOffsets()
	{
		super();
		setIntValue(205520923, 0);
		setIntValue(205520896, 4);
		setIntOverride(155, 16);
		setIntValue(205520900, 44);
		setIntValue(205520902, 28);
		setIntValue(205520903, 36);
		setIntValue(205520918, 84);
		setIntValue(205520934, 92);
		setIntValue(205520935, 100);
		setIntValue(205520936, 108);
		setIntValue(205520944, 156);
		setIntValue(205520945, 164);
		setIntValue(205520907, 124);
		setIntValue(205520917, 140);
		setIntValue(205520908, 132);
		setIntValue(205520909, 52);
		setIntValue(205520910, 60);
		setIntValue(205520912, 68);
		setIntValue(205520914, 76);
		setIntValue(205520915, 12);
		setIntValue(205520922, 116);
		setIntValue(205520943, 148);
		setIntValue(205520953, 20);
		setIntValue(205520954, 24);
		setIntOverride(153, 8);
		setIntOverride(154, 10);
	}
}
