/*
 * Serializes extended attribute definitions into a binary block in two steps. beforeWrite fills a
 * data array with one 88-byte record per attribute, holding the field id, data type, up to three
 * GUIDs, a flags byte and type codes chosen by the definition's cfType. onWrite then builds the
 * output buffer: an optional alias header, length-prefixed start and end markers, the attribute
 * count, the data length and the record bytes. onWrite reads the array that beforeWrite sized and
 * filled. createChild makes another block of this kind for a given type.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

class CustomFieldDefinitionBlock extends ExtendedAttributesWriter {

	CustomFieldDefinitionBlock(Project project) {
		super(project);
	}

	CustomFieldDefinitionBlock(Project project, int type) {
		super(project, type);
	}

	@Override
	protected void beforeWrite() {
		// The array holds 88 bytes per attribute, so an empty attribute list gives an empty array
		// and the loop below never runs.
		setDataBytes(new byte[this.getAttributes().size() * 88]);
		int offset = 0;
		Iterator<ExtendedAttributesWriter.AttributeFieldInfo> iterator = getAttributes().iterator();
		try {
			while (iterator.hasNext()) {
				ExtendedAttributesWriter.AttributeFieldInfo field = iterator.next();
				int fieldId = field.getFieldId();
				String guid;
				// Type 4 blocks take the secondary GUID unless the field's data type is -1; every
				// other type takes the primary GUID.
				if (getType() != 4 || field.getDataType() == -1) {
					guid = field.getDefinition().getGuid();
				} else {
					guid = field.getDefinition().getSecondaryGuid();
				}
				// Record layout at these offsets: field id at +0, type codes at +4, +12 and +16,
				// data type at +8, GUIDs at +20, +36 and +52, and flags at +84.
				ByteWriter.writeInt32(fieldId, getDataBytes(), offset);
				ByteWriter.writeInt32(field.getDataType(), getDataBytes(), offset + 8);
				// When the definition has no GUID, one is derived from the field id so that the
				// slot at +20 is still filled.
				if (StringUtil.isNullOrEmpty(guid)) {
					guid = GuidUtil.formatGuid(IntegerBits.intToGuid(fieldId).copy());
				}

				if (!StringUtil.isNullOrEmpty(guid)) {
					ByteWriter.copyBytes(new CalendarUid(guid).toByteArray(), getDataBytes(), offset + 20);
				}

				ExtendedAttributeDefinition definition = field.getDefinition();
				if (!StringUtil.isNullOrEmpty(definition.getLookupUid())) {
					ByteWriter.copyBytes(new CalendarUid(definition.getLookupUid()).toByteArray(), getDataBytes(), offset + 36);
				}

				if (!StringUtil.isNullOrEmpty(definition.getDefaultGuid())) {
					ByteWriter.copyBytes(new CalendarUid(definition.getDefaultGuid()).toByteArray(), getDataBytes(), offset + 52);
				}

				// Auto roll-down ORs 0x02 into the flags byte and keeps any bits already set, so a
				// byte of 0x01 becomes 0x03.
				if (definition.getAutoRollDown()) {
					byte[] data = getDataBytes();
					int flagsIndex = offset + 84;
					int flags = data[flagsIndex] & 255;
					data[flagsIndex] = (byte) (flags | 2);
				}

				writeFieldType(definition.getCfType(), offset);
				// Records are contiguous, so the last one ends exactly at the array length.
				offset = offset + 88;
			}

		} finally {
			// Iterators that need disposal are released even if writing a record throws.
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				((ClosableIterator) iterator).dispose();
		}

	}

	@Override
	protected ExtendedAttributesWriter createChild(int type) {
		return new CustomFieldDefinitionBlock(getProject(), type);
	}

	@Override
	protected void onWrite() {
		// Only an alias table longer than 12 bytes is written as a header. A shorter table gives a
		// headerLength of 12 or less, which takes the else branch. For example, 5 bytes becomes 12
		// and 10 stays 10; both use the else branch.
		byte[] header = buildAliasTable();
		int headerLength = header.length > 8 ? header.length : 8 + 4;
		// With no attributes, the data section is written as zero length whatever the array holds.
		int dataLength = getAttributes().size() > 0 ? getDataBytes().length : 0;
		int position = 0;
		if (headerLength > 12) {
			// The 36 spare bytes must hold the header length prefix, both length-prefixed markers,
			// the count and the data length.
			setBuffer(new byte[headerLength + dataLength + 9 * 4]);
			ByteWriter.writeInt32(headerLength, getBuffer(), position);
			ArrayHelper.copy(ArrayHelper.wrap(header), 0, ArrayHelper.wrap(getBuffer()), position + 4, headerLength);
			position = position + (4 + headerLength);
		} else {
			// With no header, the start marker's length is written first, followed by a
			// zero-filled gap of the same size; the marker bytes themselves are not copied there.
			setBuffer(new byte[dataLength + 11 * 4]);
			ByteWriter.writeInt32(8, getStartMarker(), 0);
			ByteWriter.writeInt32(getStartMarker().length, getBuffer(), position);
			position = position + (4 + getStartMarker().length);
		}

		// Both markers get 8 in their first four bytes before they are copied into the buffer.
		ByteWriter.writeInt32(8, getStartMarker(), 0);
		ByteWriter.writeInt32(8, getEndMarker(), 0);
		ByteWriter.writeInt32(getStartMarker().length, getBuffer(), position);
		ArrayHelper.copy(ArrayHelper.wrap(getStartMarker()), 0, ArrayHelper.wrap(getBuffer()), position + 4, getStartMarker().length);
		position = position + (4 + getStartMarker().length);
		ByteWriter.writeInt32(getEndMarker().length, getBuffer(), position);
		ArrayHelper.copy(ArrayHelper.wrap(getEndMarker()), 0, ArrayHelper.wrap(getBuffer()), position + 4, getEndMarker().length);
		position = position + (4 + getEndMarker().length);
		// The block ends with the attribute count, the data length and then the record bytes.
		ByteWriter.writeInt32(getAttributes().size(), getBuffer(), position);
		ByteWriter.writeInt32(dataLength, getBuffer(), position + 4);
		ArrayHelper.copy(ArrayHelper.wrap(getDataBytes()), 0, ArrayHelper.wrap(getBuffer()), position + 8, dataLength);
	}

	/**
	 * cfType 1 to 8 each pick their own pair of codes. Any other value writes the same codes as
	 * type 8 and also puts 1 at +16.
	 */
	private void writeFieldType(int cfType, int offset) {
		switch (cfType) {
		case 1: {
			writeTypeOne(offset);
			break;
		}
		case 2: {
			writeTypeTwo(offset);
			break;
		}
		case 3: {
			writeTypeThree(offset);
			break;
		}
		case 4: {
			writeTypeFour(offset);
			break;
		}
		case 5: {
			writeTypeFive(offset);
			break;
		}
		case 6: {
			writeTypeSix(offset);
			break;
		}
		case 7: {
			writeTypeSeven(offset);
			break;
		}
		case 8: {
			writeTypeEight(offset);
			break;
		}
		default: {
			ByteWriter.writeInt32(8, getDataBytes(), offset + 4);
			ByteWriter.writeInt32(7, getDataBytes(), offset + 4 + 8);
			ByteWriter.writeInt32(1, getDataBytes(), offset + 20 - 4);
			break;
		}
		}
	}

	/**
	 * Each writeType method writes one code at +4 and another at +12; type 1, for example, writes
	 * 5 and 0. The empty copy at +16 writes nothing, so that slot keeps its earlier value.
	 */
	protected void writeTypeOne(int offset) {
		ByteWriter.writeInt32(4 + 1, getDataBytes(), offset + 4);
		ByteWriter.writeInt32(0, getDataBytes(), offset + 4 + 8);
		ByteWriter.copyBytes(new byte[] {}, getDataBytes(), offset + 20 - 4);
	}

	private void writeTypeTwo(int offset) {
		ByteWriter.writeInt32(19, getDataBytes(), offset + 4);
		ByteWriter.writeInt32(1, getDataBytes(), offset + 4 + 8);
		ByteWriter.copyBytes(new byte[] {}, getDataBytes(), offset + 20 - 4);
	}

	private void writeTypeThree(int offset) {
		ByteWriter.writeInt32(3, getDataBytes(), offset + 4);
		ByteWriter.writeInt32(2, getDataBytes(), offset + 4 + 8);
		ByteWriter.copyBytes(new byte[] {}, getDataBytes(), offset + 20 - 4);
	}

	private void writeTypeFour(int offset) {
		ByteWriter.writeInt32(19, getDataBytes(), offset + 4);
		ByteWriter.writeInt32(3, getDataBytes(), offset + 4 + 8);
		ByteWriter.copyBytes(new byte[] {}, getDataBytes(), offset + 20 - 4);
	}

	private void writeTypeFive(int offset) {
		ByteWriter.writeInt32(11, getDataBytes(), offset + 4);
		ByteWriter.writeInt32(4, getDataBytes(), offset + 4 + 8);
		ByteWriter.copyBytes(new byte[] {}, getDataBytes(), offset + 20 - 4);
	}

	private void writeTypeSix(int offset) {
		ByteWriter.writeInt32(5, getDataBytes(), offset + 4);
		ByteWriter.writeInt32(5, getDataBytes(), offset + 4 + 8);
		ByteWriter.copyBytes(new byte[] {}, getDataBytes(), offset + 20 - 4);
	}

	private void writeTypeSeven(int offset) {
		ByteWriter.writeInt32(19, getDataBytes(), offset + 4);
		ByteWriter.writeInt32(6, getDataBytes(), offset + 4 + 8);
		ByteWriter.copyBytes(new byte[] {}, getDataBytes(), offset + 20 - 4);
	}

	private void writeTypeEight(int offset) {
		ByteWriter.writeInt32(8, getDataBytes(), offset + 4);
		ByteWriter.writeInt32(7, getDataBytes(), offset + 4 + 8);
		ByteWriter.copyBytes(new byte[] {}, getDataBytes(), offset + 20 - 4);
	}

	@Override
	protected String getKeyName() {
		return StringDecoder.decode(new byte[] {});
	}
}
