package com.aspose.tasks;

final class OutlineCodePair
{
	public OutlineCodePair(OutlineCodeSource owner, OutlineCodeDefinition definition)
	{
		setOwner(owner);
		setDefinition(definition);
	}

	private OutlineCodeSource owner;

	private void setOwner(OutlineCodeSource value)
	{
		owner = value;
	}

	private OutlineCodeDefinition definition;

	public final OutlineCodeDefinition getDefinition()
	{
		return definition;
	}

	private void setDefinition(OutlineCodeDefinition value)
	{
		definition = value;
	}
}
