/*
 * Evaluates a formula function that measures the working time between two dates on a calendar, in
 * minutes. The calendar is the task's own, or the resource's with the project calendar as
 * fallback, and an optional third argument can replace it with a project calendar named there.
 * Both dates are filled in by resolveBoundary, and the sign of the result follows the order of the
 * two dates.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;

class WorkingTimeBetweenFunction extends FunctionToken
{
    public WorkingTimeBetweenFunction()
    {
        super(StringDecoder.decode(new byte[] {}));
    }

    @Override
    public TypedValue copy()
    {
        return new WorkingTimeBetweenFunction();
    }

    @Override
    public java.lang.Object evaluate(java.lang.Object target)
    {
        try
        {
            Project project;
            Calendar calendar;
            Task task = TypeUtil.as(target, Task.class);
            if (task != null)
            {
                project = task.getParentProject();
                calendar = task.getCalendar();
            }
            else
            {
                Resource resource = (Resource)target;
                project = resource.getParentProject();
                calendar = resource.get(Rsc.CALENDAR.Clone());
                if (calendar == null)
                    calendar = project.get(Prj.CALENDAR.Clone());
            }

            DateTimeValue start = resolveBoundary(0, target, project).copy();
            DateTimeValue finish = resolveBoundary(1, target, project).copy();
            if (getArguments().size() > 2)
            {
                FormulaEvaluator calendarArgument = new FormulaEvaluator(getArguments().get(2).getItems());
                calendar = project.getCalendars().getByName(TypeUtil.as(calendarArgument.evaluate(target), String.class));
            }

            if (calendar == null)
                throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));

            // Work time is always measured from the earlier date to the later one; if finish
            // precedes start, the result is negated. For example, start at day 2 17:00 and finish
            // at day 1 08:00 give a negative count. Equal bounds take the second branch.
            if (DateTimeValue.lessThan(start, finish))
                return calendar.getWorkTimeBetween(start.copy(), finish.copy()).getTotalMinutes();
            else
                return -calendar.getWorkTimeBetween(finish.copy(), start.copy()).getTotalMinutes();
        }
        catch (RuntimeException eToHandle)
        {
            throw new InvalidDataException(getFunctionName());
        }
    }

    /**
     * Evaluates the argument at index as a date. A value with no time of day gets the default
     * start time for index 0 and the default finish time otherwise; with an 08:00 default start,
     * for example, a bare start day becomes that day at 08:00.
     */
    private DateTimeValue resolveBoundary(int index, java.lang.Object target, Project project)
    {
        FormulaEvaluator argument = new FormulaEvaluator(getArguments().get(index).getItems());
        DateTimeValue boundary = parseRecord(argument.evaluate(target)).copy();
        if (!ValueAccumulator.areEqual(boundary.getTimeOfDay(), ValueAccumulator.ZERO))
            return boundary;

        ValueAccumulator defaultTime = (index == 0)
            ? project.getDateValue(Prj.DEFAULT_START_TIME).getTimeOfDay()
            : project.getDateValue(Prj.DEFAULT_FINISH_TIME).getTimeOfDay();

        return boundary.add(defaultTime.copy()).copy();
    }

    /**
     * Get the minimum arity of the function.
     */
    @Override
    public int getArgumentCount()
    {
        return 2;
    }

    /**
     * Get the maximum arity of the function.
     */
    @Override
    protected int defaultArgumentCount()
    {
        return 3;
    }

}
