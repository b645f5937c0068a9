package com.aspose.tasks;

class FieldSizeTable3 extends ValueRegistry
{
	FieldSizeTable3()
	{
		setIntOverride(40, 4);
		setIntOverride(41, 8);
		setIntOverride(43, 12);
		setIntOverride(46, 0);
		setIntOverride(44, 32);
		setIntOverride(45, 48);
		setIntOverride(48, 22);
		setIntOverride(47, 23);
		setIntOverride(49, 8);
	}
}
