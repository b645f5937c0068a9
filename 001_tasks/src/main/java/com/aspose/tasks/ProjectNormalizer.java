/*
 * Post-processes a project loaded with the given read options. normalizeProject zeroes the root
 * task's ids, resets the event dispatcher and task id map and sets the duration and work formats.
 * It then runs the remaining work and constraint fixes with calculation mode held at 0, restores
 * the mode and runs the project-wide update steps. Uid cleanup and the expanded flags come last.
 * fixCalendars rebinds base calendar references to calendars the project actually holds.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

final class ProjectNormalizer {
    private final Project project;
    private final PrimaveraReadOptions options;

    /**
     * Both arguments are required; either one null throws ArgumentNullException.
     */
    ProjectNormalizer(Project project, PrimaveraReadOptions options) {
        if (project == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        } else if (options == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        } else {
            this.project = project;
            this.options = options;
        }
    }

    /**
     * Only assignments whose units are nearly 1.0 are checked; remaining work is reset to work
     * minus actual work when it differs, e.g. 8h work, 3h actual and 4h remaining becomes 5h
     * remaining.
     */
    private void fixRemainingWork() {
        Iterator iterator = null;

        try {
            iterator = project.getResourceAssignments().iterator();

            while (iterator.hasNext()) {
                ResourceAssignment assignment = (ResourceAssignment) iterator.next();
                if (CollectionUtil.nearlyEqual(assignment.get(Asn.UNITS.Clone()).doubleValue(), 1.0D)
                        && Duration.op_Inequality(
                        assignment.get(Asn.WORK.Clone()).subtract(assignment.get(Asn.ACTUAL_WORK.Clone()).Clone()),
                        assignment.get(Asn.REMAINING_WORK.Clone()))) {
                    assignment.set(Asn.REMAINING_WORK.Clone(), assignment.get(Asn.WORK.Clone())
                            .subtract(assignment.get(Asn.ACTUAL_WORK.Clone()).Clone()).Clone());
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }

        }

    }

    /**
     * Resources are always reindexed; task, resource and assignment uids are renumbered only when
     * the options do not ask to keep them.
     */
    private void cleanResources() {
        project.getResources().reindexAfterInsert();
        if (!options.getPreserveUids()) {
            project.getRootTask().getChildren().renumberUids();
            project.getResources().renumberUids();
            project.getResourceAssignments().renumberUids();
        }

    }

    final void normalizeProject() {
        project.getRootTask().set(Tsk.UID.Clone(), 0);
        project.getRootTask().set(Tsk.ID.Clone(), 0);
        project.eventDispatcher.reset();
        project.setTaskIdMap((GenericDictionary) null);
        project.set(Prj.DURATION_FORMAT.Clone(), (byte) 2);
        project.set(Prj.WORK_FORMAT.Clone(), (byte) 2);
        // The current mode is saved so it can be restored once the two fixes have written their
        // fields under mode 0.
        int calculationMode = project.getCalculationMode();
        project.setCalculationMode(0);
        fixRemainingWork();
        fixConstraints();
        project.setCalculationMode(calculationMode);
        project.normalizeResources();
        project.applyTaskFormatting();
        project.runPostLoadUpdates();
        project.set(Prj.SAVE_VERSION.Clone(), 14);
        // Runs after the project-wide updates, so renumbering sees their results; the expanded
        // flags are set last over the final tree.
        cleanResources();
        markSummaryExpanded();
    }

    /**
     * Each base calendar reference is replaced by the project's calendar with the same uid. If
     * none exists and the project has no calendar, a standard calendar with that uid is created,
     * added and made the project calendar; if the project already has one, the base stays null.
     */
    final void fixCalendars() {
        Iterator iterator = null;

        try {
            iterator = project.getCalendars().iterator();

            while (iterator.hasNext()) {
                Calendar calendar = (Calendar) iterator.next();
                if (calendar.getBaseCalendar() != null) {
                    int uid = calendar.getBaseCalendar().getUid();
                    calendar.setBaseCalendar(project.getCalendars().getByUid(uid));
                    if (calendar.getBaseCalendar() == null && project.get(Prj.CALENDAR.Clone()) == null) {
                        calendar.setBaseCalendar(Calendar.makeStandardCalendar(new Calendar(uid)));
                        project.getCalendars().addCalendar(calendar.getBaseCalendar());
                        project.set(Prj.CALENDAR.Clone(), calendar.getBaseCalendar());
                    }
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }

        }

    }

    /**
     * Acts only when the undefined-constraint option is 1: each task with constraint type -1 gets
     * type 4, and its constraint date is set to its start.
     */
    final void fixConstraints() {
        if (options.getUndefinedConstraintHandlingBehavior() == 1) {
            Iterator iterator = null;

            try {
                iterator = project.getTaskIdMap().iterator();

                while (iterator.hasNext()) {
                    Task task = (Task) ((KeyValuePair) iterator.next()).getValue();
                    if (task.get(Tsk.CONSTRAINT_TYPE.Clone()).intValue() == -1) {
                        task.set(Tsk.CONSTRAINT_TYPE.Clone(), 4);
                        task.setValueInternal(Tsk.CONSTRAINT_DATE.Clone(),
                                task.getDateValue(Tsk.START).copy());
                    }
                }
            } finally {
                if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                    ((ClosableIterator) iterator).dispose();
                }

            }

        }
    }

    /**
     * Every task reached by the tree walk gets its expanded flag set equal to its summary flag, so
     * non-summary tasks end up not expanded.
     */
    private void markSummaryExpanded() {
        Iterator iterator = null;

        try {
            iterator = project.getRootTask().walkTree().iterator();

            while (iterator.hasNext()) {
                Task task = (Task) iterator.next();
                task.set(Tsk.IS_EXPANDED.Clone(), new NullableBool(task.get(Tsk.IS_SUMMARY.Clone()).booleanValue()));
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }

        }

    }
}
