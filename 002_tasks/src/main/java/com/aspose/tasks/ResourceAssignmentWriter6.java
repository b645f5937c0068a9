/*
 * Writes resource assignments as type-4 table records using the assignment table from
 * FieldRegistry. getEntityKey supplies each assignment's guid and creates one when it is missing.
 * afterRecordAdded adds the task guid and the resource guid to each record. An assignment with no
 * resource gets Resource.guidSource in the resource slot, and if its work is zero, the task's
 * durations as well.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.collections.ItemList;

final class ResourceAssignmentWriter6 extends OutlineAttributeMapper<ResourceAssignment> {
    @Override
    protected void afterRecordAdded(PropertyBlock eac, ResourceAssignment assignment) {
        // Throws when a guid is present but equal to EMPTY; an absent guid passes this check.
        if (assignment.getGuidHolder().hasValue() && CalendarUid.areEqual((CalendarUid) assignment.getGuidHolder().getValue(CalendarUid.class), CalendarUid.EMPTY)) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        } else {
            super.afterRecordAdded(eac, assignment);
            // The owning task's guid goes under 255853181, and the resource guid always goes under
            // 255853182.
            eac.getValueMap().addItem(255853181, new CalendarUid(assignment.getTask().get(Tsk.GUID.Clone())));
            Resource resource = assignment.getResource();
            if (resource != null) {
                eac.getValueMap().addItem(255853182, new CalendarUid(resource.get(Rsc.GUID.Clone())));
            } else {
                // Durations are written only for an assignment without a resource, before the guid
                // from Resource.guidSource is stored.
                this.writeDurations(eac, assignment);
                eac.getValueMap().addItem(255853182, Resource.guidSource.copy());
            }
        }
    }

    @Override
    protected int getTableType() {
        return 4;
    }

    // Returns the stored guid, or stores and returns a new one when none is set yet.
    @Override
    protected CalendarUid getEntityKey(ResourceAssignment assignment) {
        Optional<CalendarUid> outRefHolder = assignment.getGuidHolder().copy();
        // A stored guid equal to EMPTY counts as missing, just like an absent one. Either way a
        // fresh guid is saved on the assignment, so later calls return that same value.
        boolean skipRootId = outRefHolder.hasValue() && !CalendarUid.notEqual((CalendarUid) outRefHolder.getValue(CalendarUid.class), CalendarUid.EMPTY);
        if (!outRefHolder.hasValue() || skipRootId) {
            outRefHolder = (new Optional<>(CalendarUid.newGuid().copy()));
            assignment.setGuidHolder(outRefHolder.copy());
        }

        return (CalendarUid) outRefHolder.getValue();
    }

    @Override
    protected ItemMap getSource() {
        return FieldRegistry.getInstance().getAssignmentTable();
    }

    @Override
    protected void writeExtras(ItemList<PropertyBlock> xa, ResourceAssignment ra) {
        this.writeAttributes(xa, ra, null);
    }

    private void writeDurations(PropertyBlock eac, ResourceAssignment assignment) {
        // Only zero-work assignments get durations. The task's duration is written under both
        // 255852552 and 255852555, along with its actual and remaining durations.
        if (ValueAccumulator.areEqual(assignment.get(Asn.WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO)) {
            Task task = assignment.getTask();
            eac.getValueMap().set_Item(255852552, task.get(Tsk.DURATION.Clone()).Clone());
            eac.getValueMap().set_Item(255852554, task.get(Tsk.ACTUAL_DURATION.Clone()).Clone());
            eac.getValueMap().set_Item(255852556, task.get(Tsk.REMAINING_DURATION.Clone()).Clone());
            eac.getValueMap().set_Item(255852555, task.get(Tsk.DURATION.Clone()).Clone());
        }
    }
}
