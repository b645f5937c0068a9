/*
 * Mutable pair of an integer index and a string label. They start as 0 and null.
 */
package com.aspose.tasks;

/**
 * internal
 */
final class IdNamePair
{
	private int index;
	private String label;

	final int getIndex()
	{
		return this.index;
	}

	final void setIndex(int value)
	{
		this.index = value;
	}

	final String getLabel()
	{
		return this.label;
	}

	final void setLabel(String value)
	{
		this.label = value;
	}
}
