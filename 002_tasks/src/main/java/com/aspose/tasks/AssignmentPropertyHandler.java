/*
 * Reads and writes one assignment property, chosen by the ValueKeyMapping given at construction.
 * It accepts every field type except 2, the one type AssignmentDateHandler accepts. Writing hands
 * the current value and its declared type to writeProperty. Reading converts the incoming value to
 * that type before setting it.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.private_.budget.ObjectEquality;

final class AssignmentPropertyHandler<TProperty> extends PropertyConverter<TProperty> implements EntityFieldWriter<ResourceAssignment> {
    private final ValueKeyMapping<TProperty, Byte, ?> entry;

    public AssignmentPropertyHandler(ValueKeyMapping<TProperty, Byte, ?> entry) {
        this.entry = entry;
    }

    @Override
    public final boolean accept(TiffField field) {
        return field.getType() != 2;
    }

    @Override
    public final void write(ResourceAssignment assignment, SerializationState state, TiffField field) {
        this.writeProperty(this.entry.getValueType(), state, field, assignment.getValueInternal(this.entry));
    }

    @Override
    public final void write(ResourceAssignment assignment, SerializationState state, Object value) {
        // A ClassCastException raised while converting or setting the value is rethrown as
        // ProjectOnlineException. Its message names the AsnKey of the property and the runtime
        // type of the value, and the original exception is kept as the cause.
        try {
            assignment.setValueInternal(this.entry, (TProperty) this.convertValue(this.entry.getValueType(), value));
            return;
        } catch (ClassCastException e) {
            throw new ProjectOnlineException(StringUtil.concat(new String[]{StringDecoder.decode(new byte[]{}), EnumHelper.getName(AsnKey.class, this.entry.getKey().byteValue()), StringDecoder.decode(new byte[]{}), ObjectEquality.getType(value).getName()}), e);
        }

    }
}
