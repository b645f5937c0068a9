package com.aspose.tasks;

class TaskLinkRow extends KeyedValueStore<Byte> {
    TaskLinkRow() {
        super(ProjectSerializerRegistrar.class);
    }
}
