/*
 * Moves a task's timephased data type between the task and serialized attributes: writing maps the
 * key's value forward to a short, reading maps a short back.
 */
package com.aspose.tasks;

final class TimephasedDataTypeWriter implements EntityFieldWriter<Task>
{
	private final Key<Integer, Byte> key;

	public TimephasedDataTypeWriter(Key<Integer, Byte> key)
	{
		this.key = key.Clone();
	}

	@Override
	public final boolean accept(TiffField field)
	{
		// Only fields whose type code is 19 are handled by this writer.
		return field.getType() == 19;
	}

	@Override
	public final void write(Task entity, SerializationState db, TiffField field)
	{
		int timephasedDataType = entity.get(this.key.Clone());

		db.getAttributes().addItem(
			field.getId(),
			(short)FieldIdMap2.toForwardIndex(timephasedDataType));
	}

	@Override
	public final void write(Task entity, SerializationState db, Object val)
	{
		entity.set(
			this.key.Clone(),
			FieldIdMap2.toReverseIndexOrDefault(
				(short)val,
				4));
	}
}
