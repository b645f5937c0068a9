/*
 * Placement writer that differs from its base only by a fixed entry type.
 */
package com.aspose.tasks;

class TaskTypeFunction extends OleObjectPlacementWriter {
    public TaskTypeFunction(Project baseTask) {
        super(baseTask);
    }
    @Override
    protected int getEntryType() {
        return 574619665;
    }
}
