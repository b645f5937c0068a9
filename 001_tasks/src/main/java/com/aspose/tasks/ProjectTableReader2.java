/*
 * Save writer that supplies the concrete table writers the base ProjectSaveWriter asks for, each
 * built on the project and the storage directory its factory method picks. initQueries resolves
 * two property directories from the root before the base setup runs. beforeWriteHook prepares the
 * settings blob, and writeViewFilters and writeViews replace the base output for those sections.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

class ProjectTableReader2 extends ProjectSaveWriter
{
	@Override
	protected RowTableWriter createFilterTable()
	{
		return new ResourceAssignmentBaselineWriter(getProject(), getAssignmentDirectory());
	}
	@Override
	protected RowTableWriter createGroupTable()
	{
		return new CalendarDataWriter2(getProject(), getCalendarDirectory());
	}
	@Override
	protected RowTableWriter createViewTable()
	{
		return new GroupCriteriaWriter(getProject(), getGroupDirectory());
	}
	@Override
	protected RowTableWriter createResourceTable()
	{
		return new ProjectSummaryView(getProject(), getResourceDirectory());
	}
	@Override
	protected RowTableWriter createTaskTable()
	{
		// The task writer gets a single child entry of the task directory; if that entry is
		// missing or not a StorageEntry, it receives null.
		return new ProjectTableModel(getProject(), TypeUtil.as(getTaskDirectory().findChild(taskEntryName), StorageEntry.class));
	}
	@Override
	protected VbaProjectEncryptor createAssignmentTable()
	{
		// Uses the save options' protection password with a fixed 1 as the second argument.
		return new VbaProjectEncryptor(getSaveOptions().getProtectionPassword(), (byte) 1);
	}
	@Override
	protected RowTableWriter createCalendarTable()
	{
		return new TableDataWriter(getProject(), getTableDirectory());
	}
	@Override
	protected RowTableWriter createExtendedTable()
	{
		return new HeaderPatchedTableWriter(getProject(), getLinkDirectory());
	}
	@Override
	protected RowTableWriter createBaseCalendarTable()
	{
		return new ProjectHeaderWriter(getProject(), getTaskDirectory());
	}
	@Override
	protected BaseViewWriter createViewDataTable()
	{
		return new ProjectViewFactory(getProject(), getViewDirectory());
	}
	ProjectTableReader2()
	{
	}

	@Override
	protected void initQueries()
	{
		// Both property directories are set before delegating to the base initQueries.
		setPrimaryPropsDirectory((StorageEntry)getRootDirectory().findChild(StringDecoder.decode(new byte[]{})));
		setSecondaryPropsDirectory((StorageEntry)getRootDirectory().findChild(StringDecoder.decode(new byte[]{})));
		super.initQueries();
	}

	@Override
	protected void beforeWriteHook()
	{
		DynamicByteBlob settingsData = TypeUtil.as(getRootDirectory().findChild(SqlFragments.SQL_FRAGMENT_32), DynamicByteBlob.class);
		// Missing settings data stops the save with an exception.
		if (settingsData == null)
			throw new TasksException(StringDecoder.decode(new byte[]{}));
		// When ready, the output context applies its state to the blob; otherwise document
		// properties are written into it.
		if (isReady())
			getOutputContext().applyState(settingsData, isReady());
		else
			writeDocumentProperties(settingsData);
	}

	@Override
	protected void writeViewFilters()
	{
		writeTable(new ProjectTableView(getProject(), getFilterDirectory()));
	}

	@Override
	protected void writeViews()
	{
		writeTable(new DefaultProjectReader(getProject(), getOutlineCodeDirectory()));
		ExtendedAttributeWriter4 writer = new ProjectAttributeBlock(getProject());
		try
		{
			writer.writeContent();
		}
		finally
		{
			// The finally block moves the writer's progress into the sort order even when
			// writeContent throws.
			getSortOrder().appendAll(writer.getProgress());
		}
	}
}
