/*
 * Creates resources bound to the project held by the factory. The ValueFactory create method and
 * createResource both produce plain resources, while createResourceOrRoot(true) produces a root
 * resource that always reports itself as a summary.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CalendarUid;

class ResourceFactory implements TextValueHelper.ValueFactory {
    private final Project project;

    public ResourceFactory(Project project) {
        this.project = project;
    }

    /**
     * The project argument is ignored, and the resource is bound to the factory's own project.
     */
    public final Resource createResource(Project project) {
        return this.createResourceOrRoot(false);
    }

    final Resource createResourceOrRoot(boolean root) {
        return root ? new RootResource((String) null, project) : new Resource(project);
    }

    @Override
    public Object create(Project project) {
        return this.createResource(project);
    }

    private static final class RootResource extends Resource {
        RootResource(String name, Project project) {
            super(name, project);
            // Each root resource gets a GUID from CalendarUid.newGuid(), stored as formatted text
            // in its GUID field.
            this.setField(String.class, Rsc.GUID.Clone(), GuidUtil.formatGuid(CalendarUid.newGuid()));
        }

        @Override
        public boolean isSummary() {
            return true;
        }
    }
}
