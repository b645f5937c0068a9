/*
 * Serializes a project's outline codes and extended attributes into binary form for a row-table
 * writer. encodeValue turns one outline value into bytes, getOutlineLevel climbs parent ids to
 * find a value's depth, and buildExtendedAttributes reconciles outline codes with the project's
 * extended attribute definitions. buildOutlineCodesBlock builds one block: a record count, a fixed
 * header, one record per outline code that has a field id or a matching attribute, then one record
 * per remaining extended attribute. It may assign new GUIDs to the project's outline codes as it
 * goes. Codes and attributes are matched through GetByLookupUid, which compares GUIDs as
 * CalendarUid values.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.FormatException;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.collections.Collection2;

import java.util.Iterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

abstract class MPPOutlineCodeDefinitionWriter extends RowTableWriter {
	protected MPPOutlineCodeDefinitionWriter(Project project, StorageEntry folder) {
		super(project, folder);
	}

	/**
	 * Accepts an OutlineValue whose value id equals the id given at construction; getOutlineLevel
	 * uses it to find a value's parent.
	 */
	protected static class GetByValueId implements ICondition<OutlineValue> {
		private final int valueId;

		public GetByValueId(int id) {
			valueId = id;
		}

		@Override
		public final boolean check(OutlineValue el) {
			return el.getValueId() == valueId;
		}
	}

	/**
	 * For valueType 2 the value text is parsed as an integer and stored as 4 bytes, followed by a
	 * 2-byte code looked up from the duration's time unit, or from unit 2 when the value has no
	 * duration. If the text fails to parse, the exception is swallowed and all 6 bytes stay zero.
	 * Any other type goes to OutlineValueEncoder.
	 */
	protected final byte[] encodeValue(OutlineValue value, int valueType) {
		byte[] valueBytes;

			if (valueType == 2) {
				valueBytes = new byte[6];
				try {
					com.aspose.tasks.ByteWriter.writeInt32(IntParser.parse(value.getValue()), valueBytes, 0);
					int timeUnit = -1;
					if (value.getDurationValue() != null) {
						timeUnit = (int) value.getDurationValue().getTimeUnit();
					}
					com.aspose.tasks.ByteWriter.writeInt16(ByteConverter.lookupIntCode((byte) (timeUnit != -1 ? timeUnit : 2)),
							valueBytes, 4);
				} catch (FormatException ignored) {
					// skip
				}
			} else {
				valueBytes = OutlineValueEncoder.encode(value);
			}

		return valueBytes;
	}

	/**
	 * Recursion adds one level per parent step, starting from the caller's currentLevel. Starting
	 * at 0, a value whose parent id is 0 gets 1 and its direct child gets 2. If a parent id
	 * matches no value in allValues, or the parent has the same GUID as the current value, the
	 * result is 1 whatever the depth reached.
	 */
	protected final short getOutlineLevel(ItemList<OutlineValue> allValues, OutlineValue currentValue,
			short currentLevel) {
		if (currentValue.getParentValueId() == 0) {
			return (short) (currentLevel + 1);
		}

		OutlineValue parentValue = TaskHelper2.findFirst(OutlineValue.class, allValues,
				new GetByValueId(currentValue.getParentValueId()));

		if (parentValue == null) {
			return 1;
		}

		if (parentValue.getGuid().equals(currentValue.getGuid().copy())) {
			return 1;
		}

		return getOutlineLevel(allValues, parentValue, (short) (currentLevel + 1));
	}

	/**
	 * Returns only newly created definitions, for codes with no attribute of matching lookup GUID
	 * and a non-empty field id; they are not added to the project here. Attributes that already
	 * match are updated in place with the code's alias, values and field name, each only when
	 * non-null, and are not returned.
	 */
	protected final ItemList<ExtendedAttributeDefinition> buildExtendedAttributes() {
		ItemList<ExtendedAttributeDefinition> attributes = new ItemList<ExtendedAttributeDefinition>();

		Iterator outlineCodeIterator = getProject().getOutlineCodes().iterator();
		try {
			while (outlineCodeIterator.hasNext()) {
				OutlineCodeDefinition outlineCode = (OutlineCodeDefinition) outlineCodeIterator.next();
				ExtendedAttributeDefinition existingAttr = TaskHelper2.findFirst(ExtendedAttributeDefinition.class,
						getProject().getExtendedAttributes(), new GetByLookupUid(outlineCode.getGuid()));

				if (existingAttr == null) {

					if (StringUtil.isNullOrEmpty(outlineCode.getFieldId())) {
						continue;
					}

					ExtendedAttributeDefinition newAttr = new ExtendedAttributeDefinition();
					newAttr.setParentProject(getProject());

					newAttr.setLookupUid(outlineCode.getGuid());
					newAttr.setAlias((outlineCode.getAlias()));

					newAttr.setValues(Value.fromOutlineValues(outlineCode.getValues().copyItems()));

					newAttr.setFieldNameValue(outlineCode.getFieldName());

					newAttr.setFieldId(outlineCode.getFieldId());
					attributes.addItem(newAttr);
				} else {
					if (outlineCode.getAlias() != null) {
						existingAttr.setAlias((outlineCode.getAlias()));

					}
					if (outlineCode.getValues() != null) {
						existingAttr.setValues(Value.fromOutlineValues(outlineCode.getValues().copyItems()));
					}

					if (outlineCode.getFieldName() != null) {
						existingAttr.setFieldNameValue((outlineCode.getFieldName()));

					}
				}
			}
		} finally {
			// The iterator is disposed when it supports disposal, even if the loop throws; every
			// loop in this file ends this way.
			if (TypeUtil.isInstance(outlineCodeIterator,
					com.aspose.tasks.private_.runtime.ClosableIterator.class)) {
				((com.aspose.tasks.private_.runtime.ClosableIterator) outlineCodeIterator).dispose();
			}
		}

		return attributes;
	}

	/**
	 * A null GUID leaves the default CalendarUid in place, and a definition with a null lookup UID
	 * never matches.
	 */
	private static class GetByLookupUid implements ICondition {
		private com.aspose.tasks.private_.runtime.CalendarUid lookupUid = new com.aspose.tasks.private_.runtime.CalendarUid();

		public GetByLookupUid(String uid) {
			if (uid != null) {
				lookupUid = new com.aspose.tasks.private_.runtime.CalendarUid(uid);
			}
		}

		public final boolean matches(ExtendedAttributeDefinition definition) {
			if (definition.getLookupUid() == null) {
				return false;
			}
			return com.aspose.tasks.private_.runtime.CalendarUid.areEqual(lookupUid,
					new com.aspose.tasks.private_.runtime.CalendarUid(definition.getLookupUid()));

		}

		@Override
		public boolean check(Object el) {
			return matches((ExtendedAttributeDefinition) el);
		}
	}

	/**
	 * Maps an attribute's CF type to a value of the CodeMapper table, which findKeyByValue then
	 * turns back into a key. For example 4 becomes 10, 2 and 7 both become 5, and any unlisted
	 * type becomes 4.
	 */
	private static int toCfTypeCode(int cfTypeId) {
		switch (cfTypeId) {
		case 4:
			return 10;
		case 6:
			return 8;
		case 5:
			return 9;
		case 1:
			return 6;
		case 3:
			return 7;
		case 2:
		case 7:
			return 5;
		default:
			return 4;
		}
	}
	


	/**
	 * Reverse lookup that returns the first key, in the table's iteration order, whose value
	 * equals the argument, or -1 when no key does.
	 */
	private static short findKeyByValue(int value) {
		GenericDictionary<Integer, Integer> maskTypes = CodeMapper.getTable();
		Iterator keyIterator = maskTypes.getKeys().iterator();
		try {
			while (keyIterator.hasNext()) {
				int key = TypeUtil.cast(keyIterator.next(), int.class).intValue();
				if (maskTypes.get_Item(key) == value) {
					return (short) key;
				}
			}
		} finally {
			if (TypeUtil.isInstance(keyIterator,
					com.aspose.tasks.private_.runtime.ClosableIterator.class)) {
				((com.aspose.tasks.private_.runtime.ClosableIterator) keyIterator).dispose();
			}
		}

		// Key not found
		return -1;
	}

	private ItemValueMap dataWriter;

	protected final ItemValueMap getDataWriter() {
		return dataWriter;
	}

	protected final void setDataWriter(ItemValueMap value) {
		dataWriter = value;
	}

	/**
	 * Generated once when the class loads, so every call returns the same array instance.
	 */
	private static final byte[] emptyGuid = com.aspose.tasks.private_.runtime.CalendarUid.newGuid().toByteArray();

	protected static byte[] getEmptyGuid() {
		return emptyGuid;
	}

	private static final byte[] defaultHeader = new byte[] { 0x7E, (byte) 0x8B, (byte) 0xCB, (byte) 0xA0, (byte) 0x8C,
			0x2A, 0x6D, 0x43, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, (byte) 0xFF, 0x0, 0x0 };

	protected static byte[] getDefaultHeader() {
		return defaultHeader;
	}

	/**
	 * Layout: a 4-byte record count at offset 0, the 18-byte header at offset 4, then records from
	 * offset 24. The first resize reserves 20 bytes (GUID plus mask count) for each outline code,
	 * and codes skipped below leave their share as trailing zeros.
	 */
	static byte[] buildOutlineCodesBlock(Project outlineCodes) {
		// Starts at 1, so the stored count is one more than the records written; for example, two
		// codes and one attribute store 4.
		int countOutlineCodes = 1;

		byte[] buffer = new byte[0x18];
		int bufferPos = 4;
		com.aspose.tasks.ByteWriter.copyBytes(getDefaultHeader(), buffer, bufferPos);
		bufferPos += 0x14;

		ItemList<String> existedFieldIds = new ItemList<String>();

		// One-element holder that lets ListUtils.resize replace the array. buffer must be re-read
		// from it after every resize, as each resize below does.
		byte[][] bufferRef = {buffer};

		ListUtils.resize(bufferRef, bufferRef[0].length + 0x14 * outlineCodes.getOutlineCodes().size());

		buffer = bufferRef[0];

		Iterator outlineCodeIterator = outlineCodes.getOutlineCodes().iterator();
		try {
			while (outlineCodeIterator.hasNext()) {
				OutlineCodeDefinition outlineCode = (OutlineCodeDefinition) outlineCodeIterator.next();
				// a missing or empty GUID is replaced by a generated one
				if (StringUtil.isNullOrEmpty(outlineCode.getGuid())
						|| StringUtil.areEqual(outlineCode.getGuid(), StringUtil.normalize(
								com.aspose.tasks.private_.runtime.CalendarUid.EMPTY.toString(StringDecoder.decode(new byte[]{ 87 }))))) {
					outlineCode.setGuid(StringUtil.normalize(
							com.aspose.tasks.private_.runtime.CalendarUid.newGuid().toString(StringDecoder.decode(new byte[]{ 87 }))));
				}

				// The GUID is replaced above before this lookup runs, so the lookup and the record
				// both use the new GUID.
				ExtendedAttributeDefinition extAttr = TaskHelper2.findFirst(ExtendedAttributeDefinition.class,
						outlineCodes.getExtendedAttributes(), new GetByLookupUid(outlineCode.getGuid()));

				// A code that is skipped here is not counted and does not enter existedFieldIds.
				if (outlineCode.getFieldId() == null && extAttr == null) {
					continue;
				}

				com.aspose.tasks.ByteWriter.copyBytes(
						new com.aspose.tasks.private_.runtime.CalendarUid(outlineCode.getGuid()).toByteArray(), buffer,
						bufferPos);
				bufferPos += 16;

				com.aspose.tasks.ByteWriter.writeInt32(outlineCode.getMasks().size(), buffer, bufferPos);
				bufferPos += 4;

				bufferRef[0] = buffer;
				// Each mask is stored in 12 bytes (type, length and an 8-byte separator), then 6
				// bytes per code, but the buffer grows by 14 bytes per mask, so 2 bytes per mask are
				// left as trailing zeros. For example, one code with two masks grows a 44-byte
				// buffer to 78 bytes.
				ListUtils.resize(bufferRef, bufferRef[0].length + 0xE * outlineCode.getMasks().size() + 6);
				buffer = bufferRef[0];

				Iterator maskIterator = outlineCode.getMasks().iterator();
				try {
					while (maskIterator.hasNext()) {
						OutlineMask mask = (OutlineMask) maskIterator.next();
						com.aspose.tasks.ByteWriter.writeInt16(findKeyByValue(mask.getType()), buffer, bufferPos);
						bufferPos += 2;
						com.aspose.tasks.ByteWriter.writeInt16((short) mask.getLength(), buffer, bufferPos);
						bufferPos += 2;
						com.aspose.tasks.ByteWriter.copyBytes(ByteWriter.stringToUtf16Bytes(mask.getSeparator()), buffer,
								bufferPos);
						bufferPos += 8;

						// The flag bytes are OR'ed at bufferPos without advancing it. Bit 1 is set
						// when the code allows only table values or its attribute restricts
						// values, and bit 4 when the code shows indentation.
						if (outlineCode.getOnlyTableValuesAllowed()
								|| extAttr != null && extAttr.getRestrictValues()) {
							buffer[bufferPos] |= 1;
						}
						if (outlineCode.getShowIndent()) {
							buffer[bufferPos] |= 4;
						}
						buffer[bufferPos + 1] |= 1;
					}
				} finally {
					if (TypeUtil.isInstance(maskIterator,
							com.aspose.tasks.private_.runtime.ClosableIterator.class)) {
						((com.aspose.tasks.private_.runtime.ClosableIterator) maskIterator).dispose();
					}
				}

				// Moves past the 6-byte tail, which holds the flag bytes written after the last
				// mask; with no masks these stay zero.
				bufferPos += 6;
				countOutlineCodes++;
				// Lets the attribute pass below skip attributes whose lookup UID was already
				// written as an outline code.
				existedFieldIds.addItem(outlineCode.getGuid());
			}
		} finally {
			if (TypeUtil.isInstance(outlineCodeIterator,
					com.aspose.tasks.private_.runtime.ClosableIterator.class)) {
				((com.aspose.tasks.private_.runtime.ClosableIterator) outlineCodeIterator).dispose();
			}
		}

		
		Iterator attributeIterator = outlineCodes.getExtendedAttributes().iterator();
		try {
			while (attributeIterator.hasNext()) {
				ExtendedAttributeDefinition ea = (ExtendedAttributeDefinition) attributeIterator.next();

				if (ea.isExcluded() || existedFieldIds.containsItem(ea.getLookupUid()) || ea.getCfType() == 5) {
					continue;
				}

				// Each remaining attribute adds a 38-byte record: a 16-byte lookup GUID, left zero
				// when the attribute has none, a mask count of 1, then one 18-byte mask entry.
				bufferRef[0] = buffer;
				ListUtils.resize(bufferRef, bufferRef[0].length + 0x14);
				buffer = bufferRef[0];

				if (!StringUtil.isNullOrEmpty(ea.getLookupUid())) {
					com.aspose.tasks.ByteWriter.copyBytes(
							new com.aspose.tasks.private_.runtime.CalendarUid(ea.getLookupUid()).toByteArray(), buffer,
							bufferPos);
				}

				bufferPos += 16;
				com.aspose.tasks.ByteWriter.writeInt32(1, buffer, bufferPos);
				bufferPos += 4;

				bufferRef[0] = buffer;
				ListUtils.resize(bufferRef, bufferRef[0].length + 0x12);
				buffer = bufferRef[0];

				// For CF type 1 the type code is the key whose value is 6. Each 16-bit field sits
				// in a 4-byte slot, the following 4 bytes stay zero, and {5, 1} starts the 6-byte
				// tail.
				com.aspose.tasks.ByteWriter.writeInt16(findKeyByValue(toCfTypeCode(ea.getCfType())), buffer, bufferPos);
				bufferPos += 4;
				com.aspose.tasks.ByteWriter.writeInt16(46, buffer, bufferPos);
				bufferPos += 4;
				bufferPos += 4;

				com.aspose.tasks.ByteWriter.copyBytes(new byte[] { 5, 1 }, buffer, bufferPos);
				bufferPos += 6;

				countOutlineCodes++;
			}
		} finally {
			if (TypeUtil.isInstance(attributeIterator,
					com.aspose.tasks.private_.runtime.ClosableIterator.class)) {
				((com.aspose.tasks.private_.runtime.ClosableIterator) attributeIterator).dispose();
			}
		}

		// The count is written last, once both passes have added their records.
		com.aspose.tasks.ByteWriter.writeInt32(countOutlineCodes, buffer, 0);
		return buffer;
	}

	/**
	 * Splits the blocks into a binary table sized by the writer's column count before
	 * writeValueData writes it.
	 */
	@Override
	protected void writeValueBlocks(Collection2<KeyValuePair<byte[], byte[]>> blocks) {
		BinaryTableWriter splitter = new BinaryTableWriter(blocks, getColumnCount(), -1);
		writeValueData(splitter);
	}
}
