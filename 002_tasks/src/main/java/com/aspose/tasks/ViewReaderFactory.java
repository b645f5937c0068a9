package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

class ViewReaderFactory extends MppProjectWriter {

	@Override
	protected FilterWriterBase createResourcesWriter() {
		if (getProject().getFileInfo().getProjectApplicationInfo() == 4) {
			return new AssignmentBaselineWriter2(getProject(), getAssignmentStorage());
		} else {
			return new AssignmentWriter(getProject(), getAssignmentStorage());
		}
	}

	@Override
	protected FilterWriterBase createAssignmentsWriter() {
		return new CalendarEntryWriter(getProject(), getCalendarStorage());
	}

	@Override
	protected FilterWriterBase createTasksWriter() {
		if (getProject().getFileInfo().getProjectApplicationInfo() == 5) {
			return new ExtendedFieldSetup(getProject(), getResourceStorage());
		} else {
			return new ResourceWriter2(getProject(), getResourceStorage());
		}
	}

	@Override
	protected FilterWriterBase createTaskLinksWriter() {
		return new TableDataReader2(getProject(),
				TypeUtil.as(getRootStorage().getStorage(taskLinksId), AttributeCollection.class));
	}

	@Override
	protected FilterWriterBase createViewDataWriter() {
		return new ProjectTableReader(getProject(), getTableStorage());
	}

	@Override
	protected FilterWriterBase createExtensionsWriter() {
		return new TableLayoutReader(getProject(), getLayoutStorage());
	}

	@Override
	protected FilterWriterBase createCustomFieldsWriter() {
		if (getProject().getFileInfo().getProjectApplicationInfo() == 4) {
			return new TaskWriter(getProject(), getTaskStorage());
		} else {
			return new TaskDataWriter(getProject(), getTaskStorage());
		}
	}

	@Override
	protected FilterWriterBase createGroupsWriter() {
		return new ResourceViewLoader(getProject(),
				TypeUtil.as(getRootStorage().getStorage(resourceViewId), AttributeCollection.class));
	}

	@Override
	protected void loadStorages() {
		setPrimaryStorage((AttributeCollection) getDocumentStorage().findAttribute(StringDecoder.decode(new byte[] {})));
		setSecondaryStorage((AttributeCollection) getDocumentStorage().findAttribute(StringDecoder.decode(new byte[] {})));
		super.loadStorages();
	}

	@Override
	protected void writeViewDataBody() {
		addWriter(new TaskViewLoader(getProject(), TypeUtil.as(getRootStorage().getStorage(taskViewId), AttributeCollection.class)));
	}

	@Override
	protected void writeExtendedAttributes() {
		addWriter(new OutlineCodeWriter2(getProject(), getOutlineStorage()));
	}
}
