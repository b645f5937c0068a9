package com.aspose.tasks;

class ByteConverter extends KeyedValueStore<Byte> {
    ByteConverter() {
        super(ProjectSerializerRegistrar.class);
    }
}
