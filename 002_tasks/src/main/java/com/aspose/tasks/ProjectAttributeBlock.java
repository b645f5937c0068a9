/*
 * Project-level extended attribute writer. createWriter returns a new instance bound to the same
 * project at the given offset, and setVersion writes into the header at the given position.
 */
package com.aspose.tasks;

final class ProjectAttributeBlock extends ExtendedAttributesWriter3
{
	ProjectAttributeBlock(Project project)
	{
		super(project);
	}
	
	ProjectAttributeBlock(Project project, int offset)
	{
		super(project, offset);
	}
	
	@Override
	protected ExtendedAttributeWriter4 createWriter(int offset)
	{
		return new ProjectAttributeBlock(getProject(), offset);
	}
	
	@Override
	protected void setVersion(int i)
	{
		ByteWriter.writeInt32(5, getHeader(), i + 4);
		ByteWriter.copyBytes(new byte[] {}, getHeader(), i + 16);
	}
}
