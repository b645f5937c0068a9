package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

class WorkDurationFunction extends FormulaFunction
{
    public WorkDurationFunction()
    {
        super(StringDecoder.decode(new byte[] {}));
    }

    @Override
    protected int getArgCount()
    {
        return 3;
    }

    @Override
    public int getArity()
    {
        return 2;
    }

    @Override
    public FieldValue self()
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

            if (DateTimeValue.areEqual(start, DateTimeValue.MIN_VALUE)
                    || DateTimeValue.areEqual(finish, DateTimeValue.MIN_VALUE))
            {
                return 0;
            }

            if (getArguments().size() > 2)
            {
                ExpressionEvaluator argEval = new ExpressionEvaluator(getArguments().get(2).getTokens());
                String calName = TypeUtil.as(argEval.evaluate(arg), String.class);
                calendar = project.getCalendars().getByName(calName);
            }

            if (calendar == null)
            {
                throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
            }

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
            throw new InvalidDataException(getNameList());
        }
    }

    private DateTimeValue getBoundary(int argIndex, Object lhtValue, Project project)
    {
        ExpressionEvaluator fieldEval = new ExpressionEvaluator(getArguments().get(argIndex).getTokens());
        DateTimeValue dateObject = toSpanOrThrow(fieldEval.evaluate(lhtValue)).copy();
        DateTimeValue boundary = dateObject;
        if (ValueAccumulator.areEqual(boundary.getAccumulator(), ValueAccumulator.ZERO))
        {
            // add the project's default start or finish time
            boundary = boundary.plus(((argIndex == 0)
                    ? project.getDateValue(Prj.DEFAULT_START_TIME).copy()
                    : project.getDateValue(Prj.DEFAULT_FINISH_TIME).copy()).getOffset()).toValue();
        }

        return boundary;
    }
}
