/*
 * Hands out sequential task IDs for a project. Numbering continues from the highest existing ID or
 * from the last renumbering.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collection.AssignmentList;


class TaskIdAllocator 
{
    private final Project project;
    private int lastId;

    public TaskIdAllocator(Project parent, int initialId)
    {
        project = parent;
        lastId = initialId;
    }

    public final void resetIdFromTasks(AssignmentList<Task> tasks)
    {
        final Task max = ItemExtremes.max(Task. class, tasks, new TaskIdComparator());
        // When max returns null, lastId keeps its previous value.
        if (max != null)
            lastId = max. getTypedAttribute(Integer. class, Tsk.ID.Clone()). intValue();
    }

    public final int allocateId()
    {
        // IDs advance only while calc mode is enabled. For example, lastId 5 yields 6 and then 7.
        // When calc mode is off, the method returns 0 and lastId stays unchanged.
        return project. getCalcMode(). isEnabled() ? ++lastId : 0;
    }

    public final void renumberTasks()
    {
        try (ProjectScope ignoredFieldAccessor = new ProjectScope(project))
        {
            final OutlineNumberAlgorithm assigner = new OutlineNumberAlgorithm(Tsk.ID.Clone());
            TaskUtils. apply(project.getRootTask(), assigner, 0);
            // Setting lastId to one less than the counter makes the next allocateId return the
            // counter's value.
            lastId = assigner.getCounter() - 1;
        }
    }
}
