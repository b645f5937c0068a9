package com.aspose.tasks;

class AssignmentDefaults extends ResourceFieldMap
{
	AssignmentDefaults()
	{
		// One mask for field 187 and a zero default.
		setDefaultFormulas(187, new BitMaskKey[] { new BitMaskKey(43, 4) });
		setFieldIndex(205521624, 0);
	}
}
