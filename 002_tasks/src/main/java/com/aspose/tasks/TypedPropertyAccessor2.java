/*
 * Reads and writes one typed task property for serialization: outgoing, the entity's value goes
 * through writeProperty; incoming, the value is converted to the property's class before being
 * stored.
 */
package com.aspose.tasks;

final class TypedPropertyAccessor2<TProperty> extends PropertyConverter<TProperty> implements EntityFieldWriter<Task>
{
	private final Class<TProperty> propertyType;
	private final ValueKeyMapping<TProperty, Byte, ?> accessor;

	public TypedPropertyAccessor2(
		Class<TProperty> cls,
		ValueKeyMapping<TProperty, Byte, ?> accessor)
	{
		this.propertyType = cls;
		this.accessor = accessor;
	}

	@Override
	public final boolean accept(TiffField field)
	{
		// Fields of type 2 or 6 are refused; every other type is accepted.
		return field.getType() != 2 && field.getType() != 6;
	}

	@Override
	public final void write(Task entity, SerializationState db, TiffField field)
	{
		writeProperty(this.propertyType, db, field, entity.getValueInternal(this.accessor));
	}

	@Override
	public final void write(Task entity, SerializationState db, Object value)
	{
		entity.setValueInternal(this.accessor, (TProperty) convertValue(this.propertyType, value));
	}
}
