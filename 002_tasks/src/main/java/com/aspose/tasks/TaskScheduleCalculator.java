package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

/** 
 Служит для расчета, когда требуется рассчитать значения даты задачи.
 
*/
class TaskScheduleCalculator extends RescheduleAlgorithm {
	@Override
	protected void applyProjectDates() {
		DateTimeValue projectFinish = getProject().getDateValue(Prj.FINISH_DATE).copy();
		Iterator iterator = getProject().getRootTask().getAllSubtasks().iterator();
		try {
			while (iterator.hasNext()) {
				Task t = (Task) iterator.next();
				if (t.get(Tsk.IS_MANUAL.Clone()).isDefined() && t.get(Tsk.IS_MANUAL.Clone()).getValue() && !t.hasManualTextDates()) {
					ProjectDates.earlier(projectFinish.copy(), t.getFinishValue().copy()).copyTo(projectFinish);
				}
			}
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}

		getProject().getRootTask().setDateAttribute(Tsk.FINISH.Clone(), projectFinish.copy());
		getProject().getRootTask().setDateAttribute(Tsk.START.Clone(), getProject().getDateValue(Prj.START_DATE).copy());
	}

	/** 
	 Обработчик задач.
	*/
	@Override
	protected void scheduleTasks() {
		calculateEarlyDates();
		LateDateCalculator calculator = new LateDateCalculator();
		calculator.setProject(getProject());
		calculator.setPendingTasks(new ItemList<Integer>(getScheduleContext().getTaskIds()));
		calculator.prepare();
		calculateDates();
		getScheduleContext().commit();
		ScheduleRollup.scheduleTask(getProject().getRootTask(), false, false);
		getProject().setDateAttribute(Prj.START_DATE.Clone(), getProject().getRootTask().getDateValue(Tsk.START).copy());
	}

	/** 
	 Рассчитывает поздние даты задач в обратном порядке.
	*/
	private void calculateEarlyDates() {
		ItemList<Integer> unbackScheduledTasks = new ItemList<Integer>(getScheduleContext().getTaskIds());
		unbackScheduledTasks.reverse();
		class CalcTaskDates2 implements CalcTaskDates {
			public String DelegateId;
			public CalcTaskDates2() {
				DelegateId = System.identityHashCode(this) + StringDecoder.decode(new byte[]{});
			}
			public String getDelegateId() {
				return DelegateId;
			}

			public void invoke(Task task) {
				applyBackwardDates(task);
			}
		}

		processTasks(unbackScheduledTasks, new CalcTaskDates2());
		ScheduleRollup.scheduleTask(getProject().getRootTask(), false, true);
	}

	/** 
	 Рассчитывает поздние даты задачи.
	 
	 @param task Задача, которую необходимо рассчитать.
	*/
	private void applyBackwardDates(Task task) {
		if (DateTimeValue.notEqual(task.getDateValue(Tsk.ACTUAL_START), DateTimeValue.MIN_VALUE)) {
			return;
		}

		if (ValueAccumulator.areEqual(task.get(Tsk.DURATION.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO) && !task.get(Tsk.IS_MILESTONE.Clone()).getValue()) {
			task.applyDefaultDuration();
		}

		if (task.hasActiveSuccessors()) {
			DateTimeValue freeLate = TaskScheduler.applyConstraint(task, getReferenceTask().getDate(Tsk.FINISH).copy()).add(task.get(Tsk.LEVELING_DELAY.Clone()).getTimeSpanValue().copy()).copy();
			DateTimeValue unbackFree = (TaskDateCalc.computeLatestWork(task, freeLate.copy())).copy();
			task.setDateAttribute(Tsk.LATE_FINISH.Clone(), freeLate.copy());
			task.setDateAttribute(Tsk.FINISH.Clone(), task.getDateValue(Tsk.LATE_FINISH).copy());
			task.setDate(Tsk.LATE_START.Clone(), TaskScheduler.applyConstraintBackward(task, unbackFree.copy()).copy());
			task.setDateAttribute(Tsk.START.Clone(), task.getDateValue(Tsk.LATE_START).copy());
		} else {
			TaskScheduler.DateSpan unconstrainedLate = TaskScheduler.computeTaskDatesBackward(task).copy();
			task.setDate(Tsk.LATE_START.Clone(), unconstrainedLate.getStart().add(task.get(Tsk.LEVELING_DELAY.Clone()).getTimeSpanValue().copy()).copy());
			task.setDateAttribute(Tsk.START.Clone(), task.getDateValue(Tsk.LATE_START).copy());
			task.setDate(Tsk.LATE_FINISH.Clone(), unconstrainedLate.getFinish().add(task.get(Tsk.LEVELING_DELAY.Clone()).getTimeSpanValue().copy()).copy());
			task.setDateAttribute(Tsk.FINISH.Clone(), task.getDateValue(Tsk.LATE_FINISH).copy());
			if (task.hasSingleUnassignedAssignment()) {
				ResourceAssignment singleUnassignedAssignment = task.getAssignments().firstOrDefault();
				if (singleUnassignedAssignment != null) {
					singleUnassignedAssignment.setField(DateTimeValue.class, Asn.START.Clone(), task.getDateValue(Tsk.START).copy());
					singleUnassignedAssignment.setField(DateTimeValue.class, Asn.FINISH.Clone(), task.getDateValue(Tsk.FINISH).copy());
					singleUnassignedAssignment.applyStart(task.getDateValue(Tsk.START).copy());
				}
			}
		}
	}

	/** 
	 Применяет ограничения к датам задачи.
	 
	 @param task Задача, которую необходимо рассчитать.
	*/
	private void applyConstrainedDates(Task task) {
		if (scheduledTasks.containsKey(task.get(Tsk.UID.Clone())) || task.get(Tsk.CONSTRAINT_TYPE.Clone()).intValue() == 0) {
			return;
		}

		if (!hasSuccessorLink(task)) {
			if (task.get(Tsk.CONSTRAINT_TYPE.Clone()).intValue() != 0 && !hasScheduledSuccessor(task)) {
				return;
			}

			if (task.get(Tsk.CONSTRAINT_TYPE.Clone()).intValue() == 0) {
				task.setDateAttribute(Tsk.START.Clone(), task.getDateValue(Tsk.EARLY_START).copy());
				task.setDateAttribute(Tsk.FINISH.Clone(), task.getDateValue(Tsk.EARLY_FINISH).copy());
				scheduledTasks.addItem(task.get(Tsk.UID.Clone()), task);
				return;
			}
		}

		TaskScheduler.DateSpan constrainedFree = TaskScheduler.computeTaskDatesBackward(task).copy();
		task.setDate(Tsk.START.Clone(), constrainedFree.getStart().add(task.get(Tsk.LEVELING_DELAY.Clone()).getTimeSpanValue().copy()).copy());
		task.setDate(Tsk.FINISH.Clone(), constrainedFree.getFinish().add(task.get(Tsk.LEVELING_DELAY.Clone()).getTimeSpanValue().copy()).copy());
		scheduledTasks.addItem(task.get(Tsk.UID.Clone()), task);
	}

	private boolean hasScheduledSuccessor(Task task) {
		if (!task.hasSuccessorLinks()) {
			return false;
		}

		Iterator iterator = task.getSuccessorLinks().iterator();
		try {
			while (iterator.hasNext()) {
				TaskLink successor = (TaskLink) iterator.next();
				if (scheduledTasks.containsKey(successor.getSuccTask().get(Tsk.UID.Clone()))) {
					return true;
				}
			}

			return false;
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}
	}

	/** 
	 Возвращает значение, указывающее, есть ли у задачи активный преемник без ограничений.
	 
	 @param task Задача, которую необходимо проверить.
	 @return Верно, если у задачи есть такой преемник.
	*/
	private static boolean hasSuccessorLink(Task task) {
		if (!task.hasSuccessorLinks()) {
			return false;
		}

		return TaskHelper2.<TaskLink>findFirst(TaskLink.class, task.getSuccessorLinkSet().getItems(), new DelegateFilter<TaskLink>() {
			@Override
			public boolean matches(TaskLink option) {
				return ActiveUnconstrainedCondition.isActiveUnconstrained(option.getSuccTask());
			}
		}) != null;
	}

	/** 
	 Рассчитывает итоговые даты задач.
	*/
	private void calculateDates() {
		scheduledTasks.clear();
		ItemList<Task> backScheduledTasks = new ItemList<Task>(getTasks());
		Iterator iterator = TaskHelper2.filter(backScheduledTasks, new ActiveTaskCondition2()).iterator();
		try {
			while (iterator.hasNext()) {
				Task task = (Task) iterator.next();
				if (DateTimeValue.notEqual(task.getDateValue(Tsk.ACTUAL_START), DateTimeValue.MIN_VALUE)) {
					scheduledTasks.addItem(task.get(Tsk.UID.Clone()), task);
					continue;
				}

				if (task.get(Tsk.CONSTRAINT_TYPE.Clone()).intValue() == 0 || hasSuccessorLink(task)) {
					task.setDateAttribute(Tsk.START.Clone(), task.getDateValue(Tsk.EARLY_START).copy());
					task.setDateAttribute(Tsk.FINISH.Clone(), task.getDateValue(Tsk.EARLY_FINISH).copy());
					scheduledTasks.addItem(task.get(Tsk.UID.Clone()), task);
				}
			}
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}

		Iterator unconstrainedIterator = TaskHelper2.filter(TaskHelper2.filter(backScheduledTasks, new ActiveUnconstrainedCondition()), new ActiveTaskCondition()).iterator();
		try {
			while (unconstrainedIterator.hasNext()) {
				Task task = (Task) unconstrainedIterator.next();
				if (scheduledTasks.containsKey(task.get(Tsk.UID.Clone()))) {
					continue;
				}

				if (DateTimeValue.areEqual(task.getDateValue(Tsk.ACTUAL_START), DateTimeValue.MIN_VALUE)) {
					task.setDateAttribute(Tsk.START.Clone(), task.getDateValue(Tsk.EARLY_START).copy());
					task.setDateAttribute(Tsk.FINISH.Clone(), task.getDateValue(Tsk.EARLY_FINISH).copy());
				}

				scheduledTasks.addItem(task.get(Tsk.UID.Clone()), task);
			}
		} finally {
			if (TypeUtil.isInstance(unconstrainedIterator, ClosableIterator.class)) {
				((ClosableIterator) unconstrainedIterator).dispose();
			}
		}

		class CalcTaskDates2 implements CalcTaskDates {
			public String DelegateId;
			public CalcTaskDates2() {
				DelegateId = System.identityHashCode(this) + StringDecoder.decode(new byte[]{});
			}
			public String getDelegateId() {
				return DelegateId;
			}

			public void invoke(Task task) {
				applyConstrainedDates(task);
			}
		}

		processTasks(getScheduleContext().getTaskIds(), new CalcTaskDates2());
	}
}
