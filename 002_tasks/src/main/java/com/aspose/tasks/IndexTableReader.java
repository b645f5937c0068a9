package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.Dictionary;
import com.aspose.tasks.private_.Collections.Generic.IGenericDictionary;
import com.aspose.tasks.private_.io.Owner;

/// <summary>
/// IndexTableReader traverses index table and caches all tables. Some tables may be empty and never filled or only filled partially
/// </summary>
/// <remarks>
/// Each index record holds a 3-byte key, a 1-byte key and an int offset into the data stream,
/// where the data block starts with an int length followed by that many bytes.
/// </remarks>
class IndexTableReader
{
	private IGenericDictionary<Integer, IGenericDictionary<Integer, byte[]>> tables;
	private Owner indexStream;
	private Owner dataStream;

	/**
	 * Reads index&table reader.
	 * @param indexStream1 index stream
	 * @param dataStream1 data stream
	*/
	public IndexTableReader(Owner indexStream1, Owner dataStream1)
	{
		setTables(new Dictionary<Integer, IGenericDictionary<Integer, byte[]>>());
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
	public final IGenericDictionary<Integer, IGenericDictionary<Integer, byte[]>> getTables()
	{
		return tables;
	}

	private void setTables(IGenericDictionary<Integer, IGenericDictionary<Integer, byte[]>> value)
	{
		tables = value;
	}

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
			int key = BinaryConverter.readIntOfSize(indexStream, 3);
			int tableNum = BinaryConverter.readIntOfSize(indexStream, 1);
			int offset = BinaryConverter.readInt4(indexStream);
			if (offset >= 0 && offset <= size - 4)
			{
				readEntry(key, tableNum, offset);
			}
		}
	}
}
