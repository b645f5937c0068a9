package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

/**
 * Lookup helpers for project items.
 */
class ItemFinders {

    /**
     * Gets assignment by guid.
     *
     * @param guid item guid.
     * @param assignments Assignments to use.
     * @return item, or null if none found.
     */
    static ResourceAssignment findAssignmentByResource(
            final CalendarUid guid, final Iterable<ResourceAssignment> assignments) {
        Iterator iterator = assignments.iterator();
        try {
            while (iterator.hasNext()) {
                ResourceAssignment assignment = (ResourceAssignment) iterator.next();
                if (assignment.getGuidHolder().hasValue()) {
                    if (CalendarUid.areEqual(
                            (CalendarUid) assignment.getGuidHolder().getValue(CalendarUid.class),
                            guid)) {
                        return assignment;
                    }
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        return null;
    }

    /**
     * Gets calendar by guid.
     *
     * @param guid calendar guid.
     * @param calendars collection of calendars.
     * @return calendar, or null if none found.
     */
    static Calendar findCalendarByGuid(
            final String guid, final Iterable<Calendar> calendars) {
        Iterator iterator = calendars.iterator();
        try {
            while (iterator.hasNext()) {
                Calendar calendar = (Calendar) iterator.next();
                if (StringUtil.areEqual(calendar.getGuid(), guid)) {
                    return calendar;
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        return null;
    }

    /**
     * Returns the resource associated with the specified guid.
     *
     * @param guid The GUID of the resource to get.
     * @param resources collection of resources.
     * @return The resource associated with the specified GUID, or null if no
     * resource found.
     */
    static Resource findResourceByGuid(
            final String guid, final Iterable<Resource> resources) {
        Iterator iterator = resources.iterator();
        try {
            while (iterator.hasNext()) {
                Resource resource = (Resource) iterator.next();
                if (StringUtil.areEqual(resource.get(
                        Rsc.GUID.Clone()), guid)) {
                    return resource;
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        return null;
    }

}
