/*
 * Adapts one project property, addressed through a byte-keyed ValueKeyMapping, to field-level
 * reading and writing. write pulls the property value from a Project and passes it to the
 * inherited setConvertedValue for the given field spec. read converts an incoming value with
 * convertForType and stores it back on the project. Properties typed as DateTimeValue are refused
 * when the accessor is built.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.TypeUtil;

/**
 * @param <TProperty> The type of the field.
 */
final class ProjectPropertyAccessor<TProperty> extends ValueConverter<TProperty> implements EntityWriter<Project> {
    private final ValueKeyMapping<TProperty, Byte, ?> accessor;

    private final Class<TProperty> propertyType;

    /**
     * Creates accessor for the specified project field.
     *
     * @param propertyType Property type.
     * @param accessor     Accessor.
     */
    public ProjectPropertyAccessor(Class<TProperty> propertyType, ValueKeyMapping<TProperty, Byte, ?> accessor) {
        this.propertyType = propertyType;
        // The type check runs before the mapping is stored, so a DateTimeValue-typed property
        // throws InvalidOperationException and no accessor is ever built for it.
        if (TypeUtil.typeOf(propertyType) == TypeUtil.typeOf(DateTimeValue.class)) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }

        this.accessor = accessor;
    }

    @Override
    public final boolean isSupported(FieldInfo fieldSpec) {
        // Every field spec counts as supported except one whose type code is 2.
        return fieldSpec.getTypeCode() != 2;
    }

    @Override
    public final void write(Project entity, FieldContainer data, FieldInfo fieldSpec) {
        TProperty value = entity.getKeyValue(this.accessor);
        setConvertedValue(propertyType, data, fieldSpec, value);
    }

    @Override
    public final void read(Project entity, FieldContainer data, Object value) {
        entity.setKeyValue(this.accessor, convertForType(this.propertyType, value));
    }
}
