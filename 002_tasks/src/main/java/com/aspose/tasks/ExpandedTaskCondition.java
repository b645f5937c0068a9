/*
 * Reports whether a task's expanded flag is set, converting the nullable flag to a plain boolean.
 */
package com.aspose.tasks;

class ExpandedTaskCondition implements ICondition {
    public final boolean isExpanded(Task task) {
        return NullableBool.to_Boolean(task.get(Tsk.IS_EXPANDED.Clone()));
    }

	@Override
	public boolean check(Object element)
	{
		return isExpanded((Task)element);
	}
}
