/*
 * Applies per-resource rate records to drafts already held in a list. Each record is matched to a
 * draft through the resource ID column, and its mapped fields then update that draft's standard
 * rate or rate tables. The ID column is located once, in the constructor.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.ArrayHelper;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.util.NameTable;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

class ResourceRateApplier
{
	private final ItemList<String> fieldNames;

	/**
	 * A name's position here picks the case in applyRecord: position 0 sets the standard rate and
	 * position 1 adds rate tables.
	 */
	private static final NameTable keyMap =
		new NameTable(StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{})
		);

	private final ItemList<ResourceDraft> resources;
	private final int resourceIdColumn;

	public ResourceRateApplier(ItemList<ResourceDraft> resources, ItemList<String> fieldNames)
	{
		this.resources = resources;
		this.fieldNames = fieldNames;
		// The search starts at index 1, so a matching name in column 0 is ignored; a negative
		// result means there is no ID column, and applyRecord then does nothing.
		resourceIdColumn = ArrayHelper.indexOf(fieldNames.toArray(), StringDecoder.decode(new byte[]{}), 1);
	}

	final void applyRecord(FieldValueReader record)
	{
		if (resourceIdColumn < 0)
		{
			// no ID column, nothing to apply
			return;
		}

		int resourceId = record.getInteger(resourceIdColumn);
		// A record whose ID has no draft is dropped without error.
		ResourceDraft resourceData = ResourceDraft.findByUid(resourceId, resources);
		if (resourceData == null)
		{
			return;
		}

		// Column 0 is never applied, in line with the ID search starting at 1; names that match
		// neither case are skipped.
		for (int i = 1; i < fieldNames.size(); i++)
		{
			String fieldName = fieldNames.get(i);
			switch (keyMap.indexOf(fieldName))
			{
				case 0:
					CostValue rate = record.getRate(i).copy();
					resourceData.setStandardRate(rate);
					continue;

				case 1:
					Iterator ratesEnumerator = PrimaveraValueParser.groupRatesByTable(i, record).iterator();
					try
					{
						while (ratesEnumerator.hasNext())
						{
							KeyValuePair rate2 = (KeyValuePair) ratesEnumerator.next();
							((Dictionary) resourceData.getRateTables()).addItem(rate2.getKey(), rate2.getValue());
						}
					}
					finally
					{
						if (TypeUtil.isInstance(ratesEnumerator, ClosableIterator.class)) {
							((ClosableIterator) ratesEnumerator).dispose();
						}
					}
					continue;
			}
		}
	}
}
