/*
 * Moves one byte-valued project property between the project and a custom-field value map,
 * converting with CodeMapping in each direction: byteToIndex when writing out, indexToByte when
 * the stored Short is written back.
 */
package com.aspose.tasks;

final class ByteKeyFieldHandler implements EntityWriter<Project> {
    private final Key<Byte, Byte> key;

    public ByteKeyFieldHandler(Key<Byte, Byte> key) {
        this.key = key.Clone();
    }

    @Override
    public final boolean matchesKind(CustomFieldInfo meta) {
        // Only metadata with field type 19 is routed to this writer.
        return meta.getFieldType() == 19;
    }

    @Override
    public final void writeCustomField(Project entity, FieldDescriptorSource cfContainer, CustomFieldInfo meta) {
        byte value = entity.get(key.Clone()).byteValue();
        // The converted index is stored as a Short under the field's offset.
        cfContainer.getValueMap().addItem(Integer.valueOf(meta.getOffset()), Short.valueOf((short) CodeMapping.byteToIndex(value)));
    }

    @Override
    public final void writeValue(Project entity, FieldDescriptorSource cfContainer, Object value) {
        entity.set(key.Clone(), Byte.valueOf(CodeMapping.indexToByte(((Short) value).shortValue())));
    }
}
