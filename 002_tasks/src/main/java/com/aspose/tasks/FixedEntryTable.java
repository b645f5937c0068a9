/*
 * Lets FieldDescriptorSet build items as usual, except for ID 574619695, which always gets the one
 * FieldInfo created with this table; the base constructor receives a copy of tables.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CalendarUid;

final class FixedEntryTable extends FieldDescriptorSet
{
	FixedEntryTable(int id, int bytesToCopy, int compositId, CalendarUid tables)
	{
		super(id, bytesToCopy, compositId, tables.copy());
	}

	@Override
	FieldInfo createItem(int id)
	{
		switch (id)
		{
			case 574619695:
				return constantEntry;
			default:
				return super.createItem(id);
		}
	}

	private final FieldInfo constantEntry = new FieldInfo(1, 0xfffc, 574619695, StringDecoder.decode(new byte[] { }));
}
