/*
 * Resource reader variant whose extended-attribute reader setup installs a FieldOffsetMap as the
 * schedule.
 */
package com.aspose.tasks;

class FieldOffsetResourceReader extends ResourceReader5 {
    public FieldOffsetResourceReader(Project project) {
        super(project);
    }

    @Override
    protected void getExtendedAttributeReader() {
        this.setSchedule(new FieldOffsetMap());
    }
}
