/*
 * Static helpers that recompute derived resource data. prepareResource runs three steps in order:
 * it sets a default standard rate format for type 0 resources, then calls
 * updateResourceAssignments, then levels the resource. updateResourceAssignments sums work,
 * calculates costs and sets the resource's start and finish from its assignments, all inside a
 * ProjectScope. Other helpers total timephased work over a resource's assignments and link a
 * resource to a calendar found or created by name.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

class ResourceHelper {

    static void updateResourceAssignments(Resource resource) {
        // A null resource returns at once, before the project is touched.
        if(resource == null) {
            return;
        }

        // try-with-resources closes the ProjectScope even if one of the steps inside throws.
        try (ProjectScope projectStateScope = new ProjectScope(resource.getParentProject())) {
            // The assignments are gathered once into an array, and list views of it feed both work
            // summing and date clamping.
            ResourceAssignment[] forResourceId = ArrayUtils.toArray(ResourceAssignment.class, resource.getParentProject().getAssignmentsFor(resource));
            ResourceWorkAggregator.sumAssignmentWork(resource, ArrayHelper.asList(forResourceId));
            ResourceCostCalculator.calculateCosts(resource);
            clampAssignmentDates(resource, ArrayHelper.asList(forResourceId));
        }
    }

    /**
     * Finds the earliest start and latest finish over assignments whose start and finish are both
     * set, meaning neither is MIN_VALUE. For example, assignments spanning 3–5 and 2–4 give 2 to
     * 5.
     */
    static void clampAssignmentDates(Resource resource, Iterable<ResourceAssignment> assignments) {
        // Seeding with MAX_VALUE and MIN_VALUE lets the first counted assignment replace both
        // bounds.
        DateTimeValue earliestStart = DateTimeValue.MAX_VALUE.copy();
        DateTimeValue latestFinish = DateTimeValue.MIN_VALUE.copy();
        // Becomes true once any assignment with both dates set has been counted.
        boolean flag = false;
        Iterator iterator = assignments.iterator();
        try {
            while (iterator.hasNext()) {
                ResourceAssignment resourceAssignment = (ResourceAssignment) iterator.next();
                DateTimeValue start = resourceAssignment.getDateValue(Asn.START).copy();
                if (DateTimeValue.areEqual(start, DateTimeValue.MIN_VALUE)) {
                    continue;
                }
                DateTimeValue finish = resourceAssignment.getDateValue(Asn.FINISH).copy();
                if (DateTimeValue.areEqual(finish, DateTimeValue.MIN_VALUE)) {
                    continue;
                }
                flag = true;
                if (DateTimeValue.lessThan(start, earliestStart)) {
                    start.copyTo(earliestStart);
                }
                if (DateTimeValue.greaterThan(finish, latestFinish)) {
                    finish.copyTo(latestFinish);
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        // If no assignment was counted, the resource's dates are left as they were instead of
        // being set to the seed extremes.
        if (!flag) {
            return;
        }
        resource.setDateAttribute(Rsc.START.Clone(), earliestStart.copy());
        resource.setDateAttribute(Rsc.FINISH.Clone(), latestFinish.copy());
    }

    static void prepareResource(Resource resource) {
        applyDefaultRateFormat(resource);
        updateResourceAssignments(resource);
        ResourceLeveler.levelResource(resource);
    }

    /**
     * Adds each assignment's timephased work up to maxAllocation, starting from zero, so a
     * resource with no assignments gives zero.
     */
    static ValueAccumulator toAssignmentData(Resource resource, DateTimeValue maxAllocation) {
        ValueAccumulator result = ValueAccumulator.ZERO.copy();
        for (int i = 0; i < resource.getAssignments().size(); i++) {
            ValueAccumulator.add(result, ScheduleUpdater.sumTimephasedWork(resource.getAssignments().getItem(i), maxAllocation.copy(), (byte) 81)).copyTo(result);
        }
        return result;
    }

    private static void applyDefaultRateFormat(Resource resource) {
        // Only resources of type 0 get standard rate format 6. Other types keep their current
        // format.
        if (resource.get(Rsc.TYPE.Clone()).intValue() == 0) {
            resource.set(Rsc.STANDARD_RATE_FORMAT.Clone(), 6);
        }
    }

    static void linkCalendar(Resource resource) {
        // The resource's NAME is used as the calendar name. If it is null or empty, the resource
        // is left unlinked.
        String valueStr = resource.get(Rsc.NAME.Clone());
        if (StringUtil.isNullOrEmpty(valueStr)) {
            return;
        }
        Calendar calendar = resource.getParentProject().getCalendars().getByName(valueStr);
        if (calendar == null) {
            // If no calendar has that name, one is added under it, with the project's CALENDAR
            // value passed to add.
            calendar = resource.getParentProject().getCalendars().add(valueStr, resource.getParentProject().get(Prj.CALENDAR.Clone()));
        }
        CalendarUid[] guid = {new CalendarUid()};
        // The calendar guid is set only when the resource GUID parses. Otherwise the calendar
        // keeps its existing guid.
        if (GuidUtil.tryParse(resource.get(Rsc.GUID.Clone()), guid)) {
            calendar.setGuid(GuidUtil.formatGuid(guid[0].copy()));
        }
        // Linking goes both ways: the resource refers to the calendar and the calendar refers back
        // to the resource.
        resource.set(Rsc.CALENDAR.Clone(), calendar);
        calendar.setResource(resource);
    }

}
