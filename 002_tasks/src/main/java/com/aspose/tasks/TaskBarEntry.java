/*
 * Holds one drawn task bar: its task, its style, its rectangle, an index, and flags for split
 * segment, linked and highlighting. Enabled is the only state that can change after construction.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;

final class TaskBarEntry
{
	private final boolean split;
	private final Task task;
	private final BarStyle barStyle;
	private final int index;
	private final RectangleF segments = new RectangleF();
	private final boolean linked;
	private boolean enabled;
	private boolean highlighted;

	public TaskBarEntry(Task task, RectangleF rect, BarStyle barStyle)
	{
		// The three-argument form uses index 0, not split, and linked true.
		this(task, rect.copy(), barStyle, 0, false, true);
	}

	public TaskBarEntry(Task task, RectangleF rect, BarStyle barStyle, boolean highlighted)
	{
		// The four-argument form sets linked to false and then applies the highlight flag.
		this(task, rect.copy(), barStyle, 0, false, false);
		this.highlighted = highlighted;
	}

	public TaskBarEntry(Task task, RectangleF rect, BarStyle barStyle, int index, boolean splitEntry, boolean isBar)
	{
		// Only barStyle is checked, so task may be null.
		if (barStyle == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		this.task = task;
		// The rectangle is copied into the entry's own instance, so later changes to the caller's
		// rectangle do not reach it; getSegments returns this internal instance.
		rect.copyTo(this.segments);
		this.barStyle = barStyle;
		this.index = index;
		this.split = splitEntry;
		this.linked = isBar;
	}

	public final boolean getSplit()
	{
		return split;
	}

	public final Task getTask()
	{
		return task;
	}

	public final BarStyle getBarStyle()
	{
		return barStyle;
	}

	public final int getIndex()
	{
		return index;
	}

	public final RectangleF getSegments()
	{
		return segments;
	}

	public final boolean getLinked()
	{
		return linked;
	}

	public final boolean getEnabled()
	{
		return enabled;
	}

	public final void setEnabled(boolean value)
	{
		enabled = value;
	}

	public final boolean getHighlighted()
	{
		return highlighted;
	}
}
