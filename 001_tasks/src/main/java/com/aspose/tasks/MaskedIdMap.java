/*
 * A sorted map from int ids to values in which short ids can be widened with a high-bit prefix
 * before use. Every accessor sends its id through toKey, so callers may pass either the short id
 * or the full composite key. When a prefix is set and the map is not lenient, setItem checks that
 * the high 16 bits of each key equal the prefix. valueAt returns the type's default value for a
 * missing key, while readInto reports a miss through its boolean result.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.ArrayHelper;
import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.collection.KeyValuePair;
import com.aspose.tasks.private_.Collections.Generic.SortedList;

class MaskedIdMap<T> implements IndexedSink<T>
{
	private Class<T> valueType;
	private final boolean lenient;

	public MaskedIdMap(Class<T> type, boolean idHasMask, boolean lenient)
	{
		valueType = type;
		map = new SortedList<Integer, T>();
		prefixed = idHasMask;
		this.lenient = lenient;
	}

	MaskedIdMap(Class<T> type, int prefix, boolean idHasMask, boolean lenient)
	{
		this(type, idHasMask, lenient);
		// The prefix must have bits above the low 24, so 0x01000000 is accepted and 0x00FF0000 is
		// rejected.
		if (prefix <= 0x00FFFFFF)
		{
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		}

		this.prefix = prefix;
		map = new SortedList<Integer, T>();
	}

	@Override public final void setItem(int id, T data)
	{
		final int compositeId = toKey(id);
		// With prefix 0x05000000 and id 0x2A the key is 0x0500002A, and its high half 0x05000000
		// equals the prefix. A prefix with any of its low 16 bits set never matches, so every
		// strict insert fails.
		if (!lenient && prefix != 0 && (compositeId & 0xFFFF0000L & 0xFFFFFFFFL) != prefix)
		{
			throw new ArgumentException(StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { Long.valueOf(compositeId & 0xFFFF0000L), Integer.valueOf(prefix) }), StringDecoder.decode(new byte[] {}));
		}

		map.addItem(compositeId, data);
	}

	@Override public final void insertItem(int id, T data)
	{
		setItem(id, data);
	}

	@Override public final boolean isValidIndex(int index)
	{
		int key = toKey(index);
		return map.containsKey(key);
	}

	// short ids get the prefix in their high bits
	private int toKey(int id)
	{
		int key;
		if (prefixed && id < 0xFFFF)
		{
			if (prefix == 0)
			{
				// A map built with the first constructor has prefix 0, so a prefixed map built
				// that way rejects every short id here.
				throw new ArgumentException(StringDecoder.decode(new byte[] {}));
			}

			// With prefix 0x05000000, id 0x2A becomes key 0x0500002A.
			key = prefix | id;
		}
		else
		{
			key = id;
		}

		return key;
	}

	@Override public final int size()
	{
		return map.size();
	}

	public final int getPrefix()
	{
		return prefix;
	}

	private int prefix;

	private final boolean prefixed;

	public final com.aspose.tasks.private_.collections.ItemList<Integer> keys()
	{
		return map.getKeys();
	}

	@Override public final T valueAt(int index)
	{
		T value = null;

		final int key = toKey(index);
		// tryGetValue returns the found value through this one-element array.
		final T[] outValue = (T[]) ArrayHelper.newArray(valueType, 1);
		if (map.tryGetValue(key, outValue))
		{
			value = outValue[0];
		}
		else
		{
			// On a miss the result is TypeUtil.defaultValue for valueType, not an exception.
			value = (T) TypeUtil.defaultValue(valueType);
		}

		return value;
	}

	@Override public final T itemAt(int id)
	{
		final int compositeId = toKey(id);
		return (T)map.get_Item(compositeId);
	}

	@Override public final com.aspose.tasks.private_.collection.ItemIterator<KeyValuePair<Integer, T>> iterator()
	{
		return (com.aspose.tasks.private_.collection.ItemIterator<KeyValuePair<Integer, T>>)map.iterator();
	}

	@Override public final void removeItem(int id)
	{
		final int compositeId = toKey(id);
		map.removeItemByKey(compositeId);
	}

	public final void set(int id, T data)
	{
		final int compositeId = toKey(id);
		// Unlike setItem, this path skips the prefix check and writes through set_Item.
		map.set_Item(compositeId, data);
	}

	@Override public final boolean readInto(int id, T[] out)
	{
		final int compositeId = toKey(id);
		return map.tryGetValue(compositeId, out);
	}

	private com.aspose.tasks.private_.Collections.Generic.SortedList<Integer, T> map;
}
