package com.aspose.tasks;

class ExtendedBaselineMapping extends ResourceBaselineMapper {
    public ExtendedBaselineMapping(Project project) {
        super(project);
    }

    @Override
    protected void createIdentityMapUpTo3() {
        super.createIdentityMapUpTo3();
        addLayout(new ExtraFieldMapping());
    }
}
