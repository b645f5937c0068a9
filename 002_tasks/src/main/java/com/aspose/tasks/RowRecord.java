/*
 * Holds an image together with two size values and a byte array. Sizes are copied both when stored
 * and when read, so changing a size passed in or returned leaves the record unchanged. The image
 * and the byte array are stored and returned as given.
 */
package com.aspose.tasks;

final class RowRecord
{
    private com.aspose.tasks.private_.drawing.Image source;
    private com.aspose.tasks.private_.drawing.SizeF attributes = new com.aspose.tasks.private_.drawing.SizeF();
    private byte[] data;
    private com.aspose.tasks.private_.drawing.SizeF meta = new com.aspose.tasks.private_.drawing.SizeF();

    public RowRecord(com.aspose.tasks.private_.drawing.Image taskRow)
    {
        setSource(taskRow);
        // With only an image, meta takes the image's size, or SizeF.EMPTY when the image is null;
        // attributes stays a new default SizeF and data stays null.
        setMeta((taskRow != null ? taskRow.getSize() : com.aspose.tasks.private_.drawing.SizeF.EMPTY).copy());
    }

    public RowRecord(com.aspose.tasks.private_.drawing.Image taskRow, com.aspose.tasks.private_.drawing.SizeF meta,
               com.aspose.tasks.private_.drawing.SizeF attributes,
               byte[] dataBytes)
    {
        setSource(taskRow);
        // meta and attributes must not be null because copy is called on them; each is copied here
        // and again inside its setter.
        setMeta(meta.copy());
        setAttributes(attributes.copy());
        setData(dataBytes);
    }

    public final com.aspose.tasks.private_.drawing.Image getSource()
    {
        return source;
    }

    private void setSource(com.aspose.tasks.private_.drawing.Image value)
    {
        source = value;
    }

    public final com.aspose.tasks.private_.drawing.SizeF getAttributes()
    {
        return attributes.copy();
    }

    private void setAttributes(com.aspose.tasks.private_.drawing.SizeF value)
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

    public final com.aspose.tasks.private_.drawing.SizeF getMeta()
    {
        return meta.copy();
    }

    private void setMeta(com.aspose.tasks.private_.drawing.SizeF value)
    {
        meta = value.copy();
    }
}
