/*
 * Accepts a task only when it is active, not manual and has no predecessors; check casts its
 * candidate to Task first.
 */
package com.aspose.tasks;

class AutoScheduledCondition implements ICondition {
	public final boolean isAutoScheduledTask(Task task) {
		if (!task.get(Tsk.IS_ACTIVE.Clone()).getValue()) {
			return false;
		}

		if (task.get(Tsk.IS_MANUAL.Clone()).getValue()) {
			return false;
		}

		return !task.hasPredecessors();
	}

	@Override
	public boolean check(Object candidate) {
		return isAutoScheduledTask((Task)candidate);
	}
}
