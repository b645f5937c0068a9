/*
 * Shared state and output helpers for filter writers. The constructor keeps the project and the
 * storage entry and, when both are non-null, looks up the child blobs that the table-writing
 * methods fill. Each of those methods returns without writing when a blob it needs is missing.
 * Subclasses set the name, criteria, value and list offsets, which PairTableWriter uses to lay out
 * the index tables. The remaining helpers write dates, scaled integers, doubles and durations into
 * a caller's buffer, leaving the bytes untouched for zero costs and special durations.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

abstract class FilterWriterBase
{
	private final Project project;
	private FilterData privateFilterData;

	protected final FilterData getFilterData()
	{
		return privateFilterData;
	}

	protected final void setFilterData(FilterData value)
	{
		privateFilterData = value;
	}

	private int privateListOffset;

	protected final int getListOffset()
	{
		return privateListOffset;
	}

	protected final void setListOffset(int value)
	{
		privateListOffset = value;
	}

	private DynamicByteBlob privateListRef;

	protected final DynamicByteBlob getListRef()
	{
		return privateListRef;
	}

	private void setListRef(DynamicByteBlob value)
	{
		privateListRef = value;
	}

	private int privateValueOffset;

	protected final int getValueOffset()
	{
		return privateValueOffset;
	}

	protected final void setValueOffset(int value)
	{
		privateValueOffset = value;
	}

	private DynamicByteBlob privateValueRef;

	protected final DynamicByteBlob getValueRef()
	{
		return privateValueRef;
	}

	private void setValueRef(DynamicByteBlob value)
	{
		privateValueRef = value;
	}

	private int privateCriteriaOffset;

	protected final int getCriteriaOffset()
	{
		return privateCriteriaOffset;
	}

	protected final void setCriteriaOffset(int value)
	{
		privateCriteriaOffset = value;
	}

	private DynamicByteBlob privateCriteriaRef;

	protected final DynamicByteBlob getCriteriaRef()
	{
		return privateCriteriaRef;
	}

	private void setCriteriaRef(DynamicByteBlob value)
	{
		privateCriteriaRef = value;
	}

	private int privateNameOffset;

	protected final int getNameOffset()
	{
		return privateNameOffset;
	}

	protected final void setNameOffset(int value)
	{
		privateNameOffset = value;
	}

	private DynamicByteBlob privateNameRef;

	protected final DynamicByteBlob getNameRef()
	{
		return privateNameRef;
	}

	private void setNameRef(DynamicByteBlob value)
	{
		privateNameRef = value;
	}

	private StorageEntry context;

	protected final StorageEntry getContext()
	{
		return context;
	}

	private void setContext(StorageEntry value)
	{
		context = value;
	}

	/**
	 * Separate from FilterWriter's own headerBytes2 field; this is the array that
	 * writeFilterCriteria passes to ListTableBuilder.
	 */
	private byte[] headerBytes2;

	protected final byte[] getHeaderBytes()
	{
		return headerBytes2;
	}

	protected final void setHeaderBytes(byte[] value)
	{
		headerBytes2 = value;
	}

	/**
	 * One log writer per instance, attached to the TasksWritingException that writeFilters throws.
	 */
	private IndentedLogWriter recordWriter;

	final IndentedLogWriter getRecordWriter()
	{
		return recordWriter;
	}

	private void setRecordWriter(IndentedLogWriter value)
	{
		recordWriter = value;
	}

	protected final Project getProject()
	{
		return project;
	}

	private DynamicByteBlob tailRef;

	private DynamicByteBlob getTailRef()
	{
		return tailRef;
	}

	private void setTailRef(DynamicByteBlob value)
	{
		tailRef = value;
	}

	/**
	 * When the context or the project is null, the lookups are skipped, so every blob reference
	 * stays null and all four table-writing methods do nothing.
	 */
	protected FilterWriterBase(Project project, StorageEntry context)
	{
		this.project = project;
		setRecordWriter(new IndentedLogWriter());
		setContext(context);
		if (context == null || project == null)
		{
			return;
		}

		initRefs();

	}

	/**
	 * Finds each target among the context's children; a child that is absent or is not a
	 * DynamicByteBlob ends up null through TypeUtil.as, which the table-writing methods check for.
	 */
	private void initRefs()
	{
		setNameRef(TypeUtil.as(getContext().findChild(StringDecoder.decode(new byte[]{})), DynamicByteBlob.class));
		setCriteriaRef(TypeUtil.as(getContext().findChild(StringDecoder.decode(new byte[]{})), DynamicByteBlob.class));
		setValueRef(TypeUtil.as(getContext().findChild(StringDecoder.decode(new byte[]{})), DynamicByteBlob.class));
		setListRef(TypeUtil.as(getContext().findChild(StringDecoder.decode(new byte[]{})), DynamicByteBlob.class));
		setTailRefB(TypeUtil.as(getContext().findChild(StringDecoder.decode(new byte[]{})), DynamicByteBlob.class));
		setTailRefA(TypeUtil.as(getContext().findChild(StringDecoder.decode(new byte[]{})), DynamicByteBlob.class));
		setTailRef(TypeUtil.as(getContext().findChild(StringDecoder.decode(new byte[]{})), DynamicByteBlob.class));

	}

	protected final byte[] encodeString(String value)
	{
		return Encoding.getUnicode().getBytes(value);
	}

	private DynamicByteBlob tailRefA;

	protected final DynamicByteBlob getTailRefA()
	{
		return tailRefA;
	}

	private void setTailRefA(DynamicByteBlob value)
	{
		tailRefA = value;
	}

	private DynamicByteBlob tailRefB;

	protected final DynamicByteBlob getTailRefB()
	{
		return tailRefB;
	}

	private void setTailRefB(DynamicByteBlob value)
	{
		tailRefB = value;
	}

	abstract void writeFilters();

	/**
	 * Needs both the value blob and the list blob; the PairTableWriter header goes to the value
	 * blob and its keys go to the list blob, laid out with the value and list offsets.
	 */
	protected void writeFilterIndex(KeyValuePair<byte[], byte[]>[] pairs)
	{
		if (getValueRef() == null || getListRef() == null)
		{
			return;
		}

		PairTableWriter writer = new PairTableWriter(pairs, getValueOffset(), getListOffset());
		getValueRef().setData(writer.getHeader());
		getListRef().setData(writer.getKeys());
	}

	/**
	 * Same as writeFilterIndex, but it uses the name and criteria blobs and their offsets.
	 */
	protected void writeResourceFilterIndex(KeyValuePair<byte[], byte[]>[] pairs)
	{
		if (getNameRef() == null || getCriteriaRef() == null)
		{
			return;
		}

		PairTableWriter writer = new PairTableWriter(pairs, getNameOffset(), getCriteriaOffset());
		getNameRef().setData(writer.getHeader());
		getCriteriaRef().setData(writer.getKeys());

	}

	protected void writeTaskFilterSet(GenericDictionary<Integer, ByteBlock > filterSets)
	{
		if (getTailRef() == null)
		{
			return;
		}

		BlockTableWriter writer = new BlockTableWriter(filterSets);
		getTailRef().setData(writer.toBytes());
	}

	/**
	 * Index bytes go to tailRefB and data bytes to tailRefA; unless both blobs are present,
	 * nothing is written.
	 */
	protected void writeFilterCriteria(GenericDictionary<Integer, GenericDictionary<Integer, byte[]>> filterValues)
	{
		if (getTailRefB() == null || getTailRefA() == null)
		{
			return;
		}

		ListTableBuilder writer = new ListTableBuilder(getHeaderBytes(), filterValues);
		getTailRefB().setData(writer.getIndexBytes());
		getTailRefA().setData(writer.getDataBytes());

	}

	/**
	 * Returns FieldIdMap2's forward map, not a newly created empty map.
	 */
	protected static GenericDictionary<Integer, Integer> createEmptyIntMap()
	{
		return FieldIdMap2.getForwardMap();
	}

	protected final void writeDate(DateTimeValue dateTime, byte[] buffer, int offset)
	{
		BinaryConverter.copyBytes(BinaryConverter.encodeDateOrdinal(dateTime.copy()), buffer, offset);
	}

	protected final void writeInt(CostValue value, byte[] buffer, int offset)
	{
		writeScaledInt(value.copy(), buffer, offset, 1);
	}

	/**
	 * A zero cost leaves the buffer untouched. Otherwise the cost is converted to a double,
	 * multiplied and truncated to an int; for example, 12.75 with multiplier 100 writes 1275.
	 */
	protected final void writeScaledInt(CostValue value, byte[] buffer, int offset, int multiplier)
	{
		if (CostValue.notEqual(value, CostValue.ZERO))
		{
			BinaryConverter.writeInt32((int) (TypeUtil.toDouble(value, 15) * multiplier), buffer, offset);
		}
	}

	/**
	 * NaN is written as 0; any other value is multiplied first, so 1.5 with multiplier 2 writes
	 * 3.0.
	 */
	protected final void writeDouble(double value, byte[] buffer, int offset, int multiplier)
	{
		if (DoubleUtils.isNaN(value))
		{
			value = 0;
		}

		BinaryConverter.writeDouble(value * multiplier, buffer, offset);
	}

	/**
	 * Durations that CommonUtils.isSpecialDuration flags leave the buffer bytes as they were.
	 */
	protected final void writeDuration(Duration pvtValue, byte[] buffer, int offset)
	{
		if (!CommonUtils.isSpecialDuration(pvtValue.Clone()))
		{
			BinaryConverter.copyBytes(BinaryConverter.encodeDuration(pvtValue.Clone()), buffer, offset);
		}
	}

	/**
	 * Builds a typed array for ItemList.toArray; writeFilters passes a size of 0.
	 */
	protected KeyValuePair<byte[], byte[]>[] createKeyValueArray(int size)
	{
		return (KeyValuePair<byte[], byte[]>[])ArrayHelper.unwrap(ArrayHelper.createInstance(KeyValuePair.class,size));
	}
}
