/*
 * Computes a finish date by adding a duration to a start date on a working calendar. evaluate
 * takes a Task or Resource as its context and evaluates the first two argument formulas against
 * that same context to get the start and the duration. A third argument, when present, names a
 * calendar that replaces the context's calendar. The chosen calendar then does the date
 * arithmetic.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

class CalendarWorkFunction extends FunctionToken
{
    public CalendarWorkFunction()
    {
        super(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public TypedValue copy()
    {
        return new CalendarWorkFunction();
    }

    @Override
    public Object evaluate(Object e0)
    {
        try
        {
            Project var_project;
            Calendar var_calendar;

            // A context that is not a Task is treated as a Resource; any other type fails the cast
            // and ends in the catch below.
            Task task = (Task) (!(e0 instanceof Task) ? null : e0);
            if (task != null)
            {
                var_project = task.getParentProject();
                var_calendar = task.getEffectiveCalendar();
            }
            else
            {
                Resource resource = (Resource) e0;
                var_project = resource.getParentProject();
                var_calendar = resource.get(Rsc.CALENDAR.Clone());
                // A resource without its own calendar falls back to the project calendar.
                if (var_calendar == null)
                    var_calendar = var_project.get(Prj.CALENDAR.Clone());

            }

            DateTimeValue start_date = parseRecord(new FormulaEvaluator(getArguments().get(0).getItems()).evaluate(e0)).copy();
            // A start with no time part means midnight, so the project default start time is
            // added: a date at 00:00 with an 08:00 default becomes that date at 08:00.
            if (ValueAccumulator.areEqual(start_date.getTimeOfDay(), ValueAccumulator.ZERO))
                start_date.add(var_project.getDateValue(Prj.DEFAULT_START_TIME).getTimeOfDay().copy()).copyTo(start_date);


            Duration duration = toDuration(var_project, new FormulaEvaluator(getArguments().get(1).getItems()).evaluate(e0)).Clone();
            if (getArguments().size() > 2)
                var_calendar = var_project.getCalendars().getByName(TypeUtil.as(new FormulaEvaluator(getArguments().get(2).getItems()).evaluate(e0), String.class));

            if (var_calendar == null)
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));

            return var_calendar.addDuration(start_date.copy(), duration.Clone());
        }
        catch (RuntimeException exc)
        {
            throw new InvalidDataException(getFunctionName());
        }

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
}
