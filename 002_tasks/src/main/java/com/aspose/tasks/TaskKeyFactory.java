/*
 * Provides, for Task entities, a key collection holding one fixed integer wrapped in an Optional.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.Optional;

final class TaskKeyFactory extends EntityEventDispatcher<Task> {
	@Override
	protected Optional<Integer> newKeyCollection() {
		return new Optional<Integer>(Integer.valueOf(188744829));
	}
}
