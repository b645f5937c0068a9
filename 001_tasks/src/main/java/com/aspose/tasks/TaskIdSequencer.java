package com.aspose.tasks;
import com.aspose.tasks.private_.collection.AssignmentList;


final class TaskIdSequencer {
    private final Project project;
    private int count;

    /**
     Constructs new TaskIdSequencer instance.
     @param project Parent project instance.
     @param countArg Initial counter value.
     */
    public TaskIdSequencer(Project project, int countArg) {
        this.project = project;
        count = countArg;
    }

    /**
     Updates sequence counter to the max possible id.
     @param tasks Collection of tasks.
     */
    public final void loadId(AssignmentList<Task> tasks) {
        Task task = ItemExtremes.max(Task.class, tasks, new TaskComparator2());
        if (task != null) {
            count = task.getTypedAttribute(Integer.class, Tsk.ID.Clone());
        }
    }

    /**
     Gets next available id.
     @return Next available id.
     */
    public final int nextId() {
        int nextId = 0;
        if (project.getCalcMode().isEnabled()) {
            nextId = ++count;
        }
        return nextId;
    }

    /**
     Recalculates max current Id and updates sequence counter with it.
     */
    public final void recount() {
        try (ProjectScope ps = new ProjectScope(project)) {
            TaskIdRenumberer renumberer = new TaskIdRenumberer(project);
            TaskUtils.apply(project.getRootTask(), renumberer, /*initialValue:*/ 0);
            count = renumberer.getNextId() - 1;
        }
    }
}
