/*
 * A Gantt chart column whose cell text for a task comes from the converter given at construction
 * or, when none was given, from the converter that TaskColumnText supplies for the field id.
 */
package com.aspose.tasks;

/**
 * Represents a column of a Gantt chart view, that shows a task field.
 */
public class GanttChartColumn extends ViewColumn
{
	private int field;
	private TaskToColumnTextConverter converter;

	/**
	 * The field stays 0 here, so the converter alone decides the text.
	 */
	public GanttChartColumn(String name, int width, TaskToColumnTextConverter converter)
	{
		super(name, width);
		this.converter = converter;
	}

	public GanttChartColumn(String name, int width, TaskToColumnTextConverter converter, int field)
	{
		super(name, width);
		this.converter = converter;
		this.field = field;
	}

	public GanttChartColumn(String name, int width, int field)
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

	/** Returns the text of this column for the given task. */
	final String getColumnText(Task task)
	{
		// The converter is looked up again on every call, so a later setField changes the text of
		// a column built without a converter.
		TaskToColumnTextConverter c = converter != null ? converter : TaskColumnText.converterFor(field);
		return c.invoke(task);
	}

	@Override
	String formatValue(Object value)
	{
		// A value that is not a Task throws ClassCastException.
		return getColumnText((Task) value);
	}
}
