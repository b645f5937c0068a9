package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.geometry.PathFigure;
import com.aspose.tasks.private_.geometry.ShapeGroup;
import com.aspose.tasks.private_.shapes.ShapeNode;
import com.aspose.tasks.private_.shapes.ShapeVisitor;
import com.aspose.tasks.private_.shapes.TextRun;
import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.drawing.EdgeInfo;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

/** 
 Class for formatting text shapes.
*/
abstract class AbstractTextBlock extends ShapeNode
{
	private final ColumnWidthCalculator elements = new ColumnWidthCalculator();
	private TextStyle textStyle;
	private boolean hasMarker;
	private LabelSet margins;
	private int pageIndex;
	private final TextStyleHost document;
	protected AbstractTextBlock(TextStyleHost document, LabelSet margins)
	{
		this.elements.setMetrics(new Margins(0,0,0,0));
		this.document = document;
		setMargins(margins);
		replaceMarginFields();
		setTextStyle(document.getTextStyle().copy());
		getTextStyle().setFontStyle(1);
		getTextStyle().setBackgroundValue(Color.DEFAULT_BACKGROUND.copy());
		layout = new TextMeasurer(elements, getTextStyle(), document.getContentBounds().getRight() - document.getContentBounds().getLeft() - 4);
		double height = getContentHeight();
		setPageIndex(TypeUtil.toInt(height, 14));
	}
	
	/** 
	 Returns the tallest margin text height plus the vertical paddings, or zero when there is no text.
	*/
	protected final double getContentHeight()
	{
		double maxHeight = 0;
		maxHeight = MathHelper.max(maxHeight, measure(getMargins().getPrimary()).getHeight());
		maxHeight = MathHelper.max(maxHeight, measure(getMargins().getSecondary()).getHeight());
		maxHeight = MathHelper.max(maxHeight, measure(getMargins().getTertiary()).getHeight());
		double allVerticalPaddings = PaddingConstants.getMixedPadding().getBottom() + PaddingConstants.getMixedPadding().getTop();
		return (maxHeight > 0) ? (maxHeight + allVerticalPaddings) : 0;
	}
	
	private final TextMeasurer layout;
	private SizeF measure(ExpressionSequence marker)
	{
		return layout.measure(marker);
	}
	
	protected final void addContent()
	{
		final ShapeGroup group = new ShapeGroup();
		group.setFill(getDocument().getFormatter());
		final PathFigure figure = new PathFigure();
		figure.addPoints(createItems());
		group.addChild(figure);
		addShape(group);
	}
	
	protected final void renderTopEdge(ExpressionSequence marker, EdgeInfo rectangle)
	{
		new CenteredCellLayout(layout, getDocument(), this).layoutItem(marker, rectangle.getWidth());
	}
	protected final void renderBottomEdge(ExpressionSequence marker, EdgeInfo rectangle)
	{
		new ShapeTextLayout(rectangle.getBounds(), layout, getDocument(), this).layoutItem(marker, rectangle.getWidth());
	}
	protected final void renderSideEdge(ExpressionSequence marker, EdgeInfo rectangle)
	{
		new ChartSeriesLayout(rectangle.getBounds(), layout, getDocument(), this).layoutItem(marker, rectangle.getWidth());
	}
	
	protected abstract EdgeInfo[] createItems();
	protected final LabelSet getMargins()
	{
		return margins;
	}
	public final int getPageIndex()
	{
		return pageIndex;
	}
	protected final void setPageIndex(int value)
	{
		pageIndex = value;
	}
	final TextStyleHost getDocument()
	{
		return document;
	}
	public final TextStyle getTextStyle()
	{
		return textStyle;
	}
	private void setTextStyle(TextStyle value)
	{
		textStyle = value;
	}
	private void setMargins(LabelSet value)
	{
		if (value == null)
		{
			margins = LabelSet.EMPTY;
			return;
		}
		boolean containsFields = false;
		ExpressionSequence primary = value.getPrimary();
		if (primary != null && primary.isVolatile())
		{
			containsFields = true;
			primary = primary.resolveVolatile();
		}
		ExpressionSequence secondary = value.getSecondary();
		if (secondary != null && secondary.isVolatile())
		{
			containsFields = true;
			secondary = secondary.resolveVolatile();
		}
		ExpressionSequence tertiary = value.getTertiary();
		if (tertiary != null && tertiary.isVolatile())
		{
			containsFields = true;
			tertiary = tertiary.resolveVolatile();
		}
		margins = containsFields ? new LabelSet(primary, secondary, tertiary) : value;
	}
	private void replaceMarginFields()
	{
		if (getMargins().getPrimary() != null && getMargins().getPrimary().isVolatile())
		{
			replaceFieldsIn(getMargins().getPrimary());
		}
		if (getMargins().getSecondary() != null && getMargins().getSecondary().isVolatile())
		{
			replaceFieldsIn(getMargins().getSecondary());
		}
		if (getMargins().getTertiary() != null && getMargins().getTertiary().isVolatile())
		{
			replaceFieldsIn(getMargins().getTertiary());
		}
	}
	private void replaceFieldsIn(ExpressionSequence marker)
	{
		if (marker == null)
		{
			return;
		}
		for (int i = 0; i < marker.getExpressions().length; i++)
		{
			final TextSegment expression = TypeUtil.as(marker.getExpressions()[i], TextSegment.class);
			if (expression != null && expression.hasParts())
			{
				marker.getExpressions()[i] = expandField(expression);
			}
		}
	}
	
	private TextSegment expandField(TextSegment text)
	{
		final TextBuilder builder = new TextBuilder(text.getText());
		Iterator iterator = text.getParts().iterator();
		try
		{
			while (iterator.hasNext())
			{
				final String field = (String)iterator.next();
				if (StringDecoder.decode(new byte[] {}).equals(field))
				{
					hasMarker = true;
				}
				String replacement = getDocument().getWriter().translate(field);
				builder.replace(StringUtil.concat(new String[] {StringDecoder.decode(new byte[] {}), field}), replacement);
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator)iterator).dispose();
			}
		}
		return new TextSegment(text.getStyle(), text.getFontSize(), builder.toString(), text.getParts(), text.getLevel());
	}
	
	private static class PageNumberReplacer extends ShapeVisitor
	{
		private final String text;
		public PageNumberReplacer(String text)
		{
			this.text = text;
		}
	@Override
	public void visitText(TextRun text)
		{
			if (StringUtil.contains(text.getText(), StringDecoder.decode(new byte[] {})))
			{
				float fontSize = text.getFont().getSize();
				String newText = StringUtil.replace(text.getText(), StringDecoder.decode(new byte[] {}), this.text);
				text.reset();
				text.setText(newText, fontSize);
				super.visitText(text);
			}
		}
	}
	/** 
	 Changes the page number for this instance.
	*/
	final void renderPageNumber(int number)
	{
		if (!hasMarker)
		{
			return;
		}
		final PageNumberReplacer visitor = new PageNumberReplacer(IntParser.format(number));
		try
		{
			accept(visitor);
		}
		finally
		{
			if (visitor != null)
			{
				visitor.dispose();
			}
		}
	}
}
