package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.StringUtil;

class AxisLabelRenderer implements ChartShapeFactory
{
	
	@Override
	public com.aspose.tasks.private_.shapes.Shape2 createLine(com.aspose.tasks.private_.drawing.Point p1, com.aspose.tasks.private_.drawing.Point p2, Gridline gridline)
	{
		com.aspose.tasks.private_.shapes.ChartElement group = new com.aspose.tasks.private_.shapes.ChartElement();
		com.aspose.tasks.private_.shapes.Polyline line = new com.aspose.tasks.private_.shapes.Polyline();
		line.addLine(p1.copy(), p2.copy());
		com.aspose.tasks.private_.shapes.Connector shape = new com.aspose.tasks.private_.shapes.Connector();
		if (gridline != null && gridline.getPattern() != 0)
		{
			shape.setStroke(createLineStyle(gridline));
			if (shape.getStroke() != null)
			{
				shape.getStroke().setWidth(gridline.getInterval());
			}
		}
		shape.setPath(line);
		group.add((com.aspose.tasks.private_.shapes.Shape2)shape);
		return group;
	}
	
	@Override
	public com.aspose.tasks.private_.shapes.Shape2 createText(com.aspose.tasks.private_.drawing.Point p, com.aspose.tasks.private_.drawing.SizeF s, String text, TextStyle style, int anchor)
	{
		com.aspose.tasks.private_.drawing.Font font = FontCache.getInstance().getGlyph(style.getFontFamily().getName(), style.getFont().getSize(), style.getFontStyle());
		com.aspose.tasks.private_.drawing.Point location = anchor == 0 ? p : anchor == 2 ? new com.aspose.tasks.private_.drawing.Point(p.getX() + s.getWidth() - 3.0f - style.getFont().measureString(text), p.getY()) : new com.aspose.tasks.private_.drawing.Point(p.getX() + s.getWidth() / 2f - 3.0f - style.getFont().measureString(text) / 2f, p.getY()).copy();
		return new com.aspose.tasks.private_.shapes.LabelShape(font, style.getColor(), com.aspose.tasks.private_.drawing.BarStyle.DEFAULT_TEXT, location.copy(), text, s.copy(),	0.0f);
	}
	
	@Override
	public com.aspose.tasks.private_.shapes.Shape2 createShape(com.aspose.tasks.private_.drawing.Point p, com.aspose.tasks.private_.drawing.SizeF s, com.aspose.tasks.private_.shapes.Shape2 shape)
	{
		com.aspose.tasks.private_.drawing.SizeF size = s;
		BorderShape borderShape = new BorderShape(new com.aspose.tasks.RectangleF(p.copy(), size.copy()));
		
		if (shape != null)
		{
			borderShape.setContent(shape);
		}
		
		com.aspose.tasks.private_.shapes.ChartElement chartElement = TypeUtil.as(shape, com.aspose.tasks.private_.shapes.ChartElement.class);
		if (chartElement != null)
		{
			chartElement.add(borderShape);
		}
		return borderShape;
	}
	
	@Override
	public BorderShape createLabel(com.aspose.tasks.private_.drawing.Point labelPosition, com.aspose.tasks.private_.drawing.SizeF size, String text,	TextStyle style,	int height, int textAnchor)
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
	
	@Override
	public BorderShape createLabel(com.aspose.tasks.private_.drawing.Point labelPosition, com.aspose.tasks.private_.drawing.SizeF size, String text, TextStyle style, int height, boolean wrapText)
	{
		if (!wrapText)
		{
			return createHorizontalLines(labelPosition.copy(), size.copy(), text, style, height);
		}
		
		BorderShape result = new BorderShape(new com.aspose.tasks.RectangleF(labelPosition.copy(), size.copy()));
		if (StringUtil.isNullOrEmpty(text))
		{
			return result;
		}
		
		int firstLetterIndex = TextLine.countLeadingSpaces(text);
		if (firstLetterIndex == -1)
		{
			return createHorizontalLines(labelPosition.copy(), size.copy(), text, style, height);
		}
		
		String margin = StringUtil.substring(text, 0, firstLetterIndex);
		float position = style.getFont().measureString(margin);
		
		com.aspose.tasks.private_.drawing.Point p1 = new com.aspose.tasks.private_.drawing.Point(labelPosition.getX() + position, labelPosition.getY());
		com.aspose.tasks.private_.drawing.SizeF marginSize = new com.aspose.tasks.private_.drawing.SizeF(size.getWidth() - position, size.getHeight());
		
		BorderShape shape = createHorizontalLines(p1.copy(), marginSize.copy(), StringUtil.trim(text), style, height);
		
		BorderShape realShape = new BorderShape(new com.aspose.tasks.RectangleF(labelPosition.copy(), size.copy()));
		for (int j = 0; j < shape.getCount(); j++)
		{
			if (TypeUtil.isInstance(shape.get(j),com.aspose.tasks.private_.shapes.LabelShape.class))
			{
				realShape.add(shape.get(j));
			}
		}
		return realShape;
	}
	
	private BorderShape createHorizontalLines(com.aspose.tasks.private_.drawing.Point labelPosition, com.aspose.tasks.private_.drawing.SizeF size, String text, TextStyle style, int height)
	{
		BorderShape result = new BorderShape(new com.aspose.tasks.RectangleF(labelPosition.copy(), size.copy()));
		if (StringUtil.isNullOrEmpty(text))
		{
			return result;
		}
		
		float y = labelPosition.getY() + style.getFont().getSize() * 2 - style.getFont().getSize() / 2f;
		float x = labelPosition.getX() + 1.0f;
		float position = 0;
		String nextLine = StringUtil.EMPTY;
		
		
		for (int i = 0; i < text.length(); i++)
		{
			if (y >= height)
			{
				break;
			}
			float width = style.getFont().measureChar(text.charAt(i));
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
				result.add(new com.aspose.tasks.private_.shapes.LabelShape(style.getFont(), style.getColor(),
								com.aspose.tasks.private_.drawing.BarStyle.DEFAULT_TEXT, lineLocation.copy(),
								nextLine, lineSize.copy(), 0.0f));
				
				nextLine = StringUtil.EMPTY;
				position = 0;
				y += style.getFont().getSize() + 5.0f;
			}
		}
		
		return result;
	}
	
	private BorderShape createReversedLines(com.aspose.tasks.private_.drawing.Point labelPosition, com.aspose.tasks.private_.drawing.SizeF size, String text, TextStyle style, int height)
	{
		BorderShape result = new BorderShape(new com.aspose.tasks.RectangleF(labelPosition.copy(), size.copy()));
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
			float width = style.getFont().measureChar(text.charAt(i));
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
				result.add(new com.aspose.tasks.private_.shapes.LabelShape(style.getFont(), style.getColor(), com.aspose.tasks.private_.drawing.BarStyle.DEFAULT_TEXT, lineLocation.copy(), nextLine, lineSize.copy(), 0.0f));
				
				nextLine = StringUtil.EMPTY;
				position = 0;
				y += style.getFont().getSize() + 5.0f;
			}
		}
		
		return result;
	}
	
	private BorderShape createFittedLabel(com.aspose.tasks.private_.drawing.Point labelPosition, com.aspose.tasks.private_.drawing.SizeF size, String text, TextStyle style, int height)
	{
		BorderShape result = new BorderShape(new com.aspose.tasks.RectangleF(labelPosition.copy(), size.copy()));
		if (StringUtil.isNullOrEmpty(text))
		{
			return result;
		}
		
		if (style.getFont().measureString(text) < size.getWidth())
		{
			result.add(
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
	
	private com.aspose.tasks.private_.drawing.StrokeStyle createLineStyle(Gridline gridline)
	{
		com.aspose.tasks.private_.drawing.StrokeStyle lineStyle = null;
		com.aspose.tasks.private_.drawing.BarStyle barStyle = gridline.toColorKey();
		switch (gridline.getPattern())
		{
			case 2:
				lineStyle = new com.aspose.tasks.private_.drawing.StrokeStyle(barStyle);
				lineStyle.setDashStyle(1);
				lineStyle.setDashCap(0);
				break;
			case 4:
				lineStyle = new com.aspose.tasks.private_.drawing.StrokeStyle(barStyle);
				lineStyle.setDashStyle(2);
				lineStyle.setDashCap(2);
				break;
			default:
				com.aspose.tasks.private_.drawing.ColorSource color = new com.aspose.tasks.private_.drawing.ColorSource(barStyle);
				lineStyle = new com.aspose.tasks.private_.drawing.StrokeStyle(color);
				break;
		}
		
		return lineStyle;
	}
	
}
