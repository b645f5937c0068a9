package com.aspose.tasks;

class FieldOffsetMap extends FieldSizeTable3
{
	public FieldOffsetMap()
	{
		putOffset(205520923, 0);
		putOffset(205520896, 4);
		putLength(155, 16);
		putOffset(205520900, 44);
		putOffset(205520902, 28);
		putOffset(205520903, 36);
		putOffset(205520918, 84);
		putOffset(205520934, 92);
		putOffset(205520935, 100);
		putOffset(205520936, 108);
		putOffset(205520944, 156);
		putOffset(205520945, 164);
		putOffset(205520907, 124);
		putOffset(205520917, 140);
		putOffset(205520908, 132);
		putOffset(205520909, 52);
		putOffset(205520910, 60);
		putOffset(205520912, 68);
		putOffset(205520914, 76);
		putOffset(205520915, 12);
		putOffset(205520922, 116);
		putOffset(205520943, 148);
		putOffset(205520953, 20);
		putOffset(205520954, 24);
		putLength(153, 8);
		putLength(154, 10);
	}
}
