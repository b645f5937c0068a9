package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Point;

class MarkerShapeFactory
{
	/** 
	 Outline points of an arrow marker
	 
	 @param center The start position of the outline
	 @param h The height of the marker
	 @return An array of points describing an outline - the first and last points in the array are identical and are
	 equivalent to the center point parameter
	*/
	public static Point[] getOutlinePoints(Point center, float h)
	{
		return new Point[]
		{
			center,
			new Point(center.getX() - h / 4, center.getY()),
			new Point(center.getX() - h / 4, center.getY() + h / 2),
			new Point(center.getX() - h / 2, center.getY() + h / 2),
			new Point(center.getX(), center.getY() + h),
			new Point(center.getX() + h / 2, center.getY() + h / 2),
			new Point(center.getX() + h / 4, center.getY() + h / 2),
			new Point(center.getX() + h / 4, center.getY()),
			center
		};
	}

	public static Point[] getDiamondPoints(Point center, float h)
	{
		return new Point[]
		{
			new Point(center.getX(), center.getY()),
			new Point(center.getX() - h / 2, center.getY() + h / 2),
			new Point(center.getX(), center.getY() + h),
			new Point(center.getX() + h / 2, center.getY() + h / 2)
		};
	}

	public static Point[] getBoxPoints(Point center, float h, float w)
	{
		final float SquareSolidPenThickness = 0.75f;
		return new Point[]
		{
			new Point(center.getX() + h, center.getY() - SquareSolidPenThickness / 2),
			new Point(center.getX(), center.getY() - SquareSolidPenThickness / 2),
			new Point(center.getX(), center.getY() + w - SquareSolidPenThickness),
			new Point(center.getX() + h, center.getY() + w - SquareSolidPenThickness)
		};
	}

	public static Point[] getMirroredBoxPoints(Point currentPoint, float h, float w)
	{
		final float PixelOffset = 0.5f;
		final float SquareSolidPenThickness = 0.75f;
		return new Point[]
		{
			new Point(currentPoint.getX() - h - PixelOffset, currentPoint.getY() - SquareSolidPenThickness / 2),
			new Point(currentPoint.getX() - PixelOffset, currentPoint.getY() - SquareSolidPenThickness / 2),
			new Point(currentPoint.getX() - PixelOffset, currentPoint.getY() + w - SquareSolidPenThickness),
			new Point(currentPoint.getX() - h - PixelOffset, currentPoint.getY() + w - SquareSolidPenThickness)
		};
	}

	public static Point[] getArrowPoints(Point center, float h)
	{
		return new Point[]
		{
			new Point(center.getX() - h / 2, center.getY()),
			new Point(center.getX(), center.getY() + h),
			new Point(center.getX() + h / 2, center.getY())
		};
	}
}
