package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.data.DataBlock;

class ResourceFieldReader extends ParserContextBase {

    public ResourceFieldReader(Project project, ParseErrorCallback parseErrorCallback) {
        super(project, parseErrorCallback);
    }

    @Override
    public Object parse(DataBlock childBlock, Object parent, String[] context) {
        ResourceData rd = (ResourceData) parent;
        rd.setInitials(TaskUtils.trimLeadingWord(FieldStream.getTextValue(childBlock,
                StringDecoder.decode(new byte[]{}))));
        rd.setName(FieldStream.getTextValue(childBlock,
                StringDecoder.decode(new byte[]{})));
        rd.setUniqueId(IntParser.parse(FieldStream.getTextValue(childBlock,
                StringDecoder.decode(new byte[]{}))));
        rd.setNotes(FieldStream.getTextValue(childBlock,
                StringDecoder.decode(new byte[]{})));
        return parent;
    }

}
