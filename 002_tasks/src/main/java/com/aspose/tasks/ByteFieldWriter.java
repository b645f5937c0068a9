package com.aspose.tasks;

final class ByteFieldWriter implements ResourceFieldHandler<Project>
{
	private final Key<Byte, Byte> key;

	public ByteFieldWriter(Key<Byte, Byte> key)
	{
		this.key = key.Clone();
	}

	@Override
	public final boolean accept(FieldInfo fieldInfo)
	{
		return fieldInfo.getTypeCode() == 19;
	}

	@Override
	public final void skip(Project project, ResourceRow row, FieldInfo fieldInfo)
	{
		;
	}

	@Override
	public final void write(Project project, ResourceRow row, Object value)
	{
		project.set(this.key.Clone(), Byte.valueOf(TimeUnitConverter.convert(((Short)value).shortValue(), (byte)4)));
	}
}
