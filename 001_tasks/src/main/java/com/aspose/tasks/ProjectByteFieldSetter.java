/*
 * Stores a project field under the key given at construction. matchesKind accepts only field type
 * 19, and writeCustomField deliberately does nothing.
 */
package com.aspose.tasks;

/**
 * 
 * Writes a byte-valued project field from a short value.
 * 
 */
final class ProjectByteFieldSetter implements EntityWriter<Project>
{
	private final Key<Byte, Byte> key;
	
	public ProjectByteFieldSetter(Key<Byte, Byte> key)
	{
		this.key = key.Clone();
	}
	
	@Override
	public final boolean matchesKind(CustomFieldInfo info)
	{
		return info.getFieldType() == 19;
	}
	
	@Override
	public final void writeCustomField(Project item, FieldDescriptorSource descriptorSource, CustomFieldInfo info)
	{
	}
	
	@Override
	public final void writeValue(Project item, FieldDescriptorSource descriptorSource, Object value)
	{
		// The value must be a Short: any other type throws ClassCastException, and null throws on
		// unboxing.
		item.set(this.key.Clone(), ByteConverter.lookupByteCode(((Short)value).shortValue(), (byte)4));
	}
}
