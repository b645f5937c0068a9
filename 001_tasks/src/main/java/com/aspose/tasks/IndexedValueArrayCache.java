/*
 * Caches values keyed by DateTimeValue, turning each key into its day of week through the
 * KeyToIndex delegate handed to the base class together with the size 7. Every key shares one
 * array of seven values, allocated in the constructor, and valuesArray returns that same array
 * whatever index it is asked for.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.ArrayHelper;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.TypeUtil;

final class IndexedValueArrayCache<TValue> extends IndexedKeyValueCache<DateTimeValue, TValue>
{
	private Class<TValue> valueClass;

	public IndexedValueArrayCache(Class<TValue> valueClass) {
		super(DateTimeValue.class, valueClass, new IndexedKeyValueCache.KeyToIndex() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {});
			}

			public int toIndex(DateTimeValue key) {
				return keyIndex(key);
			}

			@Override
			public int invoke(Object key) {
				return toIndex((DateTimeValue) key);
			}
		}, 7);
		this.valueClass = valueClass;

		this.arrays[0] = ArrayHelper.newArray(this.valueClass, 7);	
	}

	/**
	 * The single array has 7 slots, so getDayOfWeek must yield 0 through 6 for a key to fit.
	 */
	private static int keyIndex(DateTimeValue key) {
		return key.getDayOfWeek();
	}


	@Override
	protected TValue[] valuesArray(int i)
	{
		return this.arrays[0];
	}
}
