package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Borders;
import com.aspose.tasks.private_.drawing.ShapeCollection;
import com.aspose.tasks.private_.drawing.TextShape;
import com.aspose.tasks.private_.geometry.Point;
import com.aspose.tasks.private_.geometry.Size;

interface GridlineRenderer {
	void drawGridline(ShapeCollection shapes, Point startPoint, Point endPoint, Gridline gridlineType);

	Borders createGridlineShape(Point startPoint, Point endPoint, Gridline gridlineType);

	TextShape createTextShape(Point location, Size size, String text, TextStyle textStyle, int zIndex);

	ScheduleSnapshot createTextBox(Point startPoint, Size size, String text, TextStyle textStyle, float width, int x);

	ScheduleSnapshot createWrappedTextBox(Point startPoint, Size size, String text, TextStyle textStyle, float width, boolean wrap);

	StyleFontProvider getShapeFactory();
}
