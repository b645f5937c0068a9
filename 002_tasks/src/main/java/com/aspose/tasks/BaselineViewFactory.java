/*
 * Specializes MppProjectWriter by choosing a concrete FilterWriterBase for each project section
 * and adjusting storage loading and the extended-attribute step. Each create method pairs the
 * project with the matching storage; task links and groups look up their entries in the stream
 * table by key and cast them. loadStorages assigns the outline and OOXML storages from the project
 * context storage before delegating to the base. writeViewDataBody is overridden with an empty
 * body.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

class BaselineViewFactory extends MppProjectWriter {
    @Override
    protected FilterWriterBase createResourcesWriter() {
        return new AssignmentWriter(getProject(), getResourcesStorage());
    }

    @Override
    protected FilterWriterBase createAssignmentsWriter() {
        return new DefaultCalendarWriter(getProject(), getAssignmentsStorage());
    }

    @Override
    protected FilterWriterBase createTasksWriter() {
        return new ResourceBaselineMapper2(getProject(), getTasksStorage());
    }

    @Override
    protected FilterWriterBase createTaskLinksWriter() {
        // The task links entry is fetched from the stream table by taskLinksKey rather than
        // through a dedicated storage getter.
        return new TableDataReader2(getProject(), TypeUtil.cast(getStreamTable().getEntry(taskLinksKey), StorageEntry.class));
    }

    @Override
    protected FilterWriterBase createViewDataWriter() {
        return new TableFieldsWriter(getProject(), getViewDataStorage());
    }

    @Override
    protected FilterWriterBase createExtensionsWriter() {
        return new BaselineLayoutWriter(getProject(), getExtensionsStorage());
    }

    @Override
    protected FilterWriterBase createCustomFieldsWriter() {
        return new BaselineFieldMapping(getProject(), getCustomFieldsStorage());
    }

    @Override
    protected FilterWriterBase createGroupsWriter() {
        // Groups take two entries from the stream table: a StorageEntry under groupsKey and a
        // DynamicByteBlob under groupsDataKey.
        return new TimelineViewSetup(getProject(), TypeUtil.cast(getStreamTable().getEntry(groupsKey), StorageEntry.class),
                TypeUtil.cast(getStreamTable().getEntry(groupsDataKey), DynamicByteBlob.class));
    }

    @Override
    protected void loadStorages() {
        // Both storages are looked up as children of the project context storage and assigned
        // before super.loadStorages() runs.
        setOutlineStorage((StorageEntry) getProjectContextStorage().findChild(StringDecoder.decode(new byte[]{})));
        setOoxmlStorage((StorageEntry) getProjectContextStorage().findChild(StringDecoder.decode(new byte[]{})));

        super.loadStorages();
    }

    @Override
    protected void writeViewDataBody() {
    }

    @Override
    protected void writeExtendedAttributes() {
        // The attribute table section is written first, and a separate ExtendedAttributesWriter3
        // then writes its own content.
        writeSection(new ExtendedAttributeTableWriter2(getProject(), getAttributesStorage()));

        ExtendedAttributeWriter4 w = new ExtendedAttributesWriter3(getProject());
        try {
            w.writeContent();
        } finally {
            // Because this is in finally, the writer's progress is appended to the format options
            // even when writeContent throws.
            getFormatOptions().appendAll(w.getProgress());
        }
    }
}
