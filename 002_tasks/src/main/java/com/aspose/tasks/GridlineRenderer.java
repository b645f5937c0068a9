/*
 * Declares the drawing operations a gridline renderer supplies: drawing a gridline into a shape
 * collection or building its shape between two points, creating text commands and text boxes from
 * a style and width, and giving access to its font provider.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Shape;
import com.aspose.tasks.private_.drawing.ShapeCollection;
import com.aspose.tasks.private_.drawing.TextDrawCommand;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.SizeF;

interface GridlineRenderer {
	void drawGridline(ShapeCollection shapes, Point startPoint, Point endPoint, Gridline gridlineType);

	Shape createGridlineShape(Point startPoint, Point endPoint, Gridline gridlineType);

	TextDrawCommand createTextShape(Point location, SizeF size, String text, TextStyle textStyle, int zIndex);

	ScheduleSnapshot createTextBox(Point startPoint, SizeF size, String text, TextStyle textStyle, float width, int x);

	ScheduleSnapshot createWrappedTextBox(Point startPoint, SizeF size, String text, TextStyle textStyle, float width, boolean wrap);

	StyleFontProvider getShapeFactory();
}
