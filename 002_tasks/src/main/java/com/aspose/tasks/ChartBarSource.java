package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.PointF;
import com.aspose.tasks.private_.drawing.SizeF;

interface ChartBarSource {
    BarStyle getBarStyle();

    PointF getStartPoint();

    PointF getEndPoint();

    GanttChartBars getSegment();

    PointF getOrigin();

    SizeF getFont();

    Task getTask();

    float getWidth();

    float getHeight();

    boolean isVisible();
}
