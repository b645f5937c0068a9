/*
 * Fills the early and late dates of tasks from the tasks around them. rollUpSummary walks the tree
 * below a summary task and gives each task that has children an early start and finish merged from
 * its children's dates. scheduleTask places a task inside its parent's span. It works forward from
 * the parent's start or backward from its finish, depending on the project's SCHEDULE_FROM_START
 * value. A task with no parent, or whose parent has zero duration, takes its own start and finish
 * as both its early and late dates. Slack is computed at the end of every scheduleTask call.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

class TaskScheduler {

    /**
       Rolls the dates of child tasks up into their summary tasks.
    */
    static void rollUpSummary(Task summary) {
        // Only summary tasks are rolled up; any other task returns at once, unchanged.
        if (!summary.get(
                Tsk.IS_SUMMARY.Clone()).booleanValue()) {
            return;
        }

        // The iterator starts from a one-element list holding the summary; tasks with no children
        // are skipped.
        for (Task task : new TaskTreeIterator2(
                ArrayHelper.asList(new Task[] {summary}))) {
            if (!(task.getChildren().size() > 0)) {
                continue;
            }
            DateRange childSpan = mergeChildSpans(
                    task.getChildren().copyTasks()).copy();
            // The merged end becomes the early finish and the merged start the early start.
            task.setEarlyFinish(
                    childSpan.getEnd().toJavaDate());
            task.setEarlyStart(childSpan.getStart().toJavaDate());
        }
    }

    private static DateRange mergeChildSpans(AssignmentList<Task> children) {
        // Both bounds begin at MIN_VALUE and each child's dates are folded in through
        // DateShiftUtil; if no child is used, the range is two MIN_VALUE dates.
        DateTimeValue minStart = DateTimeValue.MIN_VALUE.copy();
        DateTimeValue maxEnd = DateTimeValue.MIN_VALUE.copy();

        Iterator<Task> iterator = children.iterator();
        try {
            while (iterator.hasNext()) {
                Task task = iterator.next();

                // Children flagged by isNull are left out of the merge.
                if (task.isNull().getValue()) {
                    continue;
                }
                DateShiftUtil.earliestNonMin(minStart.copy(),
                                             task.getStartDate().copy())
                             .copyTo(minStart);
                DateShiftUtil.minSkipMin(maxEnd.copy(),
                                         task.getFinishDate().copy())
                             .copyTo(maxEnd);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        return new DateRange(minStart.copy(),
                             maxEnd.copy());
    }

    private static void resetEarlyDates(Task task) {
        task.setEarlyFinish(task.getFinishDate().toJavaDate());
        task.setEarlyStart(task.getStartDate().toJavaDate());
    }

    static void scheduleTask(Task task) {
        // Needs both a parent and a non-zero parent duration; otherwise the else branch copies the
        // task's own dates.
        if (task.getParentTask() != null &&
                !task.getParentTask().getDuration().isZero()) {
            if (task.getParentProject()
                    .get(Prj.SCHEDULE_FROM_START.Clone()).getValue()) {
                // forward from the parent's start
                resetEarlyDates(task);

                // Early dates were just reset to the task's own start and finish; this branch
                // computes only the late dates.
                DateTimeValue parentStart = task.getParentTask()
                        .getStartDate().copy();
                // The constrained date is copied back into parentStart, so the rest of the branch
                // uses the constrained start.
                ScheduleCalculator.applyConstraint(task,
                                     parentStart.copy()).copyTo(parentStart);

                Calendar calendar = task.getEffectiveCalendar();

                // The finish reached by adding the task's duration to the constrained start on the
                // task's effective calendar.
                DateTimeValue normalInternal = calendar.addDuration(
                             parentStart.copy(),
                             task.getDuration().Clone()).copy();
                DateTimeValue earlyInternal = ScheduleCalculator.applyConstraintBackward(
                             task,
                             normalInternal.copy()).copy();
                // If the backward constraint leaves that finish unchanged, the late start is the
                // constrained parent start; otherwise the duration's work is subtracted from the
                // moved finish to get the start.
                DateTimeValue startDate = DateTimeValue.areEqual(earlyInternal,
                                                          normalInternal) ?
                                          parentStart :
                                          calendar.subtractWork(
                                                  earlyInternal.copy(),
                                                  task.getDuration()
                                                          .getTimeSpanValue()
                                                          .copy())
                                                  .copy()
                                                  .copy();
                task.setLateStart(startDate.toJavaDate());
                // The late finish is the finish after the backward constraint.
                task.setLateFinish(earlyInternal.toJavaDate());
            } else {
                // backward from the parent's finish
                resetLateDates(task);

                DateTimeValue parentFinish = task.getParentTask()
                        .getFinishDate().copy();
                // Mirror of the forward branch: late dates were just reset, and here the parent
                // finish, constrained backward, is the anchor.
                ScheduleCalculator.applyConstraintBackward(task,
                                     parentFinish.copy()).copyTo(parentFinish);

                Calendar calendar = task.getEffectiveCalendar();

                DateTimeValue normalInternal = calendar.subtractDuration(
                             parentFinish.copy(),
                             task.getDuration().Clone()).copy();
                DateTimeValue earlyInternal = ScheduleCalculator.applyConstraint(
                             task,
                             normalInternal.copy()).copy();
                // An unmoved start keeps the parent finish; a moved start gets the duration added
                // to it on the calendar.
                DateTimeValue finishDate = DateTimeValue.areEqual(earlyInternal,
                                                           normalInternal) ?
                                           parentFinish :
                                           calendar.addDuration(
                                                   earlyInternal.copy(),
                                                   task.getDuration()
                                                           .Clone());
                task.setEarlyFinish(finishDate.copy().toJavaDate());
                task.setEarlyStart(earlyInternal.toJavaDate());
            }
        } else {
            resetEarlyDates(task);
            resetLateDates(task);
        }
        // Runs on every path, after both early and late dates have been set.
        SlackCalculator.calculateTaskSlack(task);
    }

    private static void resetLateDates(Task task) {
        task.setLateFinish(task.getFinishDate().toJavaDate());
        task.setLateStart(task.getStartDate().toJavaDate());
    }
}
