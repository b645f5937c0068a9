/*
 * Carries one cell's text style, task and column to a TextStyleModificationCallback. All three are
 * fixed by the package-private constructor and only read afterwards, so a callback can act only
 * through the objects it is handed.
 */
package com.aspose.tasks;

/**
 * Holds the text style of a task cell that is about to be applied.
 */
public class TaskTextStyleEventArgs
{
	private final TextStyle textStyle;
	private final Task task;
	private final ViewColumn column;

	TaskTextStyleEventArgs(TextStyle textStyle, Task task, ViewColumn column)
	{
		this.textStyle = textStyle;
		this.task = task;
		this.column = column;
	}

	public final TextStyle getTextStyle()
	{
		return textStyle;
	}

	public final Task getTask()
	{
		return task;
	}

	public final ViewColumn getColumn()
	{
		return column;
	}
}
