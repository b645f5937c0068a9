package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.StringHelper;
import com.aspose.tasks.private_.data.DataBlock;

class OutlineCodeReader5 extends ParserContextBase {
    public OutlineCodeReader5(Project project, ParseErrorCallback onParseError) {
        super(project, onParseError);
    }

    @Override
    public Object parse(DataBlock handle, Object obj, String[] id) {
        String errorContext = id[0];
        OutlineCode outlineCode = (OutlineCode) obj;
        id[0] = StringHelper.concat(new String[]{});
        outlineCode.setFieldId(FieldStream.getTextValue(handle, StringDecoder.decode(new byte[]{})));

        id[0] = StringHelper.concat(new String[]{});
        outlineCode.setValueId(FieldStream.parseIntOrMin(FieldStream.getTextValue(handle, StringDecoder.decode(new byte[]{}))));

        id[0] = StringHelper.concat(new String[]{});
        outlineCode.setValueGuid(FieldStream.getTextValue(handle, StringDecoder.decode(new byte[]{})));

        return outlineCode;
    }
}
