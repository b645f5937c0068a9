/*
 * Abstract base for renderers that holds a style, a visibility flag, a name and a list of markers,
 * and leaves measuring and drawing to subclasses through measure and render. The constructor
 * creates the marker list and a default style so neither starts null, visibility starts false, and
 * getPriority returns 1 unless overridden.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collections.ItemList;


abstract class BarRenderer
{
	private BarStyle barStyle;
	private boolean visible;
	private ItemList<AbstractMarker> items;
	private String name;

	protected BarRenderer()
	{
		setItems(new ItemList<AbstractMarker>());
		setBarStyle(new BarStyle());
	}

	public abstract float measure(AbstractGridLayout layout, RectangleF rectangle);

	public abstract void render(AbstractGridLayout layout);

	public final BarStyle getBarStyle()
	{
		return barStyle;
	}

	void setBarStyle(BarStyle value)
	{
		barStyle = value;
	}

	public final ItemList<AbstractMarker> getItems()
	{
		return items;
	}

	private void setItems(ItemList<AbstractMarker> value)
	{
		items = value;
	}

	public int getPriority()
	{
		return 1;
	}

	public final String getName()
	{
		return name;
	}

	public final void setName(String value)
	{
		name = value;
	}

	public final boolean isVisible()
	{
		return visible;
	}

	public final void setVisible(boolean value)
	{
		visible = value;
	}
}
