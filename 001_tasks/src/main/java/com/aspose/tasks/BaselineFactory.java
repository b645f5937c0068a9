package com.aspose.tasks;

class BaselineFactory implements ProjectAttributeHelper.ProjectFactoryInterface
{

    public final Baseline createBaseline(Project project)
    {
        return new Baseline();
    }

    @Override
    public Object create(Project project) {
        return createBaseline(project);
    }
}
