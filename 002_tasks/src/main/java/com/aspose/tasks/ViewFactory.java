package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;

final class ViewFactory extends ProjectSaveWriter
{
	@Override
	protected RowTableWriter createFilterTable()
	{
		return getContext().getFileHeader().getProjectApplicationInfo() == '\4' ? new ProjectMarkerView(getContext(), getFilterStream()) : new ResourceAssignmentWriter2(getContext(), getFilterStream());
	}

	@Override
	protected RowTableWriter createGroupTable()
	{
		return new CalendarDataWriter2(getContext(), getGroupStream());
	}

	@Override
	protected RowTableWriter createViewTable()
	{
		return new ProjectRecordReader(getContext(), getViewStream());
	}

	@Override
	protected RowTableWriter createResourceTable()
	{
		return getContext().getFileHeader().getProjectApplicationInfo() == '\5' ? new DefaultTaskLayout(getContext(), getResourceStream()) : new ResourceTableWriter(getContext(), getResourceStream());
	}

	@Override
	protected DataLoader createTaskTable()
	{
		return new ViewDataLoader(getContext(), getTaskStreams().getEntry(taskStreamKey));
	}

	@Override
	protected OutputContext createAssignmentTable()
	{
		throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
	}

	@Override
	protected RowTableWriter createCalendarTable()
	{
		return new ProjectTableDefaults(getContext(), getCalendarStream());
	}

	@Override
	protected RowTableWriter createExtendedTable()
	{
		return new TaskViewDefaults(getContext(), getExtendedStream());
	}

	@Override
	protected RowTableWriter createBaseCalendarTable()
	{
		return getContext().getFileHeader().getProjectApplicationInfo() == '\4' ? new TaskRecordWriter(getContext(), getBaseCalendarStream()) : new TaskDataWriter(getContext(), getBaseCalendarStream());
	}

	@Override
	protected ViewDataWriter createViewDataTable()
	{
		return new BinaryProjectFormat(getContext(), getViewDataStream());
	}

	@Override
	protected void writeExtraTables()
	{
	}

	@Override
	protected void initialize()
	{
		setMainEntry((StorageEntry)getStorage().findEntry(StringDecoder.decode(new byte[]{})));
		setAuxiliaryEntry((StorageEntry)getStorage().findEntry(StringDecoder.decode(new byte[]{})));
		super.initialize();
	}

	@Override
	protected void writeOutlineCodeTable()
	{
		this.writeTable(new OutlineCodeWriter(getContext(), getOutlineCodeStream()));
	}
}
