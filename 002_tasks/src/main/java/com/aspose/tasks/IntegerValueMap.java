package com.aspose.tasks;

class IntegerValueMap extends KeyedValueStore<Integer> {

    IntegerValueMap() {
        super(IntegerFieldConverter.class);
    }
}
