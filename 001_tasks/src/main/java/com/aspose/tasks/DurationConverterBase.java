/*
 * Converts Duration values for custom fields of kind 6, and can keep a Duration's time unit in a
 * separate slot of the field's value map. The slot index comes from the constructor. When it is
 * absent, reads leave the unit at -1 and writes store nothing.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.Optional;

abstract class DurationConverterBase {
    private Optional<Integer> unitIndex = new Optional();

    protected DurationConverterBase(Optional<Integer> unitIndex) {
        // The optional is copied, so later changes to the caller's instance do not reach this
        // converter.
        this.unitIndex = unitIndex.copy();
    }

    public final boolean matchesKind(CustomFieldInfo cf) {
        return cf.getFieldType() == 6;
    }

    protected final Optional<Duration> convertDuration(FieldDescriptorSource data, Object value) {
        // A non-Duration value gives an empty result rather than an error.
        if (!TypeUtil.isInstance(value, Duration.class)) {
            return new Optional();
        }

        // The unit stays -1 when there is no slot index or no short stored there, and -1 is also
        // the fallback for unmapped codes.
        byte unit = -1;

        if (this.unitIndex.hasValue()) {
            Optional<Short> unitValue = ValueMapReader.getOptionalShort(data, this.unitIndex.getValue());
            if (unitValue.hasValue()) {
                unit = ByteConverter.lookupByteCode(unitValue.getValue(), (byte) -1);
            }
        }

        return new Optional(Duration.withTimeUnit((Duration) value, unit));
    }

    protected final void writeDuration(FieldDescriptorSource data, Duration value) {
        // Time unit 12 is never written, so any value already in the slot is left as it was.
        if (!this.unitIndex.hasValue() || value.getTimeUnit() == 12) {
            return;
        }

        data.getValueMap().set_Item(this.unitIndex.getValue(), (short) ByteConverter.lookupIntCode(value.getTimeUnit()));
    }
}
