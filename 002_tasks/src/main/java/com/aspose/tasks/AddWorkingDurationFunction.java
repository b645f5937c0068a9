/*
 * Evaluates a formula function that adds a working duration to a date on a calendar. It picks a
 * calendar from the target and evaluates the date and duration arguments through FormulaEvaluator.
 * An optional third argument can name a project calendar to use instead, and the result is that
 * calendar's addDuration value. Any RuntimeException raised along the way is replaced by an
 * InvalidDataException carrying the function name.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;

class AddWorkingDurationFunction extends FunctionToken
{
    public AddWorkingDurationFunction()
    {
        super(StringDecoder.decode(new byte[] {}));
    }

    @Override
    public TypedValue copy()
    {
        return new AddWorkingDurationFunction();
    }

    @Override
    public java.lang.Object evaluate(java.lang.Object target)
    {
        try
        {
            Project project;
            Calendar calendar;
            // The target must be a Task or a Resource; anything else fails the cast below and ends
            // up as InvalidDataException.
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
                // A resource with no calendar of its own falls back to the project calendar.
                if (calendar == null)
                    calendar = project.get(Prj.CALENDAR.Clone());
            }

            FormulaEvaluator argument = new FormulaEvaluator(getArguments().get(0).getItems());
            DateTimeValue start = parseRecord(argument.evaluate(target)).copy();
            // A date with no time of day gets the project's default finish time; with a 17:00
            // default, for example, a bare day becomes that day at 17:00.
            if (ValueAccumulator.areEqual(start.getTimeOfDay(), ValueAccumulator.ZERO))
                start = start.add(project.getDateValue(Prj.DEFAULT_FINISH_TIME).getTimeOfDay().copy()).copy();

            argument = new FormulaEvaluator(getArguments().get(1).getItems());
            Duration value = toDuration(project, argument.evaluate(target)).Clone();
            if (getArguments().size() > 2)
            {
                FormulaEvaluator calendarArgument = new FormulaEvaluator(getArguments().get(2).getItems());
                // The calendar chosen from the target is replaced by the one found under this name
                // in the project's calendars.
                calendar = project.getCalendars().getByName(TypeUtil.as(calendarArgument.evaluate(target), String.class));
            }

            if (calendar == null)
                throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));

            return calendar.addDuration(start.copy(), value.Clone(), calendar);
        }
        catch (RuntimeException eToHandle)
        {
            throw new InvalidDataException(getFunctionName());
        }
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
