package com.aspose.tasks;

import com.aspose.tasks.private_.budget.ConstantValue;

final class TaskKeyFactory extends EntityEventDispatcher<Task> {
	@Override
	protected ConstantValue<Integer> createPendingKeys() {
		return new ConstantValue<Integer>(Integer.valueOf(188744829));
	}
}
