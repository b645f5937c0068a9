package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

final class ResourceAssignmentExtensionHandler implements ResourceFieldHandler<ResourceAssignment> {
    @Override
    public final boolean accept(FieldInfo field) {
        return field.getTypeCode() == 20 && StringDecoder.decode(new byte[]{}).equals(field.getName());
    }

    @Override
    public final void writeExtension(ResourceAssignment wrapper, ResourceRow target, FieldInfo field) {
        Dictionary<Integer, byte[]> values = new Dictionary<Integer, byte[]>(4);
        byte[] workContour;
        if (wrapper.getWorkContourData() != null) {
            workContour = wrapper.getWorkContourBytes();
        } else {
            workContour = AssignmentDataEncoder.encodeWorkContour(wrapper);
        }
        if (workContour != null && workContour.length > 0) {
            values.set_Item(49, workContour);
        }
        byte[] rateData;
        if (wrapper.getRateData() != null) {
            rateData = wrapper.getRateDataBytes();
        } else {
            rateData = AssignmentDataEncoder.encodeRateData(wrapper);
        }
        if (rateData != null && rateData.length > 0) {
            values.set_Item(50, rateData);
        }
        byte[] workData;
        if (wrapper.getWorkData() != null) {
            workData = wrapper.getWorkDataBytes();
        } else {
            workData = AssignmentDataEncoder.encodeWorkData(wrapper);
        }
        if (workData != null && workData.length > 0) {
            values.set_Item(51, workData);
        }
        byte[] exceptions;
        if (wrapper.getExceptionData() != null) {
            exceptions = wrapper.getExceptionDataBytes();
        } else {
            exceptions = AssignmentDataEncoder.encodeExceptions(wrapper);
        }
        if (exceptions != null && exceptions.length > 0) {
            values.set_Item(87, exceptions);
        }
        byte[] val = PropertyValues.pack(values);
        target.getExtendedValues().addItem(Integer.valueOf(field.getCategory()), val);
    }

    @Override
    public final void readExtension(ResourceAssignment wrapper, ResourceRow row, Object rawValue) {
        byte[] val = TypeUtil.as(rawValue, byte[].class);
        if (val != null) {
            GenericDictionary values = PropertyValues.unpack(val);
            byte[] workContour = (byte[])DictionaryHelper.get(values, 49);
            byte[] rateData = (byte[])DictionaryHelper.get(values, 50);
            byte[] workData = (byte[])DictionaryHelper.get(values, 51);
            byte[] exceptionData = (byte[])DictionaryHelper.get(values, 87);
            if (rateData == null) {
                ArrayUtils.emptyBytes();
            }

            if (workContour == null) {
                ArrayUtils.emptyBytes();
            }

            if (workData == null) {
                ArrayUtils.emptyBytes();
            }

            if (exceptionData == null) {
                ArrayUtils.emptyBytes();
            }

            AssignmentTimephasedReader.applyTimephasedSources(wrapper.getParentProject(), wrapper, new ByteBlock((rateData != null) ? rateData : ArrayUtils.emptyBytes()), new ByteBlock((workContour != null) ? workContour : ArrayUtils.emptyBytes()), new ByteBlock((workData != null) ? workData : ArrayUtils.emptyBytes()), new ByteBlock((exceptionData != null) ? exceptionData : ArrayUtils.emptyBytes()), ByteBlock.EMPTY.copy());
        }
    }


}
