/*
 * Project view filter that replaces its attribute map with a SupplementalFieldMapping immediately
 * after base construction.
 */
package com.aspose.tasks;

class SupplementalFieldSection extends ProjectViewFilter {
    public SupplementalFieldSection(Project project) {
        super(project);
        setAttributeMap(new SupplementalFieldMapping());
    }
}
