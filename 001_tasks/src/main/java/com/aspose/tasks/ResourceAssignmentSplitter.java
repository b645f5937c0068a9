/*
 * Splits a resource assignment's timephased work around a date range, then brings the assignment,
 * its task and the project back in line. splitAssignmentByRange checks the range and moves
 * midnight boundaries to the calendar's work start. It then splits both segment builders between
 * start and finish, clears cached split data and stores the new segments. refreshAssignment then
 * takes start, delay and finish from the timephased items and reschedules the project, so it must
 * run after the new segments are stored.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.collections.ItemList;

final class ResourceAssignmentSplitter
{
    private void refreshAssignment(ResourceAssignment assignmentSrc, Task task)
    {
        // With no timephased data there is nothing to realign, so the scope, recalculation and
        // rescheduling are all skipped.
        if (assignmentSrc.getTimephasedData().size() == 0)
        {
            return;
        }

        // Try-with-resources closes the project scope even if recalculation or rescheduling
        // throws.
        try (final ProjectScope t = new ProjectScope(task.getParentProject()))
        {
            alignDatesToTimephasedData(assignmentSrc);
            assignmentSrc.setWorkContourSilently(8);

            assignmentSrc.setDirty(false);
            task.recalculate();

            // Rescheduling runs from the root task first, so the sync that follows sees the
            // rescheduled dates.
            task.getParentProject().getRootTask().reschedule();
            task.getParentProject().syncTasksAndAssignments();
        }
    }

    private static void alignDatesToTimephasedData(ResourceAssignment assignment)
    {
        ItemList tdcImplData = assignment.getTimephasedSplitList();
        if (tdcImplData.size() == 0)
        {
            return;
        }

        //compute and correct "start"
        tdcImplData.sort(new TimephasedDataCollection.StartComparator());
        TimephasedData oldest = (TimephasedData) tdcImplData.get(0);
        // The index starts at 1 because item 0 is already in oldest; if every item has zero value,
        // the loop stops on the last item.
        int i = 1;
        // skip leading items that carry no value
        while (oldest.hasZeroValue() && i < tdcImplData.size())
        {
            oldest = (TimephasedData) tdcImplData.get(i++);
        }

        DateTimeValue assignmentCalendarStartDate = assignment.getTask().getStartDate();
        // Delay is the working time in the assignment's effective calendar between the task start
        // and the first item that carries a value.
        ValueAccumulator delay = assignment.getEffectiveCalendar().getWorkTimeBetween(assignmentCalendarStartDate.copy(), oldest.getStartRaw()
          .copy()).copy();

        // The delay is stored as a project duration built from total minutes, so 240 minutes of
        // work time becomes a 240-minute duration.
        assignment.set(Asn.DELAY.Clone(), assignment.getParentProject()
          .getDuration(delay.getTotalMinutes())
          .Clone());
        assignment.setDateAttribute(Asn.START.Clone(), oldest.getStartRaw().copy());

        // correct "finish" from the last item after sorting
        tdcImplData.sort(new TimephasedDataCollection.StartComparator());
        TimephasedData latest = (TimephasedData) tdcImplData.get(tdcImplData.size() - 1);
        // Finish is written only when the last item's finish differs from the current one.
        if (DateTimeValue.notEqual(latest.getFinishRaw(), assignment
          .getDateValue(Asn.FINISH)))
        {
            assignment.setDateAttribute(Asn.FINISH.Clone(), latest.getFinishRaw().copy());
        }
    }

    final void splitAssignmentByRange(ResourceAssignment assignment, Calendar calendar, DateTimeValue start,
      DateTimeValue finish)
    {
        // An empty or reversed range, or a null assignment or calendar, is ignored without
        // raising.
        if (DateTimeValue.lessOrEqual(finish, start) || assignment == null || calendar == null)
        {
            return;
        }

        if (DateTimeValue.lessThan(start, assignment.getDateValue(Asn.START)))
        {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{
              8, -9, -11, 96, -83, 56, 91, 20, 10, 29
            }));
        }

        // A midnight time of day is read as date-only, and the value is moved to the calendar's
        // work start for that date.
        if (ValueAccumulator.areEqual(start.getTimeOfDay(),
          ValueAccumulator.ZERO))
        {
            calendar.getWorkStartAt(start.copy()).copyTo(start);
        }

        if (ValueAccumulator.areEqual(finish.getTimeOfDay(),
          ValueAccumulator.ZERO))
        {
            calendar.getWorkStartAt(finish.copy()).copyTo(finish);
        }

        CalendarSegmentBuilder newResourcePlanSegments = assignment.getSegmentsForType1();
        CalendarSegmentBuilder newResourceCompleteSegments = assignment.getSegmentsForType2();
        // Empty builders are stored unchanged; only non-empty ones are split.
        if (newResourcePlanSegments.getCount() > 0)
        {
            newResourcePlanSegments = TimephasedMath.splitBetween(newResourcePlanSegments, calendar,
              start.copy(), finish.copy());
        }

        if (newResourceCompleteSegments.getCount() > 0)
        {
            newResourceCompleteSegments =
              TimephasedMath.splitBetween(newResourceCompleteSegments, calendar, start.copy(),
                finish.copy());
        }

        // Split parts on the task and the assignment, and the split state, are cleared so they no
        // longer describe the old segments.
        assignment.getTask().setSplitParts((SplitPartCollection)null);
        assignment.setSplitParts((SplitPartCollection)null);
        assignment.setSplitState((CalendarExceptionCache)null);
        assignment.setStartTimephasedB(newResourcePlanSegments);
        assignment.setStartTimephasedA(newResourceCompleteSegments);
        // This runs last so start, delay and finish come from the newly stored segments.
        refreshAssignment(assignment, assignment.getTask());
    }
}
