package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.collections.ItemList;

final class ResourceAssignmentWriter3 extends OutlineAttributeMapper<ResourceAssignment> {
    @Override
    protected void write(PropertyBlock block, ResourceAssignment assignment) {
        if (assignment.getGuidHolder().hasValue() && CalendarUid.areEqual((CalendarUid) assignment.getGuidHolder().getValueAs(CalendarUid.class), CalendarUid.EMPTY)) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        } else {
            super.write(block, assignment);
            block.getValues().addItem(255853181, new CalendarUid(assignment.getTask().get(Tsk.GUID.Clone())));
            Resource resource = assignment.getResource();
            if (resource != null) {
                block.getValues().addItem(255853182, new CalendarUid(resource.get(Rsc.GUID.Clone())));
            } else {
                this.writeDurations(block, assignment);
                block.getValues().addItem(255853182, Resource.NULL_RESOURCE_UID.copy());
            }
        }

    }

    @Override
    protected int getTableType() {
        return 4;
    }

    @Override
    protected CalendarUid getUniqueId(ResourceAssignment assignment) {
        Optional holder = assignment.getGuidHolder().copy();
        boolean isSet = holder.hasValue() && CalendarUid.notEqual((CalendarUid) holder.getValueAs(CalendarUid.class), CalendarUid.EMPTY);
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
    protected AttributeMap getSource() {
        return FieldRegistry.getInstance().getAttributeMap();
    }

    @Override
    protected void write(ItemList<PropertyBlock> blocks, ResourceAssignment assignment) {
        this.writeAttributes(blocks, assignment, null);
    }

    // copies the task's duration values into the block
    private void writeDurations(PropertyBlock block, ResourceAssignment assignment) {
        if (ValueAccumulator.areEqual(assignment.get(Asn.WORK.Clone()).toTimeSpan(), ValueAccumulator.ZERO)) {
            Task task = assignment.getTask();
            block.getValues().set_Item(255852552, task.get(Tsk.DURATION.Clone()).Clone());
            block.getValues().set_Item(255852554, task.get(Tsk.ACTUAL_DURATION.Clone()).Clone());
            block.getValues().set_Item(255852556, task.get(Tsk.REMAINING_DURATION.Clone()).Clone());
            block.getValues().set_Item(255852555, task.get(Tsk.DURATION.Clone()).Clone());
        }

    }
}
