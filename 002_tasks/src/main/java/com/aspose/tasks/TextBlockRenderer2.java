/*
 * Draws rows of measured content onto a canvas, placing framed images and text runs one after
 * another within each row. drawContent gets rows from the TextMeasurer, asks the subclass's
 * layoutRow for each row's starting point, and moves a cursor right after every element and down
 * after every row. Text styles and text commands come from the ProjectSaveContext, and every drawn
 * element is added as a child of the canvas.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.drawing.Image;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.vector.VectorDrawable;
import com.aspose.tasks.private_.drawing.AbstractDrawable;
import com.aspose.tasks.private_.drawing.ImageElement;
import com.aspose.tasks.private_.drawing.TextDrawCommand;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;

abstract class TextBlockRenderer2 {
	private final ProjectSaveContext graphicsFactory;
	private final AbstractDrawable canvas;
	private final TextMeasurer measurer;

	protected TextBlockRenderer2(TextMeasurer measurer, ProjectSaveContext graphicsFactory,
			AbstractDrawable canvas) {
		this.measurer = measurer;
		this.graphicsFactory = graphicsFactory;
		this.canvas = canvas;
	}

	private void drawBorderLine(Point location, PositionedFrame box) {
		ImageElement drawable = new ImageElement(location.copy(),
				box.getFrame().getEnd().copy(),
				box.getFrame().getSource());

		canvas.addChild(drawable);
	}

	// Lays out each measured row and draws its boxes and text runs from left to right.
	public final void drawContent(ExpressionSequence content, float top, float width) {
		// A null sequence draws nothing.
		if (content == null)
			return;

		AssignmentList<TextLine> rows = measurer.enumerate(content);

		float y = top;
		Iterator rowIterator = rows.iterator();
		try {
			while (rowIterator.hasNext()) {
				TextLine row = (TextLine) rowIterator.next();

				AssignmentList<EmptyMarker> elements = row.getItems();

				SizeF size = row.getSize().copy();
				// layoutRow, supplied by the subclass, fixes where the row's first element starts;
				// each draw call then returns the point for the next element, which is copied into
				// p.
				Point p = layoutRow(row, y).copy();
				Iterator elementIterator = elements.iterator();
				try {
					while (elementIterator.hasNext()) {
						EmptyMarker element = (EmptyMarker) elementIterator.next();
						PositionedFrame box = TypeUtil.as(element,
								PositionedFrame.class);
						TextSegment text;
						if (box != null) {
							drawBoxContent(p.copy(), size.copy(), box).copyTo(p);
						} else {
							text = TypeUtil.as(
									element,
									TextSegment.class);
							if (text != null) {
								drawTextBox(text, p.copy(), size.copy())
										.copyTo(p);
							}
						}
					}
				} finally {
					if (TypeUtil.isInstance(elementIterator, ClosableIterator.class)) {
						((ClosableIterator) elementIterator).dispose();
					}
				}

				// Rows are stacked with a 2-unit gap: at top 0 a row 10 high puts the next row at
				// 12.
				y += size.getHeight() + 2.0F;
			}
		} finally {
			if (TypeUtil.isInstance(rowIterator, ClosableIterator.class)) {
				((ClosableIterator) rowIterator).dispose();
			}
		}
	}

	/**
	 * Aligns the frame to the row's bottom, 1 unit right of the cursor, and returns a cursor moved
	 * past the frame width plus 2; with x at 5 and width 20 the next element starts at 27. The
	 * cursor advances the same way whether or not the line is drawn.
	 */
	private Point drawBoxContent(Point origin, SizeF rowSize, PositionedFrame box) {
		Image brush = box.getFrame().getSource();
		SizeF extent = box.getFrame().getEnd().copy();
		Point linePosition = new Point(origin.getX() + 1.0F, origin.getY()
				+ rowSize.getHeight() - extent.getHeight());

		// The line is skipped for custom brushes while TaskHelper2.hasProductKey() holds.
		if ((TypeUtil.isInstance(brush, VectorDrawable.class)) && (TaskHelper2.hasProductKey())) {
			return new Point(origin.getX() + extent.getWidth() + 2.0F, origin.getY());
		}

		drawBorderLine(linePosition.copy(), box);
		return new Point(origin.getX() + extent.getWidth() + 2.0F, origin.getY());
	}

	/**
	 * Uses the field's own font name and size when it has a style, else the context's default
	 * style; the text is measured against the row width and drawn at the row's bottom edge, 1 unit
	 * right of the cursor, which then moves past the text width plus 2.
	 */
	private Point drawTextBox(TextSegment field, Point origin, SizeF rowSize) {
		TextStyle style = field.getStyle() != null ? new TextStyle(new FontDescriptor(field
				.getStyle().getName(), NumericParser.toFloat(Integer.valueOf(field
						.getFontSize())))) : graphicsFactory
				.getTextStyle();

		String text = field.getText();
		SizeF textSize = measurer.measureText(text, style,
				TypeUtil.toInt(Float.valueOf(rowSize.getWidth()), 13));

		Point position = new Point(origin.getX() + 1.0F,
				origin.getY() + rowSize.getHeight());
		TextDrawCommand drawString = graphicsFactory.getCanvas()
				.createText(position.copy(), textSize.copy(), text, style, 0);

		canvas.addChild(drawString);
		return new Point(origin.getX() + textSize.getWidth() + 2.0F, origin.getY());
	}

	/**
	 * Returns the point where the given row's first element is drawn, given the row's top.
	 */
	protected abstract Point layoutRow(TextLine row,
			float top);

	protected final ProjectSaveContext getContext() {
		return graphicsFactory;
	}
}
