/*
 * Exposes one Gantt bar's style, task, pattern, points, size, vertical placement and visibility,
 * through getters only.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.SizeF;

interface GanttBarAccessor
{
	BarStyle getBarStyle();
	Point getStartPoint();
	Point getEndPoint();
	GanttChart getPattern();
	Point getMidPoint();
	SizeF getPaint();
	Task getTask();
	float getBarHeight();
	float getBarTop();
	boolean isVisible();
}
