/*
 * Lays out and draws one task entry as a block of text. The constructor measures the id, the name
 * and the value once and derives the block height from them. drawBlock adds text commands for the
 * id and name at fixed indents from the left margin. It then hands the value to a
 * CenteredLabelLayout spanning a horizontal line between the margins, placed below the taller of
 * the first two texts.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.drawing.Colors;
import com.aspose.tasks.private_.drawing.AbstractDrawable;
import com.aspose.tasks.private_.drawing.TextDrawCommand;

final class TextBlockRenderer extends AbstractDrawable
{
	private final SizeF firstLayout = new SizeF();

	private final SizeF secondLayout = new SizeF();

	private final TextStyle style;

	private final float height;

	private final TextMeasurer renderer;

	private final TaskEntry content;

	private final ProjectSaveContext frame;

	public TextBlockRenderer(ProjectSaveContext frame, TaskEntry content, TextMeasurer renderer, TextStyle style)
	{
		this.frame = frame;
		this.renderer = renderer;
		this.content = content;
		this.style = style;
		// Only the id is measured against the width between the margins; the name gets
		// Integer.MAX_VALUE, so its width is effectively unbounded.
		final int width = this.frame.getMargins().getRight() - this.frame.getMargins().getLeft();

		this.renderer.measureText(IntParser.format(this.content.getId()), this.style, width).copyTo(this.firstLayout);
		this.renderer.measureText(this.content.getName(), this.style, Integer.MAX_VALUE).copyTo(this.secondLayout);

		final SizeF thirdLayout = this.renderer.measure(this.content.getValue());
		// Height is the taller of id and name, an 8-unit gap, then the value; for example id 12,
		// name 14 and value 10 give 14 + 8 + 10 = 32.
		this.height = MathHelper.max(this.firstLayout.getHeight(), this.secondLayout.getHeight()) + 8f + thirdLayout.getHeight();
	}

	public final void drawBlock(float topMargin)
	{
		// The id sits 15 units and the name 45 units right of the left margin; each y is topMargin
		// plus that text's own measured height.
		this.addChild(new TextDrawCommand(this.style.getFont().getName(), this.style.getFont().getSize(), Colors.TEXT, new Point(this.frame.getMargins().getLeft() + 15, topMargin + this.firstLayout.getHeight()), IntParser.format(this.content.getId()), this.firstLayout.getWidth(), 1f));
		this.addChild(new TextDrawCommand(this.style.getFont().getName(), this.style.getFont().getSize(), Colors.TEXT, new Point(this.frame.getMargins().getLeft() + 45, topMargin + this.secondLayout.getHeight()), this.content.getName(), this.secondLayout.getWidth(), 1f));

		// For example topMargin 100, id height 12 and name height 14 give 100 - 7 + 8 + 14 = 115.
		final float horizontalPosition = topMargin - this.secondLayout.getHeight() / 2f + 8f + MathHelper.max(this.firstLayout.getHeight(), this.secondLayout.getHeight());
		final Point left = new Point(this.frame.getMargins().getLeft() + 45, horizontalPosition);
		final Point right = new Point(this.frame.getMargins().getRight() - 15, horizontalPosition);

		final CenteredLabelLayout labelLayout = new CenteredLabelLayout(this.renderer, this.frame, this, left, right);
		// left and right share the same y, so the third argument, right.getY() - left.getY(), is
		// always 0.
		labelLayout.drawContent(this.content.getValue(), horizontalPosition, right.getY() - left.getY());
	}

	public final float getHeight()
	{
		return this.height;
	}
}
