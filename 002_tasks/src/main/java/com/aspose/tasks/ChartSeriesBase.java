/*
 * Base for chart series that hold marker items and a bar style, with subclasses supplying measure
 * and apply against a grid layout. The constructor fills items with an empty list and barStyle
 * with a new BarStyle, so both can be used at once; enabled starts false and label starts null.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collections.ItemList;


abstract class ChartSeriesBase {
	private BarStyle barStyle;
	private ItemList<AbstractBaseMarker> items;
	private boolean enabled;
	private String label;

	protected ChartSeriesBase() {
		setItems(new ItemList<AbstractBaseMarker>());
		setBarStyle(new BarStyle());
	}

	public abstract float measure(AbstractGridLayout layout, RectangleF rect);

	public abstract void apply(AbstractGridLayout layout);

	public final BarStyle getBarStyle() {
		return barStyle;
	}

	void setBarStyle(BarStyle value) {
		barStyle = value;
	}

	public final ItemList<AbstractBaseMarker> getItems() {
		return items;
	}

	private void setItems(ItemList<AbstractBaseMarker> value) {
		items = value;
	}

	/**
	 * Rendering layer of this series.
	 */
	public int getLayer() {
		return 1;
	}

	public final String getLabel() {
		return label;
	}

	public final void setLabel(String value) {
		label = value;
	}

	public final boolean isEnabled() {
		return enabled;
	}

	public final void setEnabled(boolean value) {
		enabled = value;
	}
}
