/*
 * Maps one byte-valued project field, chosen by the key given to the constructor, to and from a
 * short property (descriptor type 19). Codes are translated through CodeTranslationTable in each
 * direction.
 */
package com.aspose.tasks;

final class ShortPropertyHandler
        implements EntityFieldWriter<Project>
{
    public ShortPropertyHandler(Key<Byte, Byte> source)
    {
        key = source.Clone();
    }

    private final Key<Byte, Byte> key;

    @Override
    public final boolean accept(TiffField descriptor)
    {
        return descriptor.getType() == 19; /* A Short Value property */
    }

    @Override
    public final void write(Project d, SerializationState state, TiffField descriptor)
    {
        int fieldValue = d.get(key.Clone()).intValue();
        short saveValue = (short)CodeTranslationTable.toSecondary(fieldValue);
        state.getAttributes().addItem(Integer.valueOf(descriptor.getId()), Short.valueOf(saveValue));
    }

    @Override
    public final void write(Project d, SerializationState state, Object value)
    {
        short propertyValue = ((Short)value).shortValue();
        int fieldValue = CodeTranslationTable.toPrimary(propertyValue);
        // The translated primary code is narrowed to a byte, so only values from -128 to 127 are
        // kept unchanged.
        d.set(key.Clone(), Byte.valueOf((byte) fieldValue));
    }
}
