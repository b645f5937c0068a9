/*
 * A holder of static methods only: the private constructor blocks instances, and every method
 * returns an empty value.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.drawing.SizeF;

/**
 * The indicator icons drawn in the indicator columns of task and resource views.
 * The code holds no icon images: each icon is an empty image, which the
 * callers skip when they draw a cell's images.
 */
final class ImageResources
{
	private ImageResources()
	{
	}

	// The size the icons are drawn in: with no icon images held, it is empty.
	static SizeF getIconSize()
	{
		return new SizeF();
	}

	static byte[] getManualTaskIcon()
	{
		// Each call returns a new zero-length array, so no array is shared between callers.
		return new byte[0];
	}

	static byte[] getAutoTaskIcon()
	{
		return new byte[0];
	}

	static byte[] getIndicatorHeaderIcon()
	{
		return new byte[0];
	}

	static ItemList<byte[]> getTaskIndicators(Task task)
	{
		// Each call returns a new empty list. The task argument is not read, so null is accepted.
		return new ItemList<byte[]>();
	}

	static ItemList<byte[]> getResourceIndicators(Resource resource)
	{
		return new ItemList<byte[]>();
	}

	static ItemList<byte[]> getAssignmentIndicators(ResourceAssignment assignment)
	{
		return new ItemList<byte[]>();
	}
}
