package com.aspose.tasks;

class FieldSizeTable2 extends ExtendedTypeMap
{
	FieldSizeTable2()
	{
		setIntOverride(43, 8);
		setIntOverride(41, 10);
		setIntOverride(45, 16);
		setIntOverride(44, 18);
	}
}
