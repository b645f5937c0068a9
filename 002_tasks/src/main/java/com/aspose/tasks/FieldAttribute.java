package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.private_.budget.ObjectEquality;

/**
 * Reads and writes one typed assignment property identified by a {@link ValueKeyMapping}.
 */
final class FieldAttribute<TProperty> extends FieldValueWriter<TProperty>
        implements EntityWriter<ResourceAssignment>
{
    private final ValueKeyMapping<TProperty, Byte, ?> key;

    public FieldAttribute(ValueKeyMapping<TProperty, Byte, ?> key) {
        this.key = key;
    }

    /**
     * Fields of type {@code 2} are not handled by this writer.
     */
    @Override
    public final boolean matchesKind(CustomFieldInfo fieldInfo) {
        return fieldInfo.getFieldType() != 2;
    }

    @Override
    public final void writeCustomField(ResourceAssignment src, FieldDescriptorSource dst, CustomFieldInfo fi) {
        writeConvertedValue(key.getValueType(), dst, fi, src.getValueInternal(key));
    }

    /**
     * Converts the value to the key's type and stores it on the assignment; a failed cast is
     * reported as {@link ProjectOnlineException}.
     */
    @Override
    public final void writeValue(ResourceAssignment obj, FieldDescriptorSource row, Object value) {
        try {
            obj.setValueInternal(key, coerceToType(key.getValueType(), value));
            return;
        } catch (ClassCastException jlce) {
            throw new ProjectOnlineException(StringUtil.concat(new String[] { StringDecoder.decode(new byte[] {}),
                    EnumHelper.getName(AsnKey.class, key.getKey().byteValue()),
                    StringDecoder.decode(new byte[] {}), ObjectEquality.getType(value).getFullName() }), jlce);
        }
    }
}
