/*
 * Caches values keyed by date, with each date mapped to its day of week as a slot index. The
 * constructor allocates one array of seven values, and valuesArray returns that array for every
 * index.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.ArrayHelper;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;

final class ValueIndexCache<TValue> extends IndexedKeyValueCache<DateTimeValue, TValue> {
    private Class<TValue> valueType;

    public ValueIndexCache(Class<TValue> valueType) {
        super(DateTimeValue.class, valueType, new IndexedKeyValueCache.KeyToIndex() {
                                          @Override
                                          public String getDelegateId() {
                                              return StringDecoder.decode(new byte[]{});
                                          }

                                          public int toIndex(DateTimeValue date) {
                                              return keyIndex(date);
                                          }

                                          @Override
                                          public int invoke(Object date) {
                                              return toIndex((DateTimeValue) date);
                                          }
                                      },
                7
        );
        this.valueType = valueType;
        // Allocates the single seven-slot array that every lookup uses.
        arrays[0] = ArrayHelper.newArray(valueType, (7));
    }

    /**
     * A date's day of week is its slot, so two dates on the same weekday share a slot.
     */
    private static int keyIndex(DateTimeValue date) {
        return date.getDayOfWeek();
    }

    @Override
    protected TValue[] valuesArray(int index) {
        return arrays[0];
    }
}
