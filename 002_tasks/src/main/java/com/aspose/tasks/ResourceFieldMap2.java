package com.aspose.tasks;

class ResourceFieldMap2 extends ResourceFieldMap
{
	public ResourceFieldMap2()
	{
		setFieldIndex(205520923, 0);
		setFieldIndex(205520896, 4);
		setFieldType(155, 16);
		setFieldIndex(205520900, 44);
		setFieldIndex(205520902, 28);
		setFieldIndex(205520903, 36);
		setFieldIndex(205520918, 84);
		setFieldIndex(205520934, 92);
		setFieldIndex(205520935, 100);
		setFieldIndex(205520936, 108);
		setFieldIndex(205520944, 156);
		setFieldIndex(205520945, 164);
		setFieldIndex(205520907, 124);
		setFieldIndex(205520917, 140);
		setFieldIndex(205520908, 132);
		setFieldIndex(205520909, 52);
		setFieldIndex(205520910, 60);
		setFieldIndex(205520912, 68);
		setFieldIndex(205520914, 76);
		setFieldIndex(205520915, 12);
		setFieldIndex(205520922, 116);
		setFieldIndex(205520943, 148);
		setFieldIndex(205520953, 20);
		setFieldIndex(205520954, 24);
		setFieldType(153, 8);
		setFieldType(154, 10);
	}
}
