package com.aspose.tasks;

final class AssignmentIdHandler extends DictionaryEntityWriter<ResourceAssignment> {
    @Override
    protected Integer getKey() {
        return Integer.valueOf(255853184);
    }
}
