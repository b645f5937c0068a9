/*
 * Base for writers that store a table as binary blobs under a storage entry. The constructor binds
 * up to seven child blobs by key: value, offset and tail pairs, where one blob takes the meta or
 * secondary bytes and its data partner the payload or primary bytes, plus an index blob.
 * Subclasses set row and column counts and offsets, keep the row buffer in data, implement
 * writeContent and call the write helpers, which all read this shared state. The remaining helpers
 * encode costs, dates, doubles and durations into a byte buffer at a given offset.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;
import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

abstract class RowTableWriter
{
	private DynamicByteBlob valueBlob;
	private DynamicByteBlob offsetBlob;
	private DynamicByteBlob valueDataBlob;
	private DynamicByteBlob offsetDataBlob;
	private FieldBlock stream;
	private StorageEntry header;
	private byte[] data;
	private int rowOffset;
	private int columnOffset;
	private int rowCount;
	private int columnCount;
	private IndentedLogWriter cache;

	/**
	 * project and an empty log writer are set even when root or project is null; then no blob is
	 * bound, the has checks return false and the writers that test for null do nothing.
	 */
	protected RowTableWriter(Project project, StorageEntry root)
	{
		this.project = project;
		setCache(new IndentedLogWriter());
		setHeader(root);
		if (root == null || project == null)
		{
			return;
		}
		// bindFields reads children through getHeader, so the header must be assigned first.
		bindFields();
	}

	protected final FieldBlock getStream()
	{
		return stream;
	}

	protected final void setStream(FieldBlock value)
	{
		stream = value;
	}
	
	protected KeyValuePair<byte[], byte[]>[] createPairArray(int length)
	{
		return (KeyValuePair[])ArrayHelper.unwrap(ArrayHelper.createInstance(KeyValuePair.class, length));
	}
	
	protected final int getRowOffset()
	{
		return rowOffset;
	}
	
	protected final void setRowOffset(int value)
	{
		rowOffset = value;
	}
	
	protected final byte[] readOffsetBytes()
	{
		return offsetBlob.getData();
	}

	protected final byte[] readOffsetDataBytes()
	{
		return offsetDataBlob.getData();
	}
	
	protected final int getColumnOffset()
	{
		return columnOffset;
	}
	
	protected final void setColumnOffset(int value)
	{
		columnOffset = value;
	}
	
	protected final int getRowCount()
	{
		return rowCount;
	}
	
	protected final void setRowCount(int value)
	{
		rowCount = value;
	}
	
	protected final byte[] readValueBytes()
	{
		return valueBlob.getData();
	}
	
	protected final int getColumnCount()
	{
		return columnCount;
	}
	
	protected final void setColumnCount(int value)
	{
		columnCount = value;
	}
	
	protected final StorageEntry getHeader()
	{
		return header;
	}
	
	private void setHeader(StorageEntry value)
	{
		header = value;
	}
	
	protected final byte[] getData()
	{
		return data;
	}
	
	protected final void setData(byte[] value)
	{
		data = value;
	}
	
	final IndentedLogWriter getCache()
	{
		return cache;
	}
	
	private void setCache(IndentedLogWriter value)
	{
		cache = value;
	}
	
	protected final Project getProject()
	{
		return project;
	}

	/**
	 * TypeUtil.as leaves a field null when its child is not a DynamicByteBlob, which the null
	 * checks below rely on.
	 */
	private void bindFields()
	{
		valueBlob = TypeUtil.as(getHeader().findChild(ConstantStrings.keyAA), DynamicByteBlob.class);
		valueDataBlob = TypeUtil.as(getHeader().findChild(ConstantStrings.keyZ), DynamicByteBlob.class);
		offsetBlob = TypeUtil.as(getHeader().findChild(ConstantStrings.keyX), DynamicByteBlob.class);
		offsetDataBlob = TypeUtil.as(getHeader().findChild(ConstantStrings.keyY), DynamicByteBlob.class);
		tailBlob = TypeUtil.as(getHeader().findChild(ConstantStrings.keyAB), DynamicByteBlob.class);
		tailDataBlob = TypeUtil.as(getHeader().findChild(ConstantStrings.keyAC), DynamicByteBlob.class);
		indexBlob = TypeUtil.as(getHeader().findChild(ConstantStrings.keyAD), DynamicByteBlob.class);
	}

	protected static GenericDictionary<Byte, Integer> newByteIntMap()
	{
		return ByteConverter.getByteToIntMap();
	}

	/**
	 * The bytes depend on the encoding Encoding.getDefault returns.
	 */
	protected final byte[] encodeString(String value)
	{
		return Encoding.getDefault().getBytes(value);
	}

	protected final boolean hasOffsetStreams()
	{
		return offsetBlob != null && offsetDataBlob != null;
	}

	protected final boolean hasValueStreams()
	{
		return valueBlob != null && valueDataBlob != null;
	}

	protected final boolean hasTailStreams()
	{
		return tailBlob != null && tailDataBlob != null;
	}

	/**
	 * Counts come from the right-hand value and key; offsets change only when the left-hand parts
	 * exist, otherwise earlier offsets stay.
	 */
	protected final void applyDimensions(TypedSlots table)
	{
		setColumnCount(table.getRightValue().getPosition());
		setRowCount(table.getRightKey().getOffset());
		if (table.getLeftValue() != null)
		{
			setColumnOffset(table.getLeftValue().getPosition());
		}
		if (table.getLeftKey() != null)
		{
			setRowOffset(table.getLeftKey().getOffset());
		}
	}

	/**
	 * Unlike the BlobSource overload this one makes no existence check, so both offset blobs must
	 * be bound.
	 */
	protected final void writeOffsetData(ByteSource dataSource)
	{
		offsetBlob.setData(dataSource.getMeta());
		offsetDataBlob.setData(dataSource.getPayload());
	}

	protected final void writeOffsetData(BlobSource block)
	{
		if (!hasOffsetStreams())
		{
			return;
		}
		offsetBlob.setData(block.getSecondaryBytes());
		offsetDataBlob.setData(block.getPrimaryBytes());
	}

	protected void writeOffsetBlocks(Collection2<KeyValuePair<byte[], byte[]>> blocks)
	{
		if (offsetBlob == null || offsetDataBlob == null)
		{
			return;
		}
		// The offset table is sized by the column and row offsets, while writeValueBlocks uses the
		// column and row counts for the same block format.
		BinaryTableWriter tableData1 = new BinaryTableWriter(blocks, getColumnOffset(), getRowOffset());
		offsetBlob.setData(tableData1.getMeta());
		offsetDataBlob.setData(tableData1.getPayload());
	}

	/**
	 * Both value blobs must be bound, as no check is made here.
	 */
	protected final void writeValueData(ByteSource dataSource)
	{
		valueBlob.setData(dataSource.getMeta());
		writeBytes(valueDataBlob, dataSource.getPayload());
	}

	protected final void writeValueData(BlobSource block)
	{
		if (valueBlob == null || valueDataBlob == null)
		{
			return;
		}
		valueBlob.setData(block.getSecondaryBytes());
		valueDataBlob.setData(block.getPrimaryBytes());
	}

	protected void writeValueBlocks(Collection2<KeyValuePair<byte[], byte[]>> blocks)
	{
		if (valueBlob == null || valueDataBlob == null)
		{
			return;
		}
		BinaryTableWriter tableData1 = new BinaryTableWriter(blocks, getColumnCount(), getRowCount());
		valueBlob.setData(tableData1.getMeta());
		writeBytes(valueDataBlob, tableData1.getPayload());
	}

	protected final void writeIndexMap(GenericDictionary<Integer, ByteArrayKey> map)
	{
		if (indexBlob == null)
		{
			return;
		}
		BinaryTableBuilder builder1 = new BinaryTableBuilder(map);
		writeBytes(indexBlob, builder1.toBytes());
	}

	private void writeBytes(DynamicByteBlob buffer, byte[] data)
	{
		buffer.setData(data);
	}

	/**
	 * Both tail blobs must be bound, as no check is made here.
	 */
	protected final void writeTailData(BlobSource tailSource)
	{
		writeTailBytes(tailSource.getSecondaryBytes());
		writeBytes(tailDataBlob, tailSource.getPrimaryBytes());
	}

	protected final void writeTailBytes(byte[] data)
	{
		tailBlob.setData(data);
	}

	protected void writeTailBlocks(GenericDictionary<Integer, ByteArrayValueType> blocks)
	{
		if (tailBlob == null || tailDataBlob == null)
		{
			return;
		}
		// The tail bytes are built from the row buffer and the blocks, so setData must be called
		// before this.
		ExtensionDataBuilder rowData3 = new ExtensionDataBuilder(getData(), blocks);
		writeTailBytes(rowData3.getSecondaryBytes());
		writeBytes(tailDataBlob, rowData3.getPrimaryBytes());
	}

	private DynamicByteBlob tailDataBlob;
	private final Project project;
	private DynamicByteBlob indexBlob;
	private DynamicByteBlob tailBlob;

	/**
	 * Implemented by subclasses to produce the table through the write helpers.
	 */
	abstract void writeContent();

	protected final void writeScaledBy100(CostValue value, byte[] buffer, int offset)
	{
		writeScaledField(value.copy(), buffer, offset, 100);
	}

	/**
	 * Writes the same date ordinal encoding as writeDateField.
	 */
	protected final void writeRawValue(DateTimeValue value, byte[] buffer, int offset)
	{
		BinaryConverter.copyBytes(BinaryConverter.encodeDateOrdinal(value.copy()), buffer, offset);
	}

	protected final void writeDateField(DateTimeValue value, byte[] buffer, int offset)
	{
		BinaryConverter.copyBytes(BinaryConverter.encodeDateOrdinal(value.copy()), buffer, offset);
	}

	protected final void writeScaledBy1(CostValue value, byte[] buffer, int offset)
	{
		writeScaledField(value.copy(), buffer, offset, 1);
	}

	/**
	 * A zero cost leaves the buffer unchanged; otherwise TypeUtil.toInt(value, 15) is multiplied
	 * by factor, so with factor 100 a converted 12 is written as 1200 through writeIntOrMinusOne.
	 */
	protected final void writeScaledField(CostValue value, byte[] buffer, int offset, int factor)
	{
		if (CostValue.notEqual(value, CostValue.ZERO))
		{
			BinaryConverter.writeIntOrMinusOne(TypeUtil.toInt(value, 15) * factor, buffer, offset);
		}
	}

	/**
	 * Zero leaves the buffer unchanged; the cast truncates toward zero, so 1.25 with multiplier
	 * 100 gives 125 and 0.999 with multiplier 10 gives 9.
	 */
	protected final void writeScaledInt(double value, byte[] buffer, int offset, int multiplier)
	{
		if (value != 0)
		{
			ByteWriter.writeInt32((int) (value * multiplier), buffer, offset);
		}
	}

	/**
	 * NaN is written as 0.0, and unlike the integer writers a zero value is still written.
	 */
	protected final void writeScaledDouble(double value, byte[] buffer, int offset, int factor)
	{
		if (DoubleUtils.isNaN(value))
		{
			value = 0.0;
		}
		BinaryConverter.writeDouble(value * factor, buffer, offset);
	}

	/**
	 * Durations that isSpecialDuration accepts leave the buffer unchanged; others are written
	 * through writeDurationShort.
	 */
	protected final void writeDuration(Duration duration, byte[] buffer, int offset)
	{
		if (TaskHelper2.isSpecialDuration(duration.Clone()))
		{
			return;
		}
		BinaryConverter.writeDurationShort(duration.Clone(), buffer, offset);
	}
}
