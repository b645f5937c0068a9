/*
 * Writes an outline code's field id, integer value id and value GUID through a FieldWriter, in
 * that order.
 */
package com.aspose.tasks;

class OutlineCodeWriter3 implements EntryProcessor<OutlineCode> {
    @Override
    public final void process(OutlineCode code, FieldWriter writer) {
        OutlineCode c = code;
        writer.writeStringElement(StringDecoder.decode(new byte[]{}), c.getFieldId());
        writer.writeInt(StringDecoder.decode(new byte[]{}), c.getValueId());
        writer.writeStringElement(StringDecoder.decode(new byte[]{}), c.getValueGuid());
    }
}
