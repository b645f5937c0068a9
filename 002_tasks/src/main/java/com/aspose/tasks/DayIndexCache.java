/*
 * Keys a cache on calendar days by turning each date into its whole number of days since the tick
 * origin.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;

/**
 Cache indexed by day.
*/
class DayIndexCache<TValue> extends IndexedKeyValueCache<DateTimeValue, TValue> {
    public DayIndexCache(Class<TValue> valueClass) {
        super(DateTimeValue.class, valueClass, new IndexedKeyValueCache.KeyToIndex() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            public int toIndex(DateTimeValue key) {
                return dayIndex(key);
            }

            @Override
            public int invoke(Object p) {
                return toIndex((DateTimeValue) p);
            }
        }, 1024, 1024);
    }

    /**
     * Integer division drops the time of day: 1,728,000,000,000 ticks and every later tick on that
     * same day both give index 2.
     */
    private static int dayIndex(DateTimeValue key) {
        // ticks divided by the number of ticks in one day
        return (int) (key.getTicks() / 864000000000L);
    }
}
