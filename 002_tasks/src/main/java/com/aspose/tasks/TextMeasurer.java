/*
 * Measures inline content through a LineWrapper built around this measurer, and measures single
 * strings through a ColumnSizer. measure folds the wrapped lines into one overall size, and
 * enumerate returns the same lines for InlineContentRenderer to draw. measureText is the
 * per-segment measurement that the renderer uses for text. The style and maximum width given at
 * construction apply to every wrap.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;

final class TextMeasurer
{
	private final LineWrapper layoutEngine;
	private final ColumnSizer renderer;

	public TextMeasurer(ColumnSizer renderer, TextStyle style, int maxWidthPoints)
	{
		this.renderer = renderer;
		this.layoutEngine = new LineWrapper(this, style, maxWidthPoints);
	}

	/**
	 * Width is the widest line and height is the sum of each line's height plus 2, matching the
	 * line step in drawItems. For example, lines of 100x12 and 80x14 give 100x30. Null input gives
	 * SizeF.EMPTY.
	 */
	public final SizeF measure(ExpressionSequence itemsToRender)
	{
		if (itemsToRender == null)
		{
			return SizeF.EMPTY;
		}
		AssignmentList lines = this.layoutEngine.layout(itemsToRender);
		float maxLineWidth = 0.0F;
		float totalHeight = 0.0F;
		Iterator enumerator = lines.iterator();
		try
		{
			while (enumerator.hasNext())
			{
				TextLine line = (TextLine) enumerator.next();
				maxLineWidth = MathHelper.max(maxLineWidth, line.getSize().getWidth());
				totalHeight = totalHeight + line.getSize().getHeight() + 2.0F;
			}
		}
		finally
		{
			if (TypeUtil.isInstance(enumerator, ClosableIterator.class))
			{
				((ClosableIterator) enumerator).dispose();
			}
		}

		return new SizeF(maxLineWidth, totalHeight);
	}

	/**
	 * Null or empty text returns SizeF.EMPTY without calling the ColumnSizer.
	 */
	public final SizeF measureText(String text, TextStyle textStyle, int widthPoints)
	{
		return StringUtil.isNullOrEmpty(text) ? SizeF.EMPTY : this.renderer.layoutText(text, textStyle, widthPoints);
	}

	/**
	 * Wraps the expressions again on every call; drawItems iterates over these lines.
	 */
	public final AssignmentList<TextLine> enumerate(ExpressionSequence expressions)
	{
		return this.layoutEngine.layout(expressions);
	}
}
