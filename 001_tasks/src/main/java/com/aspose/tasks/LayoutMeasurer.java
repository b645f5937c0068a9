package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;

/**
 * Calculates size of text of the specified constraints.
 */
final class LayoutMeasurer
{
	private final ColumnWidthCalculator measurer;
	private final TextLineWrapper layout;

	/**
	 * Initializes a new instance of the LayoutMeasurer class.
	 *
	 * @param container Text measurer.
	 * @param style Text style.
	 * @param width Maximal width where the text could be fitted.
	 */
	public LayoutMeasurer(ColumnWidthCalculator container, TextStyle style, int width)
	{
		this.measurer = container;
		layout = new TextLineWrapper(this, style, width);
	}

	/**
	 * Calculates size of the specified array of labels.
	 *
	 * @param labels Array of labels to measure.
	 * @return Size of the resulting text lines.
	 */
	public final SizeF measure(ResolvedSeoArray labels)
	{
		if (labels == null)
			return SizeF.EMPTY;

		AssignmentList entries = layout.wrap(labels);

		float width = 0;
		float height = 0;

		Iterator iterator = entries.iterator();
		try
		{
			while (iterator.hasNext())
			{
				FieldListHolder entry = (FieldListHolder) iterator.next();
				width = MathHelper.max(width, entry.getDataBlock().getWidth());
				height += entry.getDataBlock().getHeight() + 2;
			}
		}
		finally
		{
			// Release the iterator if it holds resources.
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}

		return new SizeF(width, height);
	}

	/**
	 * Calculates size of the specified string.
	 *
	 * @param string String to measure.
	 * @return Size of the resulting text lines.
	 */
	public final SizeF measure(String string, TextStyle format, int width)
	{
		return StringUtil.isNullOrEmpty(string)
			? SizeF.EMPTY
			: this.measurer.layoutText(string, format, width);
	}

	/**
	 * Wraps the specified array of labels to the chunks.
	 *
	 * @param labels Array of labels to wrap.
	 * @return the result lines.
	 */
	public final AssignmentList<FieldListHolder> getLines(ResolvedSeoArray labels)
	{
		return layout.wrap(labels);
	}
}
