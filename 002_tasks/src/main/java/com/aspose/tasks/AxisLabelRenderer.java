/*
 * Builds drawing nodes for chart axis labels and gridlines: stroked line groups, positioned text
 * commands, bounding boxes, and multi-line labels split by measured character width. The two
 * createLabel entry points choose a layout from the anchor code or the wrap flag and hand off to
 * private helpers. Those helpers place the first baseline one and a half font sizes below the
 * label top and stop adding lines once the baseline reaches the height argument. createFittedLabel
 * reuses createText for its single-line case, and createLine gets its pen from createLineStyle.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.StringUtil;

class AxisLabelRenderer implements ChartShapeFactory
{
	
	/**
	 * Wraps one two-point path in a shape inside a new group. The pen is replaced only for a
	 * non-null gridline whose pattern is not 0, and its width then comes from the gridline
	 * interval; otherwise the shape keeps the pen it starts with.
	 */
	@Override
	public com.aspose.tasks.private_.drawing.Node createLine(com.aspose.tasks.private_.drawing.Point p1, com.aspose.tasks.private_.drawing.Point p2, Gridline gridline)
	{
		com.aspose.tasks.private_.drawing.AbstractDrawable group = new com.aspose.tasks.private_.drawing.AbstractDrawable();
		com.aspose.tasks.private_.drawing.PathGeometry line = new com.aspose.tasks.private_.drawing.PathGeometry();
		line.addLine(p1.copy(), p2.copy());
		com.aspose.tasks.private_.drawing.Shape shape = new com.aspose.tasks.private_.drawing.Shape();
		if (gridline != null && gridline.getPattern() != 0)
		{
			shape.setPen(createLineStyle(gridline));
			if (shape.getPen() != null)
			{
				shape.getPen().setWidth(gridline.getInterval());
			}
		}
		shape.addChild(line);
		group.addChild((com.aspose.tasks.private_.drawing.Node)shape);
		return group;
	}
	
	/**
	 * Anchor 0 draws at p. Anchor 2 right-aligns: box width 100 and text width 40 give x = p.x +
	 * 57. Any other anchor centres, giving x = p.x + 27 for the same numbers. Both shifted cases
	 * keep a 3-unit inset, and y never changes.
	 */
	@Override
	public com.aspose.tasks.private_.drawing.Node createText(com.aspose.tasks.private_.drawing.Point p, com.aspose.tasks.private_.drawing.SizeF s, String text, TextStyle style, int anchor)
	{
		com.aspose.tasks.private_.drawing.Font font = FontCache.getInstance().getGlyph(style.getFont().getFontFamily().getName(), style.getFont().getSize(), style.getFont().getStyle());
		com.aspose.tasks.private_.drawing.Point location = anchor == 0 ? p : anchor == 2 ? new com.aspose.tasks.private_.drawing.Point(p.getX() + s.getWidth() - 3.0f - style.createFontRenderer().measureWidth(text), p.getY()) : new com.aspose.tasks.private_.drawing.Point(p.getX() + s.getWidth() / 2f - 3.0f - style.createFontRenderer().measureWidth(text) / 2f, p.getY()).copy();
		return new com.aspose.tasks.private_.drawing.TextDrawCommand(font, style.getColorValue(), com.aspose.tasks.private_.drawing.Color.DEFAULT_BACKGROUND, location.copy(), text, s.copy(),	0.0f);
	}
	
	/**
	 * Wraps the given node in a box covering p and s; when the node is an AbstractDrawable, the
	 * box is also added as its child, so the two are linked both ways.
	 */
	@Override
	public com.aspose.tasks.private_.drawing.Node createShape(com.aspose.tasks.private_.drawing.Point p, com.aspose.tasks.private_.drawing.SizeF s, com.aspose.tasks.private_.drawing.Node shape)
	{
		com.aspose.tasks.private_.drawing.SizeF size = s;
		ScheduleSnapshot borderShape = new ScheduleSnapshot(new com.aspose.tasks.RectangleF(p.copy(), size.copy()), null);
		
		if (shape != null)
		{
			borderShape.addChild(shape);
		}
		
		com.aspose.tasks.private_.drawing.AbstractDrawable chartElement = TypeUtil.as(shape, com.aspose.tasks.private_.drawing.AbstractDrawable.class);
		if (chartElement != null)
		{
			chartElement.addChild(borderShape);
		}
		return borderShape;
	}
	
	/**
	 * Anchor 0 gives left-aligned wrapped lines and anchor 2 right-aligned ones; any other value
	 * gives a fitted label, centred when it fits on one line.
	 */
	@Override
	public ScheduleSnapshot createLabel(com.aspose.tasks.private_.drawing.Point labelPosition, com.aspose.tasks.private_.drawing.SizeF size, String text,	TextStyle style,	int height, int textAnchor)
	{
		if (textAnchor == 0)
		{
			return createHorizontalLines(labelPosition.copy(), size.copy(), text, style, height);
		}
		else
		{
			if (textAnchor == 2)
			{
				return createReversedLines(labelPosition.copy(), size.copy(), text, style, height);
			}
			else
			{
				return createFittedLabel(labelPosition.copy(), size.copy(), text, style, height);
			}
		}
	}
	
	/**
	 * When wrapping is off, or countLeadingSpaces returns -1, the text goes straight to
	 * createHorizontalLines. Otherwise the width of the leading margin is measured, and the lines
	 * start that far to the right in a box narrowed by the same amount.
	 */
	@Override
	public ScheduleSnapshot createLabel(com.aspose.tasks.private_.drawing.Point labelPosition, com.aspose.tasks.private_.drawing.SizeF size, String text, TextStyle style, int height, boolean wrapText)
	{
		if (!wrapText)
		{
			return createHorizontalLines(labelPosition.copy(), size.copy(), text, style, height);
		}
		
		ScheduleSnapshot result = new ScheduleSnapshot(new com.aspose.tasks.RectangleF(labelPosition.copy(), size.copy()), null);
		if (StringUtil.isNullOrEmpty(text))
		{
			return result;
		}
		
		int firstLetterIndex = TextWrapper.countLeadingSpaces(text);
		if (firstLetterIndex == -1)
		{
			return createHorizontalLines(labelPosition.copy(), size.copy(), text, style, height);
		}
		
		String margin = StringUtil.substring(text, 0, firstLetterIndex);
		float position = style.createFontRenderer().measureWidth(margin);
		
		com.aspose.tasks.private_.drawing.Point p1 = new com.aspose.tasks.private_.drawing.Point(labelPosition.getX() + position, labelPosition.getY());
		com.aspose.tasks.private_.drawing.SizeF marginSize = new com.aspose.tasks.private_.drawing.SizeF(size.getWidth() - position, size.getHeight());
		
		// trim removes trailing as well as leading whitespace, so the lines are laid out from the
		// trimmed text.
		ScheduleSnapshot shape = createHorizontalLines(p1.copy(), marginSize.copy(), StringUtil.trim(text), style, height);
		
		// The returned box spans the whole label area, margin included, and keeps only the
		// TextDrawCommand children of the inner result.
		ScheduleSnapshot realShape = new ScheduleSnapshot(new com.aspose.tasks.RectangleF(labelPosition.copy(), size.copy()), null);
		for (int j = 0; j < shape.getChildCount(); j++)
		{
			if (TypeUtil.isInstance(shape.getChild(j),com.aspose.tasks.private_.drawing.TextDrawCommand.class))
			{
				realShape.addChild(shape.getChild(j--));
			}
		}
		return realShape;
	}
	
	/**
	 * Splits text greedily, one character at a time. A line is emitted once its accumulated width
	 * is no longer below the box width minus twice the current character's width, or at the last
	 * character. With width 50 and 8-unit characters, widths 8 to 32 continue and 40 emits a
	 * five-character line.
	 */
	private ScheduleSnapshot createHorizontalLines(com.aspose.tasks.private_.drawing.Point labelPosition, com.aspose.tasks.private_.drawing.SizeF size, String text, TextStyle style, int height)
	{
		ScheduleSnapshot result = new ScheduleSnapshot(new com.aspose.tasks.RectangleF(labelPosition.copy(), size.copy()), null);
		if (StringUtil.isNullOrEmpty(text))
		{
			return result;
		}
		
		// The first baseline sits 1.5 font sizes below the top, e.g. 15 units for a 10-unit font.
		float y = labelPosition.getY() + style.getFont().getSize() * 2 - style.getFont().getSize() / 2f;
		float x = labelPosition.getX() + 1.0f;
		float position = 0;
		String nextLine = StringUtil.EMPTY;
		
		
		for (int i = 0; i < text.length(); i++)
		{
			// height is compared with the absolute y coordinate, so characters past the last
			// fitting line are dropped without notice.
			if (y >= height)
			{
				break;
			}
			float width = style.createFontRenderer().measureCharWidth(text.charAt(i));
			position += width;
			nextLine = StringUtil.concat(nextLine, TypeUtil.box(Character.valueOf(text.charAt(i))));
			
			if (position < size.getWidth() - width * 2 && i < text.length() - 1)
			{
				continue;
			}
			else
			{
				com.aspose.tasks.private_.drawing.SizeF lineSize = new com.aspose.tasks.private_.drawing.SizeF(position, style.getFont().getSize());
				com.aspose.tasks.private_.drawing.Point lineLocation = new com.aspose.tasks.private_.drawing.Point(x, y);
				result.addChild(new com.aspose.tasks.private_.drawing.TextDrawCommand(style.createFontRenderer(), style.getColorValue(),
								com.aspose.tasks.private_.drawing.Color.DEFAULT_BACKGROUND, lineLocation.copy(),
								nextLine, lineSize.copy(), 0.0f));
				
				nextLine = StringUtil.EMPTY;
				position = 0;
				// Each new line moves down by the font size plus a 5-unit gap.
				y += style.getFont().getSize() + 5.0f;
			}
		}
		
		return result;
	}
	
	/**
	 * Uses the same greedy split as createHorizontalLines, but each line ends 3 units inside the
	 * right edge: its x is that edge minus the line's measured width.
	 */
	private ScheduleSnapshot createReversedLines(com.aspose.tasks.private_.drawing.Point labelPosition, com.aspose.tasks.private_.drawing.SizeF size, String text, TextStyle style, int height)
	{
		ScheduleSnapshot result = new ScheduleSnapshot(new com.aspose.tasks.RectangleF(labelPosition.copy(), size.copy()), null);
		if (StringUtil.isNullOrEmpty(text))
		{
			return result;
		}
		
		float y = labelPosition.getY() + style.getFont().getSize() * 2 - style.getFont().getSize() / 2f;
		float x = labelPosition.getX() + size.getWidth() - 3.0f;
		float position = 0;
		String nextLine = StringUtil.EMPTY;
		
		for (int i = 0; i < text.length(); i++)
		{
			if (y >= height)
			{
				break;
			}
			float width = style.createFontRenderer().measureCharWidth(text.charAt(i));
			position += width;
			nextLine = StringUtil.concat(nextLine, TypeUtil.box(Character.valueOf(text.charAt(i))));
			
			if (position < size.getWidth() - width * 2 && i < text.length() - 1)
			{
				continue;
			}
			else
			{
				com.aspose.tasks.private_.drawing.SizeF lineSize = new com.aspose.tasks.private_.drawing.SizeF(position, style.getFont().getSize());
				com.aspose.tasks.private_.drawing.Point lineLocation = new com.aspose.tasks.private_.drawing.Point(x-position, y);
				result.addChild(new com.aspose.tasks.private_.drawing.TextDrawCommand(style.createFontRenderer(), style.getColorValue(), com.aspose.tasks.private_.drawing.Color.DEFAULT_BACKGROUND, lineLocation.copy(), nextLine, lineSize.copy(), 0.0f));
				
				nextLine = StringUtil.EMPTY;
				position = 0;
				y += style.getFont().getSize() + 5.0f;
			}
		}
		
		return result;
	}
	
	/**
	 * Text narrower than the box becomes one centred line (anchor 1 in createText) at the usual
	 * first baseline. Wider text falls back to left-aligned wrapped lines, which replace the empty
	 * result box.
	 */
	private ScheduleSnapshot createFittedLabel(com.aspose.tasks.private_.drawing.Point labelPosition, com.aspose.tasks.private_.drawing.SizeF size, String text, TextStyle style, int height)
	{
		ScheduleSnapshot result = new ScheduleSnapshot(new com.aspose.tasks.RectangleF(labelPosition.copy(), size.copy()), null);
		if (StringUtil.isNullOrEmpty(text))
		{
			return result;
		}
		
		if (style.createFontRenderer().measureWidth(text) < size.getWidth())
		{
			result.addChild(
					createText(new com.aspose.tasks.private_.drawing.Point(
									labelPosition.getX(),
									labelPosition.getY() + style.getFont().getSize() * 2 - style.getFont().getSize() / 2f),
							size.copy(), text, style, 1));
		}
		else
		{
			result = createHorizontalLines(labelPosition.copy(), size.copy(), text, style, height);
		}
		
		return result;
	}
	
	/**
	 * Patterns 2 and 4 get colour pens with different dash style and cap settings; every other
	 * pattern gets a pen built from a solid brush of the gridline colour.
	 */
	private com.aspose.tasks.private_.drawing.Pen createLineStyle(Gridline gridline)
	{
		com.aspose.tasks.private_.drawing.Pen lineStyle = null;
		com.aspose.tasks.private_.drawing.Color barStyle = gridline.getColorValue();
		switch (gridline.getPattern())
		{
			case 2:
				lineStyle = new com.aspose.tasks.private_.drawing.Pen(barStyle);
				lineStyle.setDashStyle(1);
				lineStyle.setDashCap(0);
				break;
			case 4:
				lineStyle = new com.aspose.tasks.private_.drawing.Pen(barStyle);
				lineStyle.setDashStyle(2);
				lineStyle.setDashCap(2);
				break;
			default:
				com.aspose.tasks.private_.drawing.SolidBrush color = new com.aspose.tasks.private_.drawing.SolidBrush(barStyle);
				lineStyle = new com.aspose.tasks.private_.drawing.Pen(color);
				break;
		}
		
		return lineStyle;
	}
	
}
