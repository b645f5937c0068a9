/*
 * Keeps an ordered list of SplitPart objects together with a start date that defaults to
 * DateTimeValue.MIN_VALUE. The constructor replaces each given part with its copy, trim cuts the
 * list back to a date in place, and copy builds a new collection with copied parts and the same
 * start.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.runtime.DateTimeValue;

import java.util.List;

/**
 * The working parts of a split task or assignment, in order, and the start they are counted from.
 */
public class SplitPartCollection extends ItemList<SplitPart> {
    private DateTimeValue startValue;

    SplitPartCollection(List<SplitPart> parts) {
        this(DateTimeValue.MIN_VALUE, parts);
    }

    SplitPartCollection(DateTimeValue start, List<SplitPart> parts) {
        super(parts);
        // Each element is replaced by a new SplitPart from its copy method, so later changes to
        // the parts in the caller's list do not reach this collection.
        replaceAll(SplitPart::copy);
        this.startValue = start.copy();
    }

    public final List<SplitPart> toList() {
        return new ItemList<SplitPart>(this);
    }

    final SplitPart getPart(int index) {
        return get(index);
    }

    final DateTimeValue getStartValue() {
        return startValue.copy();
    }

    final void setStartValue(DateTimeValue value) {
        startValue = value.copy();
    }

    /**
     * Drops the parts that start at or after the date and cuts a part that runs past it.
     */
    final void trim(DateTimeValue date) {
        // Walking backwards keeps removeAt from shifting parts not yet visited. For example, with
        // parts 8-10, 11-13 and 14-16 and a date of 12, the last part is dropped, the middle one
        // is cut to 11-12 and the first stays; the cut changes the stored part itself.
        for (int i = size() - 1; i >= 0; i--) {
            SplitPart part = get(i);
            if (DateTimeValue.greaterOrEqual(part.getStartValue(), date)) {
                removeAt(i);
            } else if (DateTimeValue.greaterThan(part.getFinishValue(), date)) {
                part.setFinishValue(date);
            }
        }
    }

    final SplitPartCollection copy() {
        ItemList<SplitPart> parts = new ItemList<SplitPart>(size());
        for (SplitPart part : this) {
            parts.addItem(part.copy());
        }
        return new SplitPartCollection(startValue, parts);
    }
}
