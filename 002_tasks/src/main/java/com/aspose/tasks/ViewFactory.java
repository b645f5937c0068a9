/*
 * Supplies the table writers used when saving a project, each bound to the project and to one
 * storage directory. For the filter, resource and base-calendar tables, the writer class depends
 * on the application info value in the project's file info. The assignment table is not supported
 * and raises InvalidOperationException. View filters write nothing, and views are written through
 * a single OutlineCodeWriter.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;

final class ViewFactory extends ProjectSaveWriter
{
	@Override
	protected RowTableWriter createFilterTable()
	{
		return getProject().getFileInfo().getProjectApplicationInfo() == '\4' ? new ProjectMarkerView(getProject(), getAssignmentDirectory()) : new ResourceAssignmentWriter2(getProject(), getAssignmentDirectory());
	}

	@Override
	protected RowTableWriter createGroupTable()
	{
		return new CalendarDataWriter2(getProject(), getCalendarDirectory());
	}

	@Override
	protected RowTableWriter createViewTable()
	{
		return new ProjectRecordReader(getProject(), getGroupDirectory());
	}

	@Override
	protected RowTableWriter createResourceTable()
	{
		return getProject().getFileInfo().getProjectApplicationInfo() == '\5' ? new DefaultTaskLayout(getProject(), getResourceDirectory()) : new PrimaveraResourceWriter(getProject(), getResourceDirectory());
	}

	@Override
	protected RowTableWriter createTaskTable()
	{
		// The task table uses a named storage found inside the task directory rather than the
		// directory itself.
		return new ViewDataLoader(getProject(), getTaskDirectory().findStorage(taskEntryName));
	}

	@Override
	protected VbaProjectEncryptor createAssignmentTable()
	{
		throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
	}

	@Override
	protected RowTableWriter createCalendarTable()
	{
		return new ProjectTableDefaults(getProject(), getTableDirectory());
	}

	@Override
	protected RowTableWriter createExtendedTable()
	{
		return new TaskViewDefaults(getProject(), getLinkDirectory());
	}

	@Override
	protected RowTableWriter createBaseCalendarTable()
	{
		return getProject().getFileInfo().getProjectApplicationInfo() == '\4' ? new TaskGuidWriter(getProject(), getTaskDirectory()) : new TaskDataWriter(getProject(), getTaskDirectory());
	}

	@Override
	protected BaseViewWriter createViewDataTable()
	{
		return new ResourceSummaryView(getProject(), getViewDirectory());
	}

	/**
	 * Writes nothing for view filters.
	 */
	@Override
	protected void writeViewFilters()
	{
	}

	@Override
	protected void initQueries()
	{
		// Both property directories are looked up under the root before the base class initQueries
		// runs.
		setPrimaryPropsDirectory((StorageEntry)getRootDirectory().findChild(StringDecoder.decode(new byte[]{})));
		setSecondaryPropsDirectory((StorageEntry)getRootDirectory().findChild(StringDecoder.decode(new byte[]{})));
		super.initQueries();
	}

	@Override
	protected void writeViews()
	{
		this.writeTable(new OutlineCodeWriter(getProject(), getOutlineCodeDirectory()));
	}
}
