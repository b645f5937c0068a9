/*
 * Adjusts a freshly loaded project in the fixed sequence run by normalizeProject. It sets the root
 * task UID and some project settings, rescales assignment work by units, and resets change
 * tracking. It then fills in default constraints and base calendars, runs the project's own
 * resource, task and outline passes, and finally renumbers and reorders the collections. The
 * loader calls it once, as its last step.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.collection.KeyValuePair;

/**
 *  This class prepares a loaded project for a client use.
 */
class ProjectFinalizer {
    //region Fields

    private final Project project;

    //endregion


    //region Constructors

    ProjectFinalizer(Project project){
        this.project = project;
    }

    //endregion


    //region Methods

    private void fixAssignmentWork()
    {
        for (ResourceAssignment ra : project.getResourceAssignments()) {
            final double units = ra.get(Asn.UNITS.Clone()).doubleValue();
            // Units equal to 1 (within Double.MIN_VALUE, in effect an exact match) leave work
            // unchanged. Only remaining work is reset to work minus actual work when the two
            // disagree; for example, work 8h, actual 3h and remaining 2h gives remaining 5h.
            if (MathHelper.abs(units - 1.0) < Double.MIN_VALUE) {
                if (Duration.op_Inequality(ra.get(Asn.WORK.Clone()).subtract(ra.get(Asn.ACTUAL_WORK.Clone()).Clone()),
                        ra.get(Asn.REMAINING_WORK.Clone()))) {
                    ra.set(Asn.REMAINING_WORK.Clone(), ra.get(Asn.WORK.Clone())
                            .subtract(ra.get(Asn.ACTUAL_WORK.Clone()).Clone()).Clone());
                }
                // work has not been changed
                continue;
            }
            if (MathHelper.abs(units - 1.0) >= Double.MIN_VALUE) {
                ValueAccumulator timeUnits = ValueAccumulator.ZERO.copy();
                // Work is divided by units in minutes, so units of 0.5 turn 240 minutes of work
                // into 480. Zero units leave the value at zero instead of dividing by zero.
                if (MathHelper.abs(units) > Double.MIN_VALUE) {
                    ValueAccumulator.fromMinutes(ra.get(Asn.WORK.Clone()).getSpanValue()/ units).copyTo(timeUnits);
                }
                ra.set(Asn.WORK.Clone(), project.durationFromUnit(timeUnits.copy()).Clone());
                // timeUnits is reset to zero so that, when units are zero, the remaining-work
                // value does not reuse the work result.
                ValueAccumulator.ZERO.copyTo(timeUnits);
                if (MathHelper.abs(units) > Double.MIN_VALUE) {
                    ValueAccumulator.fromMinutes(ra.get(Asn.REMAINING_WORK.Clone()).getSpanValue()/ units).copyTo(timeUnits);
                }
                ra.set(Asn.REMAINING_WORK.Clone(), project.durationFromUnit(timeUnits.copy()).Clone());
            }
        }
    }

    /**
     * Finalizes the task, resource and assignment collections.
     */
    private void pruneStructures()
    {
        project.getRootTask().getChildren().normalize();
        project.getResources().reindexAfterInsert();
        project.getResources().sortByUid();
        project.getResourceAssignments().renumberUids();
    }

    /**
     * Adjusts the loaded project data.
     */
    final void normalizeProject() {

        // A root task must be set; this line and pruneStructures both use it.
        project.getRootTask().set(Tsk.UID.Clone(), Integer.valueOf(0));

        project.set(Prj.DURATION_FORMAT.Clone(), Integer.valueOf(2));
        // Assignment work is adjusted before the change tracker is reset; every later step runs
        // after the reset.
        fixAssignmentWork();

        project.changeTracker.reset();

        fixConstraints();
        fixBaseCalendars();
        project.normalizeResources();
        project.runTaskPass();

        project.runOutlinePass();
        project.set(Prj.SAVE_VERSION.Clone(), Integer.valueOf(14));

        pruneStructures();
    }

    private void fixBaseCalendars()
    {
        for (Calendar calendar : project.getCalendars()) {
            if (calendar.getBaseCalendar() == null) {
                continue;
            }
            final int uid = calendar.getBaseCalendar().getUid();
            // Each base calendar reference is replaced by the project's calendar with the same
            // UID. When none matches and no project calendar is set yet, a standard calendar with
            // that UID becomes both the project calendar and the base. Once that happens, later
            // calendars with an unmatched base keep a null base.
            calendar.setBaseCalendar(project.getCalendars().getByUid(uid));
            if ((calendar.getBaseCalendar() == null) && (project.get(Prj.CALENDAR.Clone()) == null)) {
                Calendar defaultBaseCalendar = new Calendar(uid);
                project.set(Prj.CALENDAR.Clone(), Calendar.makeStandardCalendar(defaultBaseCalendar));
                calendar.setBaseCalendar(project.get(Prj.CALENDAR.Clone()));
            }
        }
    }

    private void fixConstraints()
    {
        for (KeyValuePair<Integer, ?> idx : project.getTaskIndex()) {
            Task task = (Task)idx.getValue();
            // a task without a constraint type gets one dated at its start
            if (task.get(Tsk.CONSTRAINT_TYPE.Clone()).intValue() == -1) {
                task.set(Tsk.CONSTRAINT_TYPE.Clone(), Integer.valueOf(4));
                task.setDateValue(Tsk.CONSTRAINT_DATE.Clone(), task.getValue(Tsk.START).getDate());
            }
        }
    }

    //endregion
}
