/*
 * Computes schedule boundary dates for a task from its resource assignments, and falls back to the
 * task's own calendar when resource calendars do not apply. Each entry point walks the task's
 * assignments and gets a candidate date from a per-assignment helper or a SplitCalculator. A loop
 * seeded with DateTimeValue.MIN_VALUE keeps the largest candidate, one seeded with MAX_VALUE keeps
 * the smallest, and a seed that is still there after the loop means no assignment contributed. The
 * IGNORE_RESOURCE_CALENDAR flag and hasOwnCalendar decide which assignments are used.
 * scheduleFinish and scheduleStartFromFinish write missing START and FINISH values back to the
 * task inside a ProjectScope.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.budget.ObjectEquality;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class ResourceCalendarUtil {

  /**
   * Gets the assignment's calendar and base calendar through one-element arrays used as out
   * parameters. A date that has working time starting at it is first replaced by
   * getPreviousWorkStart. The date is then replaced by getPreviousWorkEnd until its day is a
   * working day in the calendar and, when the base calendar is a different object, in the base
   * calendar too.
   */
  private static DateTimeValue findNextWorkTime(ResourceAssignment assignment, DateTimeValue date)
  {
    DateTimeValue nearestTime;
    Calendar calendar;
    Calendar baseCalendar;
    {
      Calendar[] tempOut_calendar = new Calendar[1];
      Calendar[] tempOut_baseCalendar = new Calendar[1];
      assignment.resolveCalendars(tempOut_calendar, tempOut_baseCalendar);
      calendar = tempOut_calendar[0];
      baseCalendar = tempOut_baseCalendar[0];
    }

    nearestTime = (calendar.hasWorkingTimeStartingAt(date.copy())
      ? calendar.getPreviousWorkStart(date.copy()) : date).copy();

    // The base calendar is tested only when ObjectEquality finds it differs from the calendar, so
    // an assignment whose two calendars are equal needs one working-day test per step.
    while (!calendar.isWorkingDay(nearestTime.copy())
      || !ObjectEquality.areEqual(calendar, baseCalendar) && !baseCalendar.isWorkingDay(nearestTime.copy()))
    {
      // copyTo overwrites nearestTime in place, so the loop condition sees the new value on the
      // next pass.
      calendar.getPreviousWorkEnd(nearestTime.copy()).copyTo(nearestTime);
    }

    return nearestTime;
  }

  /**
   * earliest is replaced whenever it is less than an assignment's result, so it ends at the latest
   * one: results of 09:00 and 13:00 give 13:00. With no assignments the MIN_VALUE seed survives,
   * and the task calendar's adjustToWorkingTime of start is returned instead.
   */
  static DateTimeValue getEarliestAssignmentStart(Task task, DateTimeValue start)
  {
    DateTimeValue earliest = DateTimeValue.MIN_VALUE.copy();
    Iterator resourceIt = task.getAssignments().iterator();
    try
    {
      while (resourceIt.hasNext())
      {
        DateTimeValue resStart = findNextWorkTime((ResourceAssignment) resourceIt.next(), start.copy()).copy();
        if (DateTimeValue.lessThan(earliest, resStart))
        {
          resStart.copyTo(earliest);
        }
      }
    }
    finally
    {
      // Disposal sits in finally so it runs even if findNextWorkTime or the cast throws; the other
      // loops in this class follow the same pattern.
      if (TypeUtil.isInstance(resourceIt, ClosableIterator.class))
      {
        ((ClosableIterator) resourceIt).dispose();
      }
    }

    return DateTimeValue.areEqual(earliest, DateTimeValue.MIN_VALUE) ? adjustToWorkingTime(task, start.copy()) : earliest;
  }

  /**
   * Returns the latest findNextWorkTime result over the assignments used for links. It falls back
   * to adjustToWorkingTime of finish in three cases: the ignore flag is set, there are no link
   * assignments, or no result exceeds MIN_VALUE.
   */
  public static DateTimeValue getLatestAssignmentFinish(Task task, DateTimeValue finish)
  {
    if (task.get(Tsk.IGNORE_RESOURCE_CALENDAR.Clone()).getValue())
    {
      return adjustToWorkingTime(task, finish.copy());
    }

    ItemList assignments = task.getAssignmentsForLinks();
    if (assignments.size() == 0)
    {
      return adjustToWorkingTime(task, finish.copy());
    }

    DateTimeValue latest = DateTimeValue.MIN_VALUE.copy();
    Iterator resourceIt = assignments.iterator();
    try
    {
      while (resourceIt.hasNext())
      {
        DateTimeValue resFinish = findNextWorkTime((ResourceAssignment) resourceIt.next(), finish.copy()).copy();
        if (DateTimeValue.greaterThan(resFinish, latest))
        {
          resFinish.copyTo(latest);
        }
      }
    }
    finally
    {
      if (TypeUtil.isInstance(resourceIt, ClosableIterator.class))
      {
        ((ClosableIterator) resourceIt).dispose();
      }
    }

    if (DateTimeValue.areEqual(latest, DateTimeValue.MIN_VALUE))
    {
      return adjustToWorkingTime(task, finish.copy());
    }

    return latest;
  }

  /**
   * Each assignment that passes hasOwnCalendar and has split parts gets the task's whole DURATION
   * laid out from start by SplitCalculator, and the finish of the last part is taken; the latest
   * such finish wins. If the ignore flag is set or no assignment qualifies, scheduleFinish runs
   * with setDatesPeriod false, so task dates are written only when FINISH is still unset.
   */
  public static DateTimeValue getSplitAssignmentFinish(Task task, DateTimeValue start)
  {
    if (task.get(Tsk.IGNORE_RESOURCE_CALENDAR.Clone()).getValue())
    {
      return scheduleFinish(task, start.copy(), false);
    }

    DateTimeValue result = DateTimeValue.MIN_VALUE.copy();
    Iterator assignmentIt = task.getAssignments().iterator();
    try
    {
      while (assignmentIt.hasNext())
      {
        ResourceAssignment assignment = (ResourceAssignment) assignmentIt.next();

        if (hasOwnCalendar(assignment) && assignment.getSplitParts().size() != 0)
        {
          SplitPartCollection parts = new SplitCalculator(assignment)
            .splitForDuration(start.copy(), task.get(Tsk.DURATION.Clone()).Clone());

          DateTimeValue finish = parts.get(parts.size() - 1).getFinishValue().copy();

          if (DateTimeValue.lessThan(result, finish))
          {
            finish.copyTo(result);
          }
        }
      }
    }
    finally
    {
      if (TypeUtil.isInstance(assignmentIt, ClosableIterator.class))
      {
        ((ClosableIterator) assignmentIt).dispose();
      }
    }

    if (DateTimeValue.areEqual(result, DateTimeValue.MIN_VALUE))
    {
      return scheduleFinish(task, start.copy(), false);
    }

    return result;
  }

  /**
   * Runs the same loop as getSplitAssignmentFinish but checks the ignore flag only afterwards, so
   * with the flag set the loop result is discarded even if an assignment qualified. Its fallback,
   * computeFinishFromDuration, never writes to the task.
   */
  public static DateTimeValue getAssignmentFinishOrDefault(Task task, DateTimeValue start)
  {
    DateTimeValue result = DateTimeValue.MIN_VALUE.copy();
    Iterator assignmentIt = task.getAssignments().iterator();
    try
    {
      while (assignmentIt.hasNext())
      {
        ResourceAssignment assignment = (ResourceAssignment) assignmentIt.next();

        if (hasOwnCalendar(assignment) && assignment.getSplitParts().size() != 0)
        {
          SplitPartCollection parts = new SplitCalculator(assignment)
            .splitForDuration(start.copy(), task.get(Tsk.DURATION.Clone()).Clone());

          DateTimeValue finish = parts.get(parts.size() - 1).getFinishValue().copy();

          if (DateTimeValue.lessThan(result, finish))
          {
            finish.copyTo(result);
          }
        }
      }
    }
    finally
    {
      if (TypeUtil.isInstance(assignmentIt, ClosableIterator.class))
      {
        ((ClosableIterator) assignmentIt).dispose();
      }
    }

    if (task.get(Tsk.IGNORE_RESOURCE_CALENDAR.Clone()).getValue() || DateTimeValue.areEqual(result, DateTimeValue.MIN_VALUE))
    {
      return computeFinishFromDuration(task, start.copy());
    }

    return result;
  }

  /**
   * When FINISH is unset or setDatesPeriod is true, START is set to start if it is unset, and
   * FINISH is set to START plus DURATION on the task calendar. The method then measures the work
   * between the task's START and FINISH and returns start advanced by that much work. The result
   * can therefore differ from FINISH when START already held another date.
   */
  static DateTimeValue scheduleFinish(Task task, DateTimeValue start, boolean setDatesPeriod)
  {
    Calendar calendar = task.getCalendar();

    if (DateTimeValue.areEqual(task.getDateValue(Tsk.FINISH), DateTimeValue.MIN_VALUE) || setDatesPeriod)
    {
      // try-with-resources closes the ProjectScope right after the attribute writes, even if
      // addDuration throws.
      try (ProjectScope fieldAccessor = new ProjectScope(task.getParentProject()))
      {
        if (DateTimeValue.areEqual(task.getDateValue(Tsk.START).copy(), DateTimeValue.MIN_VALUE))
        {
          task.setDateAttribute(Tsk.START.Clone(), start.copy());
        }

        task.setDateAttribute(Tsk.FINISH.Clone(),
          calendar.addDuration(task.getDateValue(Tsk.START).copy(), task.get(Tsk.DURATION.Clone()).Clone()).copy());
      }
    }

    WorkUnit taskWork = calendar.getWorkUnitBetween(task.getDateValue(Tsk.START).copy(),
      task.getDateValue(Tsk.FINISH).copy());

    return calendar.addWork(start.copy(), taskWork.getWork().copy());
  }

  /**
   * Same arithmetic as scheduleFinish but measured from start alone: finish is start plus
   * DURATION, and the result is start plus the work between start and that finish. Nothing is
   * written to the task.
   */
  private static DateTimeValue computeFinishFromDuration(Task task, DateTimeValue start)
  {
    Calendar calendar = task.getCalendar();
    DateTimeValue finish = calendar.addDuration(start.copy(), task.get(Tsk.DURATION.Clone()).Clone()).copy();

    WorkUnit taskWork = calendar.getWorkUnitBetween(start.copy(), finish.copy());

    return calendar.addWork(start.copy(), taskWork.getWork().copy());
  }

  /**
   * A point already at the end of a work day is returned as is; any other point becomes the task
   * calendar's previous work end.
   */
  private static DateTimeValue adjustToWorkingTime(Task task, DateTimeValue point)
  {
    Calendar taskCalendar = task.getCalendar();

    return taskCalendar.isEndOfWorkDay(point.copy())
      ? point : taskCalendar.getPreviousWorkEnd(point.copy());
  }

  /**
   * Returns startLimit untouched for a zero DURATION. Otherwise getAssignmentsEarliest gives a
   * base date. Each link assignment with its own calendar and split parts is split forward from
   * that base, and the first part's finish goes to calcResumeDate. The smallest result is kept
   * after it is moved to the calendar's next work start against the base calendar.
   */
  public static DateTimeValue getResourceStartLimit(Task task, DateTimeValue startLimit)
  {
    if (ValueAccumulator.areEqual(task.get(Tsk.DURATION.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO))
    {
      return startLimit;
    }

    if (task.get(Tsk.IGNORE_RESOURCE_CALENDAR.Clone()).getValue())
    {
      return adjustBackwards(task, startLimit.copy());
    }

    DateTimeValue earliestTaskStart = getAssignmentsEarliest(task, startLimit.copy()).copy();

    ItemList assignments = task.getAssignmentsForLinks();

    DateTimeValue updatedResourceStart = DateTimeValue.MAX_VALUE.copy();

    ResourceAssignmentUpdater updater = new ResourceAssignmentUpdater();

    Iterator rassIter = assignments.iterator();
    try
    {
      while (rassIter.hasNext())
      {
        ResourceAssignment ass = (ResourceAssignment) rassIter.next();

        if (!hasOwnCalendar(ass))
        {
          continue;
        }

        Calendar calendar;
        Calendar baseCalendar;
        {
          Calendar[] tempOut_calendar = new Calendar[1];
          Calendar[] tempOut_baseCalendar = new Calendar[1];
          ass.resolveCalendars(tempOut_calendar, tempOut_baseCalendar);
          calendar = tempOut_calendar[0];
          baseCalendar = tempOut_baseCalendar[0];
        }

        if (ass.getSplitParts().size() == 0)
        {
          continue;
        }

        // Only part 0 of the forward split is used; its finish is the date passed to
        // calcResumeDate.
        DateTimeValue resourceStart = updater.calcResumeDate(ass,
          new SplitCalculator(ass).splitForward(earliestTaskStart.copy()).get(0).getFinishValue().copy()).copy();

        // The stored value is already adjusted but is compared with the unadjusted resourceStart,
        // so a later assignment replaces it only when its raw resume date is earlier.
        if (DateTimeValue.greaterThan(updatedResourceStart, resourceStart))
        {
          calendar.getNextWorkStart(resourceStart.copy(), baseCalendar).copyTo(updatedResourceStart);
        }
      }
    }
    finally
    {
      if (TypeUtil.isInstance(rassIter, ClosableIterator.class))
      {
        ((ClosableIterator) rassIter).dispose();
      }
    }

    // A surviving MAX_VALUE means no assignment qualified; the base date, not startLimit, is then
    // passed to adjustBackwards.
    if (DateTimeValue.areEqual(updatedResourceStart, DateTimeValue.MAX_VALUE))
    {
      return adjustBackwards(task, earliestTaskStart.copy());
    }

    // For a TYPE value of 1 the loop's result is discarded and startLimit is returned;
    // getAssignmentsEarliest also returns early on that value.
    if (task.get(Tsk.TYPE.Clone()).intValue() == 1)
    {
      return startLimit;
    }

    return updatedResourceStart;
  }

  /**
   * Unless the TYPE value is 1, returns the smallest findPreviousWorkTime result over all
   * assignments, not only link assignments. It returns adjustBackwards of start when there are
   * none.
   */
  static DateTimeValue getAssignmentsEarliest(Task task, DateTimeValue start)
  {
    if (task.get(Tsk.TYPE.Clone()).intValue() == 1)
    {
      return start;
    }

    DateTimeValue earliest = DateTimeValue.MAX_VALUE.copy();

    Iterator resourceIt = task.getAssignments().iterator();
    try
    {
      while (resourceIt.hasNext())
      {
        DateTimeValue resStart = findPreviousWorkTime((ResourceAssignment) resourceIt.next(), start.copy()).copy();
        if (DateTimeValue.greaterThan(earliest, resStart))
        {
          resStart.copyTo(earliest);
        }
      }
    }
    finally
    {
      if (TypeUtil.isInstance(resourceIt, ClosableIterator.class))
      {
        ((ClosableIterator) resourceIt).dispose();
      }
    }

    return DateTimeValue.areEqual(earliest, DateTimeValue.MAX_VALUE) ? adjustBackwards(task, start.copy()) : earliest;
  }

  /**
   * Existing predecessors, the ignore flag or no link assignments send the calculation to
   * scheduleStartFromFinish. Otherwise each assignment with split parts is split at finishLimit,
   * and the smallest start is returned; hasOwnCalendar is not checked here.
   */
  public static DateTimeValue getLatestFinish(Task task, DateTimeValue finishLimit)
  {
    if (task.get(Tsk.IGNORE_RESOURCE_CALENDAR.Clone()).getValue())
    {
      return scheduleStartFromFinish(task, finishLimit.copy());
    }

    ItemList assignments = task.getAssignmentsForLinks();
    if (assignments.size() == 0)
    {
      return scheduleStartFromFinish(task, finishLimit.copy());
    }

    if (task.getPredecessors().size() > 0)
    {
      return scheduleStartFromFinish(task, finishLimit.copy());
    }

    DateTimeValue result = DateTimeValue.MAX_VALUE.copy();
    Iterator assignmentIt = assignments.iterator();
    try
    {
      while (assignmentIt.hasNext())
      {
        ResourceAssignment assignment = (ResourceAssignment) assignmentIt.next();
        if (assignment.getSplitParts().size() == 0)
        {
          continue;
        }

        DateTimeValue start = new SplitCalculator(assignment).splitAt(finishLimit.copy()).getStartValue().copy();

        if (DateTimeValue.greaterThan(result, start))
        {
          start.copyTo(result);
        }
      }
    }
    finally
    {
      if (TypeUtil.isInstance(assignmentIt, ClosableIterator.class))
      {
        ((ClosableIterator) assignmentIt).dispose();
      }
    }

    if (DateTimeValue.areEqual(result, DateTimeValue.MAX_VALUE))
    {
      return scheduleStartFromFinish(task, finishLimit.copy());
    }

    return result;
  }

  /**
   * If START is unset, FINISH is set to finish when it is also unset, and START becomes FINISH
   * minus DURATION as work on the task's CALENDAR; both are written to the task.
   */
  private static DateTimeValue scheduleStartFromFinish(Task task, DateTimeValue finish)
  {
    Calendar calendar = task.getCalendar();

    if (DateTimeValue.areEqual(task.getDateValue(Tsk.START), DateTimeValue.MIN_VALUE))
    {
      try (ProjectScope fieldAccessor = new ProjectScope(task.getParentProject()))
      {
        if (DateTimeValue.areEqual(task.getDateValue(Tsk.FINISH).copy(), DateTimeValue.MIN_VALUE))
        {
          task.setDateAttribute(Tsk.FINISH.Clone(), finish.copy());
        }

        task.setDateAttribute(Tsk.START.Clone(),
          calendar.subtractWork(
            task.getDateValue(Tsk.FINISH).copy(),
            task.get(Tsk.DURATION.Clone()).getTimeSpanValue(),
            task.get(Tsk.CALENDAR.Clone())).copy());
      }
    }

    // An elapsed DURATION is subtracted from finish as plain time, with no calendar. Otherwise the
    // work between the task's START and FINISH is subtracted from finish on the calendar.
    if (task.get(Tsk.DURATION.Clone()).isElapsed())
    {
      return DateTimeValue.subtract(finish, task.get(Tsk.DURATION.Clone()).getTimeSpanValue());
    }

    WorkUnit taskWork = calendar.getWorkUnitBetween(task.getDateValue(Tsk.START).copy(),
      task.getDateValue(Tsk.FINISH).copy());

    return calendar.subtractWork(finish.copy(), taskWork.getWork().copy(),
      task.get(Tsk.CALENDAR.Clone()));
  }

  /**
   * Uses the task's CALENDAR or, when that is null, the project's. A point on a working day that
   * lies outside working time is kept; any other point moves to getNextWorkingStart.
   */
  private static DateTimeValue adjustBackwards(Task task, DateTimeValue point)
  {
    Calendar calendar = task.get(Tsk.CALENDAR.Clone());

    if (calendar == null)
    {
      calendar = task.getParentProject().get(Prj.CALENDAR.Clone());
    }

    if (calendar.isWorkingDay(point.copy()) && !calendar.containsWorkingTime(point.copy()))
    {
      return point;
    }

    return calendar.getNextWorkingStart(point.copy());
  }

  /**
   * Same calendar resolution and loop shape as findNextWorkTime but with other calendar calls. A
   * date inside working time first becomes getNextWorkingStart. getWorkFinish is then applied
   * until the day is a working day in the calendar and, if it differs, in the base calendar.
   */
  private static DateTimeValue findPreviousWorkTime(ResourceAssignment assignment, DateTimeValue date)
  {
    DateTimeValue nearestTime;
    Calendar calendar;
    Calendar baseCalendar;
    {
      Calendar[] tempOut_calendar = new Calendar[1];
      Calendar[] tempOut_baseCalendar = new Calendar[1];
      assignment.resolveCalendars(tempOut_calendar, tempOut_baseCalendar);
      calendar = tempOut_calendar[0];
      baseCalendar = tempOut_baseCalendar[0];
    }

    nearestTime = (calendar.containsWorkingTime(date.copy()) ? calendar.getNextWorkingStart(date.copy()) : date).copy();

    while (!calendar.isWorkingDay(nearestTime.copy())
      || !ObjectEquality.areEqual(calendar, baseCalendar) && !baseCalendar.isWorkingDay(nearestTime.copy()))
    {
      calendar.getWorkFinish(nearestTime.copy()).copyTo(nearestTime);
    }

    return nearestTime;
  }

  /**
   * True only when the assignment's calendar has some working time, does not equal the task's
   * CALENDAR, and the assignment's task does not ignore resource calendars; callers skip
   * assignments for which it is false.
   */
  private static boolean hasOwnCalendar(ResourceAssignment assignment)
  {
    Task task = assignment.get(Asn.TASK.Clone());
    return !assignment.getCalendarOrDefault().isEntirelyNonWorking()
      && !assignment.getCalendarOrDefault().equals(task.get(Tsk.CALENDAR.Clone()))
      && !task.get(Tsk.IGNORE_RESOURCE_CALENDAR.Clone()).getValue();
  }
}
