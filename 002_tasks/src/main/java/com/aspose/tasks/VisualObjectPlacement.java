/*
 * A mutable record of one placed object: its kind and raw bytes, the OLE object and task it refers
 * to, a date, its size and offsets, an attachment point, and fill and border styling. All
 * accessors are package-private and none of them checks its input.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.runtime.DateTimeValue;

/**
 * The placement of a visual object (such as an OLE object) in a view.
 */
class VisualObjectPlacement
{
	private int kind;
	/**
	 * Kept by reference: getData returns the same array that setData stored.
	 */
	private byte[] data;
	private int oleObjectId;
	private int taskId;
	/**
	 * Starts as DateTimeValue.MIN_VALUE rather than null, so getDateValue returns a value even
	 * when none was set.
	 */
	private DateTimeValue dateValue = DateTimeValue.MIN_VALUE;
	/**
	 * Width, height and both offsets are doubles that start at 0; no unit is fixed here.
	 */
	private double width;
	private double height;
	private double verticalOffset;
	private double horizontalOffset;
	private int attachmentPoint;
	private int fillPattern;
	/**
	 * Both colours start as Color.empty() rather than null.
	 */
	private Color fillColor = Color.empty();
	private Color borderColor = Color.empty();
	/**
	 * Stored as a signed Java byte, so values above 127 come back negative unless masked with
	 * 0xFF.
	 */
	private byte borderLineThickness;

	final int getKind()
	{
		return kind;
	}

	final void setKind(int value)
	{
		kind = value;
	}

	final byte[] getData()
	{
		return data;
	}

	final void setData(byte[] value)
	{
		data = value;
	}

	final int getOleObjectId()
	{
		return oleObjectId;
	}

	final void setOleObjectId(int value)
	{
		oleObjectId = value;
	}

	final int getTaskId()
	{
		return taskId;
	}

	final void setTaskId(int value)
	{
		taskId = value;
	}

	final DateTimeValue getDateValue()
	{
		return dateValue;
	}

	final void setDateValue(DateTimeValue value)
	{
		dateValue = value;
	}

	final double getWidth()
	{
		return width;
	}

	final void setWidth(double value)
	{
		width = value;
	}

	final double getHeight()
	{
		return height;
	}

	final void setHeight(double value)
	{
		height = value;
	}

	final double getVerticalOffset()
	{
		return verticalOffset;
	}

	final void setVerticalOffset(double value)
	{
		verticalOffset = value;
	}

	final double getHorizontalOffset()
	{
		return horizontalOffset;
	}

	final void setHorizontalOffset(double value)
	{
		horizontalOffset = value;
	}

	final int getAttachmentPoint()
	{
		return attachmentPoint;
	}

	final void setAttachmentPoint(int value)
	{
		attachmentPoint = value;
	}

	final int getFillPattern()
	{
		return fillPattern;
	}

	final void setFillPattern(int value)
	{
		fillPattern = value;
	}

	final Color getFillColor()
	{
		return fillColor;
	}

	final void setFillColor(Color value)
	{
		fillColor = value;
	}

	final Color getBorderColor()
	{
		return borderColor;
	}

	final void setBorderColor(Color value)
	{
		borderColor = value;
	}

	final byte getBorderLineThickness()
	{
		return borderLineThickness;
	}

	final void setBorderLineThickness(byte value)
	{
		borderLineThickness = value;
	}
}
