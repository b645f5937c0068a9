package com.aspose.tasks;

import com.aspose.tasks.private_.et3.TypeUtil;
import com.aspose.tasks.private_.ylb.DateValue;

final class ValueIndexCache<TValue> extends IndexedKeyValueCache<DateValue, TValue> {
    private Class<TValue> valueType;

    public ValueIndexCache(Class<TValue> valueType) {
        super(DateValue.class, valueType, new IndexedKeyValueCache.KeyToIndex() {
                                          @Override
                                          public String getDelegateId() {
                                              return elv.a(new byte[]{});
                                          }

                                          public int toIndex(DateValue date) {
                                              return keyIndex(date);
                                          }

                                          @Override
                                          public int invoke(Object date) {
                                              return toIndex((DateValue) date);
                                          }
                                      },
                7
        );
        this.valueType = valueType;
        valueArrays[0] = TypeUtil.newArray(valueType, (7));
    }

    private static int keyIndex(DateValue date) {
        return date.getDayOfWeek();
    }

    @Override
    protected TValue[] getValueArray(int index) {
        return valueArrays[0];
    }
}
