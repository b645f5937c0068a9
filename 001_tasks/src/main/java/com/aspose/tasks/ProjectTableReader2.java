package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

class ProjectTableReader2 extends MppProjectWriter
{
	@Override
	protected RowTableWriter createTaskSource()
	{
		return new ResourceAssignmentBaselineWriter(getContext(), getTaskData());
	}
	@Override
	protected RowTableWriter createResourceSource()
	{
		return new CalendarDataWriter2(getContext(), getResourceData());
	}
	@Override
	protected RowTableWriter createCalendarSource()
	{
		return new ProjectSummaryView(getContext(), getCalendarData());
	}
	@Override
	protected ViewFieldWriter createAssignmentSource()
	{
		return new ProjectTableModel(getContext(), TypeUtil.as(getProjectStorage().getEntry(assignmentEntryName), DirectoryEntry.class));
	}
	@Override
	protected TaskEventListener createPasswordKey()
	{
		return new ProtectionWriter(getSaveOptions().getProtectionPassword(), (byte) 1);
	}
	@Override
	protected RowTableWriter createViewSource()
	{
		return new TableDataWriter(getContext(), getViewData());
	}
	@Override
	protected RowTableWriter createDependencySource()
	{
		return new HeaderPatchedTableWriter(getContext(), getDependencyData());
	}
	@Override
	protected RowTableWriter createTimeSource()
	{
		return new ProjectHeaderWriter(getContext(), getTimeData());
	}
	@Override
	protected ViewWriterBase createRangeSource()
	{
		return new RangeViewWriter(getContext(), TypeUtil.as(getProjectStorage().getEntry(rangeEntryName), DirectoryEntry.class), TypeUtil.as(getProjectStorage().getEntry(rangeDataEntryName), CachedBytes.class));
	}
	ProjectTableReader2()
	{
	}

	@Override
	protected void bindFields()
	{
		setPropertiesEntry((DirectoryEntry)getRootStorage().getEntry(StringDecoder.decode(new byte[]{})));
		setSummaryEntry((DirectoryEntry)getRootStorage().getEntry(StringDecoder.decode(new byte[]{})));
		super.bindFields();
	}

	@Override
	protected void loadProjectSettings()
	{
		CachedBytes settingsData = TypeUtil.as(getRootStorage().getEntry(SqlFragments.SQL_FRAGMENT_32), CachedBytes.class);
		if (settingsData == null)
			throw new TasksException(StringDecoder.decode(new byte[]{}));
		if (isIncremental())
			getProjectHeader().load(settingsData, isIncremental());
		else
			applySettings(settingsData);
	}

	@Override
	protected void loadTables()
	{
		addTableView(new ProjectTableView(getContext(), TypeUtil.as(getProjectStorage().getEntry(tableEntryName), DirectoryEntry.class)));
	}

	@Override
	protected void loadResources()
	{
		addReader(new DefaultProjectReader(getContext(), getProjectData()));
		ExtendedAttributesWriter writer = new ExtendedAttributesDataWriter(getContext());
		try
		{
			writer.write();
		}
		finally
		{
			getProgressTracker().report(writer.getProgress());
		}
	}
}
