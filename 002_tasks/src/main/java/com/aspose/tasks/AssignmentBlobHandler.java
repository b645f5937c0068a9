package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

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
        byte[] data = TypeUtil.convert(value, byte[].class);
        if(data != null) {
            GenericDictionary dictionary = PropertyMaps.deserializeDictionary(data);
            byte[] overtimeData = (byte[])DictionaryHelper.get(dictionary, 49);
            byte[] actualWorkData = (byte[])DictionaryHelper.get(dictionary, 50);
            byte[] remainingData = (byte[])DictionaryHelper.get(dictionary, 51);
            byte[] costData = (byte[])DictionaryHelper.get(dictionary, 87);
            TimephasedDataReader.applyTimephasedData(assignment.getParentProject(), assignment, actualWorkData, overtimeData, remainingData, costData);
        }

    }
}
