/*
 * Wraps a rectangle as a drawable item. The constructor keeps its own copy of the bounds and adds
 * a Shape child holding rectangle geometry drawn with the given pen. copy() builds a new snapshot
 * from the bounds and pen, then re-creates each text draw command from its parts with copied
 * location and size, and copies nested snapshots recursively. Start and finish are read from the
 * stored bounds, and the brush of the inner shape is set through setViewStyle.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

final class ScheduleSnapshot extends com.aspose.tasks.private_.drawing.AbstractDrawable
{
	public ScheduleSnapshot(com.aspose.tasks.RectangleF rect, com.aspose.tasks.private_.drawing.Pen taskListener)
	{
		this.taskListener = taskListener;
		view = new com.aspose.tasks.private_.drawing.Shape(this.taskListener);
		// bounds has already been allocated by its field initializer when this runs. Copying the
		// values into it means later changes to rect do not move the snapshot.
		rect.copyTo(bounds);
				
		// The geometry gets its own copy of the rectangle, so it shares no object with the
		// caller's rect or with bounds.
		view.addChild(com.aspose.tasks.private_.drawing.RectangleGeometry.fromRectangle(rect.copy()));
		addChild(view);
	}

	public final ScheduleSnapshot copy()
	{
		ScheduleSnapshot ScheduleSnapshot = new ScheduleSnapshot(bounds.copy(), taskListener);
		// The new snapshot takes the view's current pen, when there is one, through
		// setTaskListener, so both its field and its shape are updated.
		if (view.getPen() != null)
		{
			ScheduleSnapshot.setTaskListener(view.getPen());
		}

		// text items are rebuilt from their parts, nested snapshots copy themselves
		for (int i = 0; i < getChildCount(); i++)
		{
			com.aspose.tasks.private_.drawing.TextDrawCommand drawableItem = TypeUtil.as(getChild(i), com.aspose.tasks.private_.drawing.TextDrawCommand.class);
			if (drawableItem != null)
			{
				ScheduleSnapshot.addChild(new com.aspose.tasks.private_.drawing.TextDrawCommand(drawableItem.getFont(), drawableItem.getFillColor(), drawableItem.getStrokeColor(), drawableItem.getLocation().copy(), drawableItem.getText(), drawableItem.getSize().copy(), drawableItem.getFlags()));
			}
			else
			{
				ScheduleSnapshot itemWrapper = TypeUtil.as(getChild(i), ScheduleSnapshot.class);
				if (itemWrapper != null)
				{
					ScheduleSnapshot.addChild(itemWrapper.copy());
				}
			}
		}

		return ScheduleSnapshot;
	}

	public final com.aspose.tasks.private_.drawing.Point getStart()
	{
		return bounds.getLocation();
	}

	private com.aspose.tasks.private_.drawing.Pen taskListener;
	private final com.aspose.tasks.RectangleF bounds = new com.aspose.tasks.RectangleF();

	public final void setTaskListener(com.aspose.tasks.private_.drawing.Pen taskListener)
	{
		this.taskListener = taskListener;
		view.setPen(this.taskListener);
	}

	private final com.aspose.tasks.private_.drawing.Shape view;
	public final com.aspose.tasks.private_.drawing.SizeF getFinish()
	{
		return bounds.getSize();
	}

	/**
	 * Returns a copy, so callers cannot change the stored bounds through the result.
	 */
	public final com.aspose.tasks.RectangleF getBounds()
	{
		return bounds.copy();
	}

	final void setViewStyle(com.aspose.tasks.private_.drawing.Brush style)
	{
		view.setBrush(style);
	}
}
