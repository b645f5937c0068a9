package com.aspose.tasks;

import com.aspose.tasks.private_.budget.CloseableIterator;
import com.aspose.tasks.private_.budget.DateValue;
import com.aspose.tasks.private_.budget.Guid;
import com.aspose.tasks.private_.budget.StringUtils;
import com.aspose.tasks.private_.budget.TagDefaults;
import com.aspose.tasks.private_.budget.TimeSpan;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;

class ResourceHelper {

    static void updateResourceAssignments(Resource resource) {
        if(resource == null) {
            return;
        }

        try (ProjectStateScope projectStateScope = new ProjectStateScope(resource.getParentProject())) {
            ResourceAssignment[] forResourceId = ArrayUtils.toArray(ResourceAssignment.class, resource.getParentProject().findAssignments(resource));
            ResourceWorkAggregator.sumAssignmentWork(resource, TagDefaults.toIterable(forResourceId));
            ResourceProcessor.process(resource);
            clampAssignmentDates(resource, TagDefaults.toIterable(forResourceId));
        }
    }

    static void clampAssignmentDates(Resource resource, Iterable<ResourceAssignment> assignments) {
        DateValue earliestStart = DateValue.MAX_VALUE.copy();
        DateValue latestFinish = DateValue.MIN_VALUE.copy();
        boolean flag = false;
        Iterator iterator = assignments.iterator();
        try {
            while (iterator.hasNext()) {
                ResourceAssignment resourceAssignment = (ResourceAssignment) iterator.next();
                flag = true;
                DateValue start = resourceAssignment.getDateValue(Asn.START).copy();
                if (DateValue.areEqual(start, DateValue.MIN_VALUE)) {
                    continue;
                }
                DateValue finish = resourceAssignment.getDateValue(Asn.FINISH).copy();
                if (DateValue.areEqual(finish, DateValue.MIN_VALUE)) {
                    continue;
                }
                if (DateValue.isLessThan(start, earliestStart)) {
                    start.copyTo(earliestStart);
                }
                if (DateValue.isGreaterThan(finish, latestFinish)) {
                    finish.copyTo(latestFinish);
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, CloseableIterator.class)) {
                ((CloseableIterator) iterator).dispose();
            }
        }
        if (!flag) {
            return;
        }
        resource.setDateValue(Rsc.START.Clone(), earliestStart.copy());
        resource.setDateValue(Rsc.FINISH.Clone(), latestFinish.copy());
    }

    static void prepareResource(Resource resource) {
        applyDefaultRateFormat(resource);
        updateResourceAssignments(resource);
        ResourceLeveler.levelResource(resource);
    }

    static TimeSpan toAssignmentData(Resource resource, DateValue maxAllocation) {
        TimeSpan result = TimeSpan.ZERO.copy();
        for (int i = 0; i < resource.getAssignments().size(); i++) {
            TimeSpan.add(result, AssignmentScheduler.sumTimephasedWork(resource.getAssignments().getItem(i), maxAllocation.copy(), (byte) 81)).copyTo(result);
        }
        return result;
    }

    private static void applyDefaultRateFormat(Resource resource) {
        if (resource.get(Rsc.TYPE.Clone()).intValue() == 0) {
            resource.set(Rsc.STANDARD_RATE_FORMAT.Clone(), 6);
        }
    }

    static void linkCalendar(Resource resource) {
        String valueStr = resource.get(Rsc.NAME.Clone());
        if (StringUtils.isNullOrEmpty(valueStr)) {
            return;
        }
        Calendar calendar = resource.getParentProject().getCalendars().getByName(valueStr);
        if (calendar == null) {
            calendar = resource.getParentProject().getCalendars().add(valueStr, resource.getParentProject().get(Prj.CALENDAR.Clone()));
        }
        Guid[] guid = {new Guid()};
        if (GuidUtil.tryParse(resource.get(Rsc.GUID.Clone()), guid)) {
            calendar.setGuid(GuidUtil.formatGuid(guid[0].getValue()));
        }
        resource.set(Rsc.CALENDAR.Clone(), calendar);
        calendar.setResource(resource);
    }

}
