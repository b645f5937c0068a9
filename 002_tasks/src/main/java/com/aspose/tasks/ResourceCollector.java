/*
 * Passes each resource in the given iterable to one ResourceOverallocator, skipping resources
 * whose IS_NULL flag is set.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

final class ResourceCollector
{
	private final Iterable<Resource> resources;

	public ResourceCollector(Iterable<Resource> resources)
	{
		this.resources = resources;
	}

	public final void run()
	{
		this.collectResources();
	}

	private void collectResources()
	{
		// Each run creates a new overallocator, so collected assignments are not carried over
		// between runs.
		final ResourceOverallocator overallocator = new ResourceOverallocator(false, true);
		Iterator iterator = this.resources.iterator();
		try
		{
			while (iterator.hasNext())
			{
				Resource resource = (Resource) iterator.next();
				// Skips resources flagged IS_NULL, so they add no assignments.
				if (resource.get(Rsc.IS_NULL.Clone()).getValue())
				{
					continue;
				}
				overallocator.collectAssignments(resource);
			}
		}
		finally
		{
			// Release the iterator when it holds disposable state
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}
	}
}
