/*
 * Evaluates a formula function that adds a working duration to a date on a calendar. The task or
 * resource being evaluated supplies the project and a default calendar. The first two argument
 * token lists are evaluated against that same source to get the start date and duration, and an
 * optional third argument names a project calendar that replaces the default.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;

class AddWorkingTimeFunction extends FunctionToken {
	@Override
	public TypedValue copy() {
		return new AddWorkingTimeFunction();
	}

	public AddWorkingTimeFunction() {
		super(StringDecoder.decode(new byte[] {}));
	}

	@Override
	public Object evaluate(Object source) {
		try {
			Project parent;
			Calendar calendar;
			// Any source that is not a Task is cast to Resource, and a resource without its own
			// calendar falls back to the project calendar.
			if (TypeUtil.as(source, Task.class) != null) {
				parent = ((Task) source).getParentProject();
				calendar = ((Task) source).getEffectiveCalendar();
			} else {
				parent = ((Resource) source).getParentProject();
				calendar = ((Resource) source).get(Rsc.CALENDAR.Clone());
				if (calendar == null)
					calendar = parent.get(Prj.CALENDAR.Clone());
			}

			DateTimeValue startDate = parseRecord(new FormulaEvaluator(getArguments().get(0).getItems())
					.evaluate(source)).copy();
			// a start without a time of day takes the project's default finish time
			if (ValueAccumulator.areEqual(startDate.getTimeOfDay(), ValueAccumulator.ZERO)) {
				// For example, a start at midnight with a project default finish of 17:00 becomes
				// 17:00 on that day.
				startDate = startDate.add(parent.getDateValue(Prj.DEFAULT_FINISH_TIME).getTimeOfDay().copy()).copy();
			}

			Duration duration = toDuration(parent, new FormulaEvaluator(getArguments().get(1).getItems())
				.evaluate(source)).Clone();
			if (getArguments().size() > 2) {
				// A name that does not evaluate to a string becomes null before the lookup.
				calendar = parent.getCalendars().getByName(TypeUtil.as(new FormulaEvaluator(getArguments().get(2).getItems())
							.evaluate(source), String.class));
			}

			if (calendar == null)
				throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
			else
				return calendar.addDuration(startDate.copy(), duration.Clone(), calendar);
		} catch (RuntimeException e) {
			// Any runtime failure during evaluation, such as a bad cast or argument, is reported
			// as invalid data naming this function.
			throw new InvalidDataException(this.getFunctionName());
		}
	}

	@Override
	protected int defaultArgumentCount() {
		return 3;
	}

	@Override
	public int getArgumentCount() {
		return 2;
	}
}
