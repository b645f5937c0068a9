/*
 * Stores values in a two-level array. keyToIndex turns a key into an index; index / pageSize picks
 * the page and index % pageSize picks the slot. valuesArray allocates pages on first use. Indexes
 * below zero, or at pageCount * pageSize and above, are ignored by put and reported absent by
 * tryGetValue.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.ArrayHelper;

/**
 * Cache whose keys map to an index; values live in pages of pageSize slots, created on first use.
 * A null value counts as absent.
 */
class IndexedKeyValueCache<TKey, TValue> implements KeyValueSink<TKey, TValue>
{
	/**
	 * Supplies the key-to-index mapping; a negative result marks a key the cache does not hold.
	 */
	abstract static class KeyToIndex
	{
		public abstract String getDelegateId();

		public abstract int invoke(Object key);
	}

	private final Class<TValue> valueClass;

	private final KeyToIndex keyToIndex;

	private final int pageSize;

	protected final TValue[][] arrays;

	IndexedKeyValueCache(Class<TKey> keyClass, Class<TValue> valueClass, KeyToIndex keyToIndex, int pageSize)
	{
		this(keyClass, valueClass, keyToIndex, 1, pageSize);
	}

	@SuppressWarnings("unchecked")
	IndexedKeyValueCache(Class<TKey> keyClass, Class<TValue> valueClass, KeyToIndex keyToIndex, int pageCount, int pageSize)
	{
		this.valueClass = valueClass;
		this.keyToIndex = keyToIndex;
		this.pageSize = pageSize;
		// Creates pageCount null page slots whose element type is TValue[], taken from a
		// zero-length array of valueClass.
		this.arrays = (TValue[][]) java.lang.reflect.Array.newInstance(ArrayHelper.newArray(valueClass, 0).getClass(), pageCount);
	}

	protected TValue[] valuesArray(int i)
	{
		if (arrays[i] == null)
			arrays[i] = ArrayHelper.newArray(valueClass, pageSize);
		return arrays[i];
	}

	final void put(TKey key, TValue value)
	{
		int index = keyToIndex.invoke(key);
		// With pageSize 100 and two pages, index 150 lands on page 1, slot 50, while index 200
		// falls past the last page and is dropped.
		if (index < 0 || index / pageSize >= arrays.length)
			return;
		valuesArray(index / pageSize)[index % pageSize] = value;
	}

	@Override
	public void addItem(TKey key, TValue value)
	{
		put(key, value);
	}

	@Override
	public boolean tryGetValue(TKey key, TValue[] value)
	{
		int index = keyToIndex.invoke(key);
		if (index < 0 || index / pageSize >= arrays.length)
		{
			value[0] = null;
			return false;
		}
		// Looking up a key whose page is unallocated allocates that page, even though the call
		// only reads.
		value[0] = valuesArray(index / pageSize)[index % pageSize];
		return value[0] != null;
	}
}
