/*
 * Reads an index stream of fixed-size records, each pointing to a length-prefixed block in a data
 * stream. The blocks are grouped into tables, keyed first by one record field and then by another.
 * Once every record is read, each table is rebuilt as a SortedDictionary, so its entries iterate
 * in ascending id order. If either stream is null, nothing is read and getTables returns an empty
 * map.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;
import com.aspose.tasks.private_.Collections.Generic.SortedDictionary;

/**
 * Sorted index reader: builds sorted tables of entries from database (index and data streams). 
 * Tables are converted from non-sorted dictionaries to sorted dictionaries.
*/
class SortedIndexReader
{
	/**
	 * The field is final and filled in place, so the map returned by getTables stays the same
	 * instance through the rebuild at the end of readIndex.
	 */
	private final GenericDictionary<Integer, GenericDictionary<Integer, byte[]>> tables = new Dictionary<Integer, GenericDictionary<Integer, byte[]>>();
	private InputStream2 indexStream;
	private InputStream2 dataStream;
	/**
	 * Constructs sorted tables from index/data in database.
	 * @param indexStream1 index stream
	 * @param dataStream1 data stream
	*/
	public SortedIndexReader(InputStream2 indexStream1, InputStream2 dataStream1)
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
		int length = BinaryConverter.readInt32(dataStream);
		// The long cast keeps offset + length + 4 from overflowing int. A block at offset 100 with
		// length 20 needs a stream of at least 124 bytes. A negative or over-long length skips the
		// record.
		if (length >= 0 && dataStream.getLength() >= (long)offset + length + 4)
		{
			addEntry(tableNum, id, BinaryConverter.readBytes(dataStream, length));
		}
	}

	private void addEntry(int tableNum, int id, byte[] data)
	{
		GenericDictionary[] subdict_out = {null};
		// tryGetValue uses a one-element array as its out parameter.
		boolean notFound = !tables.tryGetValue(tableNum, subdict_out);
		GenericDictionary<Integer, byte[]> subdict = subdict_out[0];
		if (notFound)
		{
			subdict = new SortedDictionary<Integer, byte[]>();
			tables.addItem(tableNum, subdict);
		}
		try
		{
			// An ArgumentException from addItem drops the new block and keeps the data already
			// stored under that id.
			subdict.addItem(id, data);
		}
		catch(ArgumentException e)
		{
			return;
		}
	}

	final GenericDictionary<Integer, GenericDictionary<Integer, byte[]>> getTables()
	{
		return tables;
	}

	/**
	 * Builds table based on index/data streams
	*/
	private void readIndex()
	{
		// header: only the record count and the data size are used
		BinaryConverter.readInt32(indexStream);
		BinaryConverter.readInt32(indexStream);
		int count = BinaryConverter.readInt32(indexStream);
		BinaryConverter.readInt32(indexStream);
		BinaryConverter.readInt32(indexStream);
		int size = BinaryConverter.readInt32(indexStream);

		// Each record holds an int key, an int offset, a 16-bit field masked to 0..65535, and a
		// second 16-bit field that is read only to move the stream forward.
		for (int i = 0; i < count; i++)
		{
			int key = BinaryConverter.readInt32(indexStream);
			int offset = BinaryConverter.readInt32(indexStream);
			int tableNum = (0xFFFF & BinaryConverter.readUInt16Stream(indexStream));
			BinaryConverter.readUInt16Stream(indexStream);

			if (offset >= 0 && offset <= size - 4)
			{
				// The record's first int becomes the outer table key and the 16-bit field becomes
				// the id inside that table, following readEntry's parameter order. Requiring
				// offset <= size - 4 leaves room for the length prefix inside the declared size.
				readEntry(key, tableNum, offset);
			}
		}

		// The sorted copies are collected in a separate map and copied back after clear(), instead
		// of replacing entries while tables is being iterated.
		Dictionary<Integer, GenericDictionary<Integer, byte[]>> tempTables = new Dictionary<Integer, GenericDictionary<Integer, byte[]>>();
		Iterator iterator = tables.iterator();
		try
		{
			while (iterator.hasNext())
			{
				KeyValuePair<Integer, GenericDictionary<Integer, byte[]>> item = (KeyValuePair<Integer, GenericDictionary<Integer, byte[]>>)iterator.next();
				int key = item.getKey();
				GenericDictionary<Integer, byte[]> tableSorted = new SortedDictionary<Integer, byte[]>(item.getValue());
				tempTables.set_Item(key, tableSorted);
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator)iterator).dispose();
			}
		}

		tables.clear();

		Iterator iterator0 = tempTables.iterator();
		try
		{
			while (iterator0.hasNext())
			{
				KeyValuePair<Integer, GenericDictionary<Integer, byte[]>> item = (KeyValuePair<Integer, GenericDictionary<Integer, byte[]>>)iterator0.next();
				tables.addItem(item.getKey(), item.getValue());
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator0, ClosableIterator.class))
			{
				((ClosableIterator)iterator0).dispose();
			}
		}
	}
}
