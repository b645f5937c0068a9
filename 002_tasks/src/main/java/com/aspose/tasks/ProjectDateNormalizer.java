/*
 * Rewrites the dates in a project so that each year becomes 2000, keeping month, day and time, and
 * leaves dates equal to DateTimeValue.MIN_VALUE alone. The sink receives the project through
 * accept and does all the work in finish, so accept must run first. finish handles project-level
 * dates first, then the task tree recursively from the root task, then every resource assignment
 * and every resource. Baselines are included, as are the start dates in their rate tables.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Date;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

class ProjectDateNormalizer implements ItemSink<Project> {
    /**
     * Set by accept and read by every normalize step. finish works on whichever project accept
     * stored last.
     */
    private Project project;

    @Override
    public final void finish() {
        // The scope stays open around all the updates and is closed by try-with-resources, even
        // when a step throws.
        try (ProjectScope scope = new ProjectScope(project)) {
            this.normalizeProjectDates();
            this.normalizeTask(project.getRootTask());
            // Assignments and resources come from the project's own collections, not from the task
            // tree.
            for (ResourceAssignment assignment : project.getResourceAssignments()) {
                this.normalizeAssignment(assignment);
            }

            for (Resource resource : project.getResources()) {
                this.normalizeResource(resource);
            }
        }
    }

    // Moves a date into the year 2000; the empty date is returned unchanged.
    private DateTimeValue normalizeDate(DateTimeValue date) {
        // For example, 15 March 2012 09:30:00.250 becomes 15 March 2000 09:30:00.250. Because 2000
        // is a leap year, 29 February from any year still gives a valid date.
        return DateTimeValue.areEqual(date, DateTimeValue.MIN_VALUE) ? date
                : new DateTimeValue(2000, date.getMonth(), date.getDay(), date.getHour(), date.getMinute(), date.getSecond(),
                date.getMillisecond());
    }

    @Override
    public final void accept(Project item) {
        this.project = item;
    }

    private void normalizeAssignment(ResourceAssignment assignment) {
        normalizeDateField(assignment, Asn.START.Clone());
        normalizeDateField(assignment, Asn.FINISH.Clone());
        normalizeDateField(assignment, Asn.ACTUAL_START.Clone());
        normalizeDateField(assignment, Asn.ACTUAL_FINISH.Clone());
        normalizeDateField(assignment, Asn.STOP.Clone());
        normalizeDateField(assignment, Asn.RESUME.Clone());
        normalizeDateField(assignment, Asn.CREATED.Clone());
        // The loop uses the iterator directly so that a closable iterator can be disposed in
        // finally, even if a baseline update throws.
        Iterator iterator = assignment.getBaselines().iterator();
        try {
            while (iterator.hasNext()) {
                AssignmentBaseline baseline = (AssignmentBaseline) iterator.next();
                // Assignment baseline dates are optional. Only present values are rewritten, and
                // an absent value stays absent.
                if (baseline.getStartValue().hasValue()) {
                    baseline.setStartValue(new Optional<DateTimeValue>(normalizeDate(((DateTimeValue) baseline.getStartValue()
                            .getValue()).copy()).copy()));
                }
                if (baseline.getFinishValue().hasValue()) {
                    baseline.setFinishValue(new Optional<DateTimeValue>(normalizeDate(((DateTimeValue) baseline.getFinishValue()
                            .getValue()).copy()).copy()));
                }

                // After its own dates, the baseline's rate tables are handled by
                // normalizeBaseline.
                this.normalizeBaseline(baseline);
            }
        } finally {
            // Release the iterator when it holds resources.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    private void normalizeBaseline(Baseline baseline) {
        // Either table may be null, and a null table is skipped.
        if (baseline.getRateTable() != null) {
            this.normalizeItems(baseline.getRateTable());
        }

        if (baseline.getCostRateTable() != null) {
            this.normalizeItems(baseline.getCostRateTable());
        }
    }

    private void normalizeProjectDates() {
        normalizeDateField(project, Prj.START_DATE.Clone());
        normalizeDateField(project, Prj.FINISH_DATE.Clone());
        normalizeDateField(project, Prj.CREATION_DATE.Clone());
        normalizeDateField(project, Prj.TIMESCALE_START.Clone());
        normalizeDateField(project, Prj.TIMESCALE_FINISH.Clone());
    }

    private void normalizeResource(Resource resource) {
        normalizeDateField(resource, Rsc.START.Clone());
        normalizeDateField(resource, Rsc.FINISH.Clone());
        normalizeDateField(resource, Rsc.AVAILABLE_FROM.Clone());
        normalizeDateField(resource, Rsc.AVAILABLE_TO.Clone());
        normalizeDateField(resource, Rsc.CREATED.Clone());
        // Resource baselines carry no date fields of their own here; only their rate tables are
        // normalized.
        Iterator iterator = resource.getBaselines().iterator();
        try {
            while (iterator.hasNext()) {
                this.normalizeBaseline((Baseline) iterator.next());
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    private void normalizeTaskBaseline(TaskBaseline baseline) {
        // Task baseline dates go straight through normalizeDate without a presence check, so a
        // MIN_VALUE start or finish is written back unchanged.
        baseline.setStartValue(normalizeDate(baseline.copyStart().copy()).copy());
        baseline.setFinishValue(normalizeDate(baseline.copyFinish().copy()).copy());
        this.normalizeBaseline(baseline);
    }

    private void normalizeTask(Task t) {
        normalizeDateField(t, Tsk.START.Clone());
        normalizeDateField(t, Tsk.FINISH.Clone());
        normalizeDateField(t, Tsk.ACTUAL_START.Clone());
        normalizeDateField(t, Tsk.ACTUAL_FINISH.Clone());
        normalizeDateField(t, Tsk.STOP.Clone());
        normalizeDateField(t, Tsk.RESUME.Clone());
        normalizeDateField(t, Tsk.CREATED.Clone());
        normalizeDateField(t, Tsk.EARLY_START.Clone());
        normalizeDateField(t, Tsk.EARLY_FINISH.Clone());
        normalizeDateField(t, Tsk.LATE_START.Clone());
        normalizeDateField(t, Tsk.LATE_FINISH.Clone());
        normalizeDateField(t, Tsk.CONSTRAINT_DATE.Clone());
        normalizeDateField(t, Tsk.DEADLINE.Clone());
        normalizeDateField(t, Tsk.PRELEVELED_START.Clone());
        normalizeDateField(t, Tsk.PRELEVELED_FINISH.Clone());
        normalizeDateField(t, Tsk.COMMITMENT_START.Clone());
        normalizeDateField(t, Tsk.COMMITMENT_FINISH.Clone());
        normalizeDateField(t, Tsk.MANUAL_START.Clone());
        normalizeDateField(t, Tsk.MANUAL_FINISH.Clone());
        Iterator iterator = t.getBaselines().iterator();
        try {
            while (iterator.hasNext()) {
                this.normalizeTaskBaseline((TaskBaseline) iterator.next());
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        // Children are handled by recursion, so the whole subtree under the root task is covered
        // depth-first, each parent before its children.
        Iterator childIterator = t.getChildren().iterator();
        try {
            while (childIterator.hasNext()) {
                this.normalizeTask((Task) childIterator.next());
            }
        } finally {
            if (TypeUtil.isInstance(childIterator, ClosableIterator.class)) {
                ((ClosableIterator) childIterator).dispose();
            }
        }

    }

    private <T extends SettingsHolder2> void normalizeItems(AbstractSegmentList<T> itemset) {
        // The current segment's start is rewritten first, then each listed item's start. Only
        // start dates are changed.
        itemset.getCurrent().setStart(normalizeDate(itemset.getCurrent().getStart().copy()).copy());
        for (int i = 0; i < itemset.getCount(); ++i) {
            SettingsHolder2 item = (SettingsHolder2) itemset.getItems().get(i);
            item.setStart(normalizeDate(item.getStart().copy()).copy());
        }
    }

    private void normalizeCollection(SegmentBuilder builder) {
        builder.setFinish(normalizeDate(builder.getFinish()));
        for (int i = 0; i < builder.getSegments().size(); ++i) {
            ContextPair pair = (ContextPair) builder.getSegments().get(i);
            pair.setSourceState(normalizeDate(pair.getStart()));
        }

    }

    private <K, C extends IContainer<K>> void normalizeDateField(C container, Key<Date, K> field) {
        // The raw value is read through the field's mapping and written back only when it differs
        // from MIN_VALUE, so unset fields receive no write at all.
        ValueKeyMapping key = field.getMapping();
        DateTimeValue dateValue = ((DateTimeValue) container.getValueInternal(key)).copy();
        if (DateTimeValue.notEqual(dateValue, DateTimeValue.MIN_VALUE)) {
            container.setValueInternal(key, normalizeDate(dateValue));
        }

    }

}
