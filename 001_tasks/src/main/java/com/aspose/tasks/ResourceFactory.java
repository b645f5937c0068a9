/*
 * Creates Resource objects that all belong to the project given at construction. newResource
 * serves the TextValueHelper.ValueFactory interface by delegating to createResource, and the
 * parent argument is ignored. The root variant is given a null parent string, copies the project's
 * GUID as its own GUID, and reports isRoot as true.
 */
package com.aspose.tasks;

class ResourceFactory implements TextValueHelper.ValueFactory
{
    private final Project project;

    public ResourceFactory(Project project)
    {
        this.project = project;
    }

    public final Resource createResource(Project parent)
    {
        return new Resource(project);
    }

    final Resource createResource(boolean isRoot)
    {
        // Only isRoot true yields a RootResource; false gives a plain Resource for the stored
        // project.
        return isRoot ? new RootResource(null, project) : new Resource(project);
    }

    @Override
    public Object newResource(Project parent)
    {
        return this.<Resource>createResource(parent);
    }

    private static final class RootResource extends Resource
    {
        RootResource(String parent, Project project)
        {
            super(parent, project);
            setValue(String.class, Rsc.GUID.Clone(), GuidUtil.formatGuid(project.getGuidValue()));
        }

        @Override
        public boolean isRoot()
        {
            return true;
        }
    }
}
