/*
 * Runs whole-project recalculation passes, each inside a ProjectScope held for the length of the
 * pass. The cost pass updates actual costs on every assignment, then costs on every resource, then
 * rolls up costs for every non-summary task in the tree. The reschedule pass first sums each
 * resource's assignment work and recalculates work for every non-summary task, then runs the cost
 * pass and applies the work format once at the end. Every loop disposes its iterator in a finally
 * block when that iterator is closable, so the dispose also happens when a calculator throws.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

/**
 * Full-project recalculation passes: re-aggregating work and costs, and the
 * rescheduling of all tasks.
 */
final class ProjectRecalculator {

    private final Project project;

    ProjectRecalculator(Project project) {
        this.project = project;
    }

    final void recalculate() {
        recalculateWith(true);
    }

    /**
     * ignoreDirty only decides whether applyWorkFormat runs when the cost pass ends. recalculate
     * passes true, while reschedule passes false and applies the format itself after both passes.
     */
    final void recalculateWith(boolean ignoreDirty) {
        try (ProjectScope scope = new ProjectScope(project)) {
            Iterator iterator = project.getResourceAssignments().iterator();
            try {
                while (iterator.hasNext()) {
                    // Assignments are processed first, then resources, then tasks, each in a
                    // separate loop over its own iterator.
                    AssignmentCostCalculator.updateActualCosts((ResourceAssignment) iterator.next());
                }
            } finally {
                // iterators that hold resources are released
                if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                    ((ClosableIterator) iterator).dispose();
                }
            }
            Iterator iterator1 = project.getResources().iterator();
            try {
                while (iterator1.hasNext()) {
                    ResourceCostCalculator.calculateCosts((Resource) iterator1.next());
                }
            } finally {
                if (TypeUtil.isInstance(iterator1, ClosableIterator.class)) {
                    ((ClosableIterator) iterator1).dispose();
                }
            }
            // The tree walker starts at the root task; summary tasks are skipped, so only
            // leaf-level cost roll-up is run here.
            Iterator iterator2 = Task.createTreeWalker(project.getRootTask()).iterator();
            try {
                while (iterator2.hasNext()) {
                    Task task = (Task) iterator2.next();
                    if (!task.get(Tsk.IS_SUMMARY.Clone()).booleanValue()) {
                        TaskCalculator.rollUpCosts(task);
                    }
                }
            } finally {
                if (TypeUtil.isInstance(iterator2, ClosableIterator.class)) {
                    ((ClosableIterator) iterator2).dispose();
                }
            }
            if (ignoreDirty) {
                project.applyWorkFormat();
            }
        }
    }

    /**
     * The work pass runs before the cost pass, and the work format is applied only once, here at
     * the end.
     */
    final void reschedule() {
        rescheduleTasks(false);
        recalculateWith(false);
        project.applyWorkFormat();
    }

    /**
     * reschedule calls this with false, so the applyWorkFormat at the end of this pass is left to
     * reschedule.
     */
    private void rescheduleTasks(boolean ignoreDirty) {
        try (ProjectScope scope = new ProjectScope(project)) {
            Iterator iterator = project.getResources().iterator();
            try {
                while (iterator.hasNext()) {
                    Resource person = (Resource) iterator.next();
                    // Each resource's work is summed from the project's assignments for that
                    // resource, before any task work is recalculated.
                    ResourceWorkAggregator.sumAssignmentWork(person, project.getAssignmentsFor(person));
                }
            } finally {
                if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                    ((ClosableIterator) iterator).dispose();
                }
            }
            Iterator iterator1 = Task.createTreeWalker(project.getRootTask()).iterator();
            try {
                while (iterator1.hasNext()) {
                    Task task = (Task) iterator1.next();
                    if (!task.get(Tsk.IS_SUMMARY.Clone()).booleanValue()) {
                        TaskCalculator.recalculateWork(task);
                    }
                }
            } finally {
                if (TypeUtil.isInstance(iterator1, ClosableIterator.class)) {
                    ((ClosableIterator) iterator1).dispose();
                }
            }
            if (ignoreDirty) {
                project.applyWorkFormat();
            }
        }
    }
}
