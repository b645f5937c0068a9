/*
 * Brings a loaded project into a consistent state by running a fixed sequence of recalculation
 * passes while the project's calculation mode is set to 0, then restores the caller's mode. Every
 * pass works on the shared Project: assignments first, then resources, the root task, task
 * rescheduling, resource calendars and finally WBS codes. getUniqueResources separately collects
 * one Resource per UID from the assignments of active tasks.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;

class ProjectNormalizer2 {
    private final Project project;

    public ProjectNormalizer2(Project project) {
        this.project = project;
    }

    private void rebuildAssignments() {
        ScheduleUpdater scheduler = new ScheduleUpdater();
        // One ScheduleUpdater is reused for every assignment. The iterator is disposed in finally
        // whenever it is a ClosableIterator, even if recalculate throws.
        Iterator it = this.project.getResourceAssignments().iterator();
        try {
            while (it.hasNext()) {
                ResourceAssignment assignment = (ResourceAssignment) it.next();
                scheduler.recalculate(assignment);
            }
        } finally {
            if (TypeUtil.isInstance(it, ClosableIterator.class)) {
                ((ClosableIterator) it).dispose();
            }
        }
    }

    private void fixTaskLinks() {
        ProjectRecalculator recalculator = new ProjectRecalculator(this.project);
        recalculator.reschedule();
    }

    private void rebuildResources() {
        Iterator it = this.project.getResources().iterator();
        try {
            while (it.hasNext()) {
                ResourceHelper.prepareResource((Resource) it.next());
            }
        } finally {
            if (TypeUtil.isInstance(it, ClosableIterator.class)) {
                ((ClosableIterator) it).dispose();
            }
        }
    }

    private void normalizeRootTask() {
        new TaskScheduleCalculator2().recalculateTask(this.project.getRootTask());
    }

    /**
     * Processes the project's whole resource collection, not just the resources assigned to active
     * tasks.
     */
    private void normalizeResourceCalendars() {
        new NonNullResourceUpdater(this.project.getResources()).process();
    }

    /**
     * Keys are resource UIDs, and the first resource seen for a UID wins. For example, two
     * assignments on UID 5 in different tasks yield one entry. Only the own assignments of the
     * tasks returned by Task.getActiveTasks for the root are scanned.
     */
    final ItemList<Resource> getUniqueResources() {
        Dictionary uniqueResources = new Dictionary<>();
        Iterator it = Task.getActiveTasks(project.getRootTask()).iterator();
        try {
            while (it.hasNext()) {
                Iterator it2 = ((Task) it.next()).getOwnAssignments().iterator();
                try {
                    while (it2.hasNext()) {
                        Resource resource = ((ResourceAssignment) it2.next()).getResource();
                        int resourceUid = resource.get(Rsc.UID.Clone()).intValue();
                        if (!uniqueResources.containsKey(resourceUid)) {
                            uniqueResources.set_Item(resourceUid, resource);
                        }
                    }
                } finally {
                    if (TypeUtil.isInstance(it2, ClosableIterator.class)) {
                        ((ClosableIterator) it2).dispose();
                    }
                }
            }
        } finally {
            if (TypeUtil.isInstance(it, ClosableIterator.class)) {
                ((ClosableIterator) it).dispose();
            }
        }
        return new ItemList<>(uniqueResources.getValues());
    }

    final void normalize() {
        // The current mode is saved first so the finally block can restore it even when a pass
        // throws.
        int mode = this.project.getCalculationMode();
        try {
            this.project.setCalculationMode(0);
            flushCaches();
            rebuildAssignments();
            rebuildResources();
            normalizeRootTask();
            fixTaskLinks();
            normalizeResourceCalendars();
            finalizeProject();
        } finally {
            this.project.setCalculationMode(mode);
        }
    }

    private void finalizeProject() {
        new WbsCodeCalculator().updateAllWbsCodes(this.project);
    }

    /**
     * Only the event dispatcher is reset; no other project state is cleared here.
     */
    private void flushCaches() {
        this.project.eventDispatcher.reset();
    }
}
