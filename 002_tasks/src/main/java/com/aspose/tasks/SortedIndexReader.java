package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.Dictionary;
import com.aspose.tasks.private_.Collections.Generic.IGenericDictionary;
import com.aspose.tasks.private_.Collections.Generic.KeyValuePair;
import com.aspose.tasks.private_.Collections.Generic.SortedDictionary;
import com.aspose.tasks.private_.Exceptions.ArgumentException;
import com.aspose.tasks.private_.Exceptions.IDisposable;
import com.aspose.tasks.private_.io.Owner;
import com.aspose.tasks.private_.runtime.Operators;

import java.util.Iterator;

/**
 * Sorted index reader: builds sorted tables of entries from database (index and data streams). 
 * Tables are converted from non-sorted dictionaries to sorted dictionaries.
*/
class SortedIndexReader
{
	private final IGenericDictionary<Integer, IGenericDictionary<Integer, byte[]>> tables = new Dictionary<Integer, IGenericDictionary<Integer, byte[]>>();
	private Owner indexStream;
	private Owner dataStream;
	/**
	 * Constructs sorted tables from index/data in database.
	 * @param indexStream1 index stream
	 * @param dataStream1 data stream
	*/
	public SortedIndexReader(Owner indexStream1, Owner dataStream1)
	{
		if (indexStream1 == null || dataStream1 == null)
		{
			return;
		}
		indexStream = indexStream1;
		dataStream = dataStream1;
		readIndex();
	}

	private void readEntry(int tableNum, int id, int offset)
	{
		dataStream.seek(offset, 0);
		int length = BinaryConverter.readInt4(dataStream);
		if (length >= 0 && dataStream.getLength() >= (long)offset + length + 4)
		{
			addEntry(tableNum, id, BinaryConverter.readBytes(dataStream, length));
		}
	}

	private void addEntry(int tableNum, int id, byte[] data)
	{
		IGenericDictionary[] subdict_out = {null};
		boolean notFound = !tables.tryGetValue(tableNum, subdict_out);
		IGenericDictionary<Integer, byte[]> subdict = subdict_out[0];
		if (notFound)
		{
			subdict = new SortedDictionary<Integer, byte[]>();
			tables.addItem(tableNum, subdict);
		}
		try
		{
			subdict.addItem(id, data);
		}
		catch(ArgumentException e)
		{
			return;
		}
	}

	final IGenericDictionary<Integer, IGenericDictionary<Integer, byte[]>> getTables()
	{
		return tables;
	}

	/**
	 * Builds table based on index/data streams
	*/
	private void readIndex()
	{
		// header: only the record count and the data size are used
		BinaryConverter.readInt4(indexStream);
		BinaryConverter.readInt4(indexStream);
		int count = BinaryConverter.readInt4(indexStream);
		BinaryConverter.readInt4(indexStream);
		BinaryConverter.readInt4(indexStream);
		int size = BinaryConverter.readInt4(indexStream);

		for (int i = 0; i < count; i++)
		{
			int key = BinaryConverter.readInt4(indexStream);
			int offset = BinaryConverter.readInt4(indexStream);
			int tableNum = (0xFFFF & BinaryConverter.readUInt16FromStream(indexStream));
			BinaryConverter.readUInt16FromStream(indexStream);

			if (offset >= 0 && offset <= size - 4)
			{
				readEntry(key, tableNum, offset);
			}
		}

		Dictionary<Integer, IGenericDictionary<Integer, byte[]>> tempTables = new Dictionary<Integer, IGenericDictionary<Integer, byte[]>>();
		Iterator iterator = tables.iterator();
		try
		{
			while (iterator.hasNext())
			{
				KeyValuePair<Integer, IGenericDictionary<Integer, byte[]>> item = (KeyValuePair<Integer, IGenericDictionary<Integer, byte[]>>)iterator.next();
				int key = item.getKey();
				IGenericDictionary<Integer, byte[]> tableSorted = new SortedDictionary<Integer, byte[]>(item.getValue());
				tempTables.set_Item(key, tableSorted);
			}
		}
		finally
		{
			if (Operators.isInstanceOf(iterator, IDisposable.class))
			{
				((IDisposable)iterator).dispose();
			}
		}

		tables.clear();

		Iterator iterator0 = tempTables.iterator();
		try
		{
			while (iterator0.hasNext())
			{
				KeyValuePair<Integer, IGenericDictionary<Integer, byte[]>> item = (KeyValuePair<Integer, IGenericDictionary<Integer, byte[]>>)iterator0.next();
				tables.addItem(item.getKey(), item.getValue());
			}
		}
		finally
		{
			if (Operators.isInstanceOf(iterator0, IDisposable.class))
			{
				((IDisposable)iterator0).dispose();
			}
		}
	}
}
