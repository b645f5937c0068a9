/*
 * An immutable operand for a criterion. It holds either a boxed constant (string, number, flag,
 * duration or date) or, through createFieldLink, a boxed field id marked as a link.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;

/**
 * Represents a value of a graphical indicator criteria: a constant or a link to a field.
 */
public final class GraphicalIndicatorCriteriaValue
{
	private final Object rawValue;
	private final boolean fieldLink;

	/**
	 * Every constructor passes false; only createFieldLink sets the flag, so a constant number
	 * can't be taken for a field id.
	 */
	private GraphicalIndicatorCriteriaValue(Object rawValue, boolean fieldLink)
	{
		this.rawValue = rawValue;
		this.fieldLink = fieldLink;
	}

	public GraphicalIndicatorCriteriaValue(String value)
	{
		this(value, false);
	}

	public GraphicalIndicatorCriteriaValue(double value)
	{
		this(Double.valueOf(value), false);
	}

	public GraphicalIndicatorCriteriaValue(boolean value)
	{
		this(Boolean.valueOf(value), false);
	}

	public GraphicalIndicatorCriteriaValue(Duration value)
	{
		this(value, false);
	}

	GraphicalIndicatorCriteriaValue(DateTimeValue value)
	{
		this(value, false);
	}

	/** Creates a value that links to the field with the given id. */
	static GraphicalIndicatorCriteriaValue createFieldLink(int fieldId)
	{
		// For example, createFieldLink(5) stores Integer 5 with the flag set, and getRawValue then
		// returns the id 5, not a field value.
		return new GraphicalIndicatorCriteriaValue(Integer.valueOf(fieldId), true);
	}

	/** Gets whether the value links to a field. */
	public final boolean isFieldLink()
	{
		return fieldLink;
	}

	/** Gets the value: the constant, or the id of the linked field. */
	final Object getRawValue()
	{
		return rawValue;
	}

	@Override
	public String toString()
	{
		// A null string constant prints as "null".
		return String.valueOf(rawValue);
	}
}
