package com.aspose.tasks;

class SupplementalFieldSection extends TaskFieldMapper {
    public SupplementalFieldSection(Project project) {
        super(project);
        registerLayout(new SupplementalFieldMapping());
    }
}
