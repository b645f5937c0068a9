package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.TypeUtil;

final class MppFormatWriter extends ProjectSaveWriter
{
	@Override
	protected RowTableWriter createFilterTable()
	{
		return this.getProject().getFileInfo().getProjectApplicationInfo() == 4 ? new DefaultViewSetup(this.getProject(), this.getViewCache()) : new ResourceAssignmentWriter3(this.getProject(), this.getViewCache());
	}

	@Override
	protected RowTableWriter createGroupTable()
	{
		return new CalendarBlockWriter2(this.getProject(), this.getCalendarCache());
	}

	@Override
	protected RowTableWriter createViewTable()
	{
		return new LinkFieldDefinition(this.getProject(), this.getLinkCache());
	}

	@Override
	protected RowTableWriter createResourceTable()
	{
		return this.getProject().getFileInfo().getProjectApplicationInfo() == 5 ? new DefaultLayoutSettings(this.getProject(), this.getResourceCache()) : new PrimaveraResourceWriter(this.getProject(), this.getResourceCache());
	}

	@Override
	protected ItemWrapperBase createTaskTable()
	{
		return new ProjectItemWrapper(this.getProject(), TypeUtil.cast(this.getStorage().findChild(taskStorageName), StorageEntry.class));
	}

	@Override
	protected OutputContext createAssignmentTable()
	{
		throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
	}

	@Override
	protected RowTableWriter createCalendarTable()
	{
		return new TableHeaderFormat(this.getProject(), this.getTableCache());
	}

	@Override
	protected RowTableWriter createExtendedTable()
	{
		return new ProjectRecordWriterBase(this.getProject(), this.getAssignmentCache());
	}

	@Override
	protected RowTableWriter createBaseCalendarTable()
	{
		return this.getProject().getFileInfo().getProjectApplicationInfo() == 4 ? new TaskGuidWriter(this.getProject(), this.getTaskCache()) : new TaskDataWriter(this.getProject(), this.getTaskCache());
	}

	@Override
	protected ViewWriterBase createViewDataTable()
	{
		return new TimelineViewState(this.getProject(), TypeUtil.cast(this.getStorage().findChild(viewStorageName), StorageEntry.class));
	}

	@Override
	protected void writeViews()
	{
		final RowTableWriter tableWriter = new ViewWriter(this.getProject(), this.getViews());
		try
		{
			this.writeTable(tableWriter);
		}
		finally
		{
			this.getOutputTable().add(tableWriter.getCache());
		}
		final ExtendedAttributeWriter4 settingsWriter = new SettingsPage(this.getProject());
		try
		{
			settingsWriter.writeContent();
		}
		finally
		{
			this.getOutputTable().add(settingsWriter.getProgress());
		}
	}

	@Override
	protected void writeViewFilters()
	{
	}

	@Override
	protected void initStorages()
	{
		this.setTaskStorage((StorageEntry)this.getRootStorage().findChild(StringDecoder.decode(new byte[] {})));
		this.setViewStorage((StorageEntry)this.getRootStorage().findChild(StringDecoder.decode(new byte[] {})));
		super.initStorages();
	}
}
