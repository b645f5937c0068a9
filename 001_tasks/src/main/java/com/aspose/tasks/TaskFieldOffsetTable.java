package com.aspose.tasks;

class TaskFieldOffsetTable extends TaskFieldMapTable
{
	/**
	 <summary>
	 Initializes a new instance of the TaskFieldOffsetTable class.
 </summary>
	*/
	public TaskFieldOffsetTable() {
		addFieldOffset(205520923, 0);
		addFieldOffset(205520896, 4);
		addCodeOffset(155, 16);
		addFieldOffset(205520900, 44);
		addFieldOffset(205520902, 28);
		addFieldOffset(205520903, 36);
		addFieldOffset(205520918, 84);
		addFieldOffset(205520934, 92);
		addFieldOffset(205520935, 100);
		addFieldOffset(205520936, 108);
		addFieldOffset(205520944, 156);
		addFieldOffset(205520945, 164);
		addFieldOffset(205520907, 124);
		addFieldOffset(205520917, 140);
		addFieldOffset(205520908, 132);
		addFieldOffset(205520909, 52);
		addFieldOffset(205520910, 60);
		addFieldOffset(205520912, 68);
		addFieldOffset(205520914, 76);
		addFieldOffset(205520915, 12);
		addFieldOffset(205520922, 116);
		addFieldOffset(205520943, 148);
		addFieldOffset(205520953, 20);
		addFieldOffset(205520954, 24);
		addCodeOffset(153, 8);
		addCodeOffset(154, 10);
	}
}
