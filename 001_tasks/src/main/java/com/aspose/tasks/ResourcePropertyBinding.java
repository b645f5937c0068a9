/*
 * Binds one resource property, reached through a ValueKeyMapping accessor, to custom field values
 * of type TProperty. writeCustomField reads the property and writes it, converted, to the field.
 * writeValue coerces an incoming value and stores it on the resource. matchesKind rejects fields
 * of type 2.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.private_.budget.ObjectEquality;

final class ResourcePropertyBinding<TProperty> extends FieldValueWriter<TProperty> implements EntityWriter<Resource>
{
	private final Class<TProperty> type;
	private final ValueKeyMapping<TProperty, Byte, ?> accessor;

	public ResourcePropertyBinding(Class<TProperty> type, ValueKeyMapping<TProperty, Byte, ?> accessor)
	{
		this.type = type;
		this.accessor = accessor;
	}

	@Override
	public final boolean matchesKind(CustomFieldInfo field)
	{
		return field.getFieldType() != 2;
	}

	@Override
	public final void writeCustomField(Resource entity, FieldDescriptorSource descriptors, CustomFieldInfo field)
	{
		writeConvertedValue(type, descriptors, field, entity.getValueInternal(this.accessor));
	}

	@Override
	public final void writeValue(Resource entity, FieldDescriptorSource descriptors, Object value)
	{
		// A value that cannot be cast to the property type becomes a ProjectOnlineException. Its
		// message names the accessor's RscKey and the value's runtime class.
		try
		{
			TProperty castValue = coerceToType(type, value);
			entity.setValueInternal(accessor, castValue);
		}
		catch (ClassCastException e)
		{
			throw new ProjectOnlineException(StringUtil.concat(new String[]{StringDecoder.decode(new byte[]{}), EnumHelper.getName(RscKey.class, this.accessor.getKey().byteValue()), StringDecoder.decode(new byte[]{}), ObjectEquality.getType(value).getName()}), e);
		}
	}
}
