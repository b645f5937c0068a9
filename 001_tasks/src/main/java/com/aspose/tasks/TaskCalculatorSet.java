/*
 * Supplies the table writers that ProjectSaveWriter uses, each bound to the project and one
 * storage directory. Three factories choose between two writers by the file's application info
 * value (4 or 5). View filters are written as nothing, views write only outline codes, and the
 * assignment table factory always throws.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.exceptions.InvalidOperationException;

final class TaskCalculatorSet extends ProjectSaveWriter {

    @Override
    protected RowTableWriter createFilterTable() {
        return getProject().getFileInfo().getProjectApplicationInfo() == 4 ? new BaselineFieldWriter(getProject(), getAssignmentDirectory()) : new FieldProcessorBase(getProject(), getAssignmentDirectory());
    }

    @Override
    protected RowTableWriter createGroupTable() {
        return new CalendarWriter5(getProject(), getCalendarDirectory());
    }

    @Override
    protected RowTableWriter createViewTable() {
        return new ProjectRecordReader(getProject(), getGroupDirectory());
    }

    @Override
    protected RowTableWriter createResourceTable() {
        return getProject().getFileInfo().getProjectApplicationInfo() == 5 ? new TaskViewSettings(getProject(), getResourceDirectory()) : new ResourceDataWriter(getProject(), getResourceDirectory());
    }

    @Override
    protected RowTableWriter createTaskTable() {
        // The task table is loaded from the named child entry of the task directory rather than
        // from the directory itself.
        StorageEntry entry = TypeUtil.as(getTaskDirectory().findChild(taskEntryName), StorageEntry.class);
        return new BinaryTableLoader(getProject(), entry);
    }

    // Not supported by this writer.
    @Override
    protected VbaProjectEncryptor createAssignmentTable() {
        throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
    }

    @Override
    protected RowTableWriter createCalendarTable() {
        return new TableLayoutWriter(getProject(), getTableDirectory());
    }

    @Override
    protected RowTableWriter createExtendedTable() {
        return new DefaultProjectSettings(getProject(), getLinkDirectory());
    }

    @Override
    protected RowTableWriter createBaseCalendarTable() {
        return getProject().getFileInfo().getProjectApplicationInfo() == 4 ? new TaskWriter2(getProject(), getTaskDirectory()) : new TaskWriter(getProject(), getTaskDirectory());
    }

    @Override
    protected BaseViewWriter createViewDataTable() {
        return new ResourceSummaryView(getProject(), getViewDirectory());
    }

    @Override
    protected void initQueries() {
        // Both property directories are taken from children of the root before the base class
        // initialises its queries.
        setPrimaryPropsDirectory((StorageEntry) getRootDirectory().findChild(StringDecoder.decode(new byte[]{})));
        setSecondaryPropsDirectory((StorageEntry) getRootDirectory().findChild(StringDecoder.decode(new byte[]{})));
        super.initQueries();
    }

    /**
     * Writes no view filters for this format.
     */
    @Override
    protected void writeViewFilters() {

    }

    @Override
    protected void writeViews() {
        // Only the outline code table is written as views here.
        writeTable(new OutlineCodeWriter(getProject(), getOutlineCodeDirectory()));
    }
}
