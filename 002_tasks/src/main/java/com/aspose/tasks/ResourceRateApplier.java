package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.Dictionary;
import com.aspose.tasks.private_.Collections.Generic.KeyValuePair;
import com.aspose.tasks.private_.Collections.Generic.List;
import com.aspose.tasks.private_.Exceptions.Disposable;
import com.aspose.tasks.private_.Exceptions.Money;
import com.aspose.tasks.private_.runtime.BitOps;
import com.aspose.tasks.private_.runtime.ByteStringLookup;

import java.util.Iterator;

class ResourceRateApplier
{
	private final List<String> fieldNames;

	private static final ByteStringLookup keyMap =
		new ByteStringLookup(StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{})
		);

	private final List<ResourceData> resources;
	private final int resourceIdColumn;

	public ResourceRateApplier(List<ResourceData> resources, List<String> fieldNames)
	{
		this.resources = resources;
		this.fieldNames = fieldNames;
		resourceIdColumn = fieldNames.indexOf(StringDecoder.decode(new byte[]{}), 1);
	}

	final void applyRecord(RowRecord record)
	{
		if (resourceIdColumn < 0)
		{
			// no ID column, nothing to apply
			return;
		}

		int resourceId = record.getInt(resourceIdColumn);
		ResourceData resourceData = ResourceData.findById(resourceId, resources);
		if (resourceData == null)
		{
			return;
		}

		for (int i = 1; i < fieldNames.size(); i++)
		{
			String fieldName = fieldNames.get(i);
			switch (keyMap.lookup(fieldName))
			{
				case 0:
					Money rate = record.getMoney(i).copy();
					resourceData.setStandardRate(rate);
					continue;

				case 1:
					Iterator ratesEnumerator = PrimaveraValueParser.groupRatesByTable(i, record).iterator();
					try
					{
						while (ratesEnumerator.hasNext())
						{
							KeyValuePair rate2 = (KeyValuePair) ratesEnumerator.next();
							((Dictionary) resourceData.getRateTable()).addItem(rate2.getKey(), rate2.getValue());
						}
					}
					finally
					{
						if (BitOps.isInstanceOf(ratesEnumerator, Disposable.class)) {
							((Disposable) ratesEnumerator).dispose();
						}
					}
					continue;
			}
		}
	}
}
