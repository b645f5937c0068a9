package com.aspose.tasks;

import com.aspose.tasks.private_.util.ValueBox;

final class TaskUidKeyProvider extends EntityEventDispatcher<Task> {
	@Override
	protected ValueBox<Integer> newKeyCollection() {
		return new ValueBox<Integer>(Integer.valueOf(188744829));
	}
}
