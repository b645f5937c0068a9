/*
 * Reads and writes one typed property of a ResourceAssignment, chosen by a ValueKeyMapping.
 * writeCustomField passes the current value and the mapping's value type to writeConvertedValue.
 * writeValue goes the other way, coercing an incoming object to the property type before storing
 * it.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.private_.budget.ObjectEquality;

final class ResourceAssignmentAccessor<TProperty> extends FieldValueWriter<TProperty> implements EntityWriter<ResourceAssignment>
{
	private final ValueKeyMapping<TProperty, Byte, ?> fieldAccessor;

	public ResourceAssignmentAccessor(ValueKeyMapping<TProperty, Byte, ?> fieldAccessor)
	{
		this.fieldAccessor = fieldAccessor;
	}

	@Override
	public final boolean matchesKind(CustomFieldInfo typeInfo)
	{
		// Accepts every descriptor whose field type is not 2.
		return typeInfo.getFieldType() != 2;
	}

	@Override
	public final void writeCustomField(ResourceAssignment entity, FieldDescriptorSource fieldDescriptors, CustomFieldInfo typeInfo)
	{
		TProperty value = entity.getValueInternal(fieldAccessor);
		writeConvertedValue(this.fieldAccessor.getValueType(), fieldDescriptors, typeInfo, value);
	}

	@Override
	public final void writeValue(ResourceAssignment entity, FieldDescriptorSource fieldDescriptors, Object newValue)
	{
		try
		{
			// Coercion runs before the set, so if it throws, the entity keeps its previous value.
			TProperty value = coerceToType(this.fieldAccessor.getValueType(), newValue);

			entity.setValueInternal(this.fieldAccessor, value);
		}
		catch (ClassCastException ex)
		{
			// Wraps the cast failure in a message with the key's AsnKey name and the runtime type
			// of the rejected value, and keeps the original exception as the cause.
			throw new ProjectOnlineException(StringUtil.concat(new String[]{StringDecoder.decode(new byte[]{}), EnumHelper.getName(AsnKey.class, this.fieldAccessor.getKey().byteValue()), StringDecoder.decode(new byte[]{}), ObjectEquality.getType(newValue).getName()}), ex);
		}
	}
}
