/*
 * Contract for writing either a plain value or a custom field's info into an entity, for a given
 * field descriptor.
 */
package com.aspose.tasks;

interface EntityWriter<TEntity> extends ResourceFilter
{
	void writeValue(TEntity entity, FieldDescriptorSource field, Object value);

	void writeCustomField(TEntity entity, FieldDescriptorSource field, CustomFieldInfo customFieldInfo);


}
