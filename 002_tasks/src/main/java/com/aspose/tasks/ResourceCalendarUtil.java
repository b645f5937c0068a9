package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.List;
import com.aspose.tasks.private_.Exceptions.DateTicks;
import com.aspose.tasks.private_.Exceptions.Disposable;
import com.aspose.tasks.private_.Exceptions.ObjectHelper;
import com.aspose.tasks.private_.Exceptions.TimeUnits;
import com.aspose.tasks.private_.runtime.TypeHelper;

import java.util.Iterator;

class ResourceCalendarUtil {

  private static DateTicks findNextWorkTime(ResourceAssignment assignment, DateTicks date)
  {
    DateTicks nearestTime;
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
      ? calendar.getPreviousWorkingInstant(date.copy()) : date).copy();

    while (!calendar.isWorkingDay(nearestTime.copy())
      || !ObjectHelper.areEqual(calendar, baseCalendar) && !baseCalendar.isWorkingDay(nearestTime.copy()))
    {
      calendar.getPreviousWorkingDayEndInstant(nearestTime.copy()).assignTo(nearestTime);
    }

    return nearestTime;
  }

  static DateTicks getEarliestAssignmentStart(Task task, DateTicks start)
  {
    DateTicks earliest = DateTicks.MIN.copy();
    Iterator resourceIt = task.getAssignments().iterator();
    try
    {
      while (resourceIt.hasNext())
      {
        DateTicks resStart = findNextWorkTime((ResourceAssignment) resourceIt.next(), start.copy()).copy();
        if (DateTicks.isBefore(earliest, resStart))
        {
          resStart.assignTo(earliest);
        }
      }
    }
    finally
    {
      if (TypeHelper.isInstanceOf(resourceIt, Disposable.class))
      {
        ((Disposable) resourceIt).dispose();
      }
    }

    return DateTicks.isEqual(earliest, DateTicks.MIN) ? adjustToWorkingTime(task, start.copy()) : earliest;
  }

  public static DateTicks getLatestAssignmentFinish(Task task, DateTicks finish)
  {
    if (task.get(Tsk.IGNORE_RESOURCE_CALENDAR.Clone()).getValue())
    {
      return adjustToWorkingTime(task, finish.copy());
    }

    List assignments = task.getAssignments();
    if (assignments.size() == 0)
    {
      return adjustToWorkingTime(task, finish.copy());
    }

    DateTicks latest = DateTicks.MIN.copy();
    Iterator resourceIt = assignments.iterator();
    try
    {
      while (resourceIt.hasNext())
      {
        DateTicks resFinish = findNextWorkTime((ResourceAssignment) resourceIt.next(), finish.copy()).copy();
        if (DateTicks.isAfter(resFinish, latest))
        {
          resFinish.assignTo(latest);
        }
      }
    }
    finally
    {
      if (TypeHelper.isInstanceOf(resourceIt, Disposable.class))
      {
        ((Disposable) resourceIt).dispose();
      }
    }

    if (DateTicks.isEqual(latest, DateTicks.MIN))
    {
      return adjustToWorkingTime(task, finish.copy());
    }

    return latest;
  }

  public static DateTicks getSplitAssignmentFinish(Task task, DateTicks start)
  {
    if (task.get(Tsk.IGNORE_RESOURCE_CALENDAR.Clone()).getValue())
    {
      return scheduleFinish(task, start.copy(), false);
    }

    DateTicks result = DateTicks.MIN.copy();
    Iterator assignmentIt = task.getAssignments().iterator();
    try
    {
      while (assignmentIt.hasNext())
      {
        ResourceAssignment assignment = (ResourceAssignment) assignmentIt.next();

        if (hasOwnCalendar(assignment) && assignment.getSplitParts().size() != 0)
        {
          SplitPartCollection parts = new SplitCalculator(assignment)
            .split(start.copy(), task.get(Tsk.DURATION.Clone()).Clone());

          DateTicks finish = parts.get(parts.size() - 1).getEnd().copy();

          if (DateTicks.isBefore(result, finish))
          {
            finish.assignTo(result);
          }
        }
      }
    }
    finally
    {
      if (TypeHelper.isInstanceOf(assignmentIt, Disposable.class))
      {
        ((Disposable) assignmentIt).dispose();
      }
    }

    if (DateTicks.isEqual(result, DateTicks.MIN))
    {
      return scheduleFinish(task, start.copy(), false);
    }

    return result;
  }

  public static DateTicks getAssignmentFinishOrDefault(Task task, DateTicks start)
  {
    DateTicks result = DateTicks.MIN.copy();
    Iterator assignmentIt = task.getAssignments().iterator();
    try
    {
      while (assignmentIt.hasNext())
      {
        ResourceAssignment assignment = (ResourceAssignment) assignmentIt.next();

        if (hasOwnCalendar(assignment) && assignment.getSplitParts().size() != 0)
        {
          SplitPartCollection parts = new SplitCalculator(assignment)
            .split(start.copy(), task.get(Tsk.DURATION.Clone()).Clone());

          DateTicks finish = parts.get(parts.size() - 1).getEnd().copy();

          if (DateTicks.isBefore(result, finish))
          {
            finish.assignTo(result);
          }
        }
      }
    }
    finally
    {
      if (TypeHelper.isInstanceOf(assignmentIt, Disposable.class))
      {
        ((Disposable) assignmentIt).dispose();
      }
    }

    if (task.get(Tsk.IGNORE_RESOURCE_CALENDAR.Clone()).getValue() || DateTicks.isEqual(result, DateTicks.MIN))
    {
      return computeFinishFromDuration(task, start.copy());
    }

    return result;
  }

  static DateTicks scheduleFinish(Task task, DateTicks start, boolean setDatesPeriod)
  {
    Calendar calendar = task.getCalendar();

    if (DateTicks.isEqual(task.getField(Tsk.FINISH), DateTicks.MIN) || setDatesPeriod)
    {
      try (ProjectFieldAccessor fieldAccessor = task.getParentProject()
        .beginChange(new WrappingFieldValueHandler(task.getParentProject().getFieldValues())))
      {
        if (DateTicks.isEqual(task.getField(Tsk.START).getValue(), DateTicks.MIN))
        {
          task.setField(Tsk.START.Clone(), start.copy());
        }

        task.setField(Tsk.FINISH.Clone(),
          calendar.addDuration(task.getField(Tsk.START).copy(), task.get(Tsk.DURATION.Clone()).Clone()).copy());
      }
    }

    WorkUnit taskWork = calendar.getWorkingHoursBetween(task.getField(Tsk.START).copy(),
      task.getField(Tsk.FINISH).copy());

    return calendar.addWorkUnits(start.copy(), taskWork.getWork().getDuration());
  }

  private static DateTicks computeFinishFromDuration(Task task, DateTicks start)
  {
    Calendar calendar = task.getCalendar();
    DateTicks finish = calendar.addDuration(start.copy(), task.get(Tsk.DURATION.Clone()).Clone()).copy();

    WorkUnit taskWork = calendar.getWorkingHoursBetween(start.copy(), finish.copy());

    return calendar.addWorkUnits(start.copy(), taskWork.getWork().getDuration());
  }

  private static DateTicks adjustToWorkingTime(Task task, DateTicks point)
  {
    Calendar taskCalendar = task.getCalendar();

    return taskCalendar.isEndOfWorkingDay(point.copy())
      ? point : taskCalendar.getPreviousWorkingDayEndInstant(point.copy());
  }

  public static DateTicks getResourceStartLimit(Task task, DateTicks startLimit)
  {
    if (TimeUnits.isEqual(task.get(Tsk.DURATION.Clone()).getValue(), TimeUnits.ZERO))
    {
      return startLimit;
    }

    if (task.get(Tsk.IGNORE_RESOURCE_CALENDAR.Clone()).getValue())
    {
      return adjustBackwards(task, startLimit.copy());
    }

    DateTicks earliestTaskStart = getAssignmentsEarliest(task, startLimit.copy()).copy();

    List assignments = task.getAssignments();

    DateTicks updatedResourceStart = DateTicks.MAX.copy();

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

        DateTicks resourceStart = updater.calcResumeDate(ass,
          new SplitCalculator(ass).splitAfter(earliestTaskStart.copy()).get(0).getFinish().copy()).copy();

        if (DateTicks.isAfter(updatedResourceStart, resourceStart))
        {
          calendar.getWorkingStartInCalendar(resourceStart.copy(), baseCalendar).assignTo(updatedResourceStart);
        }
      }
    }
    finally
    {
      if (TypeHelper.isInstanceOf(rassIter, Disposable.class))
      {
        ((Disposable) rassIter).dispose();
      }
    }

    if (DateTicks.isEqual(updatedResourceStart, DateTicks.MAX))
    {
      return adjustBackwards(task, earliestTaskStart.copy());
    }

    if (task.get(Tsk.TYPE.Clone()).intValue() == 1)
    {
      return startLimit;
    }

    return updatedResourceStart;
  }

  static DateTicks getAssignmentsEarliest(Task task, DateTicks start)
  {
    if (task.get(Tsk.TYPE.Clone()).intValue() == 1)
    {
      return start;
    }

    DateTicks earliest = DateTicks.MAX.copy();

    Iterator resourceIt = task.getAssignments().iterator();
    try
    {
      while (resourceIt.hasNext())
      {
        DateTicks resStart = findPreviousWorkTime((ResourceAssignment) resourceIt.next(), start.copy()).copy();
        if (DateTicks.isAfter(earliest, resStart))
        {
          resStart.assignTo(earliest);
        }
      }
    }
    finally
    {
      if (TypeHelper.isInstanceOf(resourceIt, Disposable.class))
      {
        ((Disposable) resourceIt).dispose();
      }
    }

    return DateTicks.isEqual(earliest, DateTicks.MAX) ? adjustBackwards(task, start.copy()) : earliest;
  }

  public static DateTicks getLatestFinish(Task task, DateTicks finishLimit)
  {
    if (task.get(Tsk.IGNORE_RESOURCE_CALENDAR.Clone()).getValue())
    {
      return scheduleStartFromFinish(task, finishLimit.copy());
    }

    List assignments = task.getAssignments();
    if (assignments.size() == 0)
    {
      return scheduleStartFromFinish(task, finishLimit.copy());
    }

    if (task.getPredecessors().size() > 0)
    {
      return scheduleStartFromFinish(task, finishLimit.copy());
    }

    DateTicks result = DateTicks.MAX.copy();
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

        DateTicks start = new SplitCalculator(assignment).splitFrom(finishLimit.copy()).getFinish().copy();

        if (DateTicks.isAfter(result, start))
        {
          start.assignTo(result);
        }
      }
    }
    finally
    {
      if (TypeHelper.isInstanceOf(assignmentIt, Disposable.class))
      {
        ((Disposable) assignmentIt).dispose();
      }
    }

    if (DateTicks.isEqual(result, DateTicks.MAX))
    {
      return scheduleStartFromFinish(task, finishLimit.copy());
    }

    return result;
  }

  private static DateTicks scheduleStartFromFinish(Task task, DateTicks finish)
  {
    Calendar calendar = task.getCalendar();

    if (DateTicks.isEqual(task.getField(Tsk.START), DateTicks.MIN))
    {
      try (ProjectFieldAccessor fieldAccessor = task.getParentProject()
        .beginChange(new WrappingFieldValueHandler(task.getParentProject().getFieldValues())))
      {
        if (DateTicks.isEqual(task.getField(Tsk.FINISH).getValue(), DateTicks.MIN))
        {
          task.setField(Tsk.FINISH.Clone(), finish.copy());
        }

        task.setField(Tsk.START.Clone(),
          calendar.subtractDurationInCalendar(
            task.getField(Tsk.FINISH).copy(),
            task.get(Tsk.DURATION.Clone()).Clone(),
            task.get(Tsk.CALENDAR.Clone())).copy());
      }
    }

    if (task.get(Tsk.DURATION.Clone()).isElapsed())
    {
      return DateTicks.subtract(finish, task.get(Tsk.DURATION.Clone()).getValue());
    }

    WorkUnit taskWork = calendar.getWorkingHoursBetween(task.getField(Tsk.START).copy(),
      task.getField(Tsk.FINISH).copy());

    return calendar.subtractWorkInCalendar(finish.copy(), taskWork.getWork().getDuration(),
      task.get(Tsk.CALENDAR.Clone()));
  }

  private static DateTicks adjustBackwards(Task task, DateTicks point)
  {
    Calendar calendar = task.get(Tsk.CALENDAR.Clone());

    if (calendar == null)
    {
      calendar = task.getParentProject().get(Prj.CALENDAR.Clone());
    }

    if (calendar.isWorkingDay(point.copy()) && !calendar.isWorkingAt(point.copy()))
    {
      return point;
    }

    return calendar.getNextWorkingStart(point.copy());
  }

  private static DateTicks findPreviousWorkTime(ResourceAssignment assignment, DateTicks date)
  {
    DateTicks nearestTime;
    Calendar calendar;
    Calendar baseCalendar;
    {
      Calendar[] tempOut_calendar = new Calendar[1];
      Calendar[] tempOut_baseCalendar = new Calendar[1];
      assignment.resolveCalendars(tempOut_calendar, tempOut_baseCalendar);
      calendar = tempOut_calendar[0];
      baseCalendar = tempOut_baseCalendar[0];
    }

    nearestTime = (calendar.isWorkingAt(date.copy()) ? calendar.getNextWorkingStart(date.copy()) : date).copy();

    while (!calendar.isWorkingDay(nearestTime.copy())
      || !ObjectHelper.areEqual(calendar, baseCalendar) && !baseCalendar.isWorkingDay(nearestTime.copy()))
    {
      calendar.addWorkingHours(nearestTime.copy()).assignTo(nearestTime);
    }

    return nearestTime;
  }

  private static boolean hasOwnCalendar(ResourceAssignment assignment)
  {
    Task task = assignment.get(Asn.TASK.Clone());
    return !assignment.getWorkCalendar().hasNoWorkingTimes()
      && !assignment.getWorkCalendar().equals(task.get(Tsk.CALENDAR.Clone()))
      && !task.get(Tsk.IGNORE_RESOURCE_CALENDAR.Clone()).getValue();
  }
}
