/*
 * Reads resource templates from XML nodes, filling each given entity in place from child element
 * text and returning the same instance.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.xml.XmlNode;

final class ProjectMetadataReader extends com.aspose.tasks.TypedRecordStore<ResourceTemplate> {
    public ProjectMetadataReader(Project parent, ExpressionBuilder dataSource) {
        super(ResourceTemplate.class, parent, dataSource, 1024 * 32L);
    }

    @Override
    public ResourceTemplate readValue(XmlNode readerAdapter, ResourceTemplate entity) {
        ResourceTemplate t = entity;
        t.setInitials(TaskHelper.afterSpace(ProjectAttributeHelper.getChildText(readerAdapter, StringDecoder.decode(new byte[]{}))));
        t.setName(ProjectAttributeHelper.getChildText(readerAdapter, StringDecoder.decode(new byte[]{})));
        // One child's text is parsed as an integer for the uid; initials pass through
        // TaskHelper.afterSpace, and notes come from TaskHelper.extractNameText.
        t.setUid(IntParser.parse(ProjectAttributeHelper.getChildText(readerAdapter, StringDecoder.decode(new byte[]{}))));
        t.setNotes(TaskHelper.extractNameText(readerAdapter));
        return t;
    }

}
