package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.Dictionary;
import com.aspose.tasks.private_.Collections.Generic.IGenericDictionary;
import com.aspose.tasks.private_.ir.BitOps;

final class AssignmentBlobHandler implements EntityFieldWriter<ResourceAssignment> {
    @Override
    public final boolean accept(TiffField field) {
        return field.getType() == 20 && StringDecoder.decode(new byte[]{}).equals(field.getName());
    }

    @Override
    public final void write(ResourceAssignment assignment, SerializationState state, TiffField field) {
        Dictionary dictionary = new Dictionary(4);
        byte[] overtimeData = assignment.getCostSlices() != null?assignment.getOvertimeData():TimephasedDataSerializer.toTimephasedBytes(assignment);
        if(overtimeData != null && overtimeData.length > 0) {
            dictionary.set_Item(Integer.valueOf(49), overtimeData);
        }

        byte[] actualWorkData = assignment.getWorkSlices() != null?assignment.getActualWorkData():TimephasedDataSerializer.buildUnitsData(assignment);
        if(actualWorkData != null && actualWorkData.length > 0) {
            dictionary.set_Item(Integer.valueOf(50), actualWorkData);
        }

        byte[] remainingData = assignment.getRemainingSlices() != null?assignment.getRemainingData():TimephasedDataSerializer.buildActualWorkData(assignment);
        if(remainingData != null && remainingData.length > 0) {
            dictionary.set_Item(Integer.valueOf(51), remainingData);
        }

        byte[] costData = assignment.getSplitContext() != null?assignment.getCostData():TimephasedDataSerializer.newEmptyArray();
        if(costData != null && costData.length > 0) {
            dictionary.set_Item(Integer.valueOf(87), costData);
        }

        byte[] serialized = PropertyMaps.serializeDictionary(dictionary);
        state.getAttributes().addItem(Integer.valueOf(field.getId()), serialized);
    }

    @Override
    public final void write(ResourceAssignment assignment, SerializationState state, Object value) {
        byte[] data = BitOps.convert(value, byte[].class);
        if(data != null) {
            IGenericDictionary dictionary = PropertyMaps.deserializeDictionary(data);
            byte[] overtimeData = (byte[])DictionaryHelper.getValue(dictionary, 49);
            byte[] actualWorkData = (byte[])DictionaryHelper.getValue(dictionary, 50);
            byte[] remainingData = (byte[])DictionaryHelper.getValue(dictionary, 51);
            byte[] costData = (byte[])DictionaryHelper.getValue(dictionary, 87);
            TimephasedDataReader.applyTimephasedData(assignment.getParentProject(), assignment, actualWorkData, overtimeData, remainingData, costData);
        }

    }
}
