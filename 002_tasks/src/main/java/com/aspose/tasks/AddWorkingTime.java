package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

class AddWorkingTime extends NamedFunction
{
	public AddWorkingTime()
	{
		super(StringDecoder.decode(new byte[] {}));
	}

	@Override
	public Function copy()
	{
		return new AddWorkingTime();
	}

	@Override
	public Object getValue(Object context)
	{
		try
		{
			//context is Resource or Task
			Project project; //! parent project
			Calendar calendar; //! calendar used for calculation
			{ //! extract project and calendar
				Task task;
				if (null != (task = TypeUtil.as(context, Task.class)))
				{
					project = task.getParentProject();
					calendar = task.getEffectiveCalendar();
				}
				else
				{
					Resource resource = (Resource)context;
					project = resource.getParentProject();
					Calendar resourceCalendar = resource.<Calendar>get(Rsc.CALENDAR.Clone());
					calendar = resourceCalendar == null ? project.<Calendar>get(Prj.CALENDAR.Clone()) : resourceCalendar;
				}
			}

			{ //! extract start date calendar used for calculation
				DateTimeValue startValue = toDateValue(new FormulaEvaluator(getArgumentList().get(0).getExpression()).evaluate(context)).copy();
				if (ValueAccumulator.areEqual(startValue.getTimeOfDay(), ValueAccumulator.ZERO))
				{
					startValue.add(project.getDateValue(Prj.DEFAULT_START_TIME).getTimeOfDay().copy()).copyTo(startValue);
				}

				Duration duration = toDuration(project, new FormulaEvaluator(getArgumentList().get(1).getExpression()).evaluate(context)).Clone();
				if (getArgumentList().size() > 2)
				{
					calendar = project.getCalendars().getByName(TypeUtil.as(new FormulaEvaluator(getArgumentList().get(2).getExpression()).evaluate(context), String.class));
				}

				if (calendar == null)
				{
					throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
				}

				return calendar.addDuration(startValue.copy(), duration.Clone());
			}
		}
		catch (RuntimeException e)
		{
			throw new ProjectDataException(getEmptyText());
		}
	}

	@Override
	protected int getArgCount()
	{
		return 3;
	}

	@Override
	public int getArgCountValue()
	{
		return 2;
	}
}
