package com.aspose.tasks;

import com.aspose.tasks.private_.budget.DateValue;

/**
 Cache indexed by day.
*/
class DayIndexCache<TValue> extends IndexedKeyValueCache<DateValue, TValue> {
    public DayIndexCache(Class<TValue> valueClass) {
        super(DateValue.class, valueClass, new IndexedKeyValueCache.KeyToIndex() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            public int toIndex(DateValue key) {
                return dayIndex(key);
            }

            @Override
            public int invoke(Object p) {
                return toIndex((DateValue) p);
            }
        }, 1024, 1024);
    }

    private static int dayIndex(DateValue key) {
        // ticks divided by the number of ticks in one day
        return (int) (key.getTicks() / 864000000000L);
    }
}
