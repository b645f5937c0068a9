/*
 * Writes the project's task and resource filters. writeFilters merges both lists into one and
 * sorts it. For each filter it fills a fresh header buffer and data buffer through
 * writeFilterFlags and writeFilterHeader, then serializes the filter's criteria through the
 * subclass's FilterCriteriaWriter. The header/data pairs go to writeResourceFilterIndex, and the
 * criteria blocks, keyed by filter uid, go to writeFilterCriteria. Any runtime failure is rethrown
 * as a TasksWritingException.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;
import com.aspose.tasks.private_.Collections.Generic.SortedList;

abstract class FilterWriter extends FilterWriterBase
{
	protected FilterWriter(Project project, StorageEntry context)
	{
		super(project, context);
	}

	private byte[] dataBytes;

	private byte[] getDataBytes()
	{
		return dataBytes;
	}

	private void setDataBytes(byte[] value)
	{
		dataBytes = value;
	}

	/**
	 * Replaced for each filter inside writeFilters and sized by getNameOffset; the data buffer is
	 * sized by getCriteriaOffset.
	 */
	private byte[] headerBytes2;

	protected final byte[] getHeaderBytes2()
	{
		return headerBytes2;
	}

	private void setHeaderBytes2(byte[] value)
	{
		headerBytes2 = value;
	}

	protected abstract int initRefs();

	protected abstract FilterCriteriaWriter getTailRef();

	@Override
	void writeFilters()
	{
		ItemList<Filter> data = new ItemList<>(getProject().getTaskFilters().toList());
		Iterator<Filter> iterator = getProject().getResourceFilters().iterator();
		try
		{
			while (iterator.hasNext())
			{
				Filter filter = iterator.next();
				data.addItem(filter);
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator)iterator).dispose();
			}
		}

		// A null comparator sorts the filters by their natural ordering.
		data.sort(null);
		// The value returned by initRefs becomes the key of every criteria block in the per-filter
		// maps.
		int key = initRefs();
		SortedList<Integer, GenericDictionary<Integer, byte[]>> extra = new SortedList<Integer, GenericDictionary<Integer, byte[]>>(data.size() + 1);
		ItemList<KeyValuePair<byte[], byte[]>> list2 = new ItemList<KeyValuePair<byte[], byte[]>>(data.size() + 1);
		try
		{
			Iterator<Filter> iterator2 = data.iterator();
			try
			{
				while (iterator2.hasNext())
				{
					Filter filter = iterator2.next();
					// New arrays are needed on every pass because each pair added to list2 keeps
					// references to these exact buffers.
					setHeaderBytes2(new byte[getNameOffset()]);
					setDataBytes(new byte[getCriteriaOffset()]);
					SortedList<Integer, byte[]> extra2 = new SortedList<Integer, byte[]>();
					writeFilterFlags(filter);
					writeFilterHeader(filter);
					KeyValuePair<byte[], byte[]> item = new KeyValuePair<byte[], byte[]>(getHeaderBytes2(), getDataBytes());
					list2.addItem(item);
					byte[] b = getTailRef().toBytes(filter.getCriteria(), 0);
					// Filters whose criteria produce no bytes, including null criteria, which give
					// an empty array, get no entry in the criteria map.
					if (b != null && b.length > 0)
					{
						extra2.set_Item(key, b);
						extra.set_Item(filter.getUid(), extra2);
					}
				}
			}
			finally
			{
				if (TypeUtil.isInstance(iterator2, ClosableIterator.class))
				{
					((ClosableIterator)iterator2).dispose();
				}
			}

			writeFilterCriteria(extra);
			writeResourceFilterIndex(list2.toArray(createKeyValueArray(0)));
		}
		catch (java.lang.RuntimeException exc)
		{
			throw new TasksWritingException(ConstantStrings.textSixth, new com.aspose.tasks.exceptions.Exception(exc), getRecordWriter());
		}
	}

	protected void writeFilterHeader(Filter filter)
	{
		// Uid goes at byte 0, the encoded name from byte 4 and the filter type at byte 108, so the
		// buffer sized by getCriteriaOffset needs at least 109 bytes.
		BinaryConverter.writeInt32(filter.getUid(), getDataBytes(), 0);
		BinaryConverter.copyBytes(BinaryConverter.encodeDefaultString(filter.getName()), getDataBytes(), 4);
		getDataBytes()[108] =(byte) filter.getFilterType();
	}

	protected void writeFilterFlags(Filter filter)
	{
		// Byte 8 starts at 23, and the 8 bit is added when the filter shows in the menu, giving
		// 31.
		getHeaderBytes2()[8] = 23;
		if (filter.getShowInMenu())
		{
			getHeaderBytes2()[8] =(byte)((getHeaderBytes2()[8] & 0xFF) | 8);
		}
	}
}
