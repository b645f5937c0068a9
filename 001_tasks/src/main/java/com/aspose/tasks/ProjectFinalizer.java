/*
 * Brings a loaded project into a consistent state in one recalculate pass. The pass resets the
 * event dispatcher, recalculates each resource assignment, prepares each resource, recalculates
 * the task tree from the root, runs a reset pass, processes the resource list and refreshes WBS
 * codes. The calculation mode is held at 0 for the whole pass. collectUniqueResources is a
 * separate query that gathers the resources assigned to active tasks, keyed by UID.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;

class ProjectFinalizer {
    public ProjectFinalizer(Project project) {
        this.project = project;
    }

    private void updateResourceAssignments() {
        ScheduleUpdater updater = new ScheduleUpdater();
        Iterator assignmentIterator = project.getResourceAssignments().iterator();

        try {
            while (assignmentIterator.hasNext()) {
                ResourceAssignment res = (ResourceAssignment) assignmentIterator.next();
                updater.recalculate(res);
            }
        } finally {
            // Disposing in finally releases a closable iterator even when recalculating an
            // assignment throws; every loop in this class uses the same guard.
            if (TypeUtil.isInstance(assignmentIterator, ClosableIterator.class)) {
                ((ClosableIterator) assignmentIterator).dispose();
            }

        }

    }

    private void applyFinalPass() {
        ProjectCleaner2 cleaner = new ProjectCleaner2(project);
        cleaner.resetAll();
    }

    private void updateResources() {
        Iterator resourceIterator = project.getResources().iterator();

        try {
            while (resourceIterator.hasNext()) {
                Resource res = (Resource) resourceIterator.next();
                ResourceUtils.prepareResource(res);
            }
        } finally {
            if (TypeUtil.isInstance(resourceIterator, ClosableIterator.class)) {
                ((ClosableIterator) resourceIterator).dispose();
            }

        }

    }

    private void assignOutlineNumbers() {
        TaskRecalculator recalculator = new TaskRecalculator();
        recalculator.recalculate(project.getRootTask());
    }

    private void compactResourceUids() {
        NonNullResourceUpdater cr = new NonNullResourceUpdater(project.getResources());
        cr.process();
    }

    /**
     * Keeps one resource per UID across all active tasks under the root, so three assignments to
     * UID 7 give a single entry; the list takes the dictionary's value order.
     */
    final ItemList<Resource> collectUniqueResources() {
        Dictionary<Integer, Resource> resById = new Dictionary<>();
        Iterator taskIterator = Task.getActiveTasks(project.getRootTask()).iterator();

        try {
            while (taskIterator.hasNext()) {
                Task task = (Task) taskIterator.next();
                getAssignments4Task(resById, task);
            }
        } finally {
            if (TypeUtil.isInstance(taskIterator, ClosableIterator.class)) {
                ((ClosableIterator) taskIterator).dispose();
            }

        }

        return new ItemList<>(resById.getValues());
    }

    final void recalculate() {
        int calcMode = project.getCalculationMode();

        // Mode 0 is set before any step runs, and the saved mode is restored in finally, so a step
        // that throws still leaves the project's own calculation mode in place.
        try {
            project.setCalculationMode(0);
            prepareProject();
            updateResourceAssignments();
            updateResources();
            assignOutlineNumbers();
            applyFinalPass();
            compactResourceUids();
            refreshDerivedData();
        } finally {
            project.setCalculationMode(calcMode);
        }
    }

    private void refreshDerivedData() {
        WbsCodeCalculator wbs = new WbsCodeCalculator();
        wbs.updateAllWbsCodes(project);
    }

    private static void getAssignments4Task(Dictionary<Integer, Resource> resById, Task task) {
        Iterator assignmentIterator = task.getOwnAssignments().iterator();

        try {
            while (assignmentIterator.hasNext()) {
                ResourceAssignment assignment = (ResourceAssignment) assignmentIterator.next();
                Resource r = assignment.getResource();
                int uid = r.get(Rsc.UID.Clone()).intValue();
                // Only the first resource seen for a UID is stored; later assignments with the
                // same UID do not replace it.
                if (!resById.containsKey(uid)) {
                    resById.set_Item(uid, r);
                }
            }
        } finally {
            if (TypeUtil.isInstance(assignmentIterator, ClosableIterator.class)) {
                ((ClosableIterator) assignmentIterator).dispose();
            }

        }

    }

    private final Project project;

    /**
     * Called first in recalculate, before any assignment or resource is touched.
     */
    private void prepareProject() {
        project.eventDispatcher.reset();
    }

    
}
