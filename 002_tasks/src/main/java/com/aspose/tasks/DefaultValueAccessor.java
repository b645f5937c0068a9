/*
 * Stores values by date in a DayIndexCache. A null value is replaced with the type's default value
 * on put, and tryGet turns that default back into null.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.TypeUtil;

class DefaultValueAccessor<TValue> implements KeyValueAccessor<DateTimeValue, TValue> {
    private final DayIndexCache<TValue> accessor;
    private final TValue defaultValue;
    private Class<TValue> valueClass;

    public DefaultValueAccessor(Class<TValue> valueClass) {
        this.valueClass = valueClass;
        this.accessor = new DayIndexCache<TValue>(valueClass);
        this.defaultValue = TypeUtil.defaultValue(valueClass);
    }

    @Override
    public final void put(DateTimeValue key, TValue value) {
        // Null is stored as defaultValue rather than left out of the cache. tryGet then still
        // returns true for that key, which tells a stored null apart from a key that was never
        // put.
        if (value == null) {
            value = this.defaultValue;
        }

        this.accessor.put(key.copy(), (TValue) value);
    }

    @Override
    public final boolean tryGet(DateTimeValue key, TValue[] result) {
        boolean found = this.accessor.tryGetValue(key.copy(), result);
        // The comparison is by reference (==). An explicitly stored value that is the same object
        // as defaultValue therefore also reads back as null.
        if (found && result[0] == this.defaultValue) {
            result[0] = null;
        }

        return found;
    }
}
