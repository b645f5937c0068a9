/*
 * Fills a ColumnSpec from an XML element with index, format, label, length, width and offset, and
 * returns the same instance it was given.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.xml.XmlElement;

final class ExtendedDataLoader extends ObjectReader<ColumnSpec> {

    public ExtendedDataLoader(Project project, ExpressionBuilder handle) {
        super(ColumnSpec.class, project, handle, 0x8000L);
    }

    @Override
    public ColumnSpec readItem(XmlElement reader, ColumnSpec data) {
        data.setIndex(readInt(reader, StringDecoder.decode(new byte[]{})));
        data.setFormat(readString(reader, StringDecoder.decode(new byte[]{})));
        data.setLabel(readString(reader, StringDecoder.decode(new byte[]{})));
        data.setLength(readInt(reader, StringDecoder.decode(new byte[]{})));
        data.setWidth(readInt(reader, StringDecoder.decode(new byte[]{})));
        // Offset is the only field with a default, 0, which is used when the element lacks it.
        data.setOffset(readIntOrDefault(reader, StringDecoder.decode(new byte[]{}), 0));

        return data;
    }
}
