/*
 * Fills a ResourceDraft from one XML record. readItem reads text values of the record through
 * TextValueHelper and stores them on the draft as initials, name and uid, takes the notes from
 * TaskHelper.extractNameText, and returns the same draft it was given.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.xml.XmlElement;

/**
 * Reads a role record into a resource draft (the ObjectReader form of ProjectMetadataReader).
 */
final class TaskRecordReader3 extends ObjectReader<ResourceDraft> {
    TaskRecordReader3(Project project, ExpressionBuilder handle) {
        super(ResourceDraft.class, project, handle, 32768L);
    }

    @Override
    public ResourceDraft readItem(XmlElement record, ResourceDraft draft) {
        draft.setInitials(TaskHelper.afterSpace(TextValueHelper.getText(record, StringDecoder.decode(new byte[]{}))));
        draft.setName(TextValueHelper.getText(record, StringDecoder.decode(new byte[]{})));
        draft.setUid(IntParser.parse(TextValueHelper.getText(record, StringDecoder.decode(new byte[]{}))));
        draft.setNotes(TaskHelper.extractNameText(record));
        // The draft is changed in place and then returned, so the caller's object and the result
        // are one and the same.
        return draft;
    }
}
