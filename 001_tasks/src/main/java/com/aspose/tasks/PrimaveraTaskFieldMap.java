package com.aspose.tasks;

class PrimaveraTaskFieldMap extends ResourceWriter2
{
    public PrimaveraTaskFieldMap(Project project, StorageEntry root)
    {
        super(project, root);
    }

    @Override
    protected void initSinks()
    {
        setWidth(37);
        setHeight(172);
        setOffset(49);
        setCount(40);
        addTable(new TaskFieldOffsetTable());
        addTable(new ExtAttrDataWriter(getProject()));
    }
}
