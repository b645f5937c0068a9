package com.aspose.tasks;

import com.aspose.tasks.private_.util.TypeUtil;

class WbsCodeDefinitionWriter implements EntryProcessor<WBSCodeDefinition> {

    @Override
    public final void process(WBSCodeDefinition value, FieldWriter writer) {
        if (value == null) {
            return;
        }
        writer.startElement(StringHelper.decode(new byte[]{}));
        writer.writeBooleanElement(StringHelper.decode(new byte[]{}),
                value.getVerifyUniqueness());
        writer.writeBooleanElement(StringHelper.decode(new byte[]{}), value.getGenerateWBSCode());
        writer.writeStringElement(StringHelper.decode(new byte[]{}), value.getCodePrefix());
        writer.startElement(StringHelper.decode(new byte[]{}));
        writer.writeEach(value.getCodeMaskCollection().toList(), new WbsCodeMaskWriter(),
                StringHelper.decode(new byte[]{}));
        writer.endElement();
        writer.endElement();
    }

    private static class WbsCodeMaskWriter implements EntryProcessor<WBSCodeMask> {
        @Override
        public final void process(WBSCodeMask value, FieldWriter writer) {
            writer.writeIntElement(StringHelper.decode(new byte[]{}), value.getLevel());
            writer.writeIntElement(StringHelper.decode(new byte[]{}), value.getSequence());
            writer.writeIntElement(StringHelper.decode(new byte[]{}),
                    TypeUtil.unboxToInt(Byte.valueOf(value.getLength()), 6));
            writer.writeStringElement(StringHelper.decode(new byte[]{}), value.getSeparator());
        }
    }

}
