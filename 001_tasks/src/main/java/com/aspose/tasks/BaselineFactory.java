/*
 * Supplies a new, empty Baseline whenever the value factory is asked to create one; the project
 * argument is ignored.
 */
package com.aspose.tasks;

class BaselineFactory implements TextValueHelper.ValueFactory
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
