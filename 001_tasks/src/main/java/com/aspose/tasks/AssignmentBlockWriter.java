/*
 * Writes resource assignments as property blocks through the outline attribute mapping of the base
 * class. Each assignment is keyed by its GUID. getEntityKey creates that GUID and stores it on the
 * assignment when it is missing or empty, so later calls return the same key. After a block is
 * added, afterRecordAdded records the owning task's GUID. It then records either the resource's
 * GUID or, for an assignment without a resource, a copy of Resource.guidSource along with the
 * task's durations.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.collections.ItemList;

final class AssignmentBlockWriter extends OutlineAttributeMapper<ResourceAssignment> {
    @Override
    protected void afterRecordAdded(PropertyBlock block, ResourceAssignment assignment) {
        // Only a GUID that is present and equal to CalendarUid.EMPTY is rejected here. An
        // assignment with no GUID at all passes, and getEntityKey replaces an empty GUID whenever
        // it runs on the assignment.
        if (assignment.getGuidHolder().hasValue() && CalendarUid.areEqual((CalendarUid) assignment.getGuidHolder().getValue(CalendarUid.class), CalendarUid.EMPTY)) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        } else {
            super.afterRecordAdded(block, assignment);
            block.getValueMap().addItem(255853181, new CalendarUid(assignment.getTask().get(Tsk.GUID.Clone())));
            Resource resource = assignment.getResource();
            if (resource != null) {
                block.getValueMap().addItem(255853182, new CalendarUid(resource.get(Rsc.GUID.Clone())));
            } else {
                // writeDurations writes something only when the assignment's work is zero.
                this.writeDurations(block, assignment);
                block.getValueMap().addItem(255853182, Resource.guidSource.copy());
            }
        }

    }

    @Override
    protected int getTableType() {
        return 4;
    }

    @Override
    protected CalendarUid getEntityKey(ResourceAssignment assignment) {
        Optional holder = assignment.getGuidHolder().copy();
        // Example: a holder with no value, or one holding CalendarUid.EMPTY, falls to the else
        // branch and gets a new GUID.
        boolean isSet = holder.hasValue() && CalendarUid.notEqual((CalendarUid) holder.getValue(CalendarUid.class), CalendarUid.EMPTY);
        if (holder.hasValue() && isSet) {
            return (CalendarUid) holder.getValue();
        } else {
            // no usable id yet: create one and store it on the assignment
            Optional created = new Optional<>(CalendarUid.newGuid().copy());
            assignment.setGuidHolder(created.copy());
            return (CalendarUid) created.getValue();
        }
    }

    @Override
    protected ItemMap getSource() {
        return FieldRegistry.getInstance().getAssignmentTable();
    }

    @Override
    protected void writeExtras(ItemList<PropertyBlock> blocks, ResourceAssignment assignment) {
        // No third argument is passed, so only the block list and the assignment drive
        // writeAttributes.
        this.writeAttributes(blocks, assignment, null);
    }

    // copies the task's duration values into the block
    private void writeDurations(PropertyBlock block, ResourceAssignment assignment) {
        // Only an assignment with zero work gets these values; in every other case the block is
        // left as it is. The task's DURATION is written under two keys.
        if (ValueAccumulator.areEqual(assignment.get(Asn.WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO)) {
            Task task = assignment.getTask();
            block.getValueMap().set_Item(255852552, task.get(Tsk.DURATION.Clone()).Clone());
            block.getValueMap().set_Item(255852554, task.get(Tsk.ACTUAL_DURATION.Clone()).Clone());
            block.getValueMap().set_Item(255852556, task.get(Tsk.REMAINING_DURATION.Clone()).Clone());
            block.getValueMap().set_Item(255852555, task.get(Tsk.DURATION.Clone()).Clone());
        }

    }
}
