/*
 * Maps a short value through FieldIdMap2's reverse index, with 4 as the default, and stores the
 * result on the project as a byte attribute under key; the TiffField write adds nothing.
 */
package com.aspose.tasks;

final class FixedValueHandler implements EntityFieldWriter<Project> {

    private final Key<Byte, Byte> key;

    public FixedValueHandler(Key<Byte, Byte> key) {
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
        cls.set(key.Clone(), Byte.valueOf((byte) id));
    }
}
