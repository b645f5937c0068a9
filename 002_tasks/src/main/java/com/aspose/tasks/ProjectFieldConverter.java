/*
 * Moves one project property between a Project and its serialized form. One write reads the value
 * stored under the key and writes it into a TiffField; the other converts an incoming object to
 * the property type and stores it in the project. The constructor fixes the property type and key,
 * and rejects DateTimeValue types.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.TypeUtil;

final class ProjectFieldConverter<TProperty> extends PropertyConverter<TProperty> implements EntityFieldWriter<Project> {
    private final Class<TProperty> propertyType;
    /**
     * Key used both to read the value for serialization and to store converted values, so both
     * directions touch the same project entry.
     */
    private final ValueKeyMapping<TProperty, Byte, ?> converterEntry;

    public ProjectFieldConverter(Class<TProperty> cls, ValueKeyMapping<TProperty, Byte, ?> valueConverterEntry) {
        this.propertyType = cls;
        // DateTicks properties are not supported by this converter
        if (TypeUtil.typeOf(cls) == TypeUtil.typeOf(DateTimeValue.class)) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        this.converterEntry = valueConverterEntry;
    }

    @Override
    public final boolean accept(TiffField tiffField) {
        // Fields whose type code is 2 are refused; every other type code is accepted.
        return tiffField.getType() != 2;
    }

    @Override
    public final void write(Project project, SerializationState serializationState, TiffField tiffField) {
        writeProperty(this.propertyType, serializationState, tiffField, project.getValueInternal(this.converterEntry));
    }

    @Override
    public final void write(Project project, SerializationState serializationState, Object obj) {
        // The incoming object goes through the inherited convertValue for propertyType before it
        // is stored, and the result is cast unchecked to TProperty.
        project.setValueInternal(this.converterEntry, (TProperty) convertValue(this.propertyType, obj));
    }
}
