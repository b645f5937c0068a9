/*
 * Writes a project and its contents as property blocks for table type 1, using FieldRegistry's
 * project field table. getEntityKey supplies the project's GUID and creates and stores one on
 * first use. writeExtras then appends to the same sets list, in this order: extended attributes,
 * calendars, a root resource row, each resource, every task sorted by ID, each distinct resource
 * assignment and each task link.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

final class ProjectWriter2
        extends com.aspose.tasks.EntityRecordWriter<com.aspose.tasks.Project>
{
    /**
     Gets the type identifier that this instance writes.
     <returns>The type identifier that this instance writes.</returns>
    */
    @Override
    protected int getTableType()
    {
        return 1;
    }

    /**
     Gets the entity to lock entity fields to.
     <returns>The entity to lock entity fields to.</returns>
    */
    @Override
    protected com.aspose.tasks.private_.runtime.CalendarUid getEntityKey(com.aspose.tasks.Project entity)
    {
        // When the GUID read from the WBS holder differs from EMPTY, it is returned as the key.
        com.aspose.tasks.private_.runtime.CalendarUid lastSaved = entity.getWbsHolder().getGuid().copy();
        if (com.aspose.tasks.private_.runtime.CalendarUid.notEqual(lastSaved, com.aspose.tasks.private_.runtime.CalendarUid.EMPTY))
        {
            return lastSaved;
        }

        // No identifier yet: create one and store it on the project.
        com.aspose.tasks.private_.runtime.CalendarUid.newGuid().copyTo(lastSaved);
        // A project without a GUID gets a new one written into lastSaved and stored back with
        // setGuid, so the next call finds a non-EMPTY value and returns that same GUID.
        entity.getWbsHolder().setGuid(lastSaved.copy());
        return lastSaved;
    }

    /**
     Gets a table of field definitions.
     <returns>The table of field definitions.</returns>
    */
    @Override
    protected com.aspose.tasks.ItemMap getSource()
    {
        // Field definitions come from FieldRegistry's project table.
        return com.aspose.tasks.FieldRegistry.getInstance().getProjectTable();
    }

    @Override
    protected void writeExtras(com.aspose.tasks.private_.collections.ItemList<com.aspose.tasks.PropertyBlock> sets, com.aspose.tasks.Project entity)
    {
        // Tasks from walkTree on the root task are gathered into a new list, which is sorted by ID
        // below before any task is written.
        com.aspose.tasks.private_.collections.ItemList<com.aspose.tasks.Task> tasks = new com.aspose.tasks.private_.collections.ItemList<com.aspose.tasks.Task>(entity.getRootTask().walkTree());

        com.aspose.tasks.ExtendedAttributeExporter eae = new com.aspose.tasks.ExtendedAttributeExporter();
        eae.writeExtendedAttributes(entity, sets);

        com.aspose.tasks.CalendarRecordWriter cbw = new com.aspose.tasks.CalendarRecordWriter();
        cbw.writeCalendars(entity, sets);

        com.aspose.tasks.ResourceRowsWriter row = new com.aspose.tasks.ResourceRowsWriter();
        // The root resource row is written before any resource, even when the project has no
        // resources.
        row.writeRootItem(sets);
        Iterator resourceIterator = entity.getResources().iterator();
        try
        {
            while (resourceIterator.hasNext())
            {
                row.writeEntity((com.aspose.tasks.Resource) resourceIterator.next(), sets);
            }
        }
        finally
        {
            // Iterators are disposed only when they implement ClosableIterator; plain Java iterators
            // need nothing.
            if (TypeUtil.isInstance(resourceIterator, ClosableIterator.class))
            {
                ((ClosableIterator) resourceIterator).dispose();
            }
        }

        com.aspose.tasks.TaskWriter3 taskArray = new com.aspose.tasks.TaskWriter3();
        com.aspose.tasks.private_.collections.ItemList<com.aspose.tasks.ResourceAssignment> assignments = new com.aspose.tasks.private_.collections.ItemList<com.aspose.tasks.ResourceAssignment>();
        // Tasks are written in ascending ID order whatever the tree order is; for example, IDs 3,
        // 1, 2 from the walk are written as 1, 2, 3.
        tasks.sort(new com.aspose.tasks.private_.runtime.Comparison<com.aspose.tasks.Task>()
        {
            @Override
            public int compare(com.aspose.tasks.Task x, com.aspose.tasks.Task y)
            {
                return com.aspose.tasks.private_.Exceptions.IntParser.compare(x.get(com.aspose.tasks.Tsk.ID.Clone()).intValue(), y.get(com.aspose.tasks.Tsk.ID.Clone()).intValue());
            }
        });
        Iterator taskIterator = tasks.iterator();
        try
        {
            while (taskIterator.hasNext())
            {
                com.aspose.tasks.Task t = (com.aspose.tasks.Task) taskIterator.next();
                // Each task is written first, and then its assignments are collected for the later
                // assignment pass.
                taskArray.writeEntity(t, sets);

                Iterator assignmentIterator = t.getAssignments().iterator();
                try
                {
                    while (assignmentIterator.hasNext())
                    {
                        com.aspose.tasks.ResourceAssignment a = (com.aspose.tasks.ResourceAssignment) assignmentIterator.next();
                        // An assignment reachable from more than one task is kept once, at the
                        // position of the first task that lists it. If tasks 1 and 2 share
                        // assignment A, A is added only while visiting task 1. containsItem scans
                        // the list, so this check grows with the number of collected assignments.
                        if (!assignments.containsItem(a))
                        {
                            assignments.addItem(a);
                        }
                    }
                }
                finally
                {
                    if (TypeUtil.isInstance(assignmentIterator, ClosableIterator.class))
                    {
                        ((ClosableIterator) assignmentIterator).dispose();
                    }
                }
            }
        }
        finally
        {
            if (TypeUtil.isInstance(taskIterator, ClosableIterator.class))
            {
                ((ClosableIterator) taskIterator).dispose();
            }
        }

        // Assignments are written only after every task, in the order collected above.
        com.aspose.tasks.AssignmentBlockWriter resourceAssignmentWriter = new com.aspose.tasks.AssignmentBlockWriter();
        Iterator writerIterator = assignments.iterator();
        try
        {
            while (writerIterator.hasNext())
            {
                resourceAssignmentWriter.writeEntity((com.aspose.tasks.ResourceAssignment) writerIterator.next(), sets);
            }
        }
        finally
        {
            if (TypeUtil.isInstance(writerIterator, ClosableIterator.class))
            {
                ((ClosableIterator) writerIterator).dispose();
            }
        }

        // Links come from the project's own link list rather than from the tasks, and the saver is
        // built with the project.
        com.aspose.tasks.TaskLinkSaver taskLinkSaver = new com.aspose.tasks.TaskLinkSaver(entity);
        Iterator linkIterator = entity.getTaskLinks().iterator();
        try
        {
            while (linkIterator.hasNext())
            {
                taskLinkSaver.writeEntity((com.aspose.tasks.TaskLink) linkIterator.next(), sets);
            }
        }
        finally
        {
            if (TypeUtil.isInstance(linkIterator, ClosableIterator.class))
            {
                ((ClosableIterator) linkIterator).dispose();
            }
        }
    }
}
