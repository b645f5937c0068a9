/*
 * Sets the year of the dates it visits in one project to 2000 while keeping the month, day and
 * time of day. The minimum date value is left untouched because it marks an unset date. The
 * project arrives through accept, which only stores it. finish then walks the project-level dates,
 * the whole task tree from the root task, every resource assignment and every resource. Entity
 * fields go through normalizeKeyedDate, baselines through normalizeBaseline and
 * normalizeTaskBaseline, and rate tables through normalizeEntries, and all of these funnel into
 * normalizeDate. accept must run before finish, because finish works only on the stored project.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.Optional;

import java.util.Date;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

class DateNormalizer implements ItemSink<Project> {
    /**
     * Written by accept and read only by finish; it holds the last project passed to accept.
     */
    private Project project;
    @Override
    public final void finish() {
        // The scope wraps the whole walk, and try-with-resources closes it even if one of the
        // normalize steps throws.
        try (ProjectScope ignored = new ProjectScope(project)) {
            normalizeProject();
            // Starting from the root task is enough to cover every task, because normalizeTask
            // recurses into each child.
            normalizeTask(project.getRootTask());

            for (ResourceAssignment assignment : project.getResourceAssignments()) {
                normalizeAssignment(assignment);
            }

            for (Resource resource : project.getResources()) {
                normalizeResource(resource);
            }
        }
    }
    /**
     * MIN_VALUE is returned as is. Any other value is rebuilt with year 2000 and the same month,
     * day, hour, minute, second and millisecond, so 14 March 2023 09:30 becomes 14 March 2000
     * 09:30. Since 2000 is a leap year, a 29 February date still maps to a real day.
     */
    private com.aspose.tasks.private_.runtime.DateTimeValue normalizeDate(com.aspose.tasks.private_.runtime.DateTimeValue date) {
        return com.aspose.tasks.private_.runtime.DateTimeValue.areEqual(date, com.aspose.tasks.private_.runtime.DateTimeValue.MIN_VALUE) ? date : new com.aspose.tasks.private_.runtime.DateTimeValue(2000, date.getMonth(), date.getDay(), date.getHour(), date.getMinute(), date.getSecond(), date.getMillisecond());
    }
    @Override
    public final void accept(Project item) {
        // Only stores the item; nothing is normalized until finish, and a second call replaces the
        // first project.
        project = item;
    }
    private void normalizeAssignment(ResourceAssignment assignment) {
        normalizeKeyedDate(assignment, Asn.START.Clone());
        normalizeKeyedDate(assignment, Asn.FINISH.Clone());
        normalizeKeyedDate(assignment, Asn.ACTUAL_START.Clone());
        normalizeKeyedDate(assignment, Asn.ACTUAL_FINISH.Clone());
        normalizeKeyedDate(assignment, Asn.STOP.Clone());
        normalizeKeyedDate(assignment, Asn.RESUME.Clone());
        normalizeKeyedDate(assignment, Asn.CREATED.Clone());
        // Assignment baselines hold optional start and finish values. Only present values are
        // replaced, with a new Optional holding the normalized date; absent values stay absent.
        Iterator iterator = assignment.getBaselines().iterator();
        try {
            while (iterator.hasNext()) {
                AssignmentBaseline baseline = (AssignmentBaseline) iterator.next();
                if (baseline.getStartValue().hasValue()) {
                    baseline.setStartValue(new Optional<DateTimeValue>(normalizeDate(((com.aspose.tasks.private_.runtime.DateTimeValue) baseline.getStartValue().getValue()).copy()).copy()));
                }

                if (baseline.getFinishValue().hasValue()) {
                    baseline.setFinishValue(new Optional<DateTimeValue>(normalizeDate(((com.aspose.tasks.private_.runtime.DateTimeValue) baseline.getFinishValue().getValue()).copy()).copy()));
                }

                normalizeBaseline(baseline);
            }
        } finally {
            // The iterator is disposed in finally only when it is a ClosableIterator, so it is
            // released even if normalizing a baseline throws.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }
    /**
     * Either rate table may be null and is then skipped; a non-null table has its entry start
     * dates rewritten by normalizeEntries.
     */
    private void normalizeBaseline(Baseline baseline) {
        if (baseline.getRateTable() != null) {
            normalizeEntries(baseline.getRateTable());
        }

        if (baseline.getCostRateTable() != null) {
            normalizeEntries(baseline.getCostRateTable());
        }
    }
    private void normalizeProject() {
        normalizeKeyedDate(project, Prj.START_DATE.Clone());
        normalizeKeyedDate(project, Prj.FINISH_DATE.Clone());
        normalizeKeyedDate(project, Prj.CREATION_DATE.Clone());
        normalizeKeyedDate(project, Prj.TIMESCALE_START.Clone());
        normalizeKeyedDate(project, Prj.TIMESCALE_FINISH.Clone());
    }
    private void normalizeResource(Resource resource) {
        normalizeKeyedDate(resource, Rsc.START.Clone());
        normalizeKeyedDate(resource, Rsc.FINISH.Clone());
        normalizeKeyedDate(resource, Rsc.AVAILABLE_FROM.Clone());
        normalizeKeyedDate(resource, Rsc.AVAILABLE_TO.Clone());
        normalizeKeyedDate(resource, Rsc.CREATED.Clone());

        Iterator iterator = resource.getBaselines().iterator();
        try {
            while (iterator.hasNext()) {
                normalizeBaseline((Baseline) iterator.next());
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }
    /**
     * Unlike assignment baselines, task baseline start and finish are rewritten without a presence
     * check; a MIN_VALUE start or finish comes back unchanged from normalizeDate.
     */
    private void normalizeTaskBaseline(TaskBaseline baseline) {
        baseline.setStartValue(normalizeDate(baseline.copyStart().copy()).copy());
        baseline.setFinishValue(normalizeDate(baseline.copyFinish().copy()).copy());
        normalizeBaseline(baseline);
    }
    /**
     * Depth-first: the task's own fields come first, then its baselines, then each child in turn,
     * so the recursion is as deep as the task tree.
     */
    private void normalizeTask(Task task) {
        normalizeKeyedDate(task, Tsk.START.Clone());
        normalizeKeyedDate(task, Tsk.FINISH.Clone());
        normalizeKeyedDate(task, Tsk.ACTUAL_START.Clone());
        normalizeKeyedDate(task, Tsk.ACTUAL_FINISH.Clone());
        normalizeKeyedDate(task, Tsk.STOP.Clone());
        normalizeKeyedDate(task, Tsk.RESUME.Clone());
        normalizeKeyedDate(task, Tsk.CREATED.Clone());
        normalizeKeyedDate(task, Tsk.EARLY_START.Clone());
        normalizeKeyedDate(task, Tsk.EARLY_FINISH.Clone());
        normalizeKeyedDate(task, Tsk.LATE_START.Clone());
        normalizeKeyedDate(task, Tsk.LATE_FINISH.Clone());
        normalizeKeyedDate(task, Tsk.CONSTRAINT_DATE.Clone());
        normalizeKeyedDate(task, Tsk.DEADLINE.Clone());
        normalizeKeyedDate(task, Tsk.PRELEVELED_START.Clone());
        normalizeKeyedDate(task, Tsk.PRELEVELED_FINISH.Clone());
        normalizeKeyedDate(task, Tsk.COMMITMENT_START.Clone());
        normalizeKeyedDate(task, Tsk.COMMITMENT_FINISH.Clone());
        normalizeKeyedDate(task, Tsk.MANUAL_START.Clone());
        normalizeKeyedDate(task, Tsk.MANUAL_FINISH.Clone());

        Iterator iterator = task.getBaselines().iterator();
        try {
            while (iterator.hasNext()) {
                normalizeTaskBaseline((TaskBaseline) iterator.next());
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        Iterator childIterator = task.getChildren().iterator();
        try {
            while (childIterator.hasNext()) {
                normalizeTask((Task) childIterator.next());
            }
        } finally {
            if (TypeUtil.isInstance(childIterator, ClosableIterator.class)) {
                ((ClosableIterator) childIterator).dispose();
            }
        }
    }
    /**
     * Rewrites the start of the current entry first, then the start of each entry at index 0 up to
     * getCount() minus one; the cast to T is unchecked.
     */
    private <T extends SettingsHolder2> void normalizeEntries(AbstractSegmentList<T> records) {
        records.getCurrent().setStart(normalizeDate(records.getCurrent().getStart().copy()).copy());
        for (int index = 0; index < records.getCount(); index++) {
            T child = (T) records.getItems().get(index);
            child.setStart(normalizeDate(child.getStart().copy()).copy());
        }
    }
    /**
     * Reads the raw value through the key's mapping, which must hold a DateTimeValue for the cast.
     * The value is written back only when it differs from MIN_VALUE, so unset fields are never
     * written.
     */
    private <K, C extends IContainer<K>> void normalizeKeyedDate(C container, Key<Date, K> key) {
        ValueKeyMapping mapping = key.getMapping();
        com.aspose.tasks.private_.runtime.DateTimeValue value = (com.aspose.tasks.private_.runtime.DateTimeValue) container.getValueInternal(mapping);
        value = value.copy();
        if (com.aspose.tasks.private_.runtime.DateTimeValue.notEqual(value, com.aspose.tasks.private_.runtime.DateTimeValue.MIN_VALUE)) {
            container.setValueInternal(mapping, normalizeDate(value));
        }
    }
}
