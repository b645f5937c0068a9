package com.aspose.tasks;

class SupplementalFieldSection extends TaskFieldMapper {
    public SupplementalFieldSection(Project project) {
        super(project);
        setFieldAccessor(new SupplementalFieldMapping());
    }
}
