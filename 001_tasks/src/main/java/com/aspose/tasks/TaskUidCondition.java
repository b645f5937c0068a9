/*
 * Condition that matches a task whose UID equals the integer given at construction; check casts
 * its argument to Task.
 */
package com.aspose.tasks;

class TaskUidCondition implements ICondition{
	private final int uid;

	public TaskUidCondition(int uid) {
		this.uid = uid;
	}

    public final boolean matches(Task task) {
    	return task.get(Tsk.UID.Clone()).intValue() == uid;
    }

	@Override
	public boolean check(Object task) {
		return matches((Task) task);
	}
}
