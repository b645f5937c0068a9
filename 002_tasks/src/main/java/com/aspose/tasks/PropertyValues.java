/*
 * Reads typed values from a row's field map keyed by field id. It also converts a map of integer
 * keys to byte arrays into one flat byte array, and back. Each getter looks the id up through
 * tryGetValue. When the id is absent or the stored object has another type, it falls back to
 * false, a given default, null or an empty Optional. pack writes the entry layout that unpack
 * reads.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.CalendarUid;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

class PropertyValues
{
	public static boolean getBoolean(FieldDescriptorSource tableRow, int fieldId)
	{
        // tryGetValue stores the found object in the single slot of this array, which acts as an
        // out parameter.
        Object[] value = new Object[1];
        // A missing id and a value of another type both give false, so neither can be told apart
        // from a stored false.
        if (!tableRow.getValueMap().tryGetValue(fieldId, value) || !TypeUtil.isInstance(value[0], Boolean.class))
        {
            return false;
        }
        
		return TypeUtil.cast(value[0], boolean.class).booleanValue();
	}

	public static boolean getBooleanOr(
		FieldDescriptorSource tableRow, int fieldId, boolean defaultValue)
	{
        Object[] value = new Object[1];
		if (!tableRow.getValueMap().tryGetValue(fieldId, value) || !TypeUtil.isInstance(value[0], Boolean.class))
		{
			return defaultValue;
		}

		return TypeUtil.cast(value[0], boolean.class).booleanValue();
	}

	public static Optional<CalendarUid> getReference(FieldDescriptorSource tableRow, int fieldId)
	{
        Object[] value = new Object[1];
		// Any non-null stored value is cast to CalendarUid and copied. An absent id or a null
		// value gives an empty Optional.
		return tableRow.getValueMap().tryGetValue(fieldId, value) && value[0] != null
			? new Optional<CalendarUid>(((CalendarUid)value[0]).copy())
			: new Optional<CalendarUid>();
	}

	public static String getTextOr(FieldDescriptorSource tableRow, int fieldId,
		String defaultValue)
	{
        Object[] value = new Object[1];
		// Only a CalendarUid value is accepted, and StringUtil.normalize is applied to its copy.
		// Any other case returns the default.
		if (tableRow.getValueMap().tryGetValue(fieldId, value) && TypeUtil.isInstance(value[0], CalendarUid.class))
		{
			return StringUtil.normalize(TypeUtil.cast(value[0], CalendarUid.class).copy());
		}

		return defaultValue;
	}

	public static Optional<Short> getOptionalShort(FieldDescriptorSource tableRow, int fieldId)
	{
        Object[] value = new Object[1];
		Optional<Short> result = tableRow.getValueMap().tryGetValue(fieldId, value)
				&& TypeUtil.isInstance(value[0], Short.class)
			? new Optional<Short>((Short)value[0])
			: new Optional<Short>();
		return result.copy();
	}

	public static short getShort(FieldDescriptorSource tableRow, int fieldId,
		short defaultValue)
	{
        Object[] value = new Object[1];
		if (!tableRow.getValueMap().tryGetValue(fieldId, value) || !TypeUtil.isInstance(value[0], Short.class))
		{
			return defaultValue;
		}

		return TypeUtil.cast(value[0], short.class).shortValue();
	}

	public static Optional<Integer> getOptionalInt(FieldDescriptorSource tableRow, int fieldId)
	{
        Object[] value = new Object[1];
		Optional<Integer> result = tableRow.getValueMap().tryGetValue(fieldId, value)
				&& TypeUtil.isInstance(value[0], Integer.class)
			? new Optional<Integer>((Integer)value[0])
			: new Optional<Integer>();
		return result.copy();
	}

	public static int getInt(FieldDescriptorSource tableRow, int fieldId, int defaultValue)
	{
        Object[] value = new Object[1];
		if (!tableRow.getValueMap().tryGetValue(fieldId, value) || !TypeUtil.isInstance(value[0], Integer.class))
			return defaultValue;
		return TypeUtil.cast(value[0], int.class).intValue();
	}

	public static String getString(FieldDescriptorSource tableRow, int fieldId)
	{
        Object[] value = new Object[1];
		// Returns null when the id is absent or the value is not a String.
		String result = tableRow.getValueMap().tryGetValue(fieldId, value)
				&& TypeUtil.isInstance(value[0], String.class)
			? (String)value[0]
			: null;
		return result;
	}

	// Each entry is written as a 2-byte key, a 4-byte length and then the bytes.
	public static byte[] pack(GenericDictionary<Integer, byte[]> values)
	{
		// The first pass only measures, so the output array is allocated once at its exact size.
		// For example, entries with 3 and 0 bytes need (2+4+3)+(2+4+0) = 15 bytes.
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
			// An iterator that is a ClosableIterator is disposed even if the pass throws.
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator)iterator).dispose();
			}
		}
		int offset = 0;
		byte[] result = new byte[resultSize];
		// The second pass writes each entry at the running offset. With the sizes above, the
		// second entry's key starts at offset 9.
		Iterator<KeyValuePair<Integer, byte[]>> valueIterator = values.iterator();
		try
		{
			while (valueIterator.hasNext())
			{
				KeyValuePair<Integer, byte[]> value = valueIterator.next();
				ByteWriter.writeShortWithMask(value.getKey(), result, offset);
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
			if (TypeUtil.isInstance(valueIterator, ClosableIterator.class))
			{
				((ClosableIterator)valueIterator).dispose();
			}
		}

		return result;
	}

	public static GenericDictionary<Integer, byte[]> unpack(byte[] src)
	{
		return unpack(src, 0);
	}

	public static GenericDictionary<Integer, byte[]> unpack(byte[] src, int offset)
	{
		GenericDictionary<Integer, byte[]> result = new Dictionary<Integer, byte[]>();
		// An array shorter than one 6-byte header holds no entry, so the result is an empty
		// dictionary.
		if (src.length < 2 + 4)
		{
			return result;
		}

		int currentOffset = offset;
		// Parsing stops when the offset leaves the array or fewer than 6 bytes remain, so a
		// trailing partial header is ignored. A negative start offset reads nothing.
		while (currentOffset >= 0 && currentOffset < src.length && src.length - currentOffset >= 2 + 4)
		{
			int id = ByteWriter.readUInt16FromBytes(src, currentOffset);
			currentOffset += 2;
			int size = ByteWriter.readInt32FromBytes(src, currentOffset);
			currentOffset += 4;
			// A negative length, or one running past the end of src, ends parsing and keeps the
			// entries already read. For example, with 10 bytes and a header at 0, a length of 5 is
			// rejected because only 4 bytes follow.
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
