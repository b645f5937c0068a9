/*
 * Walks through time in intervals during which each wrapped assignment's current timephased record
 * stays the same, keeping in total the sum of the weights active at the interval's start. Each
 * AssignmentWrapper carries a cursor into its records, read and written through getPercentage and
 * setPercentage. findSpan only moves that cursor forward, so records are expected in order of
 * start. The constructor, advance and updateAssignments each set start, run accumulate for that
 * instant and then computeFinish for the interval's end.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;

final class ResourceUsageCalculator {
    private double total;
    private final ItemList<AssignmentWrapper> assignments;
    private DateTimeValue finish = new DateTimeValue();
    private DateTimeValue start = new DateTimeValue();

    public ResourceUsageCalculator(ItemList<AssignmentWrapper> assignments, DateTimeValue start) {
        this.assignments = assignments;

        setStart(start.copy());

        accumulate(getStart().copy());

        setFinish(computeFinish().copy());
    }

    private void accumulate(DateTimeValue start) {
        setTotal(0);

        for (int i = 0; i < assignments.size(); i++) {
            AssignmentWrapper item = assignments.get(i);
            Collection2<OriginWeight> timephasedRecords = item.getTimephased();

            // Items whose cursor is past the last record are not touched, so they keep the amount
            // and resolved flag from earlier calls.
            if (item.getPercentage() < timephasedRecords.size()) {
                OriginWeight span = findSpan(item, start.copy());

                // A record that starts after the instant has not begun yet and contributes zero.
                if (span != null && !DateTimeValue.greaterThan(span.getStart(),
                        start)) {
                    item.setAmount(span.getWeight());
                    item.setResolved(false);

                    setTotal(getTotal() + span.getWeight());
                } else {
                    item.setAmount(0);
                    item.setResolved(true);
                }
            }
        }
    }

    final AssignmentList<AssignmentWrapper> getAssignments() {
        return assignments;
    }

    public final DateTimeValue getStart() {
        return start.copy();
    }

    private void setStart(DateTimeValue value) {
        start = value.copy();
    }

    /**
     * Take records at 8:00 and 12:00 with a finish at 17:00. For 9:00 the cursor stays on the 8:00
     * record, and for 12:00 the loop moves it to the 12:00 record. For 17:00 the cursor is set to
     * 2, the record count, and null is returned.
     */
    private static OriginWeight findSpan(AssignmentWrapper item, DateTimeValue start) {
        if (item.getPercentage() + 1 < item.getTimephased().size() && DateTimeValue
                .greaterThan(((OriginWeight) item.getTimephased().get(item.getPercentage() + 1)).getStart(), start))
            return (OriginWeight) item.getTimephased().get(item.getPercentage());

        // Once the item has finished, the cursor moves past all records, so accumulate and
        // computeFinish ignore the item from then on.
        if (DateTimeValue.lessOrEqual(item.getFinish(), start)) {
            item.setPercentage(item.getTimephased().size());

            return null;
        }

        // Skip the spans that have already started.
        for (OriginWeight span = (item.getPercentage() + 1 < item.getTimephased().size())
                ? (OriginWeight) item.getTimephased().get(item.getPercentage() + 1) : null;
                span != null && DateTimeValue.lessOrEqual(span.getStart(), start);
                span = (item.getPercentage() + 1 < item.getTimephased().size())
                        ? (OriginWeight) item.getTimephased().get(item.getPercentage() + 1) : null) {
            item.setPercentage(item.getPercentage() + 1);
        }

        return ((item.getPercentage() < item.getTimephased().size())
                ? (OriginWeight) item.getTimephased().get(item.getPercentage()) : null);
    }

    /**
     * Each active item offers one candidate end: its record's start if that lies after the current
     * start, otherwise the next record's start or, for the last record, the item's finish. The
     * candidates are reduced through DateShiftUtil.min, starting from MAX_VALUE. In the example
     * above, starting at 9:00 gives 12:00.
     */
    private DateTimeValue computeFinish() {
        DateTimeValue finish = DateTimeValue.MAX_VALUE.copy();

        for (int i = 0; i < assignments.size(); i++) {
            AssignmentWrapper item = assignments.get(i);

            int p = item.getPercentage();
            Collection2<OriginWeight> timephasedRecords = item.getTimephased();

            if (p < timephasedRecords.size()) {
                OriginWeight span = (OriginWeight) timephasedRecords.get(p);

                DateTimeValue end = (p + 1 < timephasedRecords.size())
                        ? ((OriginWeight) timephasedRecords.get(p + 1)).getStart().copy()
                        : item.getFinish().copy();

                DateTimeValue end2 = (DateTimeValue.greaterThan(span.getStart(), getStart()))
                        ? span.getStart().copy()
                        : end.copy();

                DateTimeValue end3 = DateShiftUtil.min(finish.copy(), end2.copy());

                end3.copyTo(finish);
            }
        }

        // MAX_VALUE comes back when no item has a record left, which makes the next advance return
        // false.
        return finish;
    }

    private void setFinish(DateTimeValue value) {
        finish = value.copy();
    }

    public final boolean advance() {
        DateTimeValue start = getFinish();

        this.setStart(start.copy());

        // start has already been set, so after a false return getStart() is MAX_VALUE while the
        // amounts and total keep their last values.
        if (DateTimeValue.areEqual(getStart(), DateTimeValue.MAX_VALUE)) {
            return false;
        }

        accumulate(getStart().copy());

        setFinish(computeFinish().copy());

        return true;
    }

    /**
     * Only items whose assignment is in the given list are reset, and the rest keep their cursors
     * before everything is recomputed from the new start.
     */
    final void updateAssignments(ItemList<ResourceAssignment> resourceAssignments, DateTimeValue start) {
        Iterator iterator = getAssignments().iterator();
        try {
            while (iterator.hasNext()) {
                AssignmentWrapper item = (AssignmentWrapper) iterator.next();

                if (!resourceAssignments.containsItem(item.getAssignment()))
                    continue;

                item.reset();
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                ((ClosableIterator) iterator).dispose();
        }

        setStart(start.copy());

        accumulate(getStart().copy());

        setFinish(computeFinish().copy());
    }

    public final DateTimeValue getFinish() {
        return finish.copy();
    }

    public final double getTotal() {
        return total;
    }

    private void setTotal(double value) {
        total = value;
    }
}
