/*
 * Supplies one fixed integer, wrapped in an Optional, as the dispatcher's key collection for
 * tasks.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.Optional;

final class DefaultIdKey extends EntityEventDispatcher<Task> {
    @Override
    protected Optional<Integer> newKeyCollection() {
        return new Optional<Integer>(Integer.valueOf(188744829));
    }
}
