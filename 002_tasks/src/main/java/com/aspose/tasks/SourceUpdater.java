/*
 * Extends CoordinateScale and keeps the list of assignment work contexts it was built from, so it
 * can reset chosen assignments and recompute the span. Construction gives the base class a new
 * list holding the same contexts, typed as weighted item sources, and keeps the original list as
 * the source. updateAssignments resets each context whose assignment is in the given list, then
 * sets the start to the as-of date, accumulates from a copy of that start and sets the finish from
 * computeEnd, in that order.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

final class SourceUpdater extends CoordinateScale {
    private final IndexedList<AssignmentWorkContext> source;

    /**
     * Wraps the plain list in a ListAdapter and delegates; the date is copied here and copied
     * again by the other constructor.
     */
    public SourceUpdater(ItemList<AssignmentWorkContext> assignmentWorkContexts, DateTimeValue asOfUpdateDate) {
        this(new ListAdapter<AssignmentWorkContext>(assignmentWorkContexts), asOfUpdateDate.copy());
    }

    public SourceUpdater(IndexedList<AssignmentWorkContext> assignmentWorkContexts, DateTimeValue asOfUpdateDate) {
        super(copyToList(assignmentWorkContexts), asOfUpdateDate.copy());
        source = assignmentWorkContexts;
    }

    /**
     * Adds each context, in iteration order, to a new untyped list and adapts it as an IndexedList
     * of IndexedItemSource<OriginWeight> for the base constructor. The list is new, but its
     * elements are the same context objects held by the source. A closable iterator is disposed in
     * finally.
     */
    private static IndexedList<IndexedItemSource<OriginWeight>> copyToList(IndexedList<AssignmentWorkContext> src) {
        ItemList values = new ItemList<>();
        Iterator se = src.iterator();
        try {
            while (se.hasNext()) {
                values.addItem((AssignmentWorkContext) se.next());
            }
        } finally {
            if (TypeUtil.isInstance(se, ClosableIterator.class)) {
                ((ClosableIterator) se).dispose();
            }
        }

        return new ListAdapter<IndexedItemSource<OriginWeight>>(values);
    }

    final IndexedList<AssignmentWorkContext> getSource() {
        return source;
    }

    final void updateAssignments(ItemList<ResourceAssignment> inputAssignments, DateTimeValue asOfUpdateDate) {
        Iterator se = getSource().iterator();
        try {
            while (se.hasNext()) {
                AssignmentWorkContext work = (AssignmentWorkContext) se.next();
                // Contexts whose assignment is not in the input list are skipped and keep their
                // state.
                if (!inputAssignments.containsItem(work.getAssignment())) {
                    continue;
                }

                work.reset();
            }
        } finally {
            if (TypeUtil.isInstance(se, ClosableIterator.class)) {
                ((ClosableIterator) se).dispose();
            }
        }

        // The start is set before accumulate, which begins from a copy of it, and the finish is
        // read from computeEnd only afterwards.
        setStart(asOfUpdateDate.copy());
        accumulate(getStart().copy());
        setFinish(computeEnd().copy());
    }
}
