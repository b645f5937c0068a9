/*
 * Exposes a resource's fields as a collection of lazily read properties. createProperty wraps a
 * key in a GenericProperty whose ResultProvider reads the resource through getValue each time the
 * result is asked for, so a property shows the resource's value at the time of reading rather than
 * a snapshot. getAllProperties builds a new list of 71 such properties, one per Rsc key listed,
 * and getIterator walks that list, so each iteration creates fresh property objects. getGuid and
 * getName read their two fields straight from the resource without building a property.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.collection.ItemIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

class ResourcePropertySet extends PropertyCollection<GenericProperty<Byte>> {

    /**
     * The resource every property reads from; fixed at construction and shared by all properties
     * this set creates.
     */
    private final Resource resource;

    ResourcePropertySet(Resource res) {
        this.resource = res;
    }

    /**
     * The anonymous provider captures the key and the enclosing set; getResult clones the key and
     * calls getValue, which clones it again before calling resource.get. The property's id is
     * taken from key.getId() once, when the property is created.
     */
    final <TValue> GenericProperty<Byte> createProperty(final Key<TValue, Byte> key) {
        return new GenericProperty<Byte>(new ResultProvider<Object>() {
            @Override
            public Object getResult() {
                return ResourcePropertySet.this.getValue(key.Clone());
            }
        }, key.getId());
    }

    final AssignmentList<GenericProperty<Byte>> getAllProperties() {
        // Keys are listed in order of their constant names, and that is the order getIterator
        // yields them; a key absent from this list is never yielded by iteration. The raw
        // GenericProperty array makes this an unchecked conversion.
        return ArrayHelper.asList(new GenericProperty[] { this.createProperty(Rsc.ACCRUE_AT.Clone()),
                this.createProperty(Rsc.ACTIVE_DIRECTORY_GUID.Clone()),
                this.createProperty(Rsc.ACTUAL_COST.Clone()),
                this.createProperty(Rsc.ACTUAL_OVERTIME_COST.Clone()),
                this.createProperty(Rsc.ACTUAL_OVERTIME_WORK.Clone()),
                this.createProperty(Rsc.ACTUAL_OVERTIME_WORK_PROTECTED.Clone()),
                this.createProperty(Rsc.ACTUAL_WORK.Clone()),
                this.createProperty(Rsc.ACTUAL_WORK_PROTECTED.Clone()),
                this.createProperty(Rsc.ACWP.Clone()),
                this.createProperty(Rsc.ASSIGNMENT_OWNER.Clone()),
                this.createProperty(Rsc.ASSIGNMENT_OWNER_GUID.Clone()),
                this.createProperty(Rsc.AVAILABLE_FROM.Clone()),
                this.createProperty(Rsc.AVAILABLE_TO.Clone()),
                this.createProperty(Rsc.BCWP.Clone()),
                this.createProperty(Rsc.BCWS.Clone()),
                this.createProperty(Rsc.BOOKING_TYPE.Clone()),
                this.createProperty(Rsc.BUDGET_COST.Clone()),
                this.createProperty(Rsc.BUDGET_WORK.Clone()),
                this.createProperty(Rsc.CALENDAR.Clone()),
                this.createProperty(Rsc.CAN_LEVEL.Clone()),
                this.createProperty(Rsc.CODE.Clone()),
                this.createProperty(Rsc.COST.Clone()),
                this.createProperty(Rsc.COST_CENTER.Clone()),
                this.createProperty(Rsc.COST_PER_USE.Clone()),
                this.createProperty(Rsc.COST_VARIANCE.Clone()),
                this.createProperty(Rsc.CREATED.Clone()),
                this.createProperty(Rsc.CV.Clone()),
                this.createProperty(Rsc.E_MAIL_ADDRESS.Clone()),
                this.createProperty(Rsc.FINISH.Clone()),
                this.createProperty(Rsc.GROUP.Clone()),
                this.createProperty(Rsc.GUID.Clone()),
                this.createProperty(Rsc.HYPERLINK.Clone()),
                this.createProperty(Rsc.HYPERLINK_ADDRESS.Clone()),
                this.createProperty(Rsc.HYPERLINK_SUB_ADDRESS.Clone()),
                this.createProperty(Rsc.ID.Clone()), this.createProperty(Rsc.INACTIVE.Clone()),
                this.createProperty(Rsc.INITIALS.Clone()),
                this.createProperty(Rsc.IS_BUDGET.Clone()),
                this.createProperty(Rsc.IS_COST_RESOURCE.Clone()),
                this.createProperty(Rsc.IS_ENTERPRISE.Clone()),
                this.createProperty(Rsc.IS_GENERIC.Clone()),
                this.createProperty(Rsc.IS_NULL.Clone()),
                this.createProperty(Rsc.IS_TEAM_ASSIGNMENT_POOL.Clone()),
                this.createProperty(Rsc.MATERIAL_LABEL.Clone()),
                this.createProperty(Rsc.MAX_UNITS.Clone()),
                this.createProperty(Rsc.NAME.Clone()),
                this.createProperty(Rsc.NOTES_RTF.Clone()),
                this.createProperty(Rsc.NOTES_TEXT.Clone()),
                this.createProperty(Rsc.OVERALLOCATED.Clone()),
                this.createProperty(Rsc.OVERTIME_COST.Clone()),
                this.createProperty(Rsc.OVERTIME_RATE.Clone()),
                this.createProperty(Rsc.OVERTIME_RATE_FORMAT.Clone()),
                this.createProperty(Rsc.OVERTIME_WORK.Clone()),
                this.createProperty(Rsc.PEAK_UNITS.Clone()),
                this.createProperty(Rsc.PERCENT_WORK_COMPLETE.Clone()),
                this.createProperty(Rsc.PHONETICS.Clone()),
                this.createProperty(Rsc.REGULAR_WORK.Clone()),
                this.createProperty(Rsc.REMAINING_COST.Clone()),
                this.createProperty(Rsc.REMAINING_OVERTIME_COST.Clone()),
                this.createProperty(Rsc.REMAINING_OVERTIME_WORK.Clone()),
                this.createProperty(Rsc.REMAINING_WORK.Clone()),
                this.createProperty(Rsc.STANDARD_RATE.Clone()),
                this.createProperty(Rsc.STANDARD_RATE_FORMAT.Clone()),
                this.createProperty(Rsc.START.Clone()), this.createProperty(Rsc.SV.Clone()),
                this.createProperty(Rsc.TYPE.Clone()), this.createProperty(Rsc.UID.Clone()),
                this.createProperty(Rsc.WINDOWS_USER_ACCOUNT.Clone()),
                this.createProperty(Rsc.WORK.Clone()),
                this.createProperty(Rsc.WORKGROUP.Clone()),
                this.createProperty(Rsc.WORK_VARIANCE.Clone()) });
    }

    @Override
    ItemIterator<GenericProperty<Byte>> getIterator() {
        // Each call rebuilds the whole list, so properties from two iterations are different
        // objects even for the same key; compare them by id instead.
        return getAllProperties().iterator();
    }

    public final String getGuid() {
        // Gives the same value the GUID property would return, without building a property.
        return this.resource.get(Rsc.GUID.Clone());
    }

    public final String getName() {
        // Reads the NAME field directly, matching the value the NAME property would return.
        return this.resource.get(Rsc.NAME.Clone());
    }

    /**
     * Does the actual lookup for every property built by createProperty; the key is cloned again
     * before being passed to the resource.
     */
    final <TValue> Object getValue(Key<TValue, Byte> key) {
        return this.resource.get(key.Clone());
    }
}
