/*
 * Task property reader that uses a FieldLayoutTable as its attribute map and reports IDs as
 * swapped.
 */
package com.aspose.tasks;

class ProjectSummaryBarRenderer extends TaskPropertyReader2 {
    public ProjectSummaryBarRenderer(Project project) {
        super(project);
        setAttributeMap(new FieldLayoutTable());
    }

    @Override
    protected boolean isIdSwapped() {
        return true;
    }
}
