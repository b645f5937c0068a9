package com.aspose.tasks;

import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

/// <summary>
/// IndexTableReader traverses index table and caches all tables. Some tables may be empty and never filled or only filled partially
/// </summary>
/// <remarks>
/// Each index record holds a 3-byte key, a 1-byte key and an int offset into the data stream,
/// where the data block starts with an int length followed by that many bytes.
/// </remarks>
class IndexTableReader
{
	private GenericDictionary<Integer, GenericDictionary<Integer, byte[]>> tables;
	private InputStream2 indexStream;
	private InputStream2 dataStream;

	/**
	 * Reads index&table reader.
	 * @param indexStream1 index stream
	 * @param dataStream1 data stream
	*/
	public IndexTableReader(InputStream2 indexStream1, InputStream2 dataStream1)
	{
		setTables(new Dictionary<Integer, GenericDictionary<Integer, byte[]>>());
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
		if (length >= 0 && dataStream.getLength() >= (long)offset + 4 + length)
		{
			addEntry(tableNum, id, BinaryConverter.readBytes(dataStream, length));
		}
	}

	private void addEntry(int tableNum, int id, byte[] data)
	{
		if (!getTables().containsKey(tableNum))
		{
			getTables().addItem(tableNum, new Dictionary<Integer, byte[]>());
		}
		if (!getTables().get_Item(tableNum).containsKey(id))
		{
			getTables().get_Item(tableNum).addItem(id, data);
		}
	}

	/**
	 * <returns>tables associated with this TR</returns>
	*/
	public final GenericDictionary<Integer, GenericDictionary<Integer, byte[]>> getTables()
	{
		return tables;
	}

	private void setTables(GenericDictionary<Integer, GenericDictionary<Integer, byte[]>> value)
	{
		tables = value;
	}

	private void readIndex()
	{
		// header: only the record count and the data size are used
		BinaryConverter.readInt32(indexStream);
		BinaryConverter.readInt32(indexStream);
		int count = BinaryConverter.readInt32(indexStream);
		BinaryConverter.readInt32(indexStream);
		BinaryConverter.readInt32(indexStream);
		int size = BinaryConverter.readInt32(indexStream);

		for (int i = 0; i < count; i++)
		{
			int key = BinaryConverter.readIntSized(indexStream, 3);
			int tableNum = BinaryConverter.readIntSized(indexStream, 1);
			int offset = BinaryConverter.readInt32(indexStream);
			if (offset >= 0 && offset <= size - 4)
			{
				readEntry(key, tableNum, offset);
			}
		}
	}
}
