package com.aspose.tasks;

/**
 * Parses the variable-size data blocks and exposes them by id and offset.
 */
final class VarDataReader extends ValueReaderBase<MaskedIdMap<ByteSlice>>
{
	private byte[] data;

	/**
	 * Initializes a new instance from the streams of the given source.
	 */
	public VarDataReader(ResourceProvider source)
	{
		this(source.openStream(SqlFragments.SQL_FRAGMENT_28), source.readBytes(SqlFragments.SQL_FRAGMENT_27));
	}

	/**
	 * Initializes a new instance over the metadata stream and the data bytes.
	 */
	public VarDataReader(com.aspose.tasks.private_.io.InputStream2 fixedData, byte[] varData)
	{
		super(fixedData);

		if (fixedData == null || varData == null)
		{
			return;
		}
		data = varData;
	}

	/**
	 * Reads a length prefixed block at the given offset and stores it in the per item map.
	 */
	private void readBlockAt(int id, int offsetId, int offset)
	{
		if (offset < 0 || offset > data.length - 4)
		{
			return;
		}
		int length = ByteWriter.readInt32FromBytes(data, offset);
		if (length < 0 || length > data.length - offset - 4)
		{
			return;
		}
		storeBlock(id, offsetId, new ByteSlice(data, offset + 4, length).copy());
	}

	/**
	 * Stores a decoded block into the per item offset keyed map creating the slot on demand.
	 */
	private void storeBlock(int id, int offsetId, ByteSlice sliceOffsetId)
	{
		var stateVal = getValues();

		MaskedIdMap<ByteSlice>[] tempOut_map = new MaskedIdMap[1];
		boolean isNew = !stateVal.tryGetValue(id, tempOut_map);
		var map = tempOut_map[0];
		if (isNew)
		{
			map = new MaskedIdMap<ByteSlice>(ByteSlice.class, false, true);
			getValues().addItem(id, map);
		}

		if (!map.isValidIndex(offsetId))
			map.setItem(offsetId, sliceOffsetId.copy());
	}

	/**
	 * Returns the accumulated data blocks for the requested owner id.
	 */
	final MaskedIdMap<ByteSlice> getBlock(int offsetId)
	{
		var stateVal = getValues();

		MaskedIdMap<ByteSlice>[] tempOut_value = new MaskedIdMap[1];
		stateVal.tryGetValue(offsetId, tempOut_value);
		return tempOut_value[0];
	}

	// Iterate and collect all entries:
	// 0..2 ID (3 bytes)
	// 3..3 entry offset id (1 byte)
	// 4..7 data offset (4 bytes)
	@Override
	protected void storeEntry(int count, int dataSizeRenamed)
	{
		for (int i = 0; i < count; i++)
		{

			int id = ByteWriter.readVarInt(getReader(), 3);
			int offsetId = ByteWriter.readVarInt(getReader(), 1);
			int offset = ByteWriter.readInt32(getReader());

			// Ignore invalid offsets and continue with the next item.
			if (offset < 0 || offset > dataSizeRenamed - 4)
			{
				continue;
			}

			readBlockAt(id, offsetId, offset);
		}
	}
}
