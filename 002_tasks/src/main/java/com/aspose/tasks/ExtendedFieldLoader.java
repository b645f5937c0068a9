package com.aspose.tasks;

class ExtendedFieldLoader extends ResourceReader
{
	public ExtendedFieldLoader(Project project)
	{
		super(project);
	}

	@Override
	protected void createIdentityMapUpTo4()
	{
		setFieldMap(new ExtendedFieldMap());
	}
}
