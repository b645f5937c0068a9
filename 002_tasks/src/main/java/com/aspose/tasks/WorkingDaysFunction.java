package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.budget.DateValue;
import com.aspose.tasks.private_.budget.TimeSpan;
import com.aspose.tasks.private_.lang.TypeUtil;

class WorkingDaysFunction extends NamedFunction {
	public WorkingDaysFunction() {
		super(StringDecoder.decode(new byte[] {}));
	}

	@Override
	public Function copy() {
		return new WorkingDaysFunction();
	}

	@Override
	public Object getValue(Object curObj) {
		try {
			final Task t = TypeUtil.as(curObj, Task.class);
			Project project;
			Calendar cal;
			if (t != null) {
				project = t.getParentProject();
				cal = t.getCalendarOrDefault();
			} else {
				Resource r = (Resource) curObj;
				project = r.getParentProject();
				Calendar res = r.get(Rsc.CALENDAR.Clone());
				if (res == null) {
					res = project.get(Prj.CALENDAR.Clone());
				}
				cal = res;
			}
			DateValue start = getEffectiveDate(0, curObj, project).copy();
			DateValue finish = getEffectiveDate(1, curObj, project).copy();
			if (DateValue.isEqual(start, DateValue.MIN_VALUE) || DateValue.isEqual(finish, DateValue.MIN_VALUE)) {
				return 0;
			}
			if (getArgumentList().size() > 2) {
				FormulaEvaluator evaluator = new FormulaEvaluator(getArgumentList().elementAt(2).getExpression());
				String calendarName = TypeUtil.as(evaluator.evaluate(curObj), String.class);
				cal = project.getCalendars().getByName(calendarName);
			}
			if (cal == null) {
				throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
			}
			if (DateValue.isBefore(start, finish)) {
				return cal.getWorkTimeSpan(start.copy(), finish.copy()).toDays();
			}
			return -cal.getWorkTimeSpan(finish.copy(), start.copy()).toDays();
		} catch (RuntimeException e) {
			throw new ProjectDataException(getEmptyText());
		}
	}

	private DateValue getEffectiveDate(int idx, Object item, Project project) {
		FormulaEvaluator eval = new FormulaEvaluator(getArgumentList().elementAt(idx).getExpression());
		DateValue dt = toDateValue(eval.evaluate(item)).copy();
		// a date without a time of day gets the project's default start or finish time
		if (TimeSpan.isEqual(dt.getTimeOfDay(), TimeSpan.ZERO)) {
			dt = dt.add((idx == 0 ? project.getDateValue(Prj.DEFAULT_START_TIME).getTimeOfDay()
					: project.getDateValue(Prj.DEFAULT_FINISH_TIME).getTimeOfDay()).copy()).copy();
		}
		return dt;
	}

	@Override
	protected int getArgCount() {
		return 3;
	}

	@Override
	public int getArgCountValue() {
		return 2;
	}
}
