/*
 * Recalculates project-wide costs and work by walking assignments, resources and tasks and calling
 * the matching calculators. Each pass runs inside a ProjectScope opened with try-with-resources,
 * so the scope is closed even when a calculator throws. clearProject is the cost pass and
 * resetProject is the work pass. resetAll runs work before cost and calls applyWorkFormat once at
 * the end, while clearAll runs only the cost pass and lets that pass call applyWorkFormat itself.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

final class ProjectCleaner2 {
    ProjectCleaner2(Project project) {
        this.project = project;
    }

    private final Project project;

    final void clearAll() {
        clearProject(true);
    }

    final void clearProject(boolean withSaveCall) {
        try (ProjectScope scope = new ProjectScope(project)) {

            // Costs are updated in a fixed order: actual costs per assignment, then costs per
            // resource, then roll-ups per task.
            Iterator iterator = project.getResourceAssignments().iterator();
            try {
                while (iterator.hasNext()) {
                    AssignmentCostCalculator.updateActualCosts((ResourceAssignment) iterator.next());
                }
            } finally {
                // Disposing in finally releases a closable iterator even if a calculator throws
                // mid-loop; the same pattern guards every loop below.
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

            Iterator iterator2 = Task.getUnscheduledActiveTasks(project.getRootTask()).iterator();
            try {
                while (iterator2.hasNext()) {
                    Task task = (Task) iterator2.next();
                    // Summary tasks are skipped, so rollUpCosts runs only on the non-summary tasks
                    // among the unscheduled active ones.
                    if (!task.get(Tsk.IS_SUMMARY.Clone())) {
                        TaskCalculator.rollUpCosts(task);
                    }
                }
            } finally {
                if (TypeUtil.isInstance(iterator2, ClosableIterator.class)) {
                    ((ClosableIterator) iterator2).dispose();
                }
            }

            if (withSaveCall) {
                project.applyWorkFormat();
            }
        }
    }

    final void resetAll() {
        // Both passes get false, so neither calls applyWorkFormat and it runs exactly once, after
        // the costs.
        resetProject(false);
        clearProject(false);
        project.applyWorkFormat();
    }

    private void resetProject(boolean withSaveCall) {
        try (ProjectScope scope = new ProjectScope(project)) {

            Iterator iterator = project.getResources().iterator();
            try {
                while (iterator.hasNext()) {
                    Resource resource = (Resource) iterator.next();
                    // Work is aggregated for each resource from the assignments the project
                    // returns for that resource.
                    ResourceWorkCalculator.aggregateAssignmentWork(resource, project.getAssignmentsFor(resource));
                }
            } finally {
                if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                    ((ClosableIterator) iterator).dispose();
                }
            }

            Iterator iterator1 = Task.getUnscheduledActiveTasks(project.getRootTask()).iterator();
            try {
                while (iterator1.hasNext()) {
                    Task task = (Task) iterator1.next();
                    if (!task.get(Tsk.IS_SUMMARY.Clone())) {
                        TaskCalculator.recalculateWork(task);
                    }
                }
            } finally {
                if (TypeUtil.isInstance(iterator1, ClosableIterator.class)) {
                    ((ClosableIterator) iterator1).dispose();
                }
            }

            if (withSaveCall) {
                project.applyWorkFormat();
            }
        }
    }
}
