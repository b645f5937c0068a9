/*
 * Specializes ProjectSaveWriter for one file format by choosing the writer for each table. The
 * filter and base calendar tables switch writer when the project's application info is 4, and the
 * resource table when it is 5. initQueries finds two property storages under the root before the
 * base setup runs. writeViews runs two further writers and gathers their output into the sort
 * order.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.TypeUtil;

final class MppFormatWriter extends ProjectSaveWriter
{
	@Override
	protected RowTableWriter createFilterTable()
	{
		return this.getProject().getFileInfo().getProjectApplicationInfo() == 4 ? new DefaultViewSetup(this.getProject(), this.getAssignmentDirectory()) : new ResourceAssignmentWriter3(this.getProject(), this.getAssignmentDirectory());
	}

	@Override
	protected RowTableWriter createGroupTable()
	{
		return new CalendarBlockWriter2(this.getProject(), this.getCalendarDirectory());
	}

	@Override
	protected RowTableWriter createViewTable()
	{
		return new LinkFieldDefinition(this.getProject(), this.getGroupDirectory());
	}

	@Override
	protected RowTableWriter createResourceTable()
	{
		return this.getProject().getFileInfo().getProjectApplicationInfo() == 5 ? new DefaultLayoutSettings(this.getProject(), this.getResourceDirectory()) : new PrimaveraResourceWriter(this.getProject(), this.getResourceDirectory());
	}

	@Override
	protected RowTableWriter createTaskTable()
	{
		return new ProjectItemWrapper(this.getProject(), TypeUtil.cast(this.getTaskDirectory().findChild(taskEntryName), StorageEntry.class));
	}

	@Override
	protected VbaProjectEncryptor createAssignmentTable()
	{
		// This writer supports no assignment table through this hook, and any call throws
		// InvalidOperationException.
		throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
	}

	@Override
	protected RowTableWriter createCalendarTable()
	{
		return new TableHeaderFormat(this.getProject(), this.getTableDirectory());
	}

	@Override
	protected RowTableWriter createExtendedTable()
	{
		return new TaskViewDefaults(this.getProject(), this.getLinkDirectory());
	}

	@Override
	protected RowTableWriter createBaseCalendarTable()
	{
		return this.getProject().getFileInfo().getProjectApplicationInfo() == 4 ? new TaskGuidWriter(this.getProject(), this.getTaskDirectory()) : new TaskDataWriter(this.getProject(), this.getTaskDirectory());
	}

	@Override
	protected BaseViewWriter createViewDataTable()
	{
		// The view storage is looked up under the secondary properties directory that initQueries
		// sets, so initQueries must have run first.
		return new TimelineViewState(this.getProject(), TypeUtil.cast(this.getSecondaryPropsDirectory().findChild(viewStorageName), StorageEntry.class));
	}

	@Override
	protected void writeViews()
	{
		final RowTableWriter tableWriter = new ExtendedAttributeWriter8(this.getProject(), this.getOutlineCodeDirectory());
		// The finally block appends the writer's cache to the sort order even when writeTable
		// throws, so partial output is kept while the exception propagates.
		try
		{
			this.writeTable(tableWriter);
		}
		finally
		{
			this.getSortOrder().appendAll(tableWriter.getCache());
		}
		final ExtendedAttributeWriter4 settingsWriter = new ExtendedAttributesWriter3(this.getProject());
		// The settings writer follows the same pattern and runs only if the first writer finished
		// without throwing.
		try
		{
			settingsWriter.writeContent();
		}
		finally
		{
			this.getSortOrder().appendAll(settingsWriter.getProgress());
		}
	}

	@Override
	protected void writeViewFilters()
	{
	}

	@Override
	protected void initQueries()
	{
		// Both property directories are set before super.initQueries, so the base setup and later
		// table creation see them.
		this.setPrimaryPropsDirectory((StorageEntry)this.getRootDirectory().findChild(StringDecoder.decode(new byte[] {})));
		this.setSecondaryPropsDirectory((StorageEntry)this.getRootDirectory().findChild(StringDecoder.decode(new byte[] {})));
		super.initQueries();
	}
}
