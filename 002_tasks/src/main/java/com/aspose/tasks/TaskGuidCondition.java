/*
 * Matches tasks whose GUID field equals the given string; check casts its sample to Task, so any
 * other object throws ClassCastException.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;

final class TaskGuidCondition implements ICondition {
   private final String guid;

   public TaskGuidCondition(String guid) {
      this.guid = guid;
   }

   public final boolean matches(Task task) {
      return StringUtil.areEqual(this.guid, task.get(Tsk.GUID.Clone()));
   }

	@Override
	public boolean check(Object sample) {
		return matches((Task)sample);
	}
}
