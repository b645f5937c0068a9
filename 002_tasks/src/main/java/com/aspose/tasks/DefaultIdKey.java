package com.aspose.tasks;

final class DefaultIdKey extends DictionaryEntityWriter<Task> {
    @Override
    protected Integer getKey() {
        // The same id as the first entry of the third group in FieldIdTable.
        return 188744829;
    }
}
