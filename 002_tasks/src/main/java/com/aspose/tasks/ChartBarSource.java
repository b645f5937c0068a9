/*
 * Interface for the data needed to draw one Gantt bar: its style, start and end points, segment,
 * origin, font size, owning task, width, height and visibility.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.SizeF;

interface ChartBarSource {
    BarStyle getBarStyle();

    Point getStartPoint();

    Point getEndPoint();

    GanttChartBars getSegment();

    Point getOrigin();

    SizeF getFont();

    Task getTask();

    float getWidth();

    float getHeight();

    boolean isVisible();
}
