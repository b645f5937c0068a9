/*
 * Serializes a Project into its storage by running a fixed sequence of section writers, each made
 * by a subclass through the abstract factory methods. apply attaches the project and stream, then,
 * inside a ProjectScope, writeProject loads the storages and writes properties, calendars,
 * assignments, resources, tasks, custom fields, extensions, extended attributes, optional view
 * data, task links and finally the project settings. After that, the timephased settings are
 * updated from the cache info. Each section's records are appended to one IndentedLogWriter, whose
 * numbered scopes mark where each section begins.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.runtime.TypeUtil;

abstract class MppProjectWriter extends ProjectLoaderBase implements ProjectAction
{
	/**
	 * Must be set before apply, because writeProject reads getRemoveInvalidAssignments and
	 * getWriteViewData from it without a null check.
	 */
	private MPPSaveOptions saveOptions;

	protected abstract FilterWriterBase createResourcesWriter();
	protected abstract FilterWriterBase createAssignmentsWriter();
	protected abstract FilterWriterBase createTasksWriter();
	final MPPSaveOptions getSaveOptions()
	{
		return this.saveOptions;
	}

	final void setSaveOptions(MPPSaveOptions value)
	{
		this.saveOptions = value;
	}

	protected abstract FilterWriterBase createTaskLinksWriter();
	protected abstract FilterWriterBase createViewDataWriter();
	protected abstract FilterWriterBase createExtensionsWriter();
	protected abstract FilterWriterBase createCustomFieldsWriter();
	protected abstract FilterWriterBase createGroupsWriter();

	@Override
	public final void apply(Project project, InputStream2 stream)
	{
		// Evaluation-mode projects are rejected before anything is attached or written.
		if (new EvaluationChecker().isEvaluation(project))
		{
			throw new UnsupportedOperationException(StringDecoder.decode(new byte[] {}));
		}

		attachProject(project, stream);
		// The scope is closed even when writing throws, but the timephased update runs only if
		// writeProject returns normally.
		try (ProjectScope scope = new ProjectScope(getProject()))
		{
			this.writeProject();
			getProject().getTimephasedSettings().updateStream(this.getCacheInfo());
		}
	}

	private void writeProject()
	{
		loadStorages();
		// A new log writer is created for each write, so records from an earlier save are not
		// carried over.
		setFormatOptions(new IndentedLogWriter());

		getFormatOptions().addFormatted(ConstantStrings.textSeventh, BuildVersionInfo.ASSEMBLY_VERSION);
		getFormatOptions().pushScope(37, getProject().getFileInfo().getProjectFileFormat(), getProject().getFileInfo().getProjectApplicationInfo());
		getFormatOptions().pushScope(41);
		this.writeProjectProperties();
		getFormatOptions().flush();

		this.writeCalendars();
		getFormatOptions().pushScope(33);

		this.writeAssignments();
		getFormatOptions().startScope(31);
		// Invalid assignments are removed after the assignments section has already been written,
		// so the removal affects only the sections written after it.
		if (getSaveOptions().getRemoveInvalidAssignments())
			getProject().removeInvalidResourceAssignments();

		this.writeResources();
		getFormatOptions().startScope(42);
		// Resources are sorted by id after their own section is written and before tasks, so later
		// sections see them in id order.
		getProject().getResources().sort(new ResourceIdComparator());

		this.writeTasks();
		getFormatOptions().startScope(55);

		this.writeCustomFields();
		getFormatOptions().startScope(56);
		this.writeExtensions();
		getFormatOptions().startScope(39);
		this.writeExtendedAttributes();

		getFormatOptions().flush();

		this.writeViewDataIfEnabled();
		getFormatOptions().pushScope(49);
		this.writeTaskLinks();

		getFormatOptions().flush();
		// Project settings go to the cache info last, after task links, between two flushes.
		getProjectSettings().writeTo(getCacheInfo());
		getFormatOptions().flush();
	}

	private void writeResources()
	{
		this.writeSection(this.createResourcesWriter());
	}

	private void writeAssignments()
	{
		this.writeSection(this.createAssignmentsWriter());
	}

	protected abstract void writeViewDataBody();

	/**
	 * The writer's records are appended in the finally block, so a section that throws still
	 * contributes what it recorded before failing, and the exception then propagates out of apply.
	 */
	protected final void writeSection(FilterWriterBase writer)
	{
		try
		{
			writer.writeFilters();
		}
		finally
		{
			getFormatOptions().appendAll(writer.getRecordWriter());
		}
	}

	protected abstract void writeExtendedAttributes();

	private void writeProjectProperties()
	{
		// The summary blob is cast directly, so a child of another type fails with
		// ClassCastException. The property blob below is optional and is skipped when it is absent
		// or of another type.
		DynamicByteBlob grInfo = (DynamicByteBlob)this.getItemsStorage().findChild("");
		new ProjectSummaryWriter().writeSummaryInfo(getProject(), grInfo);

		DynamicByteBlob grProp = TypeUtil.as(this.getItemsStorage().findChild(""), DynamicByteBlob.class);
		if (grProp != null)
		{
			ProjectPropertyWriter ppw = new ProjectPropertyWriter();
			ppw.writeProperties(getProject(), grProp);
		}
	}

	private void writeViewDataIfEnabled()
	{
		// View tables, view body and groups are written only when the save options ask for view
		// data. Otherwise none of these three writers is created.
		if (this.getSaveOptions().getWriteViewData())
		{
			getFormatOptions().pushScope(50);
			this.writeViewTables();
			getFormatOptions().startScope(36);

			this.writeViewDataBody();
			getFormatOptions().startScope(59);

			this.writeGroups();
			getFormatOptions().flush();
		}
	}

	private void writeCalendars()
	{
		// Two storages are read here: the outline storage feeds the properties mapper, and the
		// OOXML storage feeds the display options writer.
		DynamicByteBlob grProp = (DynamicByteBlob)this.getOutlineStorage().findChild(StringDecoder.decode(new byte[] {}));
		new ProjectPropertiesMapper().process(getProject(), grProp);

		grProp = (DynamicByteBlob)this.getOoxmlStorage().findChild(StringDecoder.decode(new byte[] {}));
		new DisplayOptionsWriter().process(getProject(), grProp);
	}

	private void writeTasks()
	{
		this.writeSection(this.createTasksWriter());
	}

	private void writeTaskLinks()
	{
		this.writeSection(this.createTaskLinksWriter());
	}

	private void writeViewTables()
	{
		this.writeSection(this.createViewDataWriter());
	}

	private void writeCustomFields()
	{
		this.writeSection(this.createCustomFieldsWriter());
	}

	private void writeExtensions()
	{
		this.writeSection(this.createExtensionsWriter());
	}

	private void writeGroups()
	{
		this.writeSection(this.createGroupsWriter());
	}
}
