/*
 * Draws a list of text labels along one axis of a grid layout, limited by a Long range of indexes.
 * appendPrimary spreads the labels horizontally and appendSecondary stacks them vertically. Both
 * use computeHeight as the spacing and return early when there are no labels.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.drawing.Shape;
import com.aspose.tasks.private_.drawing.TextDrawCommand;
import com.aspose.tasks.private_.Exceptions.MathHelper;

/**
 * Static text labels.
 */
class RangeAxisLabels extends LayoutElement {
	private Range<Long> range;

	/**
	 * Initialize new text labels.
	 *
	 * @param s location and size of labels area.
	 * @param r range of label indexes.
	 */
	public RangeAxisLabels(RectangleF s, Range<Long> r, int m) {
		super(s.copy(), m);
		setRange(r.copy());

		setWeight(1.0);
	}

	public RangeAxisLabels(Range<Long> r, int m) {
		this(RectangleF.EMPTY.copy(), r.copy(), m);
	}

	@Override
	protected void appendPrimary(AbstractGridLayout cl) {
		if (getLabels().size() == 0) {
			return;
		}

		float h = computeHeight();

		float cx = cl.getOffset().getLeft() + h;

		// The step skips labels so that they fit: 30 labels in a width of 100 with h of 10 give 10
		// slots and a step of 3.
		int step = TypeUtil.toInt(MathHelper.ceiling((double)getLabels().size() / (getData().getWidth() / h)), 14);
		float right = cl.getOffset().getLeft() + cl.getOffset().getWidth();

		// The loop stops at the range maximum, the end of the labels or the layout's right edge; x
		// moves by h while the index moves by step.
		for (long i = getRange().getMin(); i <= getRange().getMax() && i < getLabels().size() && cx < right; cx += h, i += step) {
			String text = getLabels().get((int) i);

			float cy = getData().getHeight();
			cl.addChild(cl.createText(new Point(cx, getData().getTop() + 10), cy, text));
		}
	}

	@Override
	protected void appendSecondary(AbstractGridLayout cl) {
		if (getLabels().size() == 0) {
			return;
		}
		float h = computeHeight();
		float y = cl.getOffset().getTop();
		int si = 0;
		float limit = getData().getTop() + getData().getHeight();
		// The range only bounds how many labels are drawn; labels are taken from index 0, and the
		// counter rises by the weight, which the constructor sets to 1.0.
		for (double i = getRange().getMin(); i <= getRange().getMax() && si < getLabels().size() && y < limit; i += getWeight()) {
			y += h;
			String text = getLabels().get(si++);

			RectangleF s = new RectangleF(new Point(getData().getLeft(), y + (h / 4)), new SizeF(getData().getWidth(), h));

			TextDrawCommand cmd = cl.getOwner().createText(s.getLocation().copy(), s.getSize().copy(), text, cl.getStyle().getRowTextStyle(), 0);
			cmd.setClip(Shape.fromRect(new RectangleF(new Point(s.getLocation().getY(), s.getLocation().getX() - h),
					new SizeF(s.getSize().getWidth() - 10, s.getSize().getHeight() * 2))));
			cl.addChild(cmd);
		}
	}

	public final Range<Long> getRange() {
		return range.copy();
	}

	public final void setRange(Range<Long> value) {
		range = value.copy();
	}
}
