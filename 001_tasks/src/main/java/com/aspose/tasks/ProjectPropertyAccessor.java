/*
 * Reads and writes one project property through a ValueKeyMapping converter. writeCustomField
 * reads the value from the project and passes it with its type to writeConvertedValue. writeValue
 * coerces an incoming object to the property type and stores it back on the project. The
 * constructor rejects DateTimeValue as the property type.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.TypeUtil;

final class ProjectPropertyAccessor<TProperty> extends FieldValueWriter<TProperty> implements EntityWriter<Project>
{
	private final ValueKeyMapping<TProperty, Byte, ?> converter;
	private final Class<TProperty> propertyType;

	public ProjectPropertyAccessor(Class<TProperty> propertyType, ValueKeyMapping<TProperty, Byte, ?> converter)
	{
		this.propertyType = propertyType;

		// The type check runs before the converter is assigned, so a rejected type fails
		// construction with InvalidOperationException.
		if ((TypeUtil.typeOf(propertyType) == TypeUtil.typeOf(DateTimeValue.class)))
		{
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		}

		this.converter = converter;
	}

	@Override
	public final boolean matchesKind(CustomFieldInfo fieldInfo)
	{
		// Field type 2 is excluded, and every other type matches.
		return (fieldInfo.getFieldType() != 2);
	}

	@Override
	public final void writeCustomField(Project project, FieldDescriptorSource fieldDescProvider, CustomFieldInfo fieldInfo)
	{
		TProperty straightPropertyValue = project.getValueInternal(converter);

		writeConvertedValue(propertyType, fieldDescProvider, fieldInfo, straightPropertyValue);
	}

	@Override
	public final void writeValue(Project project, FieldDescriptorSource fieldDescProvider, Object objectValue)
	{
		// coerceToType from the base class turns the object into TProperty before it is stored.
		TProperty straightPropertyValue = coerceToType(propertyType, objectValue);

		project.setValueInternal(converter, straightPropertyValue);
	}
}
