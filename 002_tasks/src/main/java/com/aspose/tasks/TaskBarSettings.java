/*
 * Holds what is needed to draw one task bar: the task, a layout rectangle filled from the given
 * location, the bar style, an offset and three flags. The three-argument constructor uses offset
 * 0, clipStart false and showEnd true. The fitToWidth constructor sets showEnd false and then sets
 * the only mutable field.
 */
package com.aspose.tasks;

class TaskBarSettings
{
	/**
	 * Owned by this object and filled through copyTo in the main constructor.
	 */
	private final com.aspose.tasks.RectangleF layout = new com.aspose.tasks.RectangleF();
	private final Task task;
	private final BarStyle barStyle;
	private final int offset;
	private final boolean clipStart;
	private final boolean showEnd;
	private boolean fitToWidth;

	public TaskBarSettings(Task task, com.aspose.tasks.RectangleF location, BarStyle barStyle)
	{
		this(task, location.copy(), barStyle, 0, false, true);
	}

	public TaskBarSettings(Task task, com.aspose.tasks.RectangleF location, BarStyle barStyle,
						   boolean fitToWidth)
	{
		this(task, location.copy(), barStyle, 0, false, false);
		this.fitToWidth = fitToWidth;
	}

	public TaskBarSettings(Task task, com.aspose.tasks.RectangleF location, BarStyle barStyle,
						   int offset, boolean clipStart, boolean showEnd)
	{
		this.task = task;
		location.copyTo(this.layout);
		this.barStyle = barStyle;
		this.offset = offset;
		this.clipStart = clipStart;
		this.showEnd = showEnd;
	}

	public final boolean isClipStart()
	{
		return clipStart;
	}

	public final Task getTask()
	{
		return task;
	}

	public final BarStyle getBarStyle()
	{
		return barStyle;
	}

	public final int getOffset()
	{
		return offset;
	}

	public final com.aspose.tasks.RectangleF getLayout()
	{
		return layout;
	}

	public final boolean isShowEnd()
	{
		return showEnd;
	}

	public final boolean isFitToWidth()
	{
		return fitToWidth;
	}
}
