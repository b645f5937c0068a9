/*
 * Checks that a project's tasks have each of seven start/finish date pairs in order, and throws
 * TaskValidationException at the first pair where start is later than finish. validate runs two
 * passes that share validateTaskDates. The first pass covers the tasks returned by the root task's
 * getChildren. The second pass covers both endpoints of every task link. Nothing is collected or
 * returned, so the first violation found ends validation and later tasks stay unchecked.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.DateTimeValue;

import java.util.Iterator;

class TaskDateValidator {
	/**
	 * Project whose root task children and task links are read on each validate call.
	 */
	private final Project project;

	TaskDateValidator(Project project) {
		this.project = project;
	}

	final void validate() {
		// Task pass runs before link pass, so a bad date on a plain task is reported before any
		// link endpoint.
		validateTasks(project.getRootTask().getChildren());
		validateTaskLinks(project);
	}

	/**
	 * Compares seven attribute pairs in fixed order: scheduled, actual, commitment, early, late,
	 * manual and preleveled. The taskName argument is used only in the exception message.
	 */
	private static void validateTaskDates(Task task, String taskName) {
		DateTimeValue val_start = task.getTypedAttribute(DateTimeValue.class, Tsk.START.Clone()).copy();
		DateTimeValue val_finish = task.getTypedAttribute(DateTimeValue.class, Tsk.FINISH.Clone()).copy();
		// The comparison is strict, so a start equal to its finish passes; for example, start
		// 09:00 and finish 09:00 is accepted, while 09:01 against 09:00 throws.
		if (DateTimeValue.greaterThan(val_start, val_finish)) {
			// The message arguments are the name, then start and finish, each formatted with the
			// current culture, so the text varies by locale.
			throw new TaskValidationException(task, StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{taskName, val_start.toString(CultureInfo.getCurrentCulture()), val_finish.toString(CultureInfo.getCurrentCulture())}));
		}
		val_start = task.getTypedAttribute(DateTimeValue.class, Tsk.ACTUAL_START.Clone()).copy();
		val_finish = task.getTypedAttribute(DateTimeValue.class, Tsk.ACTUAL_FINISH.Clone()).copy();
		if (DateTimeValue.greaterThan(val_start, val_finish)) {
			throw new TaskValidationException(task, StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{taskName, val_start.toString(CultureInfo.getCurrentCulture()), val_finish.toString(CultureInfo.getCurrentCulture())}));
		}
		val_start = task.getTypedAttribute(DateTimeValue.class, Tsk.COMMITMENT_START.Clone()).copy();
		val_finish = task.getTypedAttribute(DateTimeValue.class, Tsk.COMMITMENT_FINISH.Clone()).copy();
		if (DateTimeValue.greaterThan(val_start, val_finish)) {
			throw new TaskValidationException(task, StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{taskName, val_start.toString(CultureInfo.getCurrentCulture()), val_finish.toString(CultureInfo.getCurrentCulture())}));
		}
		val_start = task.getTypedAttribute(DateTimeValue.class, Tsk.EARLY_START.Clone()).copy();
		val_finish = task.getTypedAttribute(DateTimeValue.class, Tsk.EARLY_FINISH.Clone()).copy();
		if (DateTimeValue.greaterThan(val_start, val_finish)) {
			throw new TaskValidationException(task, StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{taskName, val_start.toString(CultureInfo.getCurrentCulture()), val_finish.toString(CultureInfo.getCurrentCulture())}));
		}
		val_start = task.getTypedAttribute(DateTimeValue.class, Tsk.LATE_START.Clone()).copy();
		val_finish = task.getTypedAttribute(DateTimeValue.class, Tsk.LATE_FINISH.Clone()).copy();
		if (DateTimeValue.greaterThan(val_start, val_finish)) {
			throw new TaskValidationException(task, StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{taskName, val_start.toString(CultureInfo.getCurrentCulture()), val_finish.toString(CultureInfo.getCurrentCulture())}));
		}
		val_start = task.getTypedAttribute(DateTimeValue.class, Tsk.MANUAL_START.Clone()).copy();
		val_finish = task.getTypedAttribute(DateTimeValue.class, Tsk.MANUAL_FINISH.Clone()).copy();
		if (DateTimeValue.greaterThan(val_start, val_finish)) {
			throw new TaskValidationException(task, StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{taskName, val_start.toString(CultureInfo.getCurrentCulture()), val_finish.toString(CultureInfo.getCurrentCulture())}));
		}
		val_start = task.getTypedAttribute(DateTimeValue.class, Tsk.PRELEVELED_START.Clone()).copy();
		val_finish = task.getTypedAttribute(DateTimeValue.class, Tsk.PRELEVELED_FINISH.Clone()).copy();
		if (DateTimeValue.greaterThan(val_start, val_finish)) {
			throw new TaskValidationException(task, StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{taskName, val_start.toString(CultureInfo.getCurrentCulture()), val_finish.toString(CultureInfo.getCurrentCulture())}));
		}
	}

	/**
	 * Walks the collection as given without descending into each task's own children.
	 */
	private void validateTasks(TaskCollection tasks) {
		Iterator<Task> iterator = tasks.iterator();
		while (iterator.hasNext()) {
			Task task = iterator.next();
			// The name is fetched only to label a possible exception.
			String task_name = task.getTypedAttribute(String.class, Tsk.NAME.Clone());
			validateTaskDates(task, task_name);
		}
	}

	private void validateTaskLinks(Project project) {
		Iterator<TaskLink> iterator = project.getTaskLinks().iterator();
		while (iterator.hasNext()) {
			TaskLink link = iterator.next();
			// Both endpoints are checked with the successor's name, so an error raised for the
			// predecessor carries that name.
			String task_name = link.getSuccTask().getTypedAttribute(String.class, Tsk.NAME.Clone());
			validateTaskDates(link.getSuccTask(), task_name);
			// A task joined by several links is validated once per link.
			validateTaskDates(link.getPredTask(), task_name);
		}
	}
}
