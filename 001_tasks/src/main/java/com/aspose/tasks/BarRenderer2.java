/*
 * Declares the contract for a renderer. It exposes a style resolver and can either draw a gridline
 * onto an AbstractDrawable or build it as a Shape between two points. It builds text draw commands
 * and multi-line or wrapped label snapshots from a start point, a paint size and a text style. It
 * also accepts a date zone.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.drawing.AbstractDrawable;
import com.aspose.tasks.private_.drawing.TextDrawCommand;
import com.aspose.tasks.private_.graphics.DateZone;

interface BarRenderer2 {
    StyleResolver getStyleInfo();

    void drawGridline(AbstractDrawable g, Point linestart, Point lineend, Gridline gridline);

    com.aspose.tasks.private_.drawing.Shape createGridlineShape(Point linestart, Point lineend, Gridline gridline);

    TextDrawCommand createText(Point start, SizeF paint, String text, TextStyle textstyle, int padding);

    com.aspose.tasks.ScheduleSnapshot createLabelWithLines(Point start, SizeF paint, String text, TextStyle textstyle, float linepadding, int position);

    com.aspose.tasks.ScheduleSnapshot createLabelWrapped(Point start, SizeF paint, String text, TextStyle textstyle, float linepadding, boolean defaultoffset);

    void setDateZone(DateZone zone);
}
