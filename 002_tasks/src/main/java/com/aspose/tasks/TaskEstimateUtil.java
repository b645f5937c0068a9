/*
 * Sets a task's IS_ESTIMATED flag and keeps its duration format in step. An estimated task gets
 * ByteConverter.denormalizeCode of its duration unit, and a non-estimated task gets normalizeCode.
 */
package com.aspose.tasks;

class TaskEstimateUtil {
	static void applyDurationEstimate(com.aspose.tasks.Task task) {
		if (task.get(Tsk.DURATION.Clone()).isEstimated()) {
			task.set(Tsk.IS_ESTIMATED.Clone(), new NullableBool(true));

			task.setDurationFormat(ByteConverter.denormalizeCode(task.getDuration().getTimeUnit()));
		} else {
			task.set(Tsk.IS_ESTIMATED.Clone(), new NullableBool(false));

			task.setDurationFormat(ByteConverter.normalizeCode(task.getDuration().getTimeUnit()));
		}

	}

	static void applyDefaultEstimate(com.aspose.tasks.Task task) {
		// A task counts as estimated only when the project's NEW_TASKS_ESTIMATED is true and the
		// task is not manual.
		if ((NullableBool.to_Boolean(((NullableBool) task.getParentProject()
				.get(Prj.NEW_TASKS_ESTIMATED.Clone())).Clone()))
				&& !(NullableBool.to_Boolean(task.isManual()))) {
			task.set(Tsk.IS_ESTIMATED.Clone(), new NullableBool(true));

			task.setDurationFormat(ByteConverter.denormalizeCode(task.getDuration().getTimeUnit()));
		} else {
			task.set(Tsk.IS_ESTIMATED.Clone(), new NullableBool(false));

			task.setDurationFormat(ByteConverter.normalizeCode(task.getDuration().getTimeUnit()));
		}

	}

}
