/*
 * Supplies the save writer's factory hooks, pairing each table slot with a concrete writer bound
 * to the project and one storage directory. createAssignmentTable always throws, so this writer
 * must never be asked for an assignment table. writeViewFilters does nothing. writeViews writes
 * outline codes first and extended attributes second.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;

class ViewPartFactory extends ProjectSaveWriter
{
	@Override
	protected RowTableWriter createFilterTable()
	{
		return new ResourceAssignmentWriter2(getProject(), getAssignmentDirectory());
	}

	@Override
	protected RowTableWriter createGroupTable()
	{
		return new CalendarBinaryWriter(getProject(), getCalendarDirectory());
	}

	@Override
	protected RowTableWriter createViewTable()
	{
		return new ProjectRecordReader(getProject(), getGroupDirectory());
	}

	@Override
	protected RowTableWriter createResourceTable()
	{
		return new PrimaveraResourceWriter(getProject(), getResourceDirectory());
	}

	@Override
	protected RowTableWriter createTaskTable()
	{
		// Unlike the other hooks, the task table is bound to a child storage inside the task
		// directory, found by taskEntryName.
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
		return new TaskDataWriter(getProject(), getTaskDirectory());
	}

	@Override
	protected BaseViewWriter createViewDataTable()
	{
		return new ResourceSummaryView(getProject(), getViewDirectory());
	}

	@Override
	protected void initQueries()
	{
		// Both property directories are set before the base initQueries runs, so the base setup
		// already sees them. The result of findChild is cast straight to StorageEntry.
		setPrimaryPropsDirectory((StorageEntry)getRootDirectory().findChild(StringDecoder.decode(new byte[] {})));
		setSecondaryPropsDirectory((StorageEntry)getRootDirectory().findChild(StringDecoder.decode(new byte[] {})));

		super.initQueries();
	}

	@Override
	protected void writeViewFilters()
	{
		/* intentionally empty */
	}

	@Override
	protected void writeViews()
	{
		writeTable(new OutlineCodeWriter(getProject(), getOutlineCodeDirectory()));
		ExtendedAttributeWriter4 extendedAttributeWriter = new ExtendedAttributeBlockWriter(getProject());

		try
		{
			extendedAttributeWriter.writeContent();
		}
		finally
		{
			// Progress from the extended-attribute writer is added to the sort order even when
			// writeContent throws.
			getSortOrder().appendAll(extendedAttributeWriter.getProgress());
		}
	}
}
