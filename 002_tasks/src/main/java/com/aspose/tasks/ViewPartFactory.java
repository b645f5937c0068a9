package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

class ViewPartFactory extends MppProjectWriter
{
	@Override
	protected FilterWriterBase createResourcesWriter()
	{
		return new ResourceAssignmentWriter2(getProject(), getResourcesStorage());
	}

	@Override
	protected FilterWriterBase createAssignmentsWriter()
	{
		return new CalendarBinaryWriter(getProject(), getAssignmentsStorage());
	}

	@Override
	protected FilterWriterBase createTasksWriter()
	{
		return new ResourceWriter(getProject(), getTasksStorage());
	}

	@Override
	protected FilterWriterBase createTaskLinksWriter()
	{
		return new LargeBlockWriter(getProject(), TypeUtil.as(getStorageMap().getItem(taskLinksKey), AttributeCollection.class));
	}

	@Override
	protected FilterWriterBase createViewDataWriter()
	{
		return new TableFieldsWriter(getProject(), getViewDataStorage());
	}

	@Override
	protected FilterWriterBase createExtensionsWriter()
	{
		return new BlockDescriptor(getProject(), getExtensionsStorage());
	}

	@Override
	protected FilterWriterBase createCustomFieldsWriter()
	{
		return new TaskDataWriter(getProject(), getCustomFieldsStorage());
	}

	@Override
	protected FilterWriterBase createGroupsWriter()
	{
		return new TimelineViewSetup(getProject(),
				TypeUtil.as(getStorageMap().getItem(groupsKey), AttributeCollection.class),
				TypeUtil.as(getStorageMap().getItem(groupsDataKey), GrowableByteList.class));
	}

	@Override
	protected void loadStorages()
	{
		setPrimaryStorage((AttributeCollection)getRootStorage().getItem(StringDecoder.decode(new byte[] {})));
		setSecondaryStorage((AttributeCollection)getRootStorage().getItem(StringDecoder.decode(new byte[] {})));

		super.loadStorages();
	}

	@Override
	protected void writeViewDataBody()
	{
		/* intentionally empty */
	}

	@Override
	protected void writeExtendedAttributes()
	{
		addWriter(new OutlineCodeWriter(getProject(), getOutlineCodeStorage()));
		ExtendedAttributeWriter extendedAttributeWriter = new ExtendedAttributeBlockWriter(getProject());

		try
		{
			extendedAttributeWriter.writeStreams();
		}
		finally
		{
			getStateLogs().add(extendedAttributeWriter.getStateLog());
		}
	}
}
