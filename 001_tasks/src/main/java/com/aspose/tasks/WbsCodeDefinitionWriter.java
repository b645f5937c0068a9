/*
 * Writes a WBS code definition as nested elements. The outer element holds two boolean settings
 * and the code prefix, followed by an inner element with one entry per code mask.
 * WbsCodeMaskWriter writes each mask's level, sequence, length and separator. A null definition
 * writes nothing, and all element names come from StringDecoder.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

class WbsCodeDefinitionWriter implements EntryProcessor<WBSCodeDefinition> {

    @Override
    public final void process(WBSCodeDefinition value, FieldWriter writer) {
        // Returning before startElement keeps the writer balanced when there is no definition.
        if (value == null) {
            return;
        }
        writer.startElement(StringDecoder.decode(new byte[]{}));
        writer.writeBooleanElement(StringDecoder.decode(new byte[]{}),
                value.getVerifyUniqueness());
        writer.writeBooleanElement(StringDecoder.decode(new byte[]{}), value.getGenerateWBSCode());
        writer.writeStringElement(StringDecoder.decode(new byte[]{}), value.getCodePrefix());
        writer.startElement(StringDecoder.decode(new byte[]{}));
        writer.writeEach(value.getCodeMaskCollection().toList(), new WbsCodeMaskWriter(),
                StringDecoder.decode(new byte[]{}));
        // The first endElement closes the mask list and the second closes the outer element,
        // matching the two startElement calls in reverse order.
        writer.endElement();
        writer.endElement();
    }

    private static class WbsCodeMaskWriter implements EntryProcessor<WBSCodeMask> {
        @Override
        public final void process(WBSCodeMask value, FieldWriter writer) {
            writer.writeIntElement(StringDecoder.decode(new byte[]{}), value.getLevel());
            writer.writeIntElement(StringDecoder.decode(new byte[]{}), value.getSequence());
            // The byte length is converted to an int through TypeUtil.toInt before it is written.
            writer.writeIntElement(StringDecoder.decode(new byte[]{}),
                    TypeUtil.toInt(Byte.valueOf(value.getLength()), 6));
            writer.writeStringElement(StringDecoder.decode(new byte[]{}), value.getSeparator());
        }
    }

}
