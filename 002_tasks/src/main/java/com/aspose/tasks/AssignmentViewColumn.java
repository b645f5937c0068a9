/*
 * An assignment view column gets its text from a converter given at construction or, when none was
 * given, from the converter AssignmentColumnConverters returns for its field number.
 */
package com.aspose.tasks;

/**
 * Represents a column of an assignment view, that shows an assignment field.
 */
public class AssignmentViewColumn extends ViewColumn
{
	private int field;
	private AssignmentToColumnTextConverter converter;

	public AssignmentViewColumn(String name, int width, AssignmentToColumnTextConverter converter)
	{
		super(name, width);
		this.converter = converter;
	}

	public AssignmentViewColumn(String name, int width, int field)
	{
		super(name, width);
		this.field = field;
	}

	@Override
	public int getField()
	{
		return field;
	}

	@Override
	public void setField(int value)
	{
		field = value;
	}

	/** Returns the text of this column for the given assignment. */
	final String getColumnText(ResourceAssignment assignment)
	{
		// An explicit converter wins over field; with the converter constructor, field stays 0
		// unless setField changes it.
		AssignmentToColumnTextConverter c = converter != null ? converter : AssignmentColumnConverters.getConverter(field);
		return c.invoke(assignment);
	}

	@Override
	String formatValue(Object value)
	{
		// value must be a ResourceAssignment, or the cast throws.
		return getColumnText((ResourceAssignment) value);
	}
}
