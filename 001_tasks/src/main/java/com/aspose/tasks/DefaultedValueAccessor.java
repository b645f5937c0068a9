/*
 * Adapts a DayIndexedCache to KeyValueSink keyed by DateTimeValue so that callers can store null.
 * On write, null is replaced by the type's default value. On read, a hit whose value is that same
 * default object is handed back as null.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.TypeUtil;

class DefaultedValueAccessor<TValue> implements KeyValueSink<DateTimeValue, TValue>
{
	private final DayIndexedCache<TValue> delegate;

    private Class<TValue> type;

    private final TValue defaultValue;

	public DefaultedValueAccessor(Class<TValue> type)
	{
        this.type = type;
        this.delegate = new DayIndexedCache<TValue>(type);
        defaultValue = TypeUtil.defaultValue(type);
	}

    @Override
    public final void addItem(DateTimeValue key, TValue value)
    {
        // null is stored as the default value and mapped back on read
        if (value == null) {
            value = defaultValue;
        }
        // The cache receives key.copy() rather than the caller's key instance.
        delegate.put(key.copy(), value);
    }

	@Override
	public final boolean tryGetValue(DateTimeValue date, TValue[] pvalue)
	{
		boolean result = this.delegate.tryGetValue(date.copy(), pvalue);
		// The == test compares references, so any stored value that is the very defaultValue
		// object also reads back as null. A miss returns false with no mapping applied here.
		if (result && pvalue[0] == defaultValue)
		{
			pvalue[0] = null;
		}
		return result;
	}
}
