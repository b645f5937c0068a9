/*
 * Reads rate data for resources from a list of XML rows. Each row names a resource UID, and the
 * matching resource gets its standard rate, max units and rate-table entries set from the row's
 * text fields. Every rate table that receives a rate is recorded as one bit in a per-resource
 * mask. After all rows are processed, needsCompat merges adjacent rates in each recorded table.
 * Rows with no UID text or an unknown UID are skipped, and processRecords returns its input
 * unchanged.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.xml.XmlElement;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

/** 
 Reads resource rates from fixed data records.
*/
final class ResourceRatesReader extends AbstractValueReader<Object>
{
	/** 
	 Field names of the rate tables to read.
	*/
	private static final String[] rateTableNames = new String[]
	{
	};
	/** 
	 Indexes (0-based) of the rate tables.
	*/
	private static final int[] rateTableIndexes = new int[]
	{
		0,
		1,
		2,
		3,
		4
	};

	private final com.aspose.tasks.private_.collection.AssignmentList<XmlElement> rows;
	/**
	 * Per-resource bit set: bit i (1 << i) means rate table i received at least one rate from the
	 * rows.
	 */
	private final com.aspose.tasks.private_.collections.Dictionary<Resource, Byte> rateMasks = new com.aspose.tasks.private_.collections.Dictionary<Resource, Byte>();

	ResourceRatesReader(Project project, com.aspose.tasks.private_.collection.AssignmentList<XmlElement> resourceRows, ExpressionBuilder tokenStream)
	{
		super(project, tokenStream, 0x8000L);
		this.rows = resourceRows;
	}

	private void readRateFields(XmlElement fixedRecord, Resource resource)
	{
		// Each field is applied only when its text is present, so a blank value leaves the
		// resource's current value in place.
		if (!StringUtil.isNullOrEmpty(TextValueHelper.getText(fixedRecord, StringDecoder.decode(new byte[]{}))))

			resource.setValue(Rsc.STANDARD_RATE.Clone(), TextValueHelper.parseMoney(
				TextValueHelper.getText(fixedRecord, StringDecoder.decode(new byte[]{}))).getValue());
		if (!StringUtil.isNullOrEmpty(TextValueHelper.getText(fixedRecord, StringDecoder.decode(new byte[]{}))))

			resource.set(Rsc.MAX_UNITS.Clone(), Double.valueOf(TextValueHelper.parseDouble(TextValueHelper.getText(fixedRecord,
				StringDecoder.decode(new byte[]{})))));
		readRateTables(fixedRecord, resource);
	}

	private void needsCompat()
	{
		// Only table indexes 0 to 4 are checked, so any mask bit above 16 is ignored. Resources
		// with no mask entry are never touched.
		Iterator entries = rateMasks.iterator();
		try
		{
			while (entries.hasNext())
			{
				com.aspose.tasks.private_.collection.KeyValuePair item = (com.aspose.tasks.private_.collection.KeyValuePair)entries.next();
				for (int tableIndex : rateTableIndexes)
				{
					byte tableMask = maskForTable(tableIndex);
					// Example: mask 5 (binary 101) merges tables 0 and 2, while table 1 (mask 2)
					// is skipped.
					if (((Byte)item.getValue() & tableMask) == tableMask)
					{
						TimeScaleLabels.mergeAdjacentRates(((Resource)item.getKey()).getRates().getByRateType(tableIndex));
					}
				}
			}
		}
		finally
		{
			if (TypeUtil.isInstance(entries, ClosableIterator.class))
			{
				((ClosableIterator)entries).dispose();
			}
		}
	}

	@Override
	public Object processRecords(XmlElement parent, Object input)
	{
		Iterator records = rows.iterator();
		try
		{
			while (records.hasNext())
			{
				XmlElement fixedRecord = (XmlElement)records.next();
				String taskIdData = TextValueHelper.getText(fixedRecord, StringDecoder.decode(new byte[]{}));
				if (StringUtil.isNullOrEmpty(taskIdData))
				{
					continue;
				}

				// The UID text goes through parseInt. A resource the project does not know is
				// skipped rather than created.
				Resource resource = getProject().getResources().getByUid(TextValueHelper.parseInt(taskIdData));
				if (resource == null)
				{
					continue;
				}

				readRateFields(fixedRecord, resource);
			}
		}
		finally
		{
			if (TypeUtil.isInstance(records, ClosableIterator.class))
			{
				((ClosableIterator)records).dispose();
			}
		}

		// Merging waits until every row is read, so rates coming from several rows for the same
		// resource are merged together.
		needsCompat();
		return input;
	}

	private void readRate(XmlElement fixedRecord, Resource resource, String rateTableName, int rateTableIndex)
	{
		String rateText = TextValueHelper.getText(fixedRecord, rateTableName);
		if (StringUtil.isNullOrEmpty(rateText))
		{
			return;
		}

		CostValue rate = TextValueHelper.parseMoney(rateText).getValue();
		DateTimeValue rateStart = parseDate(TextValueHelper.getText(fixedRecord, StringDecoder.decode(new byte[]{}))).unwrap();
		// The rate's start date comes from a separate field of the same record, and the Rate is
		// tagged with its table index before it is added.
		Rate rateObject = new Rate(rate.getAmount(), rateStart.toDate());
		rateObject.setRateTable(rateTableIndex);
		resource.getRates().addRate(rateObject);
		// The table is marked only after a rate was actually added; a blank rate text returns
		// earlier and leaves the mask alone.
		markRateTable(resource, rateTableIndex);
	}

	/** 
	 Reads the resource's rate tables from the fixed data record.
	*/
	private void readRateTables(XmlElement fixedRecord, Resource resource)
	{
		// The index follows each name's position in the array, so the n-th name feeds rate table
		// n.
		int rateTableIndex = 0;
		for (String rateTableName : rateTableNames)
		{
			readRate(fixedRecord, resource, rateTableName, rateTableIndex);
			rateTableIndex++;
		}
	}

	private void markRateTable(Resource resource, int index)
	{
		byte tableMask = maskForTable(index);
		Byte[] box = new Byte[]
		{
			(byte)0
		};
		boolean notArrayItemContainsResource = !rateMasks.tryGetValue(resource, box);
		byte existingMask = box[0];
		if (notArrayItemContainsResource)
		{
			rateMasks.set_Item(resource, tableMask);
		}

		// Example: an existing mask of 1 (table 0) with index 2 gives tableMask 4 and newMask 5.
		// Had bit 4 already been set, the masks would match and the write would be skipped.
		byte newMask = (byte)(existingMask | tableMask);
		if (existingMask == newMask)
		{
			return;
		}

		rateMasks.set_Item(resource, newMask);
	}

	private static byte maskForTable(int index)
	{
		// Table 0 gives 1, table 3 gives 8 and table 4 gives 16, one distinct bit per table within
		// the byte.
		return (byte)(1 << index);
	}
}
