/*
 * A task collector whose condition accepts a task only when its null flag reads false and its
 * active flag reads true.
 */
package com.aspose.tasks;

class ActiveTaskFilter extends TaskCollector
{
	public ActiveTaskFilter()
	{
		super(new ActiveNonNullCondition());
	}

	private static class ActiveNonNullCondition implements ICondition
	{
		public final boolean isActiveNotNull(Task task)
		{
			// Both flags are read as NullableBool values, and check casts its source to Task, so
			// any other object throws ClassCastException.
			return !((NullableBool) task.getTypedValue(NullableBool.class, Tsk.IS_NULL.Clone())).getValue() && ((NullableBool)task.getTypedValue(NullableBool.class, Tsk.IS_ACTIVE.Clone())).getValue();
		}
		@Override 
		public boolean check(Object source) {
			return this.isActiveNotNull((Task)source);
		}
	}
}
