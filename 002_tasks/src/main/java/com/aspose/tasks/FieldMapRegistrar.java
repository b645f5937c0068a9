/*
 * Registers one BitFlagMask in a dictionary under its id, with the byte flags converted to an int
 * first.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.collection.GenericDictionary;


class FieldMapRegistrar
{
	public static void addEntry(GenericDictionary < Integer, BitFlagMask > dictionary,
		int id, int value, byte flags)
	{
		// The id is both the dictionary key and the mask's first argument, so a lookup by id
		// yields a mask that carries the same id.
		dictionary.addItem(id, new BitFlagMask(id, value, TypeUtil
			.toInt(flags, 6)));
	}
}
