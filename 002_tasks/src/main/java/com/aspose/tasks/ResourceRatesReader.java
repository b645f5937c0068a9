package com.aspose.tasks;

import com.aspose.tasks.private_.budget.CloseableIterator;
import com.aspose.tasks.private_.budget.CurrencyValue;
import com.aspose.tasks.private_.budget.DateValue;
import com.aspose.tasks.private_.budget.StringUtils;
import com.aspose.tasks.private_.records.MppRecord;
import com.aspose.tasks.private_.runtime.TypeChecker;

import java.util.Iterator;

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

	private final com.aspose.tasks.private_.collections.ItemIterable<MppRecord> rows;
	private final com.aspose.tasks.private_.collections.Dictionary<Resource, Byte> rateMasks = new com.aspose.tasks.private_.collections.Dictionary<Resource, Byte>();

	ResourceRatesReader(Project project, com.aspose.tasks.private_.collections.ItemIterable<MppRecord> resourceRows, TokenStack tokenStream)
	{
		super(project, tokenStream, 0x8000L);
		this.rows = resourceRows;
	}

	private void readRateFields(MppRecord fixedRecord, Resource resource)
	{
		if (!StringUtils.isNullOrEmpty(TextValueHelper.getText(fixedRecord, StringDecoder.decode(new byte[]{}))))

			resource.setValue(Rsc.STANDARD_RATE.Clone(), TextValueHelper.parseMoney(
				TextValueHelper.getText(fixedRecord, StringDecoder.decode(new byte[]{}))).getValue());
		if (!StringUtils.isNullOrEmpty(TextValueHelper.getText(fixedRecord, StringDecoder.decode(new byte[]{}))))

			resource.set(Rsc.MAX_UNITS.Clone(), Double.valueOf(TextValueHelper.parseDouble(TextValueHelper.getText(fixedRecord,
				StringDecoder.decode(new byte[]{})))));
		readRateTables(fixedRecord, resource);
	}

	private void needsCompat()
	{
		Iterator entries = rateMasks.iterator();
		try
		{
			while (entries.hasNext())
			{
				com.aspose.tasks.private_.collections.KeyValuePair item = (com.aspose.tasks.private_.collections.KeyValuePair)entries.next();
				for (int tableIndex : rateTableIndexes)
				{
					byte tableMask = maskForTable(tableIndex);
					if (((Byte)item.getValue() & tableMask) == tableMask)
					{
						TimeScaleLabels.mergeAdjacentRates(((Resource)item.getKey()).getRates().getByRateType(tableIndex));
					}
				}
			}
		}
		finally
		{
			if (TypeChecker.isInstanceOf(entries, CloseableIterator.class))
			{
				((CloseableIterator)entries).dispose();
			}
		}
	}

	@Override
	public Object processRecords(MppRecord parent, Object input)
	{
		Iterator records = rows.iterator();
		try
		{
			while (records.hasNext())
			{
				MppRecord fixedRecord = (MppRecord)records.next();
				String taskIdData = TextValueHelper.getText(fixedRecord, StringDecoder.decode(new byte[]{}));
				if (StringUtils.isNullOrEmpty(taskIdData))
				{
					continue;
				}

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
			if (TypeChecker.isInstanceOf(records, CloseableIterator.class))
			{
				((CloseableIterator)records).dispose();
			}
		}

		needsCompat();
		return input;
	}

	private void readRate(MppRecord fixedRecord, Resource resource, String rateTableName, int rateTableIndex)
	{
		String rateText = TextValueHelper.getText(fixedRecord, rateTableName);
		if (StringUtils.isNullOrEmpty(rateText))
		{
			return;
		}

		CurrencyValue rate = TextValueHelper.parseMoney(rateText).getValue();
		DateValue rateStart = parseDate(TextValueHelper.getText(fixedRecord, StringDecoder.decode(new byte[]{}))).unwrap();
		Rate rateObject = new Rate(rate.getAmount(), rateStart.toDate());
		rateObject.setRateTable(rateTableIndex);
		resource.getRates().addRate(rateObject);
		markRateTable(resource, rateTableIndex);
	}

	/** 
	 Reads the resource's rate tables from the fixed data record.
	*/
	private void readRateTables(MppRecord fixedRecord, Resource resource)
	{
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

		byte newMask = (byte)(existingMask | tableMask);
		if (existingMask == newMask)
		{
			return;
		}

		rateMasks.set_Item(resource, newMask);
	}

	private static byte maskForTable(int index)
	{
		return (byte)(1 << index);
	}
}
