/*
 * Base for a layout item that holds a rectangle, a title, a label list and a weight, and appends
 * itself to a grid layout through one of two abstract hooks. The kind fixed at construction picks
 * the hook: kind 1 takes the primary path and measures along the width, while any other kind takes
 * the secondary path and measures along the height.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collections.ItemList;


abstract class LayoutElement {
	private RectangleF dataSource = new RectangleF();

	protected abstract void appendPrimary(AbstractGridLayout items);

	private String title;
	private ItemList<String> labels;
	private double weight;
	private final int kind;

	protected LayoutElement(RectangleF rect, int kind) {
		this.kind = kind;
		setData(rect.copy());
		setLabels(new ItemList<String>());
		setTitle(StringDecoder.decode(new byte[] {
		}));
	}

	public final void append(AbstractGridLayout items) {
		if (kind == 1) {
			appendPrimary(items);
		} else {
			appendSecondary(items);
		}
	}

	protected abstract void appendSecondary(AbstractGridLayout items);

	public final RectangleF getData() {
		return dataSource.copy();
	}

	public final void setData(RectangleF value) {
		dataSource = value.copy();
	}

	public final String getTitle() {
		return title;
	}

	public final void setTitle(String value) {
		title = value;
	}

	public final ItemList<String> getLabels() {
		return labels;
	}

	public final void setLabels(ItemList<String> value) {
		labels = value;
	}

	public final double getWeight() {
		return weight;
	}

	public final void setWeight(double value) {
		weight = value;
	}

	public float computeHeight() {
		// the available extent is shared by the labels plus one slot, with a minimum of 10
		float size = kind == 1 ? getData().getWidth() / (getLabels().size() + 1) : getData().getHeight() / (getLabels().size() + 1);
		return size < 10.0F ? 10.0F : size;
	}
}
