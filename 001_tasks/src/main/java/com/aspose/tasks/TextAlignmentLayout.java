/*
 * Lays out rows by placing each one horizontally according to an alignment code. alignmentOf takes
 * the code from the row holder's items, and layoutRow turns that code into an x position using the
 * edge points copied in the constructor or the context width. The row's y position is passed
 * through unchanged.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.AbstractDrawable;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

final class TextAlignmentLayout extends ColumnLayoutBase
{
	private final Point leftEdge = new Point();
	private final Point rightEdge = new Point();

	private static int alignmentOf(FieldListHolder holder)
	{
		// A null holder or a null item list falls back to 1, which aligns left.
		if ((holder == null) || (holder.getItems() == null)) return 1;

		Iterator iterator = holder.getItems().iterator();
		try
		{
			// The first item that is a FieldFormatDescriptor or a DimensionPair decides the code.
			// Within one item, the format is checked before the size.
			while (iterator.hasNext())
			{
				ExportHook hook = (ExportHook) iterator.next();
				FieldFormatDescriptor format = (FieldFormatDescriptor) TypeUtil.as(hook, FieldFormatDescriptor.class);
				if (format != null)
				{
					return format.getFlags();
				}

				DimensionPair size = (DimensionPair) TypeUtil.as(hook, DimensionPair.class);
				if (size != null)
				{
					return size.getIndex();
				}
			}
		}
		finally
		{
			// Runs on the early returns as well, so a closable iterator is always released.
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}

		// With no matching item, the code defaults to 1.
		return 1;
	}

	public TextAlignmentLayout(LayoutMeasurer measurer, WriterContext writerContext, AbstractDrawable drawingContext, Point topLeft, Point bottomRight)
	{
		super(measurer, writerContext, drawingContext);
		topLeft.copyTo(leftEdge);
		bottomRight.copyTo(rightEdge);
	}

	@Override
	protected Point layoutRow(FieldListHolder item, float currentY)
	{
		int alignment = alignmentOf(item);
		// 0 and 1 align left, 2 centres, 3 aligns right
		switch (alignment)
		{
			case 0:
			case 1:
				return new Point(leftEdge.getX(), currentY);
			case 2:
				// Centres within the full context width, not between the edges. A context width of
				// 800 and a block width of 200 gives x = 300.
				return new Point((getContext().getWidth() - item.getDataBlock().getWidth())/2.0F, currentY);
			case 3:
				// Right-aligns against the right edge point. A right edge at 700 and a block width
				// of 200 gives x = 500.
				return new Point(rightEdge.getX() - item.getDataBlock().getWidth(), currentY);
		}
		// Any other code, such as 4 or -1, throws.
		throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
	}
}
