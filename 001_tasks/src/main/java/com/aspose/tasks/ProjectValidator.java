/*
 * Checks a project before it is written and gathers every problem found into one message list
 * instead of stopping at the first. validate is the only public entry point. It runs the private
 * checks in a fixed order. Each check walks a project collection, adds formatted messages to the
 * shared issues list and disposes closable iterators in a finally block. If any message was
 * collected, validate throws one TasksWritingException built from all of them; otherwise it
 * returns normally.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.Environment;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.budget.ObjectEquality;

import java.util.HashSet;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Dictionary;

final class ProjectValidator
{
    private final Project project;
    /**
     * Shared by every check. It is created once per validator and never cleared, so messages from
     * one validate call stay for later calls.
     */
    private final MessageList issues;

    public ProjectValidator(Project project)
    {
        this.project = project;
        this.issues = new MessageList();
    }

    /**
     * Flags base calendars that repeat an earlier base calendar's name. The first calendar seen
     * with a name is kept as the reference. For example, base calendars "Std" with uids 1 and 3
     * give one message with arguments (3, 1, "Std"). Calendars that are not base calendars are
     * never compared.
     */
    private void checkDuplicateBaseCalendars()
    {
        Dictionary<String, Calendar> baseCalendarsMap = new Dictionary<>();
        Iterator iterator = this.project.getCalendars().iterator();

        try
        {
            while (iterator.hasNext())
            {
                Calendar calendar = (Calendar)iterator.next();

                if (calendar.isBaseCalendar())
                {
                    Calendar[] c = new Calendar[] { null };
                    // The one-element array acts as an out parameter: tryGetValue reports whether
                    // the name is present and places the stored calendar in slot 0.
                    boolean found = baseCalendarsMap.tryGetValue(calendar.getName(), c);
                    Calendar existing = c[0];

                    if (found)
                    {
                        this.issues.addMessage(StringDecoder.decode(new byte[] {}), new Object[] { Integer.valueOf(calendar.getUid()), Integer.valueOf(existing.getUid()), calendar.getName() });
                    } else
                    {
                        baseCalendarsMap.addItem(calendar.getName(), calendar);
                    }
                }
            }
        } finally
        {
            // Only closable iterators need releasing; plain iterators are left alone.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator)iterator).dispose();
            }
        }
    }

    /**
     * Reports calendars that are not tied to a resource and whose name is longer than 51
     * characters. A name of exactly 51 characters passes, and unnamed calendars are skipped.
     */
    private void checkCalendarNameLength()
    {
        Iterator iterator = this.project.getCalendars().iterator();

        try
        {
            while (iterator.hasNext())
            {
                Calendar calendar = (Calendar)iterator.next();
                if (calendar.getResource() == null && calendar.getName() != null && calendar.getName().length() > 51)
                {
                    issues.addMessage(StringDecoder.decode(new byte[] {}), calendar.getName());
                }
            }
        } finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator)iterator).dispose();
            }
        }
    }

    /**
     * Same first-wins scheme as the base calendar check, keyed by resource uid. Three resources
     * sharing uid 5 give two messages, each naming the later resource, the first one and 5.
     */
    private void checkDuplicateResourceUids()
    {
        Dictionary resourceUidMap = new Dictionary();
        Iterator iterator = this.project.getResources().iterator();

        try
        {
            while (iterator.hasNext())
            {
                Resource resource = (Resource)iterator.next();
                int resourceUid = resource.getUid();
                Resource[] uid = new Resource[]{ null };
                boolean i = resourceUidMap.tryGetValue(Integer.valueOf(resourceUid), uid);
                Resource originResource = uid[0];

                if (i)
                {
                    this.issues.addMessage(StringDecoder.decode(new byte[] {}), new Object[] { resource.getName(), originResource.getName(), Integer.valueOf(resourceUid) });
                } else
                {
                    resourceUidMap.addItem(Integer.valueOf(resourceUid), resource);
                }
            }
        } finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator)iterator).dispose();
            }
        }
    }

    /**
     * Applies the first-wins duplicate scheme to every task returned by enumerateAllChildTasks.
     * Each message names the repeated task, the first task with that uid, and the uid.
     */
    private void checkDuplicateTaskUids()
    {
        Dictionary taskUidMap = new Dictionary();
        Iterator iterator = this.project.enumerateAllChildTasks().iterator();

        try
        {
            while (iterator.hasNext())
            {
                Task task = (Task)iterator.next();
                int taskUid = task.getUid();
                Task[] uid = new Task[]{ null };
                boolean i = taskUidMap.tryGetValue(Integer.valueOf(taskUid), uid);
                Task originTask = uid[0];

                if (i)
                {
                    this.issues.addMessage(StringDecoder.decode(new byte[] {}), new Object[] { task.getName(), originTask.getName(), Integer.valueOf(taskUid) });
                } else
                {
                    taskUidMap.addItem(Integer.valueOf(taskUid), task);
                }
            }
        } finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator)iterator).dispose();
            }
        }
    }

    /**
     * Returns each field id that occurs more than once, listed a single time however often it
     * repeats. For example, ids A, B, A, A give {A}. Because the result is a HashSet, the order of
     * the returned ids is unspecified.
     */
    private static Iterable<String> findDuplicateFieldIds(ExtendedAttributeCollection collection)
    {
        HashSet seen = new HashSet();
        HashSet duplicates = new HashSet();
        Iterator iterator = collection.iterator();

        try
        {
            while (iterator.hasNext())
            {
                ExtendedAttribute attribute = (ExtendedAttribute)iterator.next();
                if (!seen.contains(attribute.getFieldId()))
                {
                    seen.add(attribute.getFieldId());
                } else
                {
                    duplicates.add(attribute.getFieldId());
                }
            }
        } finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator)iterator).dispose();
            }
        }

        return duplicates;
    }

    /**
     * Runs the repeated field id search over three owners in turn: resource assignments, the tasks
     * reached by walking the root task's tree, and resources. One message is added per repeated
     * field id, carrying the owner's UID read through its own field key and the field id.
     */
    private void checkDuplicateExtendedAttributes()
    {
        Iterator assignmentIterator = this.project.getResourceAssignments().iterator();

        try
        {
            while (assignmentIterator.hasNext())
            {
                ResourceAssignment resourceTask = (ResourceAssignment)assignmentIterator.next();
                Iterator fieldIdIterator = findDuplicateFieldIds(resourceTask.getExtendedAttributes()).iterator();

                try
                {
                    while (fieldIdIterator.hasNext())
                    {
                        String fieldId = (String)fieldIdIterator.next();
                        // Assignment messages use the assignment UID field, not the uid of the
                        // assignment's task.
                        this.issues.addMessage(StringDecoder.decode(new byte[] {}), new Object[] { resourceTask.get(Asn.UID.Clone()), fieldId });
                    }
                } finally
                {
                    if (TypeUtil.isInstance(fieldIdIterator, ClosableIterator.class))
                    {
                        ((ClosableIterator)fieldIdIterator).dispose();
                    }
                }
            }
        } finally
        {
            if (TypeUtil.isInstance(assignmentIterator, ClosableIterator.class))
            {
                ((ClosableIterator)assignmentIterator).dispose();
            }
        }

        // Tasks are found through walkTree here, while the uid checks use enumerateAllChildTasks.
        Iterator taskIterator = this.project.getRootTask().walkTree().iterator();

        try
        {
            while (taskIterator.hasNext())
            {
                Task resourceTask = (Task)taskIterator.next();
                Iterator fieldIdIterator = findDuplicateFieldIds(resourceTask.getExtendedAttributes()).iterator();

                try
                {
                    while (fieldIdIterator.hasNext())
                    {
                        String name = (String)fieldIdIterator.next();
                        this.issues.addMessage(StringDecoder.decode(new byte[] {}), new Object[] { resourceTask.get(Tsk.UID.Clone()), name });
                    }
                } finally
                {
                    if (TypeUtil.isInstance(fieldIdIterator, ClosableIterator.class))
                    {
                        ((ClosableIterator)fieldIdIterator).dispose();
                    }
                }
            }
        } finally
        {
            if (TypeUtil.isInstance(taskIterator, ClosableIterator.class))
            {
                ((ClosableIterator)taskIterator).dispose();
            }
        }

        // Resources are checked last, so their messages follow the task and assignment messages in
        // the final text.
        Iterator resourceIterator = this.project.getResources().iterator();

        try
        {
            while (resourceIterator.hasNext())
            {
                Resource resourceTask = (Resource)resourceIterator.next();
                Iterator fieldIdIterator = findDuplicateFieldIds(resourceTask.getExtendedAttributes()).iterator();

                try
                {
                    while (fieldIdIterator.hasNext())
                    {
                        String fieldId = (String)fieldIdIterator.next();
                        this.issues.addMessage(StringDecoder.decode(new byte[] {}), new Object[] { resourceTask.get(Rsc.UID.Clone()), fieldId });
                    }
                } finally
                {
                    if (TypeUtil.isInstance(fieldIdIterator, ClosableIterator.class))
                    {
                        ((ClosableIterator)fieldIdIterator).dispose();
                    }
                }
            }
        } finally
        {
            if (TypeUtil.isInstance(resourceIterator, ClosableIterator.class))
            {
                ((ClosableIterator)resourceIterator).dispose();
            }
        }
    }

    /**
     * Flags tasks and resources whose uid is 1048575 or more, so 1048574 is the largest value
     * accepted. The limit itself is passed to each message.
     */
    private void checkUidRange()
    {
        Iterator taskIterator = this.project.enumerateAllChildTasks().iterator();

        try
        {
            while (taskIterator.hasNext())
            {
                Task task = (Task)taskIterator.next();
                if (task.getUid() >= 1048575)
                {
                    this.issues.addMessage(StringDecoder.decode(new byte[] {}), new Object[] { task.getName(), Integer.valueOf(task.getUid()), Integer.valueOf(1048575) });
                }
            }
        } finally
        {
            if (taskIterator != null)
            {
                ((ClosableIterator)taskIterator).dispose();
            }
        }

        Iterator resourceIterator = this.project.getResources().iterator();

        try
        {
            while (resourceIterator.hasNext())
            {
                Resource resource = (Resource)resourceIterator.next();
                if (resource.getUid() >= 1048575)
                {
                    this.issues.addMessage(StringDecoder.decode(new byte[] {}), new Object[] { resource.getName(), Integer.valueOf(resource.getUid()), Integer.valueOf(1048575) });
                }
            }
        } finally
        {
            if (resourceIterator != null)
            {
                ((ClosableIterator)resourceIterator).dispose();
            }
        }

        // The calendar name length and duplicate uid checks are reached only through this method,
        // so they run only for the two save formats that validate selects.
        this.checkCalendarNameLength();
        this.checkDuplicateTaskUids();
        this.checkDuplicateResourceUids();
    }

    /**
     * Order of checks: the project calendar first, the uid range group only when the format is
     * 4096 or 524288, then base calendar names and extended attribute field ids. The exception is
     * thrown once, after every check has run, and its text is built from the platform line
     * separator and the collected messages.
     */
    public final void validate(long saveFormat)
    {
        this.checkProjectCalendarExists();
        if (saveFormat == 4096L || saveFormat == 524288L)
        {
            this.checkUidRange();
        }

        this.checkDuplicateBaseCalendars();
        this.checkDuplicateExtendedAttributes();
        if (this.issues.hasMessages())
        {
            throw new TasksWritingException(StringUtil.format(Environment.getNewLine(), this.issues.getMessages()));
        }
    }

    /**
     * Two distinct failures are reported. A project with no calendar set gets one message. A
     * calendar that is set but does not match any entry of the project's calendar collection under
     * ObjectEquality.areEqual gets the other.
     */
    private void checkProjectCalendarExists()
    {
        Calendar calendar = this.project.getCalendar();

        if (calendar == null)
        {
            this.issues.addMessage(StringDecoder.decode(new byte[] {}));
        } else
        {
            boolean found = false;
            Iterator iterator = this.project.getCalendars().iterator();

            try
            {
                while (iterator.hasNext())
                {
                    if (ObjectEquality.areEqual((Calendar)iterator.next(), calendar))
                    {
                        found = true;
                        // The first match is enough, so the search stops early.
                        break;
                    }
                }
            } finally
            {
                if (iterator != null)
                {
                    ((ClosableIterator)iterator).dispose();
                }
            }

            if (!found)
            {
                this.issues.addMessage(StringDecoder.decode(new byte[] {}));
            }

        }
    }
}
