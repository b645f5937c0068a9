/*
 * Computes a finish date by adding a duration to a start date on a working calendar, as a formula
 * function. evaluate takes the project and a default calendar from the Task or Resource context.
 * It evaluates the start and duration argument formulas against that same context, and a third
 * argument, when given, names a project calendar to use instead.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;

class FinishDateFunction extends FunctionToken
{
    public FinishDateFunction() { super(StringDecoder.decode(new byte[] {  })); }

    @Override
    public TypedValue copy()
    {
        return new FinishDateFunction();
    }

    @Override
    public Object evaluate(Object context)
    {
        try
        {
            Calendar calendar;
            Project project;

            // A Task supplies its effective calendar; any other context goes to the Resource
            // branch.
            Task task = TypeUtil.as(context, Task.class);

            if (task != null)
            {
                project = task.getParentProject();
                calendar = task.getEffectiveCalendar();
            }
            else
            {
                // A context that is neither Task nor Resource fails this cast, and the catch below
                // reports it as invalid data.
                Resource resource = (Resource)context;
                project = resource.getParentProject();
                calendar = resource.get(Rsc.CALENDAR.Clone());
                if (calendar == null)
                {
                    // A resource without its own calendar falls back to the project calendar.
                    calendar = project.get(Prj.CALENDAR.Clone());
                }
            }

            DateTimeValue startDate = parseRecord(new FormulaEvaluator(getArguments().get(0).getItems()).evaluate(context)).copy();

            // A start date without a time of day gets the project's default start time.
            if (ValueAccumulator.areEqual(startDate.getTimeOfDay(), ValueAccumulator.ZERO))
            {
                startDate.add(project.getDateValue(Prj.DEFAULT_START_TIME).getTimeOfDay().copy()).copyTo(startDate);
            }

            // The second argument is converted through toDuration with the project, so its units
            // follow that project.
            Duration duration = toDuration(project, new FormulaEvaluator(getArguments().get(1).getItems()).evaluate(context)).Clone();

            if (getArguments().size() > 2)
            {
                // A name with no matching calendar leaves calendar null and triggers the error
                // below.
                calendar = project.getCalendars().getByName(TypeUtil.as(new FormulaEvaluator(getArguments().get(2).getItems()).evaluate(context), String.class));
            }

            if (calendar == null)
            {
                throw new InvalidOperationException(StringDecoder.decode(new byte[] {  }));
            }

            // Copies are passed so the calendar cannot alter this method's start date or duration.
            return calendar.addDuration(startDate.copy(), duration.Clone());
        }
        catch (RuntimeException ex)
        {
            // Any runtime failure above, including a missing argument, is reported only by the
            // function's name.
            throw(new InvalidDataException(getFunctionName()));
        }
    }

    @Override
    public int getArgumentCount()
    {
        return 2;
    }

    @Override
    protected int defaultArgumentCount()
    {
        return 3;
    }
}
