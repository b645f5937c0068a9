/*
 * Fills the OutlineCode passed in as obj from three child texts of the XML element: the field id,
 * the value id parsed as an int, and the value guid. It returns that same object. Before each read
 * it reassigns id[0], the array slot the caller also holds, so the slot holds the context for the
 * step being read.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.xml.XmlElement;

class OutlineCodeReader5 extends ParserContextBase {
    public OutlineCodeReader5(Project project, ParseErrorCallback onParseError) {
        super(project, onParseError);
    }

    @Override
    public Object parse(XmlElement handle, Object obj, String[] id) {
        String errorContext = id[0];
        OutlineCode outlineCode = (OutlineCode) obj;
        id[0] = StringUtil.concat(new String[]{});
        outlineCode.setFieldId(ProjectAttributeHelper.getChildText(handle, StringDecoder.decode(new byte[]{})));

        id[0] = StringUtil.concat(new String[]{});
        outlineCode.setValueId(ProjectAttributeHelper.parseInt(ProjectAttributeHelper.getChildText(handle, StringDecoder.decode(new byte[]{}))));

        id[0] = StringUtil.concat(new String[]{});
        outlineCode.setValueGuid(ProjectAttributeHelper.getChildText(handle, StringDecoder.decode(new byte[]{})));

        return outlineCode;
    }
}
