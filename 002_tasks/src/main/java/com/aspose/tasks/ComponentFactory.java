/*
 * Creates an assignment component of the requested class for a parent task by comparing the
 * class's Type by identity against five known classes and constructing the one that matches.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.ms.System.Type;

class ComponentFactory {
	static <T extends AssignmentBase> AssignmentBase create(Class<T> T, Task parent) {
		Type type = TypeUtil.typeOf(T);
		if (type == TypeUtil.typeOf(ResourceWorkDistributor.class)) {
			return new ResourceWorkDistributor(parent);
		}
		if (type == TypeUtil.typeOf(AssignmentWorkCalculator.class)) {
			return new AssignmentWorkCalculator(parent);
		}
		if (type == TypeUtil.typeOf(AssignmentLeveler.class)) {
			return new AssignmentLeveler(parent);
		}
		if (type == TypeUtil.typeOf(TaskAssignmentHandler.class)) {
			return new TaskAssignmentHandler(parent);
		}
		if (type == TypeUtil.typeOf(WorkResourceAssignment.class)) {
			return new WorkResourceAssignment(parent);
		}
		// Any other class ends here with an InvalidOperationException.
		throw new InvalidOperationException(StringUtil.concat(new String[]{}));
	}
}
