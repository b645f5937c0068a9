/*
 * Reads group criteria from a byte slice. Byte 10 holds the count and byte 11 the
 * group-assignments flag. Each criterion is a 71-byte record from offset 12 holding field id, sort
 * order, font, colors, pattern, group-on and interval.
 */
package com.aspose.tasks;

final class GroupCriteriaReader extends com.aspose.tasks.IntConstantDescriptor {
	@Override
	protected void readCriteria(com.aspose.tasks.ByteSlice memory) {
		int offset = 12;
		byte count = memory.byteAt(10);

		getGroup().setGroupAssignments(memory.byteAt(11) != 0);
		int index = 0;
		// A record is read only if its last byte, offset + 70, lies inside the slice. Two records
		// need a slice of at least 154 bytes.
		while ((index < (count & 0xff)) && ((offset + 70) < memory.getLength())) {
			GroupCriterion criterion = new GroupCriterion();
			criterion.setField(BinaryConverter.readInt32Reader(memory.copy(), offset));
			criterion.setAscending(memory.byteAt(offset + 4) != 0);
			byte firstColor = memory.byteAt(offset + 6);
			FontDescriptor font = getProject().getFont(firstColor & 0xff);
			int style = BinaryConverter.extractBitFlags(memory.byteAt(offset + 9));
			criterion.setFont(
					(style != font.getStyle()) ? new FontDescriptor(font, style) : font);
			criterion.setFontColorValue(BinaryConverter.readColor(memory.copy(), offset + 10).copy());
			criterion.setCellColorValue(BinaryConverter.readColor(memory.copy(), offset + 22).copy());
			criterion.setPattern((byte) (memory.byteAt(offset + 34) & 0xff & 0xf) & 0xff);
			int key = FieldNameFormatter.mapLegacyFieldIdViaTable(criterion.getField());
			criterion.setGroupOn(decodeGroupOn(memory.byteAt(offset + 38), key));
			readInterval(memory.copy(), criterion, key, offset, 47, 63);
			getGroup().getGroupCriteria().add(criterion);
			offset += 71;
			index++;
		}

	}
}
