package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.collections.AccessorMap;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collections.KeyValuePair;
import com.aspose.tasks.private_.system.ArrayHelper;
import com.aspose.tasks.private_.system.CloseableIterator;
import com.aspose.tasks.private_.system.ConstantValue;
import com.aspose.tasks.private_.system.OutRef;

import java.util.Iterator;

class PropertyValues
{
	public static boolean getBoolean(ResourceRow tableRow, int fieldId)
	{
        Object[] value = new Object[1];
        if (!tableRow.getExtendedValues().tryGetValue(fieldId, value) || !TypeUtil.isOfType(value[0], Boolean.class))
        {
            return false;
        }
        
		return TypeUtil.cast(value[0], boolean.class).booleanValue();
	}

	public static boolean getBooleanOr(
		ResourceRow tableRow, int fieldId, boolean defaultValue)
	{
        Object[] value = new Object[1];
		if (!tableRow.getExtendedValues().tryGetValue(fieldId, value) || !TypeUtil.isOfType(value[0], Boolean.class))
		{
			return defaultValue;
		}

		return TypeUtil.cast(value[0], boolean.class).booleanValue();
	}

	public static ConstantValue<OutRef> getReference(ResourceRow tableRow, int fieldId)
	{
        Object[] value = new Object[1];
		return tableRow.getExtendedValues().tryGetValue(fieldId, value) && value[0] != null
			? new ConstantValue<OutRef>(((OutRef)value[0]).copy())
			: new ConstantValue<OutRef>();
	}

	public static String getTextOr(ResourceRow tableRow, int fieldId,
		String defaultValue)
	{
        Object[] value = new Object[1];
		if (tableRow.getExtendedValues().tryGetValue(fieldId, value) && TypeUtil.isOfType(value[0], OutRef.class))
		{
			return StringHelper.formatGuid(TypeUtil.cast(value[0], OutRef.class).copy());
		}

		return defaultValue;
	}

	public static ConstantValue<Short> getOptionalShort(ResourceRow tableRow, int fieldId)
	{
        Object[] value = new Object[1];
		ConstantValue<Short> result = tableRow.getExtendedValues().tryGetValue(fieldId, value)
				&& TypeUtil.isOfType(value[0], Short.class)
			? new ConstantValue<Short>((Short)value[0])
			: new ConstantValue<Short>();
		return result.copy();
	}

	public static short getShort(ResourceRow tableRow, int fieldId,
		short defaultValue)
	{
        Object[] value = new Object[1];
		if (!tableRow.getExtendedValues().tryGetValue(fieldId, value) || !TypeUtil.isOfType(value[0], Short.class))
		{
			return defaultValue;
		}

		return TypeUtil.cast(value[0], short.class).shortValue();
	}

	public static ConstantValue<Integer> getOptionalInt(ResourceRow tableRow, int fieldId)
	{
        Object[] value = new Object[1];
		ConstantValue<Integer> result = tableRow.getExtendedValues().tryGetValue(fieldId, value)
				&& TypeUtil.isOfType(value[0], Integer.class)
			? new ConstantValue<Integer>((Integer)value[0])
			: new ConstantValue<Integer>();
		return result.copy();
	}

	public static int getInt(ResourceRow tableRow, int fieldId, int defaultValue)
	{
        Object[] value = new Object[1];
		if (!tableRow.getExtendedValues().tryGetValue(fieldId, value) || !TypeUtil.isOfType(value[0], Integer.class))
			return defaultValue;
		return TypeUtil.cast(value[0], int.class).intValue();
	}

	public static String getString(ResourceRow tableRow, int fieldId)
	{
        Object[] value = new Object[1];
		String result = tableRow.getExtendedValues().tryGetValue(fieldId, value)
				&& TypeUtil.isOfType(value[0], String.class)
			? (String)value[0]
			: null;
		return result;
	}

	// Each entry is written as a 2-byte key, a 4-byte length and then the bytes.
	public static byte[] pack(AccessorMap<Integer, byte[]> values)
	{
		int resultSize = 0;
		Iterator<KeyValuePair<Integer, byte[]>> iterator = values.iterator();
		try
		{
			while (iterator.hasNext())
			{
				KeyValuePair<Integer, byte[]> value = iterator.next();
				resultSize += 2 + 4 + value.getValue().length;
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, CloseableIterator.class))
			{
				((CloseableIterator)iterator).dispose();
			}
		}
		int offset = 0;
		byte[] result = new byte[resultSize];
		Iterator<KeyValuePair<Integer, byte[]>> valueIterator = values.iterator();
		try
		{
			while (valueIterator.hasNext())
			{
				KeyValuePair<Integer, byte[]> value = valueIterator.next();
				ByteWriter.writeInt16Truncated(value.getKey(), result, offset);
				offset += 2;
				ByteWriter.writeInt32(value.getValue().length, result, offset);
				offset += 4;
				ArrayHelper.copy(ArrayHelper.wrap(value.getValue()), 0,
					ArrayHelper.wrap(result), offset, value.getValue().length);
				offset += value.getValue().length;
			}
		}
		finally
		{
			if (TypeUtil.isInstance(valueIterator, CloseableIterator.class))
			{
				((CloseableIterator)valueIterator).dispose();
			}
		}

		return result;
	}

	public static AccessorMap<Integer, byte[]> unpack(byte[] src)
	{
		return unpack(src, 0);
	}

	public static AccessorMap<Integer, byte[]> unpack(byte[] src, int offset)
	{
		AccessorMap<Integer, byte[]> result = new Dictionary<Integer, byte[]>();
		if (src.length < 2 + 4)
		{
			return result;
		}

		int currentOffset = offset;
		while (currentOffset >= 0 && currentOffset < src.length && src.length - currentOffset >= 2 + 4)
		{
			int id = ByteWriter.readInt16FromBytes(src, currentOffset);
			currentOffset += 2;
			int size = ByteWriter.readInt32FromBytes(src, currentOffset);
			currentOffset += 4;
			if (size < 0 || size > src.length - currentOffset)
			{
				break;
			}
			byte[] byteValue = new byte[size];
			ArrayHelper.copy(ArrayHelper.wrap(src), currentOffset,
				ArrayHelper.wrap(byteValue), 0, size);
			result.addItem(id, byteValue);
			currentOffset += size;
		}

		return result;
	}
}
