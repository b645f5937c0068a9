package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.FieldNames;
import com.aspose.tasks.private_.Exceptions.ObjectHelper;
import com.aspose.tasks.private_.Exceptions.StringHelper;

final class AssignmentPropertyHandler<TProperty> extends PropertyConverter<TProperty> implements EntityFieldWriter<ResourceAssignment> {
    private final ValueConverterEntry<TProperty, Integer, ?> entry;

    public AssignmentPropertyHandler(ValueConverterEntry<TProperty, Integer, ?> entry) {
        this.entry = entry;
    }

    @Override
    public final boolean accept(TiffField field) {
        return field.getType() != 2;
    }

    @Override
    public final void write(ResourceAssignment assignment, SerializationState state, TiffField field) {
        this.writeProperty(this.entry.getValueType(), state, field, assignment.getAttributeValue(this.entry));
    }

    @Override
    public final void write(ResourceAssignment assignment, SerializationState state, Object value) {
        try {
            assignment.setAttributeValue(this.entry, this.convertValue(this.entry.getValueType(), value));
            return;
        } catch (ClassCastException e) {
            throw new ProjectOnlineException(StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}), FieldNames.getName(AsnKey.class, this.entry.getKey().intValue()), StringDecoder.decode(new byte[]{}), ObjectHelper.typeOf(value).getName()}), e);
        }

    }
}
