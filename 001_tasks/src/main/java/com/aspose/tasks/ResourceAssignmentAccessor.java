package com.aspose.tasks;

import com.aspose.tasks.private_.system.EnumLookup;
import com.aspose.tasks.private_.system.StringUtil;
import com.aspose.tasks.private_.system.ValueComparer;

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
		return typeInfo.getFieldType() != 2;
	}

	@Override
	public final void writeValue(ResourceAssignment entity, FieldDescriptorSource fieldDescriptors, CustomFieldInfo typeInfo)
	{
		TProperty value = entity.getFieldValue(fieldAccessor);
		writeConvertedValue(this.fieldAccessor.getValueType(), fieldDescriptors, typeInfo, value);
	}

	@Override
	public final void readValue(ResourceAssignment entity, FieldDescriptorSource fieldDescriptors, Object newValue)
	{
		try
		{
			TProperty value = coerceToType(this.fieldAccessor.getValueType(), newValue);

			entity.setFieldValue(this.fieldAccessor, value);
		}
		catch (ClassCastException ex)
		{
			throw new ProjectOnlineException(StringUtil.concat(new String[]{ByteArrays.decode(new byte[]{}), EnumLookup.lookupName(AsnKey.class, this.fieldAccessor.getKey().byteValue()), ByteArrays.decode(new byte[]{}), ValueComparer.describeType(newValue).getTypeName()}), ex);
		}
	}
}
