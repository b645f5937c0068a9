/*
 * Drives the building of a project. accept stores the project, and finish then runs prepare,
 * populate, slack scheduling and a tree refresh inside a ProjectScope. Subclasses supply prepare
 * and populate. calculateLateDates fills late start and late finish recursively through summary
 * tasks.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

abstract class ProjectProcessor implements ItemSink<Project> {
    private Project project;

    abstract void prepare();

    abstract void populate();

    @Override
    public final void finish() {
        // The scope covers all four steps and is closed even if one of them throws.
        try (ProjectScope ignored = new ProjectScope(this.getProject())) {
            this.prepare();
            this.populate();
            SlackCalculator.scheduleProject(this.getProject());
            finalizeSchedule();
        }
    }

    /**
     * Overridable final step, which by default refreshes the whole task tree from the root.
     */
    void finalizeSchedule() {
        Task.refreshTree(this.getProject().getRootTask());
    }

    protected final Project getProject() {
        return this.project;
    }

    private void setProject(Project value) {
        this.project = value;
    }

    @Override
    public void accept(Project value) {
        this.setProject(value);
    }

    final void calculateLateDates(Task task) {
        // calculate late dates for the summary children first:
        Iterator<Task> enumerator = task.getChildren().iterator();
        try {
            while (enumerator.hasNext()) {
                Task t = enumerator.next();
                if (t.get(Tsk.IS_SUMMARY.Clone()))
                    calculateLateDates(t);
            }
        } finally {
            if (TypeUtil.isInstance(enumerator, ClosableIterator.class))
                ((ClosableIterator) enumerator).dispose();
        }
        // Once every summary child has its late dates, this task's late start comes from a
        // StartCalculator and its late finish from the range of its children.
        StartCalculator sc = new StartCalculator(task);
        task.setInternal(Tsk.LATE_START.Clone(), sc.calculateStart().toDate());
        task.setInternal(Tsk.LATE_FINISH.Clone(), TaskRangeBuilder.rangeOfChildren(task).toDate());
    }
}
