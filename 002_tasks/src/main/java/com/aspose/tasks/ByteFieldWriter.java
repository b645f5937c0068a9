/*
 * Stores a Short value in a project as a Byte under a fixed key, and accepts only custom field
 * info whose type code is 19.
 */
package com.aspose.tasks;

final class ByteFieldWriter implements EntityWriter<Project>
{
	private final Key<Byte, Byte> key;

	public ByteFieldWriter(Key<Byte, Byte> key)
	{
		this.key = key.Clone();
	}

	@Override
	public final boolean matchesKind(CustomFieldInfo fieldInfo)
	{
		return fieldInfo.getFieldType() == 19;
	}

	@Override
	public final void writeCustomField(Project project, FieldDescriptorSource row, CustomFieldInfo fieldInfo)
	{
		;
	}

	@Override
	public final void writeValue(Project project, FieldDescriptorSource row, Object value)
	{
		// Throws ClassCastException unless value is a Short; the key is cloned again, so the copy
		// kept in this writer is never handed out.
		project.set(this.key.Clone(), Byte.valueOf(ByteConverter.lookupByteCode(((Short)value).shortValue(), (byte)4)));
	}
}
