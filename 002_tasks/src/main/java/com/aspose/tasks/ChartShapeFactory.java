/*
 * Creation interface for chart drawing nodes: lines styled by a gridline, positioned text, shapes
 * placed in a box, and labels that come back as schedule snapshots.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Node;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.SizeF;

/**
 * Builds the shapes of a chart: gridlines, single text lines, bordered shapes and text labels.
 */
interface ChartShapeFactory {
    Node createLine(Point p1, Point p2, Gridline gridline);

    Node createText(Point p, SizeF s, String text, TextStyle style, int anchor);

    Node createShape(Point p, SizeF s, Node shape);

    ScheduleSnapshot createLabel(Point labelPosition, SizeF size, String text, TextStyle style, int height, int textAnchor);

    /**
     * This overload takes a wrap flag where the other takes a text anchor.
     */
    ScheduleSnapshot createLabel(Point labelPosition, SizeF size, String text, TextStyle style, int height, boolean wrapText);
}
