package com.aspose.tasks;
import com.aspose.tasks.private_.collection.AssignmentList;


final class TaskIdTracker {
    private final Project project;
    private int currentId;

    public TaskIdTracker(Project project, int currentId) {
        this.project = project;
        this.currentId = currentId;
    }

    /**
     * Update max task id based on imported tasks list.
     */
    public final void setIdFromTasks(AssignmentList<Task> tasks) {
        Task taskMax = Extremes.findMax(Task.class, tasks, new TaskIdComparator());
        if (taskMax != null) {
            currentId = taskMax.getTypedAttribute(Integer.class, Tsk.ID.Clone());
        }
    }

    /**
     * Brings the ID counter back in line with the tasks the project holds.
     */
    public final void reset() {
        computeLastId();
    }

    /**
     * Advances the ID counter and returns the new ID if the calculation mode
     * is enabled and returns 0 otherwise.
     */
    public final int advanceCounter() {
        return project.getCalcMode().isEnabled() ? ++currentId : 0;
    }

    /**
     * Updates counters to correspond current list of tasks.
     */
    public final void computeLastId() {
        try (ProjectScope stateScope = new ProjectScope(project)) {
            // compute id
            OutlineNumberingAlgorithm algorithm = new OutlineNumberingAlgorithm(project);
            TaskUtils.apply(project.getRootTask(), algorithm, 0);
            currentId = algorithm.getNextId() - 1;
        }
    }
}
