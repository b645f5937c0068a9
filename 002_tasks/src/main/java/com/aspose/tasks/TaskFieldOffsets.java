package com.aspose.tasks;

class TaskFieldOffsets extends ExtendedFieldTable
{
	// Registers each field id with its offset in the data block.
	public TaskFieldOffsets()
	{
		super();
		addField(205520923, 0);
		addField(205520896, 4);
		addShortField(155, 16);
		addField(205520900, 44);
		addField(205520902, 28);
		addField(205520903, 36);
		addField(205520918, 84);
		addField(205520934, 92);
		addField(205520935, 100);
		addField(205520936, 108);
		addField(205520944, 156);
		addField(205520945, 164);
		addField(205520907, 124);
		addField(205520917, 140);
		addField(205520908, 132);
		addField(205520909, 52);
		addField(205520910, 60);
		addField(205520912, 68);
		addField(205520914, 76);
		addField(205520915, 12);
		addField(205520922, 116);
		addField(205520943, 148);
		addField(205520953, 20);
		addField(205520954, 24);
		addShortField(153, 8);
		addShortField(154, 10);
	}
}
