package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.collections.ItemList;

final class TimelineBarPainter
{
	public TimelineBarPainter(ItemList<TaskPanelView> shapeList, int rowNumber, ChartSeriesBase2 bar)
	{
		this.shapeList = shapeList;
		barInfo = bar;
		rowIndex = rowNumber;
	}

	private final ChartSeriesBase2 barInfo;

	private final int rowIndex;

	private final ItemList<TaskPanelView> shapeList;

	public final void paintBar()
	{
		appendLabels();
		shapeList.get(rowIndex).addEntry(barInfo);
	}

	private void appendLabels()
	{
		if (barInfo.getLabels() == null)
		{
			return;
		}

		if (Point.areEqual(barInfo.getLabels().getPosition(), Point.EMPTY))
		{
			barInfo.getLabels().setPosition(new Point(barInfo.getBounds().getLocation().getX(), barInfo.getBounds().getLocation().getY() - 30));
		}

		if (shapeList.size() < rowIndex + 1)
		{
			shapeList.addItem(new TaskPanelView(barInfo.getCanvas(), shapeList.get(rowIndex - 1).getArea().getBottom()));
		}

		if (!StringUtil.isNullOrEmpty(barInfo.getLabels().getTitle()))
		{
			Point location = new Point(barInfo.getLabels().getPosition().getX(), barInfo.getLabels().getPosition().getY());
			shapeList.get(rowIndex).addEntry(barInfo.getCanvas().createText(location.copy(), barInfo.getLabels().getSize().toSizeF(), StringUtil.trim(barInfo.getLabels().getTitle()), barInfo.getStyle().getTitleFont(), 0));
		}

		if (!StringUtil.isNullOrEmpty(barInfo.getLabels().getText()))
		{
			Point location = new Point(barInfo.getLabels().getPosition().getX(), barInfo.getLabels().getPosition().getY() + 5);
			ScheduleSnapshot label = barInfo.getCanvas().createText(location.copy(), barInfo.getLabels().getSize().toSizeF(), barInfo.getLabels().getText(), barInfo.getStyle().getTextFont(), TypeUtil.toInt(Float.valueOf(barInfo.getLabels().getPosition().getY() + barInfo.getLabels().getSize().getHeight()), 13), 0);

			shapeList.get(rowIndex).addEntry(label);
		}
	}
}
