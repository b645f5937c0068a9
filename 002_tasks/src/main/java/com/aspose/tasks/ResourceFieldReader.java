/*
 * Fills the basic fields of a ResourceDraft from the child elements of one XML block: initials
 * (passed through TaskUtils.trimLeadingWord), name, uid parsed as an int, and notes. It then
 * returns the same draft object.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.xml.XmlElement;

class ResourceFieldReader extends ParserContextBase {

    public ResourceFieldReader(Project project, ParseErrorCallback parseErrorCallback) {
        super(project, parseErrorCallback);
    }

    /**
     * The parent must be a ResourceDraft, or the cast throws ClassCastException. The context
     * argument is not read.
     */
    @Override
    public Object parse(XmlElement childBlock, Object parent, String[] context) {
        ResourceDraft rd = (ResourceDraft) parent;
        rd.setInitials(TaskUtils.trimLeadingWord(ProjectAttributeHelper.getChildText(childBlock,
                StringDecoder.decode(new byte[]{}))));
        rd.setName(ProjectAttributeHelper.getChildText(childBlock,
                StringDecoder.decode(new byte[]{})));
        rd.setUid(IntParser.parse(ProjectAttributeHelper.getChildText(childBlock,
                StringDecoder.decode(new byte[]{}))));
        rd.setNotes(ProjectAttributeHelper.getChildText(childBlock,
                StringDecoder.decode(new byte[]{})));
        return parent;
    }

}
