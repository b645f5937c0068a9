package com.aspose.tasks;

class IntegerRowMapper extends KeyedValueStore<Integer> {
    IntegerRowMapper() {
        super(EnumTypeRegistry.class);
    }
}
