package com.aspose.tasks;

final class RowRecord
{
    private com.aspose.tasks.private_.table.DataRow source;
    private com.aspose.tasks.private_.table.ColumnRange attributes = new com.aspose.tasks.private_.table.ColumnRange();
    private byte[] data;
    private com.aspose.tasks.private_.table.ColumnRange meta = new com.aspose.tasks.private_.table.ColumnRange();

    public RowRecord(com.aspose.tasks.private_.table.DataRow taskRow)
    {
        setSource(taskRow);
        setMeta((taskRow != null ? taskRow.getRange() : com.aspose.tasks.private_.table.ColumnRange.EMPTY).copy());
    }

    public RowRecord(com.aspose.tasks.private_.table.DataRow taskRow, com.aspose.tasks.private_.table.ColumnRange meta,
               com.aspose.tasks.private_.table.ColumnRange attributes,
               byte[] dataBytes)
    {
        setSource(taskRow);
        setMeta(meta.copy());
        setAttributes(attributes.copy());
        setData(dataBytes);
    }

    public final com.aspose.tasks.private_.table.DataRow getSource()
    {
        return source;
    }

    private void setSource(com.aspose.tasks.private_.table.DataRow value)
    {
        source = value;
    }

    public final com.aspose.tasks.private_.table.ColumnRange getAttributes()
    {
        return attributes.copy();
    }

    private void setAttributes(com.aspose.tasks.private_.table.ColumnRange value)
    {
        attributes = value.copy();
    }

    public final byte[] getData()
    {
        return data;
    }

    private void setData(byte[] value)
    {
        data = value;
    }

    public final com.aspose.tasks.private_.table.ColumnRange getMeta()
    {
        return meta.copy();
    }

    private void setMeta(com.aspose.tasks.private_.table.ColumnRange value)
    {
        meta = value.copy();
    }
}
