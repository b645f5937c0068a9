/*
 * Describes a view column bound to a resource field that turns a resource into cell text. The
 * converter is either one passed at construction or one looked up for the column's field.
 */
package com.aspose.tasks;

/**
 * Represents a column of a resource view, that shows a resource field.
 */
public class ResourceViewColumn extends ViewColumn
{
	private int field;
	private ResourceToColumnTextConverter converter;

	public ResourceViewColumn(String name, int width, ResourceToColumnTextConverter converter)
	{
		super(name, width);
		this.converter = converter;
	}

	public ResourceViewColumn(String name, int width, ResourceToColumnTextConverter converter, int field)
	{
		super(name, width);
		this.converter = converter;
		this.field = field;
	}

	public ResourceViewColumn(String name, int width, int field)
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

	/** Returns the text of this column for the given resource. */
	final String getColumnText(Resource resource)
	{
		// An explicit converter always wins; otherwise the converter is looked up from the field
		// on every call, so a setField change takes effect at once. The constructor without a
		// field leaves field at 0.
		ResourceToColumnTextConverter c = converter != null ? converter : ResourceFieldStrings.getConverter(field);
		return c.invoke(resource);
	}

	@Override
	String formatValue(Object value)
	{
		return getColumnText((Resource) value);
	}
}
