/*
 * Pairs an outline code definition with its StyleIdentity owner; both are set once in the
 * constructor, and only the definition has a getter.
 */
package com.aspose.tasks;

final class OutlineCodePair
{
	public OutlineCodePair(StyleIdentity owner, OutlineCodeDefinition definition)
	{
		setOwner(owner);
		setDefinition(definition);
	}

	private StyleIdentity owner;

	private void setOwner(StyleIdentity value)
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
