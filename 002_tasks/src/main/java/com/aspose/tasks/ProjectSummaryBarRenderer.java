package com.aspose.tasks;

class ProjectSummaryBarRenderer extends TaskPropertyReader2 {
    public ProjectSummaryBarRenderer(Project project) {
        super(project);
        setLayout(new FieldLayoutTable());
    }

    @Override
    protected boolean isRollupEnabled() {
        return true;
    }
}
