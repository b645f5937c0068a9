/*
 * Accepts a task only if it is active, not manual and has no successors; check casts any item to
 * Task.
 */
package com.aspose.tasks;

class TaskEligibilityCondition implements ICondition {
	@Override
	public boolean check(Object item) {
		return isEligible((Task) item);
	}

	public final boolean isEligible(Task task) {
		if (!task.get(Tsk.IS_ACTIVE.Clone()).getValue()) {
			return false;
		}

		if (task.get(Tsk.IS_MANUAL.Clone()).getValue()) {
			return false;
		}

		return !task.hasSuccessors();
	}
}
