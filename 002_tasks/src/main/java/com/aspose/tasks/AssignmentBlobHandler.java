/*
 * Moves an assignment's four timephased byte blocks to and from one packed field. When writing,
 * each block is taken from the stored bits if the matching timephased start or split state is
 * present; otherwise AssignmentTimephasedWriter builds it. Each non-empty block is keyed by a
 * fixed integer, and the map is serialized by ValueMapReader and stored under the field id.
 * Reading deserializes the map, looks up the same keys and hands the four blocks to
 * AssignmentReader2.readAssignment, with empty arrays in place of missing ones.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

final class AssignmentBlobHandler implements EntityFieldWriter<ResourceAssignment> {
    @Override
    public final boolean accept(TiffField field) {
        // Accepts only fields of type 20 whose name equals the decoded constant.
        return field.getType() == 20 && StringDecoder.decode(new byte[]{}).equals(field.getName());
    }

    @Override
    public final void write(ResourceAssignment assignment, SerializationState state, TiffField field) {
        // Capacity 4 covers the at most four blocks added below.
        Dictionary dictionary = new Dictionary(4);
        byte[] overtimeData = assignment.getStartTimephasedB() != null?assignment.getBitsB():AssignmentTimephasedWriter.toCostRateBlock(assignment);
        // Null or zero-length blocks are left out of the map, so the reading overload finds them
        // missing and passes an empty slice instead.
        if(overtimeData != null && overtimeData.length > 0) {
            dictionary.set_Item(Integer.valueOf(49), overtimeData);
        }

        byte[] actualWorkData = assignment.getStartTimephasedA() != null?assignment.getBitsA():AssignmentTimephasedWriter.toOvertimeBlock(assignment);
        if(actualWorkData != null && actualWorkData.length > 0) {
            dictionary.set_Item(Integer.valueOf(50), actualWorkData);
        }

        byte[] remainingData = assignment.getStartTimephasedC() != null?assignment.getBitsC():AssignmentTimephasedWriter.toUnitsBlock(assignment);
        if(remainingData != null && remainingData.length > 0) {
            dictionary.set_Item(Integer.valueOf(51), remainingData);
        }

        byte[] costData = assignment.getSplitState() != null?assignment.getBitsD():AssignmentTimephasedWriter.emptyBlock();
        if(costData != null && costData.length > 0) {
            dictionary.set_Item(Integer.valueOf(87), costData);
        }

        // Keys 49, 50, 51 and 87 must stay in step with the lookups in the reading overload.
        byte[] serialized = ValueMapReader.serializeMap(dictionary);
        state.getAttributes().addItem(Integer.valueOf(field.getId()), serialized);
    }

    @Override
    public final void write(ResourceAssignment assignment, SerializationState state, Object value) {
        // When the conversion gives null, nothing is read and the assignment is left unchanged.
        byte[] data = TypeUtil.convert(value, byte[].class);
        if(data != null) {
            GenericDictionary dictionary = ValueMapReader.deserializeMap(data);
            byte[] overtimeData = (byte[])DictionaryHelper.get(dictionary, 49);
            byte[] actualWorkData = (byte[])DictionaryHelper.get(dictionary, 50);
            byte[] remainingData = (byte[])DictionaryHelper.get(dictionary, 51);
            byte[] costData = (byte[])DictionaryHelper.get(dictionary, 87);
            // Mind the argument order: the block under key 50 goes first, then 49, then 51 and 87.
            // This differs from the order in which the map is filled.
            AssignmentReader2.readAssignment(assignment.getParentProject(), assignment, new ByteSlice(actualWorkData != null ? actualWorkData : ArrayUtils.emptyBytes()), new ByteSlice(overtimeData != null ? overtimeData : ArrayUtils.emptyBytes()), new ByteSlice(remainingData != null ? remainingData : ArrayUtils.emptyBytes()), new ByteSlice(costData != null ? costData : ArrayUtils.emptyBytes()));
        }

    }
}
