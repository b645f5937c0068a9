package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.IGenericDictionary;

class FieldMapRegistrar
{
	public static void addEntry(IGenericDictionary < Integer, BitMaskKey > dictionary,
		int id, int value, byte flags)
	{
		dictionary.addItem(id, new BitMaskKey(id, value, com.aspose.tasks.private_.runtime.BitOps
			.convert(flags, 6)));
	}
}
