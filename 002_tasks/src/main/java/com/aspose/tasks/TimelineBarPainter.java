/*
 * Adds a timeline bar and its optional title texts to the shape-list row chosen at construction.
 * paintBar places the title texts first, so they enter the row before the bar itself.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.collections.ItemList;

final class TimelineBarPainter
{
	public TimelineBarPainter(ItemList<TaskPanelView> shapeList, int rowNumber, AbstractGridLayout bar)
	{
		this.shapeList = shapeList;
		barInfo = bar;
		rowIndex = rowNumber;
	}

	private final AbstractGridLayout barInfo;

	private final int rowIndex;

	private final ItemList<TaskPanelView> shapeList;

	public final void paintBar()
	{
		appendLabels();
		shapeList.get(rowIndex).addEntry(barInfo);
	}

	private void appendLabels()
	{
		if (barInfo.getTitle() == null)
		{
			return;
		}

		// A title at the empty point is placed 30 units above the bar's top-left corner; for
		// example, a bar at (100, 200) gets its title at (100, 170).
		if (Point.areEqual(barInfo.getTitle().getPosition(), Point.EMPTY))
		{
			barInfo.getTitle().setPosition(new Point(barInfo.getBounds().getLocation().getX(), barInfo.getBounds().getLocation().getY() - 30));
		}

		// Adds a single row, sized like the previous one, only when the list is exactly one short;
		// this needs rowIndex of at least 1.
		if (shapeList.size() < rowIndex + 1)
		{
			shapeList.addItem(new TaskPanelView(barInfo.getOwner(), shapeList.get(rowIndex - 1).getSize()));
		}

		if (!StringUtil.isNullOrEmpty(barInfo.getTitle().getLabel()))
		{
			Point location = new Point(barInfo.getTitle().getPosition().getX(), barInfo.getTitle().getPosition().getY());
			shapeList.get(rowIndex).addEntry(barInfo.getOwner().createText(location.copy(), barInfo.getTitle().getSize(), StringUtil.trim(barInfo.getTitle().getLabel()), barInfo.getStyle().getHeaderTextStyle(), 0));
		}

		if (!StringUtil.isNullOrEmpty(barInfo.getTitle().getName()))
		{
			// The name sits 5 units below the label, and createLabelWithLines also gets the
			// title's bottom edge, its y plus its height, as an int.
			Point location = new Point(barInfo.getTitle().getPosition().getX(), barInfo.getTitle().getPosition().getY() + 5);
			ScheduleSnapshot label = barInfo.getOwner().createLabelWithLines(location.copy(), barInfo.getTitle().getSize(), barInfo.getTitle().getName(), barInfo.getStyle().getColumnTextStyle(), TypeUtil.toInt(Float.valueOf(barInfo.getTitle().getPosition().getY() + barInfo.getTitle().getSize().getHeight()), 13), 0);

			shapeList.get(rowIndex).addEntry(label);
		}
	}
}
