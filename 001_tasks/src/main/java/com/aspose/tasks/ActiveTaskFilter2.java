/*
 * A TaskCollector whose condition keeps a task only when the task is non-null, its UID is nonzero,
 * it is not a summary task and its active flag is true.
 */
package com.aspose.tasks;

class ActiveTaskFilter2 extends TaskCollector
{
	public ActiveTaskFilter2()
	{
		super(new ActiveTaskCondition());
	}

	private static class ActiveTaskCondition implements ICondition
	{
		public final boolean matches(Task container)
		{
			if (container == null) return false;
			return container.getTypedAttribute(Integer.class, Tsk.UID.Clone()).intValue() != 0 && !container.getTypedAttribute(Boolean.class, Tsk.IS_SUMMARY.Clone()) && container.getTypedAttribute(NullableBool.class, Tsk.IS_ACTIVE.Clone()).getValue();
		}

		@Override
		public boolean check(Object item)
		{
			return matches((Task)item);
		}
	}
}
