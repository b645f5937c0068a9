/*
 * Builds timephased series for a resource and baseline totals for a task, all stepped or merged on
 * the project's baseline calendar, which the constructor captures once. The two resource methods
 * walk from the first working moment at or after start toward end in one-day periods, stopping
 * after a period that is cut back to a previous work end. The four baseline methods gather one
 * RangeEnumerator per assignment or child task and hand the list to TimephasedMath to merge into
 * one timeline. For each baseline they prefer its stored rate table or segment builder, otherwise
 * rebuilding one from its timephased data.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;

final class TimephasedDataCalculator {
    // region Fields

    private Calendar calendar;

    // endregion

    // region Lifecycle

    public TimephasedDataCalculator(Project project) {
        // Period stepping and baseline timelines use this baseline calendar, while per-assignment
        // reads still pass each assignment's effective calendar.
        this.calendar = project.getBaselineCalendar();
    }

    // endregion

    // region Methods

    // Adds an entry when the difference of the two timephased values of the assignment exceeds the limit
    private static void addAssignmentTimephasedData(Resource res,
                                                    byte type, int assIndex, DateTimeValue dayStart, DateTimeValue dayEnd, double maxUnits,
                                                    ItemList<TimephasedData> list) {
        // The assignment is fetched by position, so assIndex must be below the assignment count,
        // which the caller's loop keeps.
        ResourceAssignment assignment = res.getAssignments().getAt(assIndex);

        // Reads the same day range twice on the assignment's effective calendar, with type codes 2
        // and 1, and subtracts the second bounds from the first; each read gets its own copies of
        // the day bounds.
        ValueAccumulator work = assignment.getTimephasedData().getIndexedCalendarRange(
                assignment.getEffectiveCalendar(), (byte) 2,
                dayStart.copy(), dayEnd.copy()).getBounds();
        ValueAccumulator actualWork = assignment.getTimephasedData().getIndexedCalendarRange(
                assignment.getEffectiveCalendar(), (byte) 1,
                dayStart.copy(), dayEnd.copy()).getBounds();
        ValueAccumulator slackWork = ValueAccumulator.subtract(work, actualWork).copy();
        // The absolute difference must exceed maxUnits in total minutes: with maxUnits 1.0, a
        // difference of 1.5 or -1.5 minutes adds an entry, while exactly 1 or 0 adds none. The
        // entry keeps the signed difference.
        if (MathHelper.abs(slackWork.getTotalMinutes()) > maxUnits) {
            list.addItem(createTimephasedData((Integer) res.getTypedAttribute(Integer.class,
                    Rsc.UID.Clone()), dayStart.copy(),
                    dayEnd.copy(), slackWork.copy(), (byte) 4,
                    type));
        }
    }

    private RateList getTaskBaselineData(Task task, TaskBaseline baseline, byte dataType) {
        // A stored rate table wins; otherwise the series is rebuilt from the baseline's dataType
        // entries over the task's start and finish on the baseline calendar, and the rebuilt list
        // is not stored back on the baseline.
        if (baseline.getRateTable() != null) {
            return baseline.getRateTable();
        } else {
            RateList result = AssignmentTimephasedHelper2.buildCostSummary(baseline.getTimephasedData().selectByType(
                    dataType), calendar, task.getStartDate(),
                    task.getFinishDate());
            return result;
        }
    }

    private RateList getAssignmentBaselineData(ResourceAssignment assignment, AssignmentBaseline baseline, byte dataType) {
        // Same choice as the task version, but the rebuilt series spans the assignment's start and
        // finish values.
        if (baseline.getRateTable() != null) {
            return baseline.getRateTable();
        } else {
            RateList result = AssignmentTimephasedHelper2.buildCostSummary(baseline.getTimephasedData().selectByType(
                    dataType), calendar, assignment.getStartValue(), assignment.getFinishValue());
            return result;
        }
    }

    private SegmentBuilder getTaskBaselineRange(TaskBaseline baseline, byte dataType) {
        // Returns the stored segment builder when present, else one built from the dataType
        // entries on the baseline calendar; unlike the rate variants, no start or finish bounds
        // are passed.
        if (baseline.getSegmentBuilder() != null)
            return baseline.getSegmentBuilder();
        else
            return AssignmentTimephasedHelper2.toAssignmentTimeline(baseline.getTimephasedData().selectByType(
                    dataType), calendar);
    }

    private SegmentBuilder getAssignmentBaselineRange(AssignmentBaseline baseline, byte dataType) {
        // Assignment counterpart of getTaskBaselineRange, with the same preference order.
        if (baseline.getSegmentBuilder() != null)
            return baseline.getSegmentBuilder();
        else
            return AssignmentTimephasedHelper2.toAssignmentTimeline(baseline.getTimephasedData().selectByType(
                    dataType), calendar);
    }

    /**
     * Returns the start of the next one-day period. Example: from Mon 08:00 with chunkEnd Wed
     * 12:00 it gives Tue 08:00; from Wed 08:00 the next day, Thu 08:00, lies past chunkEnd, so the
     * result becomes the calendar's previous work end for Thu 08:00 and the flag is set. The
     * result is not clamped to chunkEnd and can still lie past it.
     */
    private static DateTimeValue nextPeriodStart(DateTimeValue chunkEnd,
                                             DateTimeValue periodStart, Calendar calendar, boolean[] truncation) {
        DateTimeValue curr = periodStart.addDays(1.0).copy();
        if (DateTimeValue.lessOrEqual(curr, chunkEnd)) {
            return curr;
        }

        // Curr is past the chunk end: move it back to the previous work end and flag the truncation
        calendar.getPreviousWorkEnd(curr.copy()).copyTo(curr);
        // truncation is a one-element array acting as an output parameter; it is only ever set to
        // true here.
        truncation[0] = true;
        return curr;
    }

    /**
     * Returns one entry per assignment with a non-zero baseType value in each period, plus a zero
     * entry for any period whose summed value is not positive. A resource with no assignments
     * therefore still gets one zero entry per period, unlike the daily variant.
     */
    public final AssignmentList<TimephasedData> getResourceTimephasedData(
            Resource resource, DateTimeValue start, DateTimeValue end,
            byte timescale, byte baseType) {
        ItemList<TimephasedData> timephasedData = new ItemList<TimephasedData>();

        // Facility guards, quick exit if the resource is not managed
        if (resource.getParentProject() == null) {
            return timephasedData;
        }

        boolean truncate = false; // Whether the end is past the intended chunk end and must be truncated
        DateTimeValue periodStart = start.copy();
        // A start outside working time is replaced by the calendar's work start found from it, so
        // each later period starts at the same clock time a day on, unless it is cut short.
        if (!calendar.startsWorkingTimeAt(periodStart.copy())) {
            periodStart = calendar.findWorkStart(periodStart.copy());
        }

        // The loop ends when the period start reaches end, or after a truncated period has been
        // processed, so the last period may end at a work end rather than after a full day.
        while (DateTimeValue.lessThan(periodStart, end)
                && !truncate) {
            // Resource timephased data is segmented by days, i.e.
            // [7am - 7am], [10am - 10am], etc. Lengths are assumed to be exactly one day.

            boolean[] truncationRef = new boolean[]{truncate};
            // Java cannot pass a boolean by reference, so the flag travels through a one-element
            // array and is copied back.
            DateTimeValue periodEnd = nextPeriodStart(end.copy(), periodStart.copy(), calendar, truncationRef);
            truncate = truncationRef[0];

            double totalAvailableWork = 0;
            Iterator iterator = resource.getAssignments().iterator();
            try {
                while (iterator.hasNext()) {
                    ResourceAssignment assignment = (ResourceAssignment) iterator.next();
                    // The span is read on the assignment's effective calendar, while the period
                    // bounds come from the baseline calendar.
                    DatedValue assignmentTimephasedValue = assignment.getTimephasedData().getIndexedCalendarSpan(
                            assignment.getEffectiveCalendar(), baseType, periodStart.copy(), periodEnd.copy()).copy();
                    if (TaskHelper2.isZero(assignmentTimephasedValue.getValue()))
                        continue; // Skip zero values

                    totalAvailableWork += assignmentTimephasedValue.getValue();

                    // Stretch the truncated period up to the date of the assignment value
                    if (truncate) {
                        // In a truncated period, periodEnd grows to the latest assignment value
                        // date seen so far. Because it is changed in place, later assignments in
                        // the same period are read over the widened span, while entries already
                        // added keep the earlier end.
                        ProjectDates.later(periodEnd.copy(), assignmentTimephasedValue.getDate().copy()).copyTo(periodEnd);
                    }

                    timephasedData.addItem(
                            createTimephasedDataValue(
                                    (Integer) resource.getTypedAttribute(Integer.class, Rsc.UID.Clone()),
                                    periodStart.copy(), periodEnd.copy(), assignmentTimephasedValue.getValue(),
                                    (byte) 4,
                                    timescale));
                }
            } finally {
                // Release the iterator if it holds resources
                if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                    ((ClosableIterator) iterator).dispose();
                }
            }

            // Double.MIN_VALUE is the smallest positive double, so this holds only when the total
            // is zero or negative, for example when every assignment was skipped as zero. One
            // zero-valued entry then covers the period.
            if (totalAvailableWork < Double.MIN_VALUE) {
                timephasedData
                        .addItem(new TimephasedData((Integer) resource.getTypedAttribute(
                                Integer.class, Rsc.UID.Clone()),
                                periodStart.copy(), periodEnd.copy(), 0.0,
                                (byte) 4,
                                timescale));
            }

            // Copying rather than assigning keeps periodStart a separate object from periodEnd,
            // whose value becomes the next period's start.
            periodEnd.copyTo(periodStart);
        }

        return timephasedData;
    }

    /**
     * Builds an entry with a ValueAccumulator amount; start and finish are rebuilt from year
     * through second into new DateTimeValue objects, so the entry does not share the caller's
     * dates.
     */
    private static TimephasedData createTimephasedData(int baseResourceUid,
                                                       DateTimeValue start, DateTimeValue finish, ValueAccumulator work, byte workType,
                                                       byte timescale) {
        return new TimephasedData(baseResourceUid, new DateTimeValue(
                start.getYear(), start.getMonth(), start.getDay(), start.getHour(),
                start.getMinute(), start.getSecond()), new DateTimeValue(
                finish.getYear(), finish.getMonth(), finish.getDay(), finish.getHour(),
                finish.getMinute(), finish.getSecond()), work.copy(), workType,
                timescale);
    }

    /**
     * Same as createTimephasedData but with a plain double amount, used for the per-assignment
     * values in getResourceTimephasedData.
     */
    private static TimephasedData createTimephasedDataValue(
            int baseResourceUid, DateTimeValue start, DateTimeValue finish,
            double cost, byte costType, byte timescale) {
        return new TimephasedData(baseResourceUid, new DateTimeValue(
                start.getYear(), start.getMonth(), start.getDay(), start.getHour(),
                start.getMinute(), start.getSecond()), new DateTimeValue(
                finish.getYear(), finish.getMonth(), finish.getDay(), finish.getHour(),
                finish.getMinute(), finish.getSecond()), cost, costType, timescale);
    }

    /**
     * For each day, adds one zero entry when the baseline calendar has no working time on it, or
     * else at most one entry per assignment whose difference between the two typed reads exceeds
     * one minute. Returns an empty list when the resource has no assignments.
     */
    public final AssignmentList<TimephasedData> getResourceDailyTimephasedData(
            Resource resource, DateTimeValue start, DateTimeValue end,
            byte timescale) {
        ItemList<TimephasedData> timephasedData = new ItemList<TimephasedData>();

        // Facility guards, quick exit if the resource is not managed
        if (resource.getParentProject() == null) {
            return timephasedData;
        }

        // No assignments, no timephased data
        if (resource.getAssignments().size() == 0) {
            return timephasedData;
        }

        boolean truncate = false;
        DateTimeValue currentDay = start.copy();
        if (!calendar.startsWorkingTimeAt(currentDay.copy())) {
            currentDay = calendar.findWorkStart(currentDay.copy());
        }

        // Performs the same day stepping as nextPeriodStart, inline: a next day past end is pulled
        // back to the previous work end, and the loop stops after that day.
        while (DateTimeValue.lessThan(currentDay, end) && !truncate) {
            // Resource timephased data is segmented by days, i.e.
            // [7am - 7am], [10am - 10am], etc. Lengths are assumed to be exactly one day.

            DateTimeValue nextDay = currentDay.addDays(1.0).copy();
            // Past the end: move back to the previous work end and stop after this day
            if (DateTimeValue.greaterThan(nextDay, end)) {
                calendar.getPreviousWorkEnd(nextDay.copy()).copyTo(nextDay);
                truncate = true;
            }

            final double maxUnits = 1.0;

            // Non-working day: a single entry for the whole day
            if (!calendar.containsWorkingTime(currentDay.copy())) {
                // Only the day's start is checked, on the baseline calendar; assignments are not
                // read for such a day, so it yields a zero entry whatever they hold.
                timephasedData
                        .addItem(new TimephasedData((Integer) resource.getTypedAttribute(
                                Integer.class, Rsc.UID.Clone()),
                                currentDay.copy(), nextDay.copy(), ValueAccumulator.ZERO.copy(),
                                (byte) 4,
                                timescale));
            } else {
                // The assignment count is read again on each pass, and each assignment adds at
                // most one entry for this day.
                for (int assIndex = 0; assIndex < resource.getAssignments()
                        .size(); assIndex++) {
                    addAssignmentTimephasedData(resource, timescale, assIndex,
                            currentDay.copy(), nextDay.copy(), maxUnits, timephasedData);
                }
            }

            nextDay.copyTo(currentDay);
        }

        return timephasedData;
    }

    /**
     * Merges the numbered baseline's rate series of all the task's assignments into one timeline.
     * Returns null for a task with no parent project or no assignments; assignments lacking the
     * baseline or with empty data are skipped, so the list passed on can be empty.
     */
    public final RateList getTaskAssignmentBaselineTotals(Task task, int baselineNumber) {
        // Facility guards, quick exit if the task is not managed
        if (task.getParentProject() == null) {
            return null;
        }

        ItemList<ResourceAssignment> cassList = task.getAssignmentsForTask();
        if (cassList.size() == 0) {
            return null;
        }

        final ItemList data = new ItemList<>();
        // The type code is derived here from baselineNumber, whereas the child variants take it
        // from the caller.
        final byte dataType = FieldCodeTable.toCodeAt17(baselineNumber);

        Iterator iterator = cassList.iterator();
        try {
            while (iterator.hasNext()) {
                ResourceAssignment cass = (ResourceAssignment) iterator.next();
                AssignmentBaseline baseline = cass.getBaselines().getBaselineByNumber(baselineNumber);
                // Baseline is not set
                if (baseline == null)
                    continue;

                RateList values = getAssignmentBaselineData(cass, baseline, dataType);

                // Empty baseline data
                if (values.getCount() == 0) {
                    continue;
                }

                // Each assignment's range runs from its start to the later of its finish and the
                // end its values reach on its effective calendar, so a series running past the
                // finish widens the range.
                DateTimeValue finish = ProjectDates.laterIgnoringMin(
                        cass.getFinishValue().copy(),
                        values.computeEnd(cass.getEffectiveCalendar()).copy()).copy();

                data.addItem(new RangeEnumerator<>(cass
                        .getStartValue().copy(), finish
                        .copy(), values.getItems()));
            }
        } finally {
            // The iterator is disposed only when it is a ClosableIterator, and the finally block
            // does this even if reading a baseline throws.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        // All collected ranges are merged on the baseline calendar into one RateList.
        RateList baseEffortTimeline = TimephasedMath
                .buildCostTimeline(calendar, data);
        return baseEffortTimeline;
    }

    /**
     * Works like getTaskAssignmentBaselineTotals, but over the task's children, each taken from
     * its start date, with dataType chosen by the caller. Returns null for a task with no parent
     * project or no children.
     */
    public final RateList getChildTaskBaselineTotals(Task task, int baselineNumber,
                                                     byte dataType) {
        // Facility guards, quick exit if the task is not managed
        if (task.getParentProject() == null || task.getChildren().size() == 0) {
            return null;
        }

        ItemList data = new ItemList<>();

        Iterator iterator = task.getChildren().iterator();
        try {
            while (iterator.hasNext()) {
                Task subtask = (Task) iterator.next();
                // Retrieve baseline, if any
                TaskBaseline baseline = subtask.getBaselines().findByNumber(baselineNumber);
                if (baseline == null)
                    continue;

                RateList values = getTaskBaselineData(subtask, baseline, dataType);
                if (values.getCount() == 0)
                    continue;

                DateTimeValue finish = ProjectDates.laterIgnoringMin(
                        subtask.getFinishDate().copy(),
                        values.computeEnd(subtask.getEffectiveCalendar()).copy()).copy();

                data.addItem(new RangeEnumerator<>(subtask.getStartDate()
                        .copy(), finish.copy(), values.getItems()));
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        RateList baseEffortTimeline = TimephasedMath
                .buildCostTimeline(calendar, data);
        return baseEffortTimeline;
    }

    /**
     * Merges the baseline work segments of the task's assignments into one SegmentBuilder; summary
     * assignments are skipped here, though the rate totals method keeps them.
     */
    public final SegmentBuilder getTaskAssignmentBaselineWork(Task task, int baselineNumber) {
        if (task.getParentProject() == null)
            return null;

        ItemList<ResourceAssignment> cassList = task.getAssignmentsForTask();
        if (cassList.size() == 0)
            return null;

        final ItemList data = new ItemList<>();
        // The type code comes from toCodeAt16, not the toCodeAt17 used for the rate totals.
        final byte dataType = FieldCodeTable.toCodeAt16(baselineNumber);

        Iterator iterator = cassList.iterator();
        try {
            while (iterator.hasNext()) {
                ResourceAssignment cass = (ResourceAssignment) iterator.next();
                // Ignore summary assignments
                if (cass.getSummary())
                    continue;

                AssignmentBaseline baseline = cass.getBaselines().getBaselineByNumber(
                        baselineNumber);
                // Baseline is not set
                if (baseline == null)
                    continue;

                SegmentBuilder valuesStretched = getAssignmentBaselineRange(baseline, dataType);
                if (valuesStretched.getSegments().size() == 0) {
                    continue;
                }
                // The finish is the later of the assignment's finish and the builder's own finish;
                // builders without segments were already skipped, so getFinish is only read on a
                // non-empty one.
                DateTimeValue finish = ProjectDates.laterIgnoringMin(
                        cass.getFinishValue(),
                        valuesStretched.getFinish());

                data.addItem(new RangeEnumerator<>(cass.getStartValue(),
                        finish.copy(), valuesStretched
                        .getSegments()));
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        // buildWorkTimeline merges the ranges on the baseline calendar, and receives an empty list
        // when every assignment was skipped.
        SegmentBuilder baseEffortTimeline = TimephasedMath
                .buildWorkTimeline(calendar, data);
        return baseEffortTimeline;
    }

    /**
     * Child-task counterpart of getTaskAssignmentBaselineWork with the caller's dataType; each
     * child spans from its start to the later of its finish and its segments' finish.
     */
    public final SegmentBuilder getChildTaskBaselineWork(Task task, int baselineNumber,
                                                         byte dataType) {
        if (task.getParentProject() == null || task.getChildren().size() == 0)
            return null;

        ItemList data = new ItemList<>();

        Iterator iterator = task.getChildren().iterator();
        try {
            while (iterator.hasNext()) {
                Task subtask = (Task) iterator.next();
                // Retrieve baseline, if any
                TaskBaseline baseline = subtask.getBaselines().findByNumber(
                        baselineNumber);
                if (baseline == null)
                    continue;

                SegmentBuilder stretchedValues = getTaskBaselineRange(baseline,
                        dataType);
                if (stretchedValues.getSegments().size() == 0) {
                    continue;
                }
                DateTimeValue finish = ProjectDates.laterIgnoringMin(
                        subtask.getFinishDate(),
                        stretchedValues.getFinish());

                data.addItem(new RangeEnumerator<>(subtask.getStartDate(),
                        finish.copy(), stretchedValues.getSegments()));
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        // Children lacking the baseline or with no segments contributed nothing to the list merged
        // here.
        SegmentBuilder baseEffortTimeline = TimephasedMath
                .buildWorkTimeline(calendar, data);
        return baseEffortTimeline;
    }

    // endregion
}
