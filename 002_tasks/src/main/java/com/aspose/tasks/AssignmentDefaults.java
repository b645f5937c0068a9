package com.aspose.tasks;

class AssignmentDefaults extends ResourceFieldMap
{
	AssignmentDefaults()
	{
		// One mask for field 187 and a zero default.
		addMasks(187, new BitMaskKey[] { new BitMaskKey(43, 4) });
		addDefaultValue(205521624, 0);
	}
}
