/*
 * Project writer whose default step installs a new TaskFieldOffsetTable as the schedule.
 */
package com.aspose.tasks;

class DefaultProjectSetup extends ResourceExtendedWriter {

    public DefaultProjectSetup(Project parent) {
        super(parent);
    }

    @Override
    protected void applyDefaults() {
		setSchedule(new TaskFieldOffsetTable());
    }
}
