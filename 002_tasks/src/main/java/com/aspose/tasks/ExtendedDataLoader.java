package com.aspose.tasks;

import com.aspose.tasks.private_.xml.XmlElement;

final class ExtendedDataLoader extends ObjectReader<ColumnSpec> {

    public ExtendedDataLoader(Project project, ExpressionBuilder handle) {
        super(ColumnSpec.class, project, handle, 0x8000L);
    }

    @Override
    public ColumnSpec read(XmlElement reader, ColumnSpec data) {
        data.setIndex(readNumber(reader, StringDecoder.decode(new byte[]{})));
        data.setFormat(readText(reader, StringDecoder.decode(new byte[]{})));
        data.setLabel(readText(reader, StringDecoder.decode(new byte[]{})));
        data.setLength(readNumber(reader, StringDecoder.decode(new byte[]{})));
        data.setWidth(readNumber(reader, StringDecoder.decode(new byte[]{})));
        data.setOffset(readValue(reader, StringDecoder.decode(new byte[]{}), 0));

        return data;
    }
}
