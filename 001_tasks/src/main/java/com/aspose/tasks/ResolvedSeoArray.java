/*
 * Wraps an array of export hooks and records at construction whether any of them is a
 * FieldFormatDescriptor that has values. resolve builds a new wrapper in which each such
 * descriptor is replaced by its copy, and every other hook is kept as the same instance.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

final class ResolvedSeoArray
{
	private final ExportHook[] items;
	private boolean hasResolvable;

	public ResolvedSeoArray(ExportHook[] items)
	{
		// The array is stored as given and getItems returns that same array, so changes to its
		// elements show through both.
		this.items = items;

		for (ExportHook item : items)
		{
			FieldFormatDescriptor descriptor = TypeUtil.as(item, FieldFormatDescriptor.class);

			if (descriptor != null && descriptor.hasValues())
			{
				hasResolvable = true;
				break;
			}
		}
	}

	public final boolean hasResolvableItems()
	{
		return hasResolvable;
	}

	public final ResolvedSeoArray resolve()
	{
		ExportHook[] copies = new ExportHook[items.length];

		for (int i = 0; i < copies.length; i++)
		{
			ExportHook item = items[i];
			FieldFormatDescriptor descriptor = TypeUtil.as(item, FieldFormatDescriptor.class);

			if (descriptor != null && descriptor.hasValues())
			{
				copies[i] = descriptor.copy();
			}
			else
			{
				copies[i] = item;
			}
		}
		return new ResolvedSeoArray(copies);
	}

	public final ExportHook[] getItems()
	{
		return items;
	}
}
