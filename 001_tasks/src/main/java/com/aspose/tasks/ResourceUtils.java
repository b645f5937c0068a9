/*
 * Refreshes a resource from its assignments inside a project scope. processResource gets the
 * resource's assignments from the parent project, then aggregates work, derives costs and sets
 * start and finish, in that order. prepareResource sets a default rate format before processing
 * and levels the resource afterwards. Other helpers sum the timephased work for a date and link
 * the resource to the calendar that carries its name.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

class ResourceUtils {
    static void processResource(Resource resource) {
        if (resource == null) return;
        try (ProjectScope scope = new ProjectScope(resource.getParentProject())) {
            // The assignments come from the project's lookup for this resource, and this single
            // array feeds both the work step and the date step.
            ResourceAssignment[] assignments = ArrayUtils.toArray(ResourceAssignment.class, resource.getParentProject().getAssignmentsFor(resource));
            ResourceWorkCalculator.aggregateAssignmentWork(resource, ArrayHelper.asList(assignments));
            ResourceCostCalculator.calculateCosts(resource);
            updateStartFinish(resource, ArrayHelper.asList(assignments));
        }
    }

    static void updateStartFinish(Resource resource, Iterable<ResourceAssignment> assignments) {
        // Start begins at MAX_VALUE and finish at MIN_VALUE, so the first usable assignment
        // replaces both, and the result is the earliest start and the latest finish. An assignment
        // whose start or finish equals MIN_VALUE is skipped.
        DateTimeValue start = DateTimeValue.MAX_VALUE.copy();
        DateTimeValue finish = DateTimeValue.MIN_VALUE.copy();
        boolean found = false;
        Iterator iterator = assignments.iterator();
        try {
            while (iterator.hasNext()) {
                ResourceAssignment assignment = (ResourceAssignment) iterator.next();
                DateTimeValue assignmentStart = assignment.getDateValue(Asn.START).copy();
                if (DateTimeValue.areEqual(assignmentStart, DateTimeValue.MIN_VALUE)) continue;
                DateTimeValue assignmentFinish = assignment.getDateValue(Asn.FINISH).copy();
                if (DateTimeValue.areEqual(assignmentFinish, DateTimeValue.MIN_VALUE)) continue;
                found = true;
                if (DateTimeValue.lessThan(assignmentStart, start)) assignmentStart.copyTo(start);
                if (DateTimeValue.greaterThan(assignmentFinish, finish)) assignmentFinish.copyTo(finish);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        // start and finish stay untouched when no assignment has a start and finish
        if (!found) return;
        resource.setDateAttribute(Rsc.START.Clone(), start.copy());
        resource.setDateAttribute(Rsc.FINISH.Clone(), finish.copy());
    }

    static void prepareResource(Resource resource) {
        setDefaultStandardRate(resource);
        processResource(resource);
        ResourceLeveler.levelResource(resource);
    }

    /**
     * Adds up, over every assignment, what sumTimephasedWork returns for the date, passing a fresh
     * copy of the date each time. A resource with no assignments gives zero.
     */
    static ValueAccumulator buildTimephasedWork(Resource resource, DateTimeValue date) {
        ValueAccumulator total = ValueAccumulator.ZERO.copy();

        for (int i = 0; i < resource.getAssignments().size(); i++) {
            ValueAccumulator.add(total, ScheduleUpdater.sumTimephasedWork(resource.getAssignments().getItem(i), date.copy(), (byte) 81)).copyTo(total);
        }

        return total;
    }

    /**
     * Only a resource whose TYPE is 0 gets STANDARD_RATE_FORMAT set to 6; any other resource keeps
     * its format.
     */
    private static void setDefaultStandardRate(Resource resource) {
        if (resource.get(Rsc.TYPE.Clone()).intValue() == 0) {
            resource.set(Rsc.STANDARD_RATE_FORMAT.Clone(), 6);
        }
    }

    /**
     * Finds the project calendar whose name equals the resource name and creates one from the
     * project's CALENDAR value when none exists. A null or empty name does nothing. If the
     * resource GUID parses, the calendar takes that GUID, and then the calendar and the resource
     * are linked both ways.
     */
    static void setCalendar(Resource resource) {
        String name = resource.get(Rsc.NAME.Clone());
        if (StringUtil.isNullOrEmpty(name)) return;
        Calendar calendar = resource.getParentProject().getCalendars().getByName(name);
        if (calendar == null) {
            calendar = resource.getParentProject().getCalendars().add(name, resource.getParentProject().get(Prj.CALENDAR.Clone()));
        }
        // The single-element array serves as the output slot for tryParse.
        CalendarUid[] parsedUid = new CalendarUid[]{new CalendarUid()};
        boolean parsed = GuidUtil.tryParse(resource.get(Rsc.GUID.Clone()), parsedUid);
        CalendarUid uid = parsedUid[0];
        if (parsed) calendar.setGuid(GuidUtil.formatGuid(uid.copy()));
        resource.set(Rsc.CALENDAR.Clone(), calendar);
        calendar.setResource(resource);
    }
}
