package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.IGenericDictionary;
import com.aspose.tasks.private_.Collections.Generic.KeyValuePair;
import com.aspose.tasks.private_.Collections.Generic.List;
import com.aspose.tasks.private_.Collections.Generic.SortedList;
import com.aspose.tasks.private_.Exceptions.IDisposable;
import com.aspose.tasks.private_.ir.BitOps;

import java.util.Iterator;

abstract class FilterWriter extends FilterWriterBase
{
	protected FilterWriter(Project project, AttributeCollection context)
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
		List<Filter> data = getProject().getTaskFilters().toList();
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
			if (BitOps.isInstance(iterator, IDisposable.class))
			{
				((IDisposable)iterator).dispose();
			}
		}

		data.sort();
		int key = initRefs();
		SortedList<Integer, IGenericDictionary<Integer, byte[]>> extra = new SortedList<Integer, IGenericDictionary<Integer, byte[]>>(data.size() + 1);
		List<KeyValuePair<byte[], byte[]>> list2 = new List<KeyValuePair<byte[], byte[]>>(data.size() + 1);
		try
		{
			Iterator<Filter> iterator2 = data.iterator();
			try
			{
				while (iterator2.hasNext())
				{
					Filter filter = iterator2.next();
					setHeaderBytes2(new byte[getNameOffset()]);
					setDataBytes(new byte[getCriteriaOffset()]);
					SortedList<Integer, byte[]> extra2 = new SortedList<Integer, byte[]>();
					writeFilterFlags(filter);
					writeFilterHeader(filter);
					KeyValuePair<byte[], byte[]> item = new KeyValuePair<byte[], byte[]>(getHeaderBytes2(), getDataBytes());
					list2.addItem(item);
					byte[] b = getTailRef().toBytes(filter.getCriteria(), 0);
					if (b != null && b.length > 0)
					{
						extra2.set_Item(key, b);
						extra.set_Item(filter.getUid(), extra2);
					}
				}
			}
			finally
			{
				if (BitOps.isInstance(iterator2, IDisposable.class))
				{
					((IDisposable)iterator2).dispose();
				}
			}

			writeFilterCriteria(extra);
			writeResourceFilterIndex(list2.toArray(createKeyValueArray(0)));
		}
		catch (java.lang.RuntimeException exc)
		{
			throw new TasksWritingException(ConstantStrings.lookupString6, new com.aspose.tasks.private_.Exceptions.Exception(exc), getRecordWriter());
		}
	}

	protected void writeFilterHeader(Filter filter)
	{
		BinaryConverter.writeInt4(filter.getUid(), getDataBytes(), 0);
		BinaryConverter.copyBytes(BinaryConverter.encodeAnsiString(filter.getName()), getDataBytes(), 4);
		getDataBytes()[108] =(byte) filter.getFilterType();
	}

	protected void writeFilterFlags(Filter filter)
	{
		getHeaderBytes2()[8] = 23;
		if (filter.getShowInMenu())
		{
			getHeaderBytes2()[8] =(byte)((getHeaderBytes2()[8] & 0xFF) | 8);
		}
	}
}
