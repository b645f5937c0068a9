/*
 * Axis grid renderer linked to a scale label axis owner. After the base layout runs, it hands
 * itself to that owner. While preparing, it gives an owner whose settings are still empty a narrow
 * box at the right edge of its own bounds.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Point;

class GanttBarShape extends AxisGridRenderer {
	private ScaleLabelAxis owner3;

	public GanttBarShape(BarRenderer2 renderer, RectangleF bounds) {
		super(renderer, bounds.copy());
	}

	@Override
	protected void computeLayout() {
		super.computeLayout();
		// Runs only after the base layout has been computed.
		getOwner2().write(this);
	}

	// Narrow box placed at the right edge of the bounds, inset by a small margin
	public final RectangleF totalWeight() {
		// Example: bounds at x 0 that are 300 wide and 200 high give a margin of 6 and a box 20
		// wide and 150 high at x 274.
		float width = getBounds().getWidth() * 0.06666667f;
		float height = getBounds().getHeight() * 0.75f;
		float margin = getBounds().getWidth() * 0.02f;
		return new RectangleF(getBounds().getX() + getBounds().getWidth() - margin - width, getBounds().getY(), width, height);
	}

	@Override
	public Point computePosition(PairedValue value, boolean onAxis) {
		// Off the axis it uses the one-argument overload; on the axis it locates the point against
		// the owner.
		return !onAxis ? this.computePosition(value) : super.calculateLocationOnAxis(value, getOwner2());
	}

	public final ScaleLabelAxis getOwner2() {
		return owner3;
	}

	public final void setOwner(ScaleLabelAxis owner) {
		owner3 = owner;
	}

	@Override
	protected void prepare() {
		super.prepare();
		// Only settings still equal to the empty rectangle are filled, so values set earlier are
		// kept; a null owner is skipped.
		if (getOwner2() != null && RectangleF.areEqual(getOwner2().getSettings(), RectangleF.EMPTY)) {
			getOwner2().setSettings(totalWeight().copy());
		}

	}

	final void relayout() {
		prepare();
	}
}
