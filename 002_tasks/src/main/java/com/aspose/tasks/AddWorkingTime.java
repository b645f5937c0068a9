/*
 * Implements a formula function that adds a duration to a start date in working time. evaluate
 * takes a Task or a Resource as its context and picks a calendar: the task's effective calendar,
 * or else the resource's calendar, falling back to the project calendar. It evaluates the first
 * two arguments as the start and the duration, and an optional third argument names a project
 * calendar to use instead. Any runtime failure in these steps is rethrown as a
 * ProjectDataException that carries the function name.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

class AddWorkingTime extends FunctionToken
{
	public AddWorkingTime()
	{
		super(StringDecoder.decode(new byte[] {}));
	}

	@Override
	public TypedValue copy()
	{
		return new AddWorkingTime();
	}

	@Override
	public Object evaluate(Object context)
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
					// A context that is not a Task is cast to Resource, so any other type throws
					// ClassCastException, and the catch below converts it.
					Resource resource = (Resource)context;
					project = resource.getParentProject();
					Calendar resourceCalendar = resource.<Calendar>get(Rsc.CALENDAR.Clone());
					calendar = resourceCalendar == null ? project.<Calendar>get(Prj.CALENDAR.Clone()) : resourceCalendar;
				}
			}

			{ //! extract start date calendar used for calculation
				DateTimeValue startValue = parseRecord(new FormulaEvaluator(getArguments().get(0).getItems()).evaluate(context)).copy();
				// A date with no time of day moves to the project's default start time. For
				// example, a bare date with a default start of 8:00 becomes that date at 8:00.
				if (ValueAccumulator.areEqual(startValue.getTimeOfDay(), ValueAccumulator.ZERO))
				{
					startValue.add(project.getDateValue(Prj.DEFAULT_START_TIME).getTimeOfDay().copy()).copyTo(startValue);
				}

				Duration duration = toDuration(project, new FormulaEvaluator(getArguments().get(1).getItems()).evaluate(context)).Clone();
				if (getArguments().size() > 2)
				{
					// A named calendar replaces the one chosen above. If the lookup yields null,
					// the check below rejects it.
					calendar = project.getCalendars().getByName(TypeUtil.as(new FormulaEvaluator(getArguments().get(2).getItems()).evaluate(context), String.class));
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
			// The caught exception is not attached, so callers see only the function name.
			throw new ProjectDataException(getFunctionName());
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
