package com.aspose.tasks;

class ExtendedTaskLayout extends ProjectDataMapper {
    @Override
    protected void readVbaProject() {
        super.readVbaProject();
        addBaselineMapper(new ExtendedBaselineMapping(getSourceProject()));
        addFieldSection(new SupplementalFieldSection(getSourceProject()));
    }
}
