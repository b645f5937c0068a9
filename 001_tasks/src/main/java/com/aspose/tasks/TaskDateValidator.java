package com.aspose.tasks;

import com.aspose.tasks.private_.system.DateTimeValue;
import com.aspose.tasks.private_.system.StringFormatter;
import com.aspose.tasks.private_.calendar.CharsetProvider;

import java.util.Iterator;

class TaskDateValidator {
	private final Project project;

	TaskDateValidator(Project project) {
		this.project = project;
	}

	final void validate() {
		validateTasks(project.getRootTask().getChildren());
		validateTaskLinks(project);
	}

	private static void validateTaskDates(Task task, String taskName) {
		DateTimeValue val_start = task.getNullable(DateTimeValue.class, Tsk.START.Clone()).getValue();
		DateTimeValue val_finish = task.getNullable(DateTimeValue.class, Tsk.FINISH.Clone()).getValue();
		if (DateTimeValue.isGreater(val_start, val_finish)) {
			throw new TaskValidationException(task, StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{taskName, val_start.format(CharsetProvider.getDefault()), val_finish.format(CharsetProvider.getDefault())}));
		}
		val_start = task.getNullable(DateTimeValue.class, Tsk.ACTUAL_START.Clone()).getValue();
		val_finish = task.getNullable(DateTimeValue.class, Tsk.ACTUAL_FINISH.Clone()).getValue();
		if (DateTimeValue.isGreater(val_start, val_finish)) {
			throw new TaskValidationException(task, StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{taskName, val_start.format(CharsetProvider.getDefault()), val_finish.format(CharsetProvider.getDefault())}));
		}
		val_start = task.getNullable(DateTimeValue.class, Tsk.COMMITMENT_START.Clone()).getValue();
		val_finish = task.getNullable(DateTimeValue.class, Tsk.COMMITMENT_FINISH.Clone()).getValue();
		if (DateTimeValue.isGreater(val_start, val_finish)) {
			throw new TaskValidationException(task, StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{taskName, val_start.format(CharsetProvider.getDefault()), val_finish.format(CharsetProvider.getDefault())}));
		}
		val_start = task.getNullable(DateTimeValue.class, Tsk.EARLY_START.Clone()).getValue();
		val_finish = task.getNullable(DateTimeValue.class, Tsk.EARLY_FINISH.Clone()).getValue();
		if (DateTimeValue.isGreater(val_start, val_finish)) {
			throw new TaskValidationException(task, StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{taskName, val_start.format(CharsetProvider.getDefault()), val_finish.format(CharsetProvider.getDefault())}));
		}
		val_start = task.getNullable(DateTimeValue.class, Tsk.LATE_START.Clone()).getValue();
		val_finish = task.getNullable(DateTimeValue.class, Tsk.LATE_FINISH.Clone()).getValue();
		if (DateTimeValue.isGreater(val_start, val_finish)) {
			throw new TaskValidationException(task, StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{taskName, val_start.format(CharsetProvider.getDefault()), val_finish.format(CharsetProvider.getDefault())}));
		}
		val_start = task.getNullable(DateTimeValue.class, Tsk.MANUAL_START.Clone()).getValue();
		val_finish = task.getNullable(DateTimeValue.class, Tsk.MANUAL_FINISH.Clone()).getValue();
		if (DateTimeValue.isGreater(val_start, val_finish)) {
			throw new TaskValidationException(task, StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{taskName, val_start.format(CharsetProvider.getDefault()), val_finish.format(CharsetProvider.getDefault())}));
		}
		val_start = task.getNullable(DateTimeValue.class, Tsk.PRELEVELED_START.Clone()).getValue();
		val_finish = task.getNullable(DateTimeValue.class, Tsk.PRELEVELED_FINISH.Clone()).getValue();
		if (DateTimeValue.isGreater(val_start, val_finish)) {
			throw new TaskValidationException(task, StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{taskName, val_start.format(CharsetProvider.getDefault()), val_finish.format(CharsetProvider.getDefault())}));
		}
	}

	private void validateTasks(TaskCollection tasks) {
		Iterator<Task> iterator = tasks.iterator();
		while (iterator.hasNext()) {
			Task task = iterator.next();
			String task_name = task.get(String.class, Tsk.NAME.Clone());
			validateTaskDates(task, task_name);
		}
	}

	private void validateTaskLinks(Project project) {
		Iterator<TaskLink> iterator = project.getTaskLinks().iterator();
		while (iterator.hasNext()) {
			TaskLink link = iterator.next();
			String task_name = link.getSuccTask().get(String.class, Tsk.NAME.Clone());
			validateTaskDates(link.getSuccTask(), task_name);
			validateTaskDates(link.getPredTask(), task_name);
		}
	}
}
