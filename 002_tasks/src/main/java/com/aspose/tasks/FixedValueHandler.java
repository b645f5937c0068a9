package com.aspose.tasks;

final class FixedValueHandler implements EntityFieldWriter<Project> {

    private final Key<Integer, Byte> key;

    public FixedValueHandler(Key<Integer, Byte> key) {
        this.key = key.Clone();
    }

    @Override
    public final boolean accept(TiffField field) {
        return field.getType() == 19;
    }

    @Override
    public final void write(Project entity, SerializationState cc, TiffField field) {
    }

    @Override
    public final void write(Project cls, SerializationState entity, Object value) {
        int id = FieldIdMap2.toReverseIndexOrDefault((Short)value, 4);
        cls.set(key.Clone(), id);
    }
}
