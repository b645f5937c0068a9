package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DateTicks;
import com.aspose.tasks.private_.Exceptions.InvalidOperationException;
import com.aspose.tasks.private_.Exceptions.TimeUnits;
import com.aspose.tasks.private_.interop.BitOps;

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
            Task task = BitOps.tryCast(target, Task.class);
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

            DateTicks start = resolveBoundary(0, target, project).copy();
            DateTicks finish = resolveBoundary(1, target, project).copy();
            if (getArguments().size() > 2)
            {
                FormulaEvaluator calendarArgument = new FormulaEvaluator(getArguments().getItem(2).copy());
                calendar = project.getCalendars().getByName(BitOps.tryCast(calendarArgument.evaluate(target), String.class));
            }

            if (calendar == null)
                throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));

            if (DateTicks.isBefore(start, finish))
                return calendar.getWorkingHoursBetween(start.copy(), finish.copy()).getSpan().getTotal();
            else
                return -calendar.getWorkingHoursBetween(finish.copy(), start.copy()).getSpan().getTotal();
        }
        catch (RuntimeException eToHandle)
        {
            throw new ProjectReaderException(functionName());
        }
    }

    private DateTicks resolveBoundary(int index, java.lang.Object target, Project project)
    {
        FormulaEvaluator argument = new FormulaEvaluator(getArguments().getItem(index).copy());
        DateTicks boundary = parseRecord(argument.evaluate(target)).copy();
        if (!TimeUnits.equalsUnit(boundary.getUnit(), TimeUnits.ZERO))
            return boundary;

        TimeUnits defaultTime = (index == 0)
            ? project.getDateProperty(Prj.DEFAULT_START_TIME).getUnit()
            : project.getDateProperty(Prj.DEFAULT_FINISH_TIME).getUnit();

        return boundary.add(defaultTime.toDuration()).copy();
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
    protected int argumentCount()
    {
        return 3;
    }

}
