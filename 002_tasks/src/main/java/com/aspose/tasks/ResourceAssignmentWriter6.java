package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.collections.ItemList;

final class ResourceAssignmentWriter6 extends ExtendedAttributesWriter<ResourceAssignment> {
    @Override
    protected void populate(ExtendedAttributeCollection2 eac, ResourceAssignment assignment) {
        if (assignment.getOptionalGuid().hasValue() && CalendarUid.areEqual((CalendarUid) assignment.getOptionalGuid().getValueAs(CalendarUid.class), CalendarUid.EMPTY)) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        } else {
            super.populate(eac, assignment);
            eac.getValues().addItem(255853181, new CalendarUid(assignment.getTask().get(Tsk.GUID.Clone())));
            Resource resource = assignment.getResource();
            if (resource != null) {
                eac.getValues().addItem(255853182, new CalendarUid(resource.get(Rsc.GUID.Clone())));
            } else {
                this.writeDurations(eac, assignment);
                eac.getValues().addItem(255853182, Resource.guidSource.copy());
            }
        }
    }

    @Override
    protected int getEntityType() {
        return 4;
    }

    // Returns the stored guid, or stores and returns a new one when none is set yet.
    @Override
    protected CalendarUid getGuid(ResourceAssignment assignment) {
        Optional<CalendarUid> outRefHolder = assignment.getOptionalGuid().copy();
        boolean skipRootId = outRefHolder.hasValue() && !CalendarUid.notEqual((CalendarUid) outRefHolder.getValue(CalendarUid.class), CalendarUid.EMPTY);
        if (!outRefHolder.hasValue() || skipRootId) {
            outRefHolder = (new Optional<>(CalendarUid.newGuid().copy()));
            assignment.setOptionalGuid(outRefHolder.copy());
        }

        return (CalendarUid) outRefHolder.getValue();
    }

    @Override
    protected ItemMap getBaselineSet() {
        return FieldRegistry.getInstance().getAssignmentTable();
    }

    @Override
    protected void collectAttributes(ItemList<ExtendedAttributeCollection2> xa, ResourceAssignment ra) {
        this.writeExtendedAttributes(xa, ra, null);
    }

    private void writeDurations(ExtendedAttributeCollection2 eac, ResourceAssignment assignment) {
        if (ValueAccumulator.areEqual(assignment.get(Asn.WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO)) {
            Task task = assignment.getTask();
            eac.getValues().set_Item(255852552, task.get(Tsk.DURATION.Clone()).Clone());
            eac.getValues().set_Item(255852554, task.get(Tsk.ACTUAL_DURATION.Clone()).Clone());
            eac.getValues().set_Item(255852556, task.get(Tsk.REMAINING_DURATION.Clone()).Clone());
            eac.getValues().set_Item(255852555, task.get(Tsk.DURATION.Clone()).Clone());
        }
    }
}
