/*
 * Converts a resource assignment's timephased data to and from a custom field that holds a
 * serialized integer-keyed map of byte blocks. writeCustomField packs up to four blocks under keys
 * 49, 50, 51 and 87 and stores the map at the field's offset in the value map. writeValue unpacks
 * the same keys and hands the blocks to AssignmentReader2. matchesKind selects the field by type
 * 20 and a fixed name.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

final class ResourceAssignmentSerializer implements EntityWriter<ResourceAssignment>
{
    @Override
    public final boolean matchesKind(CustomFieldInfo var_field)
    {
        return (var_field.getFieldType() == 20 && StringDecoder.decode(new byte[]{}).equals(var_field.getName()));
    }

    @Override
    public final void writeCustomField(ResourceAssignment entity, FieldDescriptorSource field_descriptor_source, CustomFieldInfo var_field)
    {
        com.aspose.tasks.private_.collections.Dictionary<Integer, byte[]> values = new com.aspose.tasks.private_.collections.Dictionary<Integer, byte[]>(4);
        byte[] bytes;
        // Each block reuses the stored bits when the matching start value is present and is
        // otherwise rebuilt from the assignment; this one goes under key 49.
        bytes = entity.getStartTimephasedB() != null ? entity.getBitsB() : AssignmentTimephasedWriter.toCostRateBlock(entity);
        // Null or empty blocks are left out of the map, so the reader may find any key missing.
        if (bytes != null && bytes.length > 0)
            values.set_Item(49, bytes);

        bytes = entity.getStartTimephasedA() != null ? entity.getBitsA() : AssignmentTimephasedWriter.toOvertimeBlock(entity);
        if (bytes != null && bytes.length > 0)
            values.set_Item(50, bytes);

        bytes = entity.getStartTimephasedC() != null ? entity.getBitsC() : AssignmentTimephasedWriter.toUnitsBlock(entity);
        if (bytes != null && bytes.length > 0)
            values.set_Item(51, bytes);

        // Key 87 depends on the split state rather than a start value and falls back to
        // emptyBlock.
        bytes = entity.getSplitState() != null ? entity.getBitsD() : AssignmentTimephasedWriter.emptyBlock();
        if (bytes != null && bytes.length > 0)
            values.set_Item(87, bytes);

        byte[] data = ValueMapReader.serializeMap(values);
        field_descriptor_source.getValueMap().addItem(var_field.getOffset(), data);
    }

    @Override
    public final void writeValue(ResourceAssignment entity, FieldDescriptorSource field_descriptor_source, Object field_value)
    {
        byte[] data = TypeUtil.as(field_value, byte[].class);
        // A value that is not a byte array is ignored without error.
        if (data != null)
        {
            com.aspose.tasks.private_.collection.GenericDictionary<Integer, byte[]> values = ValueMapReader.deserializeMap(data);
            byte[] bits_b;
            // Key 49 carries block B and key 50 carries block A, matching the writer's layout.
            bits_b = (byte[]) DictionaryHelper.get(values, 49);
            byte[] bits_a;
            bits_a = (byte[]) DictionaryHelper.get(values, 50);
            byte[] bits_c;
            bits_c = (byte[]) DictionaryHelper.get(values, 51);
            byte[] bits_d;
            bits_d = (byte[]) DictionaryHelper.get(values, 87);
            byte[] bits_a_new = bits_a;
            byte[] bits_b_new = bits_b;
            byte[] bits_c_new = bits_c;
            byte[] bits_d_new = bits_d;
            // Absent keys become empty arrays, so readAssignment always gets four slices.
            if (bits_a_new == null)
                bits_a_new = ArrayUtils.emptyBytes();


            if (bits_b_new == null)
                bits_b_new = ArrayUtils.emptyBytes();


            if (bits_c_new == null)
                bits_c_new = ArrayUtils.emptyBytes();


            if (bits_d_new == null)
                bits_d_new = ArrayUtils.emptyBytes();


            // Slices are passed in A, B, C, D order, not in key order.
            AssignmentReader2.readAssignment(entity.getParentProject(), entity, new ByteSlice(bits_a_new), new ByteSlice(bits_b_new), new ByteSlice(bits_c_new), new ByteSlice(bits_d_new));
        }

    }

    ResourceAssignmentSerializer()
    {
    }
}
