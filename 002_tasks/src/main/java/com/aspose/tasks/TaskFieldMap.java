package com.aspose.tasks;

class TaskFieldMap extends TaskVarDataLayout {
	public TaskFieldMap() {
		registerFieldOffset(205520923, 0);
		registerFieldOffset(205520896, 4);
		registerKeyOffset(155, 16);
		registerFieldOffset(205520900, 44);
		registerFieldOffset(205520902, 28);
		registerFieldOffset(205520903, 36);
		registerFieldOffset(205520918, 84);
		registerFieldOffset(205520934, 92);
		registerFieldOffset(205520935, 100);
		registerFieldOffset(205520936, 108);
		registerFieldOffset(205520944, 156);
		registerFieldOffset(205520945, 164);
		registerFieldOffset(205520907, 124);
		registerFieldOffset(205520917, 140);
		registerFieldOffset(205520908, 132);
		registerFieldOffset(205520909, 52);
		registerFieldOffset(205520910, 60);
		registerFieldOffset(205520912, 68);
		registerFieldOffset(205520914, 76);
		registerFieldOffset(205520915, 12);
		registerFieldOffset(205520922, 116);
		registerFieldOffset(205520943, 148);
		registerFieldOffset(205520953, 20);
		registerFieldOffset(205520954, 24);

		registerKeyOffset(153, 8);
		registerKeyOffset(154, 10);
	}
}
