/*
 * Goes through every resource in the given collection and skips those whose IS_NULL field is true.
 * Each remaining resource is passed to CalendarUtil.levelResource with false as its second
 * argument. process is the only public entry point and just runs that loop.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

final class NonNullResourceUpdater
{
    private final Iterable<Resource> resources;

    public NonNullResourceUpdater(Iterable<Resource> resources)
    {
        this.resources = resources;
    }

    public final void process()
    {
        processResources();
    }

    private void processResources()
    {
        Iterator iterator = this.resources.iterator();
        try
        {
            while (iterator.hasNext())
            {
                Resource r = (Resource) iterator.next();
                if (r.get(Rsc.IS_NULL.Clone()).getValue())
                {
                    continue;
                }

                CalendarUtil.levelResource(r, false);
            }
        }
        finally
        {
            // The iterator is disposed when closable, even if leveling throws.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }
}
