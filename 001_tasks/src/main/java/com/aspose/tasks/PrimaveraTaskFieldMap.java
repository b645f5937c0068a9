/*
 * Configures a PrimaveraResourceWriter subclass; addWriters sets fixed column and row counts and
 * offsets, a TaskFieldOffsetTable value map, and an ExtAttrDataWriter bound to the project.
 */
package com.aspose.tasks;

class PrimaveraTaskFieldMap extends PrimaveraResourceWriter
{
    public PrimaveraTaskFieldMap(Project project, StorageEntry root)
    {
        super(project, root);
    }

    @Override
    protected void addWriters()
    {
        setColumnCount(37);
        setRowCount(172);
        setColumnOffset(49);
        setRowOffset(40);
        setValueMap(new TaskFieldOffsetTable());
        setWriter(new ExtAttrDataWriter(getProject()));
    }
}
