/*
 * Swaps two of the base factory's section writers: tasks go to ExtendedBaselineView and custom
 * fields to ExtendedBaselineMappingWithSupplement, and the rest is inherited.
 */
package com.aspose.tasks;

class AlternateViewFactory extends BaselineViewFactory {
    @Override
    protected FilterWriterBase createTasksWriter() {
        return new ExtendedBaselineView(getProject(), getTasksStorage());
    }

    @Override
    protected FilterWriterBase createCustomFieldsWriter() {
        return new ExtendedBaselineMappingWithSupplement(getProject(), getCustomFieldsStorage());
    }
}
