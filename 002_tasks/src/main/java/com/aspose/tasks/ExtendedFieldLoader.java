/*
 * Reader variant whose extended-attribute hook installs a FieldOffsetMap as its schedule.
 */
package com.aspose.tasks;

class ExtendedFieldLoader extends ResourceReader5
{
	public ExtendedFieldLoader(Project project)
	{
		super(project);
	}

	@Override
	protected void getExtendedAttributeReader()
	{
		setSchedule(new FieldOffsetMap());
	}
}
