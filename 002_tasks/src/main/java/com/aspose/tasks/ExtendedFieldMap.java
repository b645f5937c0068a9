package com.aspose.tasks;

class ExtendedFieldMap extends ResourceFieldLayout
{
	public ExtendedFieldMap()
	{
		addFieldOffset(205520923, 0);
		addFieldOffset(205520896, 4);
		addSpecialOffset(155, 16);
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
		addSpecialOffset(153, 8);
		addSpecialOffset(154, 10);
		addFieldOffset(205520897, 3);
		addFieldOffset(205520898, 5);
		addFieldOffset(205520899, 6);
		addFieldOffset(205520906, 7);
		addFieldOffset(205520931, 8);
		addFieldOffset(205521148, 9);
		addFieldOffset(205521195, 10);
		addFieldOffset(205521207, 11);
		addFieldOffset(205521034, 125);
		addFieldOffset(205520916, 126);
		addSpecialOffset(156, 137);
		addSpecialOffset(157, 142);
		addSpecialOffset(158, 143);
		addSpecialOffset(159, 144);
		addFieldOffset(205521238, 145);
		addFieldOffset(205521239, 146);
		addSpecialOffset(160, 147);
		addSpecialOffset(161, 148);
		addSpecialOffset(162, 1048577998);
	}
}
