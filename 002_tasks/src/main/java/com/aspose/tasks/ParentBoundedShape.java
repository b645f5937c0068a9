/*
 * Lays out a labelled box as a band across the top margin of the page. The height computed by the
 * base class becomes the index, and the top margin plus that index is the band's bottom edge, kept
 * for reading through applyBorders(). Construction fails when that edge exceeds the page height.
 * With a label, three frame parts are placed at one shared y offset: at the left, the right and
 * the centre of the band.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.runtime.TypeUtil;

final class ParentBoundedShape extends TextBoxLayout
{
	private final int applyBorders;

	public ParentBoundedShape(ProjectSaveContext context, ThreePartName label)
	{
		super(context, label);
		setIndex(TypeUtil.toInt(Double.valueOf(this.computeHeight()),14));
		applyBorders = context.getMargins().getTop()+this.getIndex();
		if (applyBorders > context.getHeight())
		{
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		}

		if (label != null)
		{
			float textMargin = this.getContext().getMargins().getTop()+PaddingDefaults.getUniformLargePadding().getSecond();
			applyEffects(this.getFrame().getFirst(),
				new Point(this.getContext().getMargins().getLeft()+PaddingDefaults.getUniformLargePadding().getFirst(), textMargin).copy());
			applyFrame(this.getFrame().getThird(),
				new Point(this.getContext().getMargins().getRight()-PaddingDefaults.getAsymmetricPadding().getThird()-PaddingDefaults.getAsymmetricPadding().getFirst(), textMargin).copy());
			applyShading(this.getFrame().getSecond(),
				new Point(this.getContext().getWidth()/2.0F, textMargin).copy());
		}

		this.addParagraphBreak();

	}

	@Override
	protected Point[] getRuns()
	{
		// Corners in the order top-left, top-right, bottom-right, bottom-left. The right edge is
		// the width minus the left margin, so the right margin plays no part here.
		return new Point[] { new Point(this.getContext().getMargins().getLeft(), this.getContext().getMargins().getTop()), new Point(this.getContext().getWidth() - this.getContext().getMargins().getLeft(), this.getContext().getMargins().getTop()), new Point(this.getContext().getWidth() - this.getContext().getMargins().getLeft(), this.getContext().getMargins().getTop() + this.getIndex()), new Point(this.getContext().getMargins().getLeft(), this.getContext().getMargins().getTop() + this.getIndex()) };
	}

	final int applyBorders()
	{
		return applyBorders;
	}
}
