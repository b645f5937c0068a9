/*
 * Exposes a resource assignment's fields as a fixed list of lazy, read-only properties. Each
 * property holds a callback that reads the assignment when asked, so the value is fetched at read
 * time rather than captured when the list is built. getIterator rebuilds that list on each call,
 * and getValue is the single path through which every property reads the assignment.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.ArrayHelper;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collection.ItemIterator;

class AssignmentPropertyCollection extends PropertyCollection<GenericProperty<Byte>> {
    /**
     * The assignment every property reads from; set once in the constructor and shared by all
     * properties this collection creates.
     */
    private final ResourceAssignment assignment;

    AssignmentPropertyCollection(ResourceAssignment assignment) {
        this.assignment = assignment;
    }

    /**
     * The key is captured by the anonymous provider, so getResult can run any number of times
     * later and each call re-reads the assignment; the property is identified by key.getId().
     */
    final <TValue> GenericProperty<Byte> createProperty(final Key<TValue, Byte> key) {
        return new GenericProperty<Byte>(new ResultProvider<Object>() {
            @Override
            public Object getResult() {
                // Passes a fresh Clone of the captured key on every read, so the captured key
                // itself never goes to getValue.
                return AssignmentPropertyCollection.this.getValue(key.Clone());
            }
        }, key.getId());
    }

    /**
     * Builds a new property for each listed Asn key on every call; the array order here is the
     * order callers iterate in, so inserting or moving an entry changes that order.
     */
    final AssignmentList<GenericProperty<Byte>> getProperties() {
        return ArrayHelper.<GenericProperty<Byte>>asList(new GenericProperty[]{
                createProperty(Asn.UID.Clone()),
                createProperty(Asn.TASK.Clone()),
                createProperty(Asn.RESOURCE.Clone()),
                createProperty(Asn.PERCENT_WORK_COMPLETE.Clone()),
                createProperty(Asn.ACTUAL_COST.Clone()),
                createProperty(Asn.ACTUAL_FINISH.Clone()),
                createProperty(Asn.ACTUAL_OVERTIME_COST.Clone()),
                createProperty(Asn.ACTUAL_START.Clone()),
                createProperty(Asn.ACTUAL_WORK.Clone()),
                createProperty(Asn.ACWP.Clone()),
                createProperty(Asn.CONFIRMED.Clone()),
                createProperty(Asn.COST.Clone()),
                createProperty(Asn.COST_RATE_TABLE_TYPE.Clone()),
                createProperty(Asn.COST_VARIANCE.Clone()),
                createProperty(Asn.CV.Clone()),
                createProperty(Asn.DELAY.Clone()),
                createProperty(Asn.FINISH.Clone()),
                createProperty(Asn.FINISH_VARIANCE.Clone()),
                createProperty(Asn.HYPERLINK.Clone()),
                createProperty(Asn.HYPERLINK_ADDRESS.Clone()),
                createProperty(Asn.HYPERLINK_SUB_ADDRESS.Clone()),
                createProperty(Asn.WORK_VARIANCE.Clone()),
                createProperty(Asn.HAS_FIXED_RATE_UNITS.Clone()),
                createProperty(Asn.FIXED_MATERIAL.Clone()),
                createProperty(Asn.LEVELING_DELAY.Clone()),
                createProperty(Asn.LEVELING_DELAY_FORMAT.Clone()),
                createProperty(Asn.LINKED_FIELDS.Clone()),
                createProperty(Asn.MILESTONE.Clone()),
                createProperty(Asn.NOTES.Clone()),
                createProperty(Asn.OVERALLOCATED.Clone()),
                createProperty(Asn.OVERTIME_COST.Clone()),
                createProperty(Asn.OVERTIME_WORK.Clone()),
                createProperty(Asn.PEAK_UNITS.Clone()),
                createProperty(Asn.REGULAR_WORK.Clone()),
                createProperty(Asn.REMAINING_COST.Clone()),
                createProperty(Asn.REMAINING_OVERTIME_COST.Clone()),
                createProperty(Asn.REMAINING_OVERTIME_WORK.Clone()),
                createProperty(Asn.REMAINING_WORK.Clone()),
                createProperty(Asn.RESPONSE_PENDING.Clone()),
                createProperty(Asn.START.Clone()),
                createProperty(Asn.STOP.Clone()),
                createProperty(Asn.RESUME.Clone()),
                createProperty(Asn.START_VARIANCE.Clone()),
                createProperty(Asn.SUMMARY.Clone()),
                createProperty(Asn.SV.Clone()),
                createProperty(Asn.UNITS.Clone()),
                createProperty(Asn.UPDATE_NEEDED.Clone()),
                createProperty(Asn.VAC.Clone()),
                createProperty(Asn.WORK.Clone()),
                createProperty(Asn.WORK_CONTOUR.Clone()),
                createProperty(Asn.BCWS.Clone()),
                createProperty(Asn.BCWP.Clone()),
                createProperty(Asn.BOOKING_TYPE.Clone()),
                createProperty(Asn.ACTUAL_WORK_PROTECTED.Clone()),
                createProperty(Asn.ACTUAL_OVERTIME_WORK_PROTECTED.Clone()),
                createProperty(Asn.ACTUAL_OVERTIME_WORK.Clone()),
                createProperty(Asn.CREATED.Clone()),
                createProperty(Asn.ASSIGNMENT_OWNER.Clone()),
                createProperty(Asn.ASSIGNMENT_OWNER_GUID.Clone()),
                createProperty(Asn.BUDGET_COST.Clone()),
                createProperty(Asn.BUDGET_WORK.Clone()),
                createProperty(Asn.RATE_SCALE.Clone())});
    }

    /**
     * Because getProperties builds a new list each time, nothing a caller does to one iteration's
     * list carries into the next; each call also pays for building every property again.
     */
    @Override
    ItemIterator<GenericProperty<Byte>> getIterator() {
        return getProperties().iterator();
    }

    /**
     * Single read path used by every property callback, delegating to assignment.get with a cloned
     * key.
     */
    final <TValue> Object getValue(Key<TValue, Byte> key) {
        return assignment.get(key.Clone());
    }
}
