package com.aspose.tasks;

final class ByteKeyFieldHandler implements EntityWriter<Project> {
    private final Key<Byte, Byte> key;

    public ByteKeyFieldHandler(Key<Byte, Byte> key) {
        this.key = key.Clone();
    }

    @Override
    public final boolean accept(FieldInfo meta) {
        return meta.getTypeCode() == 19;
    }

    @Override
    public final void readValue(Project entity, FieldContainer cfContainer, FieldInfo meta) {
        byte value = entity.get(key.Clone()).byteValue();
        cfContainer.getExtendedValues().addItem(Integer.valueOf(meta.getCategory()), Short.valueOf((short) CodeMapping.byteToIndex(value)));
    }

    @Override
    public final void writeValue(Project entity, FieldContainer cfContainer, Object value) {
        entity.set(key.Clone(), Byte.valueOf(CodeMapping.indexToByte(((Short) value).shortValue())));
    }
}
