/*
 * A formula function that returns the signed number of working days between two date arguments,
 * measured on a calendar. evaluate uses the task's effective calendar, or for a resource its own
 * calendar with the project calendar as fallback. An optional third argument names a project
 * calendar that replaces this choice. Both dates come from getEffectiveDate. Any RuntimeException,
 * including the one raised for a missing calendar, is rethrown as ProjectDataException carrying
 * the function name.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;

class WorkingDaysFunction extends FunctionToken {
	public WorkingDaysFunction() {
		super(StringDecoder.decode(new byte[] {}));
	}

	@Override
	public TypedValue copy() {
		return new WorkingDaysFunction();
	}

	@Override
	public Object evaluate(Object curObj) {
		try {
			final Task t = TypeUtil.as(curObj, Task.class);
			Project project;
			Calendar cal;
			if (t != null) {
				project = t.getParentProject();
				cal = t.getEffectiveCalendar();
			} else {
				// Anything that is not a Task is cast to Resource, so other objects end in a
				// ClassCastException that the catch turns into ProjectDataException.
				Resource r = (Resource) curObj;
				project = r.getParentProject();
				Calendar res = r.get(Rsc.CALENDAR.Clone());
				if (res == null) {
					res = project.get(Prj.CALENDAR.Clone());
				}
				cal = res;
			}
			DateTimeValue start = getEffectiveDate(0, curObj, project).copy();
			DateTimeValue finish = getEffectiveDate(1, curObj, project).copy();
			// If either date equals DateTimeValue.MIN_VALUE, the result is 0 and the calendar is
			// never checked.
			if (DateTimeValue.areEqual(start, DateTimeValue.MIN_VALUE) || DateTimeValue.areEqual(finish, DateTimeValue.MIN_VALUE)) {
				return 0;
			}
			if (getArguments().size() > 2) {
				FormulaEvaluator evaluator = new FormulaEvaluator(getArguments().get(2).getItems());
				String calendarName = TypeUtil.as(evaluator.evaluate(curObj), String.class);
				// The calendar name comes from evaluating the third argument against the same
				// object.
				cal = project.getCalendars().getByName(calendarName);
			}
			if (cal == null) {
				throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
			}
			// The earlier date always goes first and the sign is restored afterwards. For example,
			// if start is later than finish and the work time between them is 2.5 days, the result
			// is -2.5.
			if (DateTimeValue.lessThan(start, finish)) {
				return cal.getWorkTimeBetween(start.copy(), finish.copy()).getTotalDays();
			}
			return -cal.getWorkTimeBetween(finish.copy(), start.copy()).getTotalDays();
		} catch (RuntimeException e) {
			throw new ProjectDataException(getFunctionName());
		}
	}

	private DateTimeValue getEffectiveDate(int idx, Object item, Project project) {
		FormulaEvaluator eval = new FormulaEvaluator(getArguments().get(idx).getItems());
		DateTimeValue dt = parseRecord(eval.evaluate(item)).copy();
		// a date without a time of day gets the project's default start or finish time
		if (ValueAccumulator.areEqual(dt.getTimeOfDay(), ValueAccumulator.ZERO)) {
			// Only index 0 takes the default start time; every other index takes the default
			// finish time. A finish at exactly midnight is treated as a bare date, so it moves to
			// that day's default finish time.
			dt = dt.add((idx == 0 ? project.getDateValue(Prj.DEFAULT_START_TIME).getTimeOfDay()
					: project.getDateValue(Prj.DEFAULT_FINISH_TIME).getTimeOfDay()).copy()).copy();
		}
		return dt;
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
