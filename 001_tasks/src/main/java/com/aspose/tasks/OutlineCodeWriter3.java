package com.aspose.tasks;

class OutlineCodeWriter3 implements EntryProcessor<OutlineCode> {
    @Override
    public final void process(OutlineCode code, FieldWriter writer) {
        OutlineCode c = code;
        writer.writeStringElement(ByteArrays.decode(new byte[]{}), c.getFieldId());
        writer.writeInt(ByteArrays.decode(new byte[]{}), c.getValueId());
        writer.writeStringElement(ByteArrays.decode(new byte[]{}), c.getValueGuid());
    }
}
