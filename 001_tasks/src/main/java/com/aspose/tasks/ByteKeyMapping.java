/*
 * Links one byte-valued project property to custom fields of type 19. writeCustomField stores the
 * property's table index as a Short under the field's offset. writeValue maps such a Short back to
 * a byte through ProjectCodeTable and sets the property.
 */
package com.aspose.tasks;

final class ByteKeyMapping implements EntityWriter<Project>{
	
	private final Key<Byte, Byte> key;
	
	public ByteKeyMapping(Key<Byte, Byte> byteKey) {
		this.key = byteKey.Clone();
	}
	
	@Override
	public final boolean matchesKind(CustomFieldInfo info) {
		return info.getFieldType() == 19;
	}
	
	@Override
	public final void writeCustomField(Project project, FieldDescriptorSource fieldSource, CustomFieldInfo fieldInfo) {
		byte projectByteValue = project.get(key.Clone()).byteValue();
		fieldSource.getValueMap().addItem(Integer.valueOf(fieldInfo.getOffset()), Short.valueOf((short) ProjectCodeTable.byteToIndex(projectByteValue)));
	}
	
	@Override
	public final void writeValue(Project sink, FieldDescriptorSource fieldSource, Object value) {
		// The value must be a Short, as writeCustomField produces; any other type throws
		// ClassCastException.
		sink.set(key.Clone(), Byte.valueOf(ProjectCodeTable.indexToByte(((Short) value).shortValue())));
	}
}
