package com.aspose.tasks;

class FieldSizeTable2 extends ExtendedTypeMap
{
	FieldSizeTable2()
	{
		put(43, 8);
		put(41, 10);
		put(45, 16);
		put(44, 18);
	}
}
