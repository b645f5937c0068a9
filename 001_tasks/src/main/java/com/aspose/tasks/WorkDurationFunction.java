/*
 * A formula function that returns the working minutes between two date arguments for a Task or a
 * Resource. evaluate uses the task's effective calendar, or the resource's calendar with a
 * fallback to the project calendar. An optional third argument can replace that calendar with one
 * found by name. getBoundary evaluates each date argument and, when its time is midnight, adds the
 * project's default start or finish time. The result is negative when finish is before start, and
 * zero when either date equals the minimum value. Any runtime failure is rethrown as
 * InvalidDataException carrying the function name.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

class WorkDurationFunction extends FunctionToken
{
    public WorkDurationFunction()
    {
        super(StringDecoder.decode(new byte[] {}));
    }

    @Override
    protected int defaultArgumentCount()
    {
        return 3;
    }

    @Override
    public int getArgumentCount()
    {
        return 2;
    }

    @Override
    public TypedValue copy()
    {
        return new WorkDurationFunction();
    }

    @Override
    public Object evaluate(Object arg)
    {
        try
        {
            Project project;
            Calendar calendar;

            Task task = TypeUtil.as(arg, Task.class);
            if (task != null)
            {
                project = task.getParentProject();
                calendar = task.getEffectiveCalendar();
            }
            else
            {
                // Any argument that is not a Task is cast to Resource; a ClassCastException from
                // another type is caught below and becomes InvalidDataException.
                Resource resource = (Resource) arg;
                project = resource.getParentProject();
                Calendar resCal = resource.get(Rsc.CALENDAR.Clone());
                if (resCal == null)
                {
                    resCal = project.get(Prj.CALENDAR.Clone());
                }

                calendar = resCal;
            }

            DateTimeValue start = getBoundary(0, arg, project).copy();
            DateTimeValue finish = getBoundary(1, arg, project).copy();

            // A minimum-value date stands for an unset boundary, so no calendar is needed and 0 is
            // returned.
            if (DateTimeValue.areEqual(start, DateTimeValue.MIN_VALUE)
                    || DateTimeValue.areEqual(finish, DateTimeValue.MIN_VALUE))
            {
                return 0;
            }

            // The third argument is evaluated against the same task or resource to get a calendar
            // name; if no calendar has that name, the null check below throws.
            if (getArguments().size() > 2)
            {
                FormulaEvaluator argEval = new FormulaEvaluator(getArguments().get(2).getItems());
                String calName = TypeUtil.as(argEval.evaluate(arg), String.class);
                calendar = project.getCalendars().getByName(calName);
            }

            if (calendar == null)
            {
                throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
            }

            // Worked time is always measured from the earlier date to the later one; for example,
            // if it is 480 minutes, swapping start and finish gives -480.
            if (DateTimeValue.lessThan(start, finish))
            {
                return calendar.getWorkTimeBetween(start.copy(), finish.copy()).getTotalMinutes();
            }
            else
            {
                return -calendar.getWorkTimeBetween(finish.copy(), start.copy()).getTotalMinutes();
            }
        }
        catch (RuntimeException e)
        {
            throw new InvalidDataException(getFunctionName());
        }
    }

    private DateTimeValue getBoundary(int argIndex, Object lhtValue, Project project)
    {
        FormulaEvaluator fieldEval = new FormulaEvaluator(getArguments().get(argIndex).getItems());
        DateTimeValue dateObject = parseRecord(fieldEval.evaluate(lhtValue)).copy();
        DateTimeValue boundary = dateObject;
        // Only a date-only value at exactly 00:00 is shifted; for example, a start at 00:00 with a
        // default start time of 08:00 becomes 08:00 on the same day, while 13:30 is kept as is.
        if (ValueAccumulator.areEqual(boundary.getTimeOfDay(), ValueAccumulator.ZERO))
        {
            // add the project's default start or finish time
            boundary = boundary.add(((argIndex == 0)
                    ? project.getDateValue(Prj.DEFAULT_START_TIME).copy()
                    : project.getDateValue(Prj.DEFAULT_FINISH_TIME).copy()).getTimeOfDay()).copy();
        }

        return boundary;
    }
}
