/*
 * Resource layout that keeps the base defaults and then replaces the schedule with an
 * ExtraFieldMapping.
 */
package com.aspose.tasks;

class ExtendedBaselineMapping extends DefaultResourceLayout {
    public ExtendedBaselineMapping(Project project) {
        super(project);
    }

    @Override
    protected void applyDefaults() {
        super.applyDefaults();
        setSchedule(new ExtraFieldMapping());
    }
}
