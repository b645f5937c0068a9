package com.aspose.tasks;

final class TaskGuidCondition implements ICondition {
   private final String guid;

   public TaskGuidCondition(String guid) {
      this.guid = guid;
   }

   public final boolean matches(Task task) {
      return StringHelper.guidsEqual(this.guid, task.get(Tsk.GUID.Clone()));
   }

	@Override
	public boolean check(Object sample) {
		return matches((Task)sample);
	}
}
