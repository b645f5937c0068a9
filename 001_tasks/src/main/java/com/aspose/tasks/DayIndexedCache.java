/*
 * Caches values keyed by DateTimeValue in an indexed cache that buckets each key by whole day, so
 * every time within the same day maps to one index.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;

class DayIndexedCache<TValue> extends IndexedKeyValueCache<DateTimeValue, TValue> {
    public DayIndexedCache(Class<TValue> cls) {

        super((Class<DateTimeValue>) DateTimeValue.class, (Class<TValue>) cls,
                new IndexedKeyValueCache.KeyToIndex() {

                    public int indexOf(DateTimeValue key) {

                        return DayIndexedCache.toDayIndex(key);
                    }

                    @Override
                    public int invoke(Object o) {

                        return indexOf((DateTimeValue) o);
                    }

                    @Override
                    public String getDelegateId() {

                        return StringDecoder.decode(new byte[] {});
                    }
                }, 1024,
                1024);
    }

    /**
     * Divides the ticks by one day's count and truncates, e.g. 1,728,000,000,001 ticks gives index
     * 2.
     */
    private static int toDayIndex(DateTimeValue key) {

        // 864000000000 ticks make one day
        return (int) (key.getTicks() / 864000000000L);
    }
}
