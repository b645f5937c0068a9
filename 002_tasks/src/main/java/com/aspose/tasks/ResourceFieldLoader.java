package com.aspose.tasks;

class ResourceFieldLoader extends ResourceOutlineWriter
{
	public ResourceFieldLoader(Project project)
	{
		super(project);
	}

	@Override
	protected void createIdentityMapUpTo3()
	{
		setFieldMap(new ResourceFieldMap2());
	}
}
