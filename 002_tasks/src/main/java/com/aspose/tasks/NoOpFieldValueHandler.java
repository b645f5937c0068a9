/*
 * Field accessor that passes task and assignment reads to the inherited readers but refuses every
 * resource read and every write, reports itself disabled and does nothing when an operation ends.
 * Values come back in the first slot of the caller's array, and the boolean result says whether
 * one was produced.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentException;

final class NoOpFieldValueHandler extends ProjectFieldAccessor {
    NoOpFieldValueHandler() {
    }

    @Override
    public boolean dispatchTaskRead(Task task, int fieldId, boolean canRead, Object[] result) {
        // When reading is not allowed, the slot is cleared and false is returned, so the caller
        // never sees a stale value.
        if (!canRead) {
            result[0] = null;
            return false;
        }
        boolean[] found = new boolean[1];
        Object readTaskField = readTaskField(task, fieldId, found);
        result[0] = readTaskField;
        // The slot is filled before this check, so for an unknown field id result[0] already holds
        // the reader's output when the exception is thrown.
        if (!found[0]) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }
        return true;
    }

    @Override
    public boolean dispatchAssignmentRead(ResourceAssignment resourceAssignment, int fieldId, boolean canRead, Object[] result) {
        if (!canRead) {
            result[0] = null;
            return false;
        }
        boolean[] found = new boolean[1];
        Object readAssignmentField = readAssignmentField(resourceAssignment, fieldId, found);
        result[0] = readAssignmentField;
        if (!found[0]) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }
        return true;
    }

    @Override
    public boolean dispatchResourceRead(Resource resource, int fieldId, Object[] result) {
        result[0] = null;
        return false;
    }

    @Override
    public boolean dispatchTaskWrite(Task task, int fieldId, Object value) {
        return false;
    }

    @Override
    public boolean dispatchAssignmentWrite(ResourceAssignment resourceAssignment, int fieldId, Object value) {
        return false;
    }

    @Override
    boolean isEnabled() {
        return false;
    }

    @Override
    void endOperation() {
    }
}
