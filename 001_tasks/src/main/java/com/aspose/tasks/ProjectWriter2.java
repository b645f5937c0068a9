/*
 * Supplies the concrete writer for each section of a project file by overriding the factory hooks
 * of MppProjectWriter. Most writers are built from the shared context plus either a section source
 * or a storage entry. The class also binds two root directory entries before the base binding
 * runs. It writes the summary either through a summary handler or directly, and writes document
 * properties followed by a custom field definition block.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

final class ProjectWriter2 extends MppProjectWriter {
    @Override
    protected RowTableWriter createBasicInfo() {
        return new ResourceAssignmentWriter2(getContext(), getBasicInfoSource());
    }

    @Override
    protected RowTableWriter createResources() {
        return new CalendarWriter3(getContext(), getResourcesSource());
    }

    @Override
    protected RowTableWriter createAssignments() {
        return new ResourceRecordWriter(getContext(), getAssignmentsSource());
    }

    @Override
    protected ViewFieldWriter createDependencies() {
        return new ProjectTableModel(getContext(), TypeUtil.as(getStorage().getEntry(SQL_FRAGMENT_10), DirectoryEntry.class));
    }

    @Override
    protected TaskEventListener createProtection() {
        return new ProtectionWriter(getOptions().getProtectionPassword(), (byte) 1);
    }

    @Override
    protected RowTableWriter createCalendars() {
        return new TableDataWriter(getContext(), getCalendarsSource());
    }

    @Override
    protected RowTableWriter createExtendedAttributes() {
        return new DefaultTaskLayout(getContext(), getExtendedAttributesSource());
    }

    @Override
    protected RowTableWriter createViews() {
        return new ViewRecordWriter(getContext(), getViewsSource());
    }

    @Override
    protected ViewWriterBase createTaskSegments() {
        return new TaskSegmentWriter(getContext(), TypeUtil.as(getStorage().getEntry(SQL_FRAGMENT_14), DirectoryEntry.class), TypeUtil.as(getStorage().getEntry(SQL_FRAGMENT_09), CachedBytes.class));
    }

    @Override
    protected void bindFields() {
        // The two entries are bound first, and only then does the base class binding run.
        bindPrimaryEntry((DirectoryEntry) getRootStorage().getEntry(StringDecoder.decode(new byte[]{})));
        bindSecondaryEntry((DirectoryEntry) getRootStorage().getEntry(StringDecoder.decode(new byte[]{})));
        super.bindFields();
    }

    @Override
    protected void writeSummary() {
        CachedBytes data = TypeUtil.as(getRootStorage().getEntry(SqlFragments.SQL_FRAGMENT_32), CachedBytes.class);
        // A null summary entry stops the write with a TasksException instead of silently writing
        // nothing.
        if (data == null) {
            throw new TasksException(StringDecoder.decode(new byte[]{}));
        }

        if (useSummaryHandler()) {
            // In this branch the handler receives the data; otherwise the bytes go straight to
            // write.
            getSummaryHandler().handle(data, useSummaryHandler());
        } else {
            write(data);
        }
    }

    @Override
    protected void writeHeaderInfo() {
        write(new ProjectTableView(getContext(), TypeUtil.as(getStorage().getEntry(SQL_FRAGMENT_03), DirectoryEntry.class)));
    }

    @Override
    protected void writeDocumentProperties() {
        write(new ExtendedAttributesWriter3(getContext(), getDocumentPropertiesSource()));
        ExtendedAttributesWriter att = new CustomFieldDefinitionBlock(getContext());
        // The finally block adds the block's progress to the aggregator even when write throws.
        try {
            att.write();
        } finally {
            getProgressAggregator().add(att.getProgress());
        }
    }
}
