/*
 * Converts a drawing region into a shape group holding one rectangle path figure per rectangle the
 * region reports, in that order; an empty region gives an empty group.
 */
package com.aspose.tasks.private_.regions;

import com.aspose.tasks.RectangleF;
import com.aspose.tasks.private_.drawing.Region;
import com.aspose.tasks.private_.geometry.PathFigure;
import com.aspose.tasks.private_.geometry.ShapeGroup;

/**
 * Turns a region into a shape group: one closed rectangle figure for each of its band
 * rectangles.
 */
public final class RegionConverter
{
	private RegionConverter()
	{
	}

	public static ShapeGroup toShape(Region region)
	{
		ShapeGroup shape = new ShapeGroup();
		for (RectangleF rect : region.getRectangles())
			shape.addChild(PathFigure.fromRectangle(rect.copy()));
		return shape;
	}
}
