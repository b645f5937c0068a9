/*
 * Moves one date-valued custom field between a resource and a field descriptor's value map, using
 * one fixed date key. matchesKind accepts only field type 2. writeCustomField stores the
 * resource's date under the field's offset in the value map. writeValue goes the other way: it
 * unwraps an Optional-wrapped DateTimeValue and sets it on the resource.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.DateTimeValue;

import java.util.Date;

/**
 * Attribute handler for date type.
 */
final class DateKeyedAttributeHandler implements EntityWriter<Resource> {
    /**
     * Date key.
     */
    private final Key<Date, Byte> dateKey;

    /**
     * Ctor.
     *
     * @param key Key to use.
     */
    public DateKeyedAttributeHandler(
            final Key<Date, Byte> key) {
        // Each later use passes a fresh Clone of this stored key rather than the key itself.
        this.dateKey = key.Clone();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean matchesKind(final CustomFieldInfo info) {
        // Any field type other than 2 is rejected by this handler.
        return info.getFieldType() == 2;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void writeCustomField(
            final Resource entity, final FieldDescriptorSource descriptor,
            final CustomFieldInfo info) {
        // The entry is keyed by the field's offset boxed as an Integer, and holds a copy() of the
        // resource's date value.
        descriptor
                .getValueMap()
                .addItem(
                        Integer.valueOf(info.getOffset()),
                        entity.getDateValue(
                                this.dateKey
                                        .Clone()).copy()
                );
    }

    @Override
    public final void writeValue(
            final Resource entity, final FieldDescriptorSource descriptor,
            final Object value) {
        // A null value leaves the resource untouched. A non-null value must be castable to
        // Optional, and its unwrapped content must be a DateTimeValue, or the casts throw.
        if (value != null) {
            entity
                    .setDateAttribute(
                            this.dateKey
                                    .Clone(),
                            (DateTimeValue) Optional.unwrap(
                                    TypeUtil
                                    .cast(
                                            value,
                                            Optional.class)
                            ));
        }
    }
}
