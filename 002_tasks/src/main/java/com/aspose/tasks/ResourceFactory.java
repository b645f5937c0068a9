package com.aspose.tasks;

class ResourceFactory implements TextValueHelper.ValueFactory {
    private final Project project;

    public ResourceFactory(Project project) {
        this.project = project;
    }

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
            this.setTyped(String.class, Rsc.GUID.Clone(), GuidUtil.formatGuid(GuidGenerator.newGuid()));
        }

        @Override
        public boolean isRoot() {
            return true;
        }
    }
}
