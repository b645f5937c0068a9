/*
 * Turns one record into a new resource draft by looking up each field name in keyMap and passing
 * the value to the matching setter.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.util.NameTable;
import com.aspose.tasks.private_.collections.ItemList;

class ResourceRecordReader
{
	private final ItemList<String> fieldNames;

	/**
	 * Order matters: a name's position selects the case in readRecord, from unique ID at 0 to
	 * notes at 4.
	 */
	private static final NameTable keyMap = new NameTable(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

	ResourceRecordReader(ItemList<String> fieldNames)
	{
		this.fieldNames = fieldNames;
	}

	public final ResourceDraft readRecord(FieldValueReader record)
	{
		ResourceDraft resourceData = new ResourceDraft();
		// Column 0 is never read. Unmatched names are skipped, fields missing from the record
		// leave the draft's defaults, and a name that appears twice takes its value from the later
		// column.
		for (int i = 1; i < fieldNames.size(); i++)
		{
			String fieldName = fieldNames.get(i);
			switch (keyMap.indexOf(fieldName))
			{
				case 0:
					int uniqueId = record.getInteger(i);
					resourceData.setUid(uniqueId);
					continue;

				case 1:
					String name = record.getString(i);
					resourceData.setName(name);
					continue;

				case 2:
					String initials = record.getString(i);
					resourceData.setInitials(initials);
					continue;

				case 3:
					// The rate format arrives as text and is converted by parseDurationFormat
					// before it is stored.
					int rateFormat = ProjectHelper.parseDurationFormat(record.getString(i));
					resourceData.setStandardRateFormat(rateFormat);
					continue;

				case 4:
					String notes = record.getString(i);
					resourceData.setNotes(notes);
					continue;
			}
		}

		return resourceData;
	}
}
