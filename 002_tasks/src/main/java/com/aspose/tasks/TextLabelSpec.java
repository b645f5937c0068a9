/*
 * Holds a label's text, style and two sizes and turns them into a clipped text draw command placed
 * at a section's left edge.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.drawing.Shape;
import com.aspose.tasks.private_.drawing.Node;
import com.aspose.tasks.private_.render.BoundsCalculator;
import com.aspose.tasks.private_.drawing.TextDrawCommand;

class TextLabelSpec
{
	public TextLabelSpec(String text, TextStyle style, float height, float width)
	{
		this.text = text;
		this.style = style;
		this.height = height;
		this.width = width;
	}

	/**
	 * The command spans from the section's left to its bounds' right with the stored height; the
	 * stored width is used as the vertical coordinate.
	 */
	public final TextDrawCommand drawLabel(BarRenderer2 host, PageSection spec)
	{
		Point location = new Point(spec.getLeft(), width);
		SizeF size = new SizeF(spec.getBounds().getRight() - spec.getLeft(), height);
		TextDrawCommand result = host.createText(location.copy(), size.copy(), text, style, 0);
		RectangleF measureRect = new RectangleF();
		BoundsCalculator textMeasurer = new BoundsCalculator();
		try
		{
			// Measures the created command so the clip follows its real extent; the measurer is
			// disposed even if measuring throws.
			textMeasurer.calculate((Node) result).copyTo(measureRect);
		}
		finally
		{
			if (textMeasurer != null)
			{
				textMeasurer.dispose();
			}
		}
		// The clip keeps the measured left, top and width but triples the height, so 80×12 becomes
		// 80×36.
		result.setClip(Shape.fromRect(new RectangleF(measureRect.getLocation().copy(), new SizeF(measureRect.getWidth(), measureRect.getHeight() * 3))));
		return result;
	}

	private final float height;
	private final String text;
	private final float width;
	private final TextStyle style;
}
