package com.aspose.tasks;

class ProjectInitializer extends ProjectStorageHandler
{
	public ProjectInitializer(Project project, StorageEntry root)
	{
		super(project, root);
	}

	@Override
	protected void registerComponents()
	{
		addComponent(getProject().getOutlineSettingsValue().getLayout());
		addComponent(new TaskTypeLayout());
		addComponent(new ExtendedAttributesWriter3(getProject()));
	}
}
