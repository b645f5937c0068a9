/*
 * Mutable filter criterion with three parts. An operation joins child criteria; a test compares a
 * field with two values, each of which may itself name a field; an optional value list completes
 * it.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.collections.ItemList;

/**
 * Represents a criteria of a filter: a test of a field against values, or a list of nested criteria.
 */
public class FilterCriteria
{
	private int operation;
	private int test;
	private int field;
	/**
	 * Two slots, returned directly so callers fill them in place; valueIsField flags each slot at
	 * the same index.
	 */
	private final Object[] values = new Object[2];
	private final boolean[] valueIsField = new boolean[2];
	private Object[] valueList;
	private final ItemList<FilterCriteria> children = new ItemList<FilterCriteria>();

	/** Initializes a new instance of the FilterCriteria class. */
	public FilterCriteria()
	{
	}

	/** Gets the operation that joins the nested criteria. */
	public final int getOperation()
	{
		return operation;
	}

	public final void setOperation(int value)
	{
		operation = value;
	}

	/** Gets the test of the field against the values. */
	public final int getTest()
	{
		return test;
	}

	public final void setTest(int value)
	{
		test = value;
	}

	/** Gets the field to test. */
	public final int getField()
	{
		return field;
	}

	public final void setField(int value)
	{
		field = value;
	}

	/** Gets the two values of the test. */
	public final Object[] getValues()
	{
		return values;
	}

	/** Gets whether the first value is a field. */
	public final boolean isValueAField()
	{
		return isValueAField(0);
	}

	/**
	 * index must be 0 or 1; any other value throws ArrayIndexOutOfBoundsException.
	 */
	final boolean isValueAField(int index)
	{
		return valueIsField[index];
	}

	final void setFirstValueIsField(boolean value)
	{
		setValueIsField(0, value);
	}

	final void setValueIsField(int index, boolean value)
	{
		valueIsField[index] = value;
	}

	public final Object[] getValueList()
	{
		// Null until setValueList is called.
		return valueList;
	}

	final void setValueList(Object[] value)
	{
		valueList = value;
	}

	/** Gets the nested criteria. */
	public final ItemList<FilterCriteria> getChildren()
	{
		// Never null; callers add nested criteria to this list directly, and FilterCollection
		// treats field 0 with no children as testing nothing.
		return children;
	}
}
