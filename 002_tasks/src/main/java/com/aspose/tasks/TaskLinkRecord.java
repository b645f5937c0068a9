/*
 * Field container for one task link row, keyed by Integer and tied to ResourceTypeEnum.
 */
package com.aspose.tasks;

class TaskLinkRecord extends FieldContainer<Integer, TaskLinkRecord>
{
    TaskLinkRecord()
    {
        super(ResourceTypeEnum.class, TaskLinkRecord.class);
    }
}
