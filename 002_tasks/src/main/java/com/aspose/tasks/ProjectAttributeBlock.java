package com.aspose.tasks;

final class ProjectAttributeBlock extends ExtendedAttributesBlockWriter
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
	protected ExtendedAttributeBlock createWriter(int offset)
	{
		return new ProjectAttributeBlock(getProject(), offset);
	}
	
	@Override
	protected void setVersion(int i)
	{
		ByteWriter.writeInt32(5, getBuffer(), i + 4);
		ByteWriter.copyBytes(new byte[] {}, getBuffer(), i + 16);
	}
}
