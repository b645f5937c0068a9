package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.Disposable;
import com.aspose.tasks.private_.runtime.BitOps;

import java.util.Iterator;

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
		final ResourceOverallocator overallocator = new ResourceOverallocator(false, true);
		Iterator iterator = this.resources.iterator();
		try
		{
			while (iterator.hasNext())
			{
				Resource resource = (Resource) iterator.next();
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
			if (BitOps.is(iterator, Disposable.class))
			{
				((Disposable) iterator).dispose();
			}
		}
	}
}
