/*
 * Collects tasks whose IS_CRITICAL attribute is true, through a condition that casts each checked
 * value to Task and rejects null.
 */
package com.aspose.tasks;

class CriticalTasksFilter extends TaskCollector {
	private static class CriticalTaskCondition implements ICondition {
		public CriticalTaskCondition() {
		}

		@Override
		public boolean check(Object value) {
			return isCritical((Task) value);
		}

		public final boolean isCritical(Task task) {
			return task != null && task.getTypedAttribute(NullableBool.class, Tsk.IS_CRITICAL.Clone()).getValue();
		}
	}

	public CriticalTasksFilter() {
		super(new CriticalTaskCondition());
	}

}
