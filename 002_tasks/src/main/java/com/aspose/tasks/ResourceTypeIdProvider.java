/*
 * Supplies a fixed integer, wrapped in Optional, as the key collection for resource events.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.Optional;

final class ResourceTypeIdProvider extends EntityEventDispatcher<Resource> {
	@Override
	protected Optional<Integer> newKeyCollection() {
		return new Optional<Integer>(205521628);
	}
}
