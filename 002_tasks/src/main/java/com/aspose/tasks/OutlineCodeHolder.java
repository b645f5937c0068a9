/*
 * Pairs an outline code definition with the IndexedName context it belongs to. Both setters are
 * private, so the values are set only through the constructor.
 */
package com.aspose.tasks;

final class OutlineCodeHolder
{
	public OutlineCodeHolder(IndexedName context, OutlineCodeDefinition
			value)
	{
		setContext(context);
		setDefinition(value);
	}

	public final OutlineCodeDefinition getDefinition()
	{
		return definition;
	}

	private void setDefinition(OutlineCodeDefinition value)
	{
		definition = value;
	}

	private void setContext(IndexedName value)
	{
		context = value;
	}

	private OutlineCodeDefinition definition;
	private IndexedName context;
}
