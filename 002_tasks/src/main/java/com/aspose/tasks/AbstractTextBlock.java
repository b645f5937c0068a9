/*
 * Builds a drawable text block from three margin text sequences, measures them, and later swaps a
 * page-number marker into the drawn text. The constructor resolves volatile sequences and expands
 * their fields, copies and adjusts the text style, creates one shared TextMeasurer, and stores the
 * derived content height as the page index. Subclasses supply outline points through createItems
 * for addContent and call the render*Edge methods, which each hand a sequence, the shared measurer
 * and the available width to a fresh layout helper. renderPageNumber then walks the drawn tree
 * only when field expansion met the marker field.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.drawing.PathGeometry;
import com.aspose.tasks.private_.drawing.Shape;
import com.aspose.tasks.private_.drawing.AbstractDrawable;
import com.aspose.tasks.private_.drawing.DrawingVisitor;
import com.aspose.tasks.private_.drawing.TextDrawCommand;
import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

/** 
 Class for formatting text shapes.
*/
abstract class AbstractTextBlock extends AbstractDrawable
{
	/**
	 * Built from the canvas style info and the document text style, given an all-zero rectangle as
	 * settings, and used only as input to the measurer.
	 */
	private final ColumnSizer elements;
	private TextStyle textStyle;
	/**
	 * Set by expandField and read by renderPageNumber, so the page-number walk is skipped for
	 * blocks whose fields never held the marker.
	 */
	private boolean hasMarker;
	private ThreePartName margins;
	private int pageIndex;
	private final ProjectSaveContext document;
	protected AbstractTextBlock(ProjectSaveContext document, ThreePartName margins)
	{
		this.elements = new ColumnSizer(document.getCanvas().getStyleInfo(), document.getTextStyle());
		this.elements.setSettings(new FloatRectangle(0,0,0,0));
		this.document = document;
		// setMargins must run first because replaceMarginFields reads the sequences it stores
		// through getMargins.
		setMargins(margins);
		replaceMarginFields();
		// The copy lets the font style and background below change without touching the document's
		// own text style.
		setTextStyle(document.getTextStyle().copy());
		getTextStyle().setFontStyle(1);
		getTextStyle().setBackgroundValue(Color.DEFAULT_BACKGROUND.copy());
		// The measuring width is the right margin minus the left minus 4, the same value
		// getAvailableWidth returns; for example, margins at 36 and 576 give 536.
		layout = new TextMeasurer(elements, getTextStyle(), document.getMargins().getRight() - document.getMargins().getLeft() - 4);
		// Must follow the measurer assignment, because getContentHeight measures through layout.
		double height = getContentHeight();
		setPageIndex(TypeUtil.toInt(height, 14));
	}
	
	/** 
	 Returns the tallest margin text height plus the vertical paddings, or zero when there is no text.
	*/
	protected final double getContentHeight()
	{
		// Starting at zero keeps the result zero when all three sequences measure zero height;
		// heights 10, 14 and 0 give 14 plus the top and bottom mixed paddings.
		double maxHeight = 0;
		maxHeight = MathHelper.max(maxHeight, measure(getMargins().getFirst()).getHeight());
		maxHeight = MathHelper.max(maxHeight, measure(getMargins().getSecond()).getHeight());
		maxHeight = MathHelper.max(maxHeight, measure(getMargins().getThird()).getHeight());
		double allVerticalPaddings = PaddingConstants.getMixedPadding().getBottom() + PaddingConstants.getMixedPadding().getTop();
		return (maxHeight > 0) ? (maxHeight + allVerticalPaddings) : 0;
	}
	
	/**
	 * Assigned once in the constructor and shared by measure and the three edge renderers, so
	 * every sequence is measured with the same style and width.
	 */
	private final TextMeasurer layout;
	private SizeF measure(ExpressionSequence marker)
	{
		return layout.measure(marker);
	}
	
	protected final void addContent()
	{
		// Wraps the subclass's points in a path inside a shape whose pen comes from the document
		// config, then attaches the shape as a child of this block.
		final Shape group = new Shape();
		group.setPen(getDocument().getConfig());
		final PathGeometry figure = new PathGeometry();
		figure.addPoints(createItems());
		group.addChild(figure);
		addChild(group);
	}
	
	protected final void renderTopEdge(ExpressionSequence marker, Point rectangle)
	{
		// Each call creates a new helper, so no layout state carries over between edges; only this
		// top variant also passes the point's X to the helper.
		new CenteredBarLayout(layout, getDocument(), this, rectangle.getX()).drawContent(marker, rectangle.getY(), getAvailableWidth());
	}
	protected final void renderBottomEdge(ExpressionSequence marker, Point rectangle)
	{
		new ScaledRangeProvider(rectangle, layout, getDocument(), this).drawContent(marker, rectangle.getY(), getAvailableWidth());
	}
	protected final void renderSideEdge(ExpressionSequence marker, Point rectangle)
	{
		new ChartSeriesLayout(rectangle, layout, getDocument(), this).drawContent(marker, rectangle.getY(), getAvailableWidth());
	}
	
	protected abstract Point[] createItems();
	// the width the margin texts are measured in
	private int getAvailableWidth()
	{
		return document.getMargins().getRight() - document.getMargins().getLeft() - 4;
	}
	protected final ThreePartName getMargins()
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
	final ProjectSaveContext getDocument()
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
	/**
	 * A null value becomes ThreePartName.EMPTY. Each non-null volatile sequence is swapped for its
	 * resolveVolatile result, and a new triple is built only when at least one was swapped;
	 * otherwise the given instance is kept.
	 */
	private void setMargins(ThreePartName value)
	{
		if (value == null)
		{
			margins = ThreePartName.EMPTY;
			return;
		}
		boolean containsFields = false;
		ExpressionSequence primary = value.getFirst();
		if (primary != null && primary.isVolatile())
		{
			containsFields = true;
			primary = primary.resolveVolatile();
		}
		ExpressionSequence secondary = value.getSecond();
		if (secondary != null && secondary.isVolatile())
		{
			containsFields = true;
			secondary = secondary.resolveVolatile();
		}
		ExpressionSequence tertiary = value.getThird();
		if (tertiary != null && tertiary.isVolatile())
		{
			containsFields = true;
			tertiary = tertiary.resolveVolatile();
		}
		margins = containsFields ? new ThreePartName(primary, secondary, tertiary) : value;
	}
	/**
	 * Expands fields only in sequences that still report volatile after setMargins has run.
	 */
	private void replaceMarginFields()
	{
		if (getMargins().getFirst() != null && getMargins().getFirst().isVolatile())
		{
			replaceFieldsIn(getMargins().getFirst());
		}
		if (getMargins().getSecond() != null && getMargins().getSecond().isVolatile())
		{
			replaceFieldsIn(getMargins().getSecond());
		}
		if (getMargins().getThird() != null && getMargins().getThird().isVolatile())
		{
			replaceFieldsIn(getMargins().getThird());
		}
	}
	private void replaceFieldsIn(ExpressionSequence marker)
	{
		if (marker == null)
		{
			return;
		}
		// Only TextSegment entries that have parts are replaced; other expressions and segments
		// without parts stay as they are.
		for (int i = 0; i < marker.getExpressions().length; i++)
		{
			final TextSegment expression = TypeUtil.as(marker.getExpressions()[i], TextSegment.class);
			if (expression != null && expression.hasParts())
			{
				// Writes the expanded segment back into slot i of the array returned by
				// getExpressions.
				marker.getExpressions()[i] = expandField(expression);
			}
		}
	}
	
	private TextSegment expandField(TextSegment text)
	{
		// The builder starts with the segment's text. Each part name, prefixed with a fixed token,
		// is replaced by the document callback's conversion of that name.
		final TextBuilder builder = new TextBuilder(text.getText());
		Iterator iterator = text.getParts().iterator();
		try
		{
			while (iterator.hasNext())
			{
				final String field = (String)iterator.next();
				// When the part equals the fixed marker name, the block records that it needs a
				// page number later.
				if (StringDecoder.decode(new byte[] {}).equals(field))
				{
					hasMarker = true;
				}
				String replacement = getDocument().getCallback().convert(field);
				builder.replace(StringUtil.concat(new String[] {StringDecoder.decode(new byte[] {}), field}), replacement);
			}
		}
		finally
		{
			// The iterator is disposed in finally so a throwing callback still releases it.
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator)iterator).dispose();
			}
		}
		// The new segment keeps the original style, font size, parts and level, and only its text
		// changes.
		return new TextSegment(text.getStyle(), text.getFontSize(), builder.toString(), text.getParts(), text.getLevel());
	}
	
	/**
	 * Drawing visitor that rewrites text commands containing the marker token with the page text
	 * it was given.
	 */
	private static class PageNumberReplacer extends DrawingVisitor
	{
		private final String text;
		public PageNumberReplacer(String text)
		{
			this.text = text;
		}
		// holds nothing to release
		public void dispose()
		{
		}
	@Override
	public void visitText(TextDrawCommand text)
		{
			// Only commands containing the token are rewritten and then passed on to the base
			// visitor; other commands are not forwarded.
			if (StringUtil.contains(text.getText(), StringDecoder.decode(new byte[] {})))
			{
				// The width of the command's size is read before clear so it can be reused as the
				// font size when the new text is appended.
				float fontSize = text.getSize().getWidth();
				String newText = StringUtil.replace(text.getText(), StringDecoder.decode(new byte[] {}), this.text);
				text.clear();
				text.append(newText, fontSize);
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
		// The page number is formatted once and then applied to every matching command found by
		// the walk.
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
