/*
 * Moves a ResourceAssignment's timephased data to and from one packed custom-field value.
 * matchesKind accepts only fields of type 20 with a given name. writeCustomField builds up to four
 * byte blocks under keys 49, 50, 51 and 87, packs them with PropertyValues and stores the result
 * in the target's value map under the field offset. writeValue unpacks such a value and passes the
 * four blocks to AssignmentReader2.readAssignment, using empty bytes for any that are absent.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

final class ResourceAssignmentExtensionHandler implements EntityWriter<ResourceAssignment> {
    @Override
    public final boolean matchesKind(CustomFieldInfo field) {
        return field.getFieldType() == 20 && StringDecoder.decode(new byte[]{}).equals(field.getName());
    }

    @Override
    public final void writeCustomField(ResourceAssignment wrapper, FieldDescriptorSource target, CustomFieldInfo field) {
        Dictionary<Integer, byte[]> values = new Dictionary<Integer, byte[]>(4);
        byte[] workContour;
        // Raw bits stored on the assignment are reused when the matching timephased start exists;
        // otherwise the block is regenerated from the assignment.
        if (wrapper.getStartTimephasedB() != null) {
            workContour = wrapper.getBitsB();
        } else {
            workContour = AssignmentTimephasedWriter.toCostRateBlock(wrapper);
        }
        // Null or empty blocks are left out of the map, so the reader later sees them as absent
        // and receives empty bytes instead.
        if (workContour != null && workContour.length > 0) {
            values.set_Item(49, workContour);
        }
        byte[] rateData;
        if (wrapper.getStartTimephasedA() != null) {
            rateData = wrapper.getBitsA();
        } else {
            rateData = AssignmentTimephasedWriter.toOvertimeBlock(wrapper);
        }
        if (rateData != null && rateData.length > 0) {
            values.set_Item(50, rateData);
        }
        byte[] workData;
        if (wrapper.getStartTimephasedC() != null) {
            workData = wrapper.getBitsC();
        } else {
            workData = AssignmentTimephasedWriter.toUnitsBlock(wrapper);
        }
        if (workData != null && workData.length > 0) {
            values.set_Item(51, workData);
        }
        byte[] exceptions;
        // The exception block depends on the split state rather than on a timephased start, and
        // falls back to an empty block.
        if (wrapper.getSplitState() != null) {
            exceptions = wrapper.getBitsD();
        } else {
            exceptions = AssignmentTimephasedWriter.emptyBlock();
        }
        if (exceptions != null && exceptions.length > 0) {
            values.set_Item(87, exceptions);
        }
        byte[] val = PropertyValues.pack(values);
        // The field offset is the key, so this value is found by the same offset it was registered
        // under.
        target.getValueMap().addItem(Integer.valueOf(field.getOffset()), val);
    }

    @Override
    public final void writeValue(ResourceAssignment wrapper, FieldDescriptorSource row, Object rawValue) {
        byte[] val = TypeUtil.as(rawValue, byte[].class);
        // Only a non-null byte array is read; any other raw value leaves the assignment unchanged.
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

            // The argument order is rate (50), contour (49), work (51), exceptions (87), which
            // differs from the key order used when writing.
            AssignmentReader2.readAssignment(wrapper.getParentProject(), wrapper, new ByteSlice((rateData != null) ? rateData : ArrayUtils.emptyBytes()), new ByteSlice((workContour != null) ? workContour : ArrayUtils.emptyBytes()), new ByteSlice((workData != null) ? workData : ArrayUtils.emptyBytes()), new ByteSlice((exceptionData != null) ? exceptionData : ArrayUtils.emptyBytes()));
        }
    }


}
