/*
 * Gives the dispatcher one fixed key, 255853184, wrapped in a new Optional on each call.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.Optional;

final class AssignmentIdHandler extends EntityEventDispatcher<ResourceAssignment> {
    @Override
    protected Optional<Integer> newKeyCollection() {
        return new Optional<Integer>(Integer.valueOf(255853184));
    }
}
