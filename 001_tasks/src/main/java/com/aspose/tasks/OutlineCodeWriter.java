/*
 * Prepares outline-code data for a binary project writer. encodeOutlineValue turns single values
 * into bytes, and computeOutlineLevel derives a value's depth from its parent chain.
 * getExtendedAttributeDefinitions creates extended attribute definitions for outline codes that
 * have none. buildOutlineCodeData packs the project's outline codes, then the remaining extended
 * attributes, into one block that starts with a record count, and it can assign new GUIDs to the
 * project's outline codes as it goes. Subclasses hand value blocks to writeValueBlocks and keep an
 * item value map through the data sink accessors.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.collections.PairList;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.Exceptions.IntParser;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collection.KeyValuePair;

abstract class OutlineCodeWriter extends RowTableWriter {
	/**
	 * Generated once when the class loads, so every writer in a run shares the same random GUID
	 * bytes.
	 */
	private static final byte[] headerBytes = CalendarUid.newGuid().toByteArray();
	private static final byte[] emptyBytes = new byte[]{};

	protected OutlineCodeWriter(Project project, DirectoryEntry dir) {
		super(project, dir);
	}

	protected static byte[] encodeOutlineValue(OutlineValue val, int fieldType) {
		byte[] result;
		// Field type 2 is written as 6 bytes, with the parsed int32 at byte 0 and a 16-bit time
		// unit at byte 4; a value that does not parse gives 6 zero bytes.
		if (fieldType == 2) {
			byte[] buf = new byte[6];

			int[] intValue = new int[]{0};
			boolean parseFailed = !IntParser.tryParse(val.getValue(), intValue);
			int i = intValue[0];
			if (parseFailed) {
				return buf;
			}

			ByteWriter.writeInt32(i, buf, 0);

			byte tu = val.getDurationValue().hasValue() ? ((Duration)val.getDurationValue().getValue()).getTimeUnit() : (byte)-1;

			// A missing duration, or a time unit of -1, is written as 2.
			ByteWriter.writeInt16(ByteConverter.toBytes(tu != -1 ? tu : (byte)2), buf, 0x4);

			result = buf;
		} else {
			result = OutlineValueEncoder.encode(val);
		}

		return result;
	}

	protected final short computeOutlineLevel(ItemList<OutlineValue> allValues, OutlineValue prev, short level) {
		// Climbs the parent ids and adds one per step until it reaches the root; for example,
		// level 0 with a parent that is itself a root returns 2.
		while (prev.getParentValueId() != 0) {
			OutlineValue parent = CollectionUtil.findFirstByCondition(OutlineValue.class, allValues, new OutlineValueIdCondition(prev.getParentValueId()));
			// A parent id with no matching value, or a parent whose key equals the previous
			// value's parent key, ends the walk with level 1.
			if (parent == null) {
				return 1;
			}

			if (parent.getKey().equals(prev.getKey().getParentKey())) {
				return 1;
			}

			prev = parent;
			level += 1;
		}

		return (short)(level + 1);
	}

	/**
	 * Only newly created definitions go into the result; existing ones are updated in place and
	 * left out.
	 */
	protected final ItemList<ExtendedAttributeDefinition> getExtendedAttributeDefinitions() {
		ItemList<ExtendedAttributeDefinition> result = new ItemList<ExtendedAttributeDefinition>();

		Iterator iterator = getProject().getOutlineCodes().iterator();
		try {
			while (iterator.hasNext()) {
				mergeOutlineCode((OutlineCodeDefinition) iterator.next(), result);
			}
		} finally {
			// Closable iterators are disposed even when merging throws.
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}

		return result;
	}

	private void mergeOutlineCode(OutlineCodeDefinition outlineCode, ItemList<ExtendedAttributeDefinition> result) {
		ExtendedAttributeDefinition def = CollectionUtil.findFirstByCondition(ExtendedAttributeDefinition.class, getProject().getExtendedAttributes(),
				new ExtendedAttributeLookupCondition(outlineCode.getGuid()));
		if (def == null) {
			// An outline code with no matching definition but a non-empty field id is skipped.
			if (StringUtil.isNotEmpty(outlineCode.getFieldId())) {
				return;
			}

			def = new ExtendedAttributeDefinition();
			def.setParentProject(getProject());
			def.setLookupGuid(outlineCode.getGuid());
			def.setAlias(outlineCode.getAlias());
			def.setValueList(Value.fromOutlineValues(outlineCode.getValues().toValueList()));
			def.setFieldNameInternal(outlineCode.getFieldName());
			def.setFieldId(outlineCode.getFieldId());

			result.addItem(def);
		} else {
			// An existing definition keeps its alias, values and field name wherever the outline
			// code leaves them null.
			if (outlineCode.getAlias() != null) {
				def.setAlias(outlineCode.getAlias());
			}

			if (outlineCode.getValues() != null) {
				def.setValueList(Value.fromOutlineValues(outlineCode.getValues().toValueList()));
			}

			if (outlineCode.getFieldName() != null) {
				def.setFieldNameInternal(outlineCode.getFieldName());
			}
		}
	}

	private ItemValueMap dataSink2;

	protected final ItemValueMap getDataSink() {
		return dataSink2;
	}

	protected final void setDataSink(ItemValueMap value) {
		dataSink2 = value;
	}

	protected static byte[] getHeaderBytes() {
		return headerBytes;
	}

	protected static byte[] getEmptyBytes() {
		return emptyBytes;
	}

	static byte[] buildOutlineCodeData(Project project) {
		// Starts at 1 and grows by one per entry written, so two outline codes plus one extra
		// attribute give 4.
		int recordCount = 1;

		ItemList<String> guids = new ItemList<String>();

		final int outlineHeaderSize = 24;
		int currentRecordOffset = outlineHeaderSize;
		ItemList<KeyValuePair<OutlineCodeDefinition, ExtendedAttributeDefinition>> usedOutlineFields = new ItemList<KeyValuePair<OutlineCodeDefinition, ExtendedAttributeDefinition>>();

		final int outlineEntrySizeBase = 26;
		final int maskSize = 14;

		Iterator iterator = project.getOutlineCodes().iterator();
		try {
			while (iterator.hasNext()) {
				OutlineCodeDefinition oc = (OutlineCodeDefinition) iterator.next();
				// A nil GUID is replaced on the project's outline code itself, before it is used
				// as the lookup key.
				if (GuidUtil.isNilGuid(oc.getGuid())) {
					oc.setGuid(GuidUtil.formatGuid(CalendarUid.newGuid().getValue()));
				}

				ExtendedAttributeDefinition extAttr = CollectionUtil.findFirstByCondition(ExtendedAttributeDefinition.class, project.getExtendedAttributes(),
						new ExtendedAttributeLookupCondition(oc.getGuid()));
				// A code gets an entry when it has a field id or a matching definition, unless
				// that matching definition lacks a lookup.
				if (oc.getFieldId() != null || extAttr != null) {
					if (extAttr == null || extAttr.hasLookup()) {
						usedOutlineFields.addItem(new KeyValuePair<OutlineCodeDefinition, ExtendedAttributeDefinition>(oc, extAttr));
						// Sizes the buffer ahead at 26 bytes per code plus 14 per mask, so a code
						// with two masks adds 54.
						currentRecordOffset += outlineEntrySizeBase + maskSize * oc.getMasks().size();
					}
				}
			}
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}

		final int guidSize = 16;
		final int fieldTypeSize = 4;
		final int flagsSize = 2;
		byte[] bytes = new byte[currentRecordOffset];
		// The record count goes at byte 0, and entries begin after the 24-byte header.
		int newValueOffset = 4;
		ByteWriter.copyBytes(getEmptyBytes(), bytes, newValueOffset);
		newValueOffset += 20;

		Iterator fieldIterator = usedOutlineFields.iterator();
		try {
			while (fieldIterator.hasNext()) {
				KeyValuePair item = (KeyValuePair) fieldIterator.next();
				OutlineCodeDefinition oc = (OutlineCodeDefinition) item.getKey();
				ExtendedAttributeDefinition extAttr = (ExtendedAttributeDefinition) item.getValue();
				ByteWriter.copyBytes(new CalendarUid(oc.getGuid()).toByteArray(), bytes, newValueOffset);
				newValueOffset += guidSize;
				ByteWriter.writeInt32(oc.getMasks().size(), bytes, newValueOffset);
				newValueOffset += fieldTypeSize;
				Iterator maskIterator = oc.getMasks().iterator();
				try {
					while (maskIterator.hasNext()) {
						OutlineMask mask = (OutlineMask) maskIterator.next();
						// Each mask writes its type, its length and an 8-byte separator slot, 12
						// bytes in all.
						ByteWriter.writeInt16(OutlineMaskTypeConverter.lookupShort(mask.getType()), bytes, newValueOffset);
						newValueOffset += flagsSize;
						ByteWriter.writeInt16((short)mask.getLength(), bytes, newValueOffset);
						newValueOffset += flagsSize;
						ByteWriter.writeString(mask.getSeparator(), bytes, newValueOffset);
						newValueOffset += 8;
						boolean extAttrConstantOnly = extAttr != null && extAttr.getRestrictValues();
						// Flag bits are OR-ed into the two bytes after the separator without
						// moving the offset: 0x01 for restricted values and 0x04 for indent in the
						// first byte, and 0x01 always in the second.
						if (oc.getOnlyTableValuesAllowed() || extAttrConstantOnly) {
							bytes[newValueOffset + 0] |= 0x01;
						}
						if (oc.getShowIndent()) {
							bytes[newValueOffset + 0] |= 0x04;
						}
						bytes[newValueOffset + 1] |= 0x01;
					}
				} finally {
					if (TypeUtil.isInstance(maskIterator, ClosableIterator.class)) {
						((ClosableIterator) maskIterator).dispose();
					}
				}
				newValueOffset += 6;

				recordCount++;
				// Remembered so that the attribute pass below does not write the same GUID twice.
				guids.addItem(oc.getGuid());
			}
		} finally {
			if (TypeUtil.isInstance(fieldIterator, ClosableIterator.class)) {
				((ClosableIterator) fieldIterator).dispose();
			}
		}

		Iterator attributeIterator = project.getExtendedAttributes().iterator();
		try {
			while (attributeIterator.hasNext()) {
				ExtendedAttributeDefinition item = (ExtendedAttributeDefinition) attributeIterator.next();
				// Attributes that have a lookup, an already written or nil GUID, or cf type 5 get
				// no entry here.
				if (item.hasLookup() || guids.containsItem(item.getLookupUid()) || GuidUtil.isNilGuid(item.getLookupUid()) || item.getCfType() == 5) {
					continue;
				}

				// the buffer is grown through a one-element array holder
				byte[][] bytesRef = {bytes};
				// Each entry adds exactly 38 bytes: 16 for the GUID, 4 for the count, 4 for the
				// type, 4 holding 46, 4 skipped and 6 for the flags.
				ListUtils.resize(bytesRef, bytesRef[0].length + 38);
				bytes = bytesRef[0];

				ByteWriter.copyBytes(new CalendarUid(item.getLookupUid()).toByteArray(), bytes, newValueOffset);
				newValueOffset += guidSize;
				ByteWriter.writeInt32(1, bytes, newValueOffset);
				newValueOffset += fieldTypeSize;

				int mappedCategory = OutlineMaskTypeConverter.mapCategory(item.getCfType());
				short maskType = OutlineMaskTypeConverter.lookupShort(mappedCategory);
				ByteWriter.writeInt16(maskType, bytes, newValueOffset);
				newValueOffset += fieldTypeSize;
				ByteWriter.writeInt16((short)46, bytes, newValueOffset);
				newValueOffset += fieldTypeSize;
				newValueOffset += fieldTypeSize;
				// The value 5 sets bits 0x04 and 0x01, while 4 sets only 0x04.
				bytes[newValueOffset + 0] = item.getRestrictValues() ? (byte)5 : (byte)4;
				bytes[newValueOffset + 1] = 1;

				newValueOffset += 6;

				recordCount++;
			}
		} finally {
			if (TypeUtil.isInstance(attributeIterator, ClosableIterator.class)) {
				((ClosableIterator) attributeIterator).dispose();
			}
		}

		// Written last, once both passes have counted their entries.
		ByteWriter.writeInt32(recordCount, bytes, 0);
		return bytes;
	}

	@Override
	protected void writeValueBlocks(PairList<KeyValuePair<byte[], byte[]>> data) {
		// Values go through a VarDataBlockWriter sized by the layout size.
		writeValueData(new VarDataBlockWriter(data, getLayoutSize(), -1));
	}
}
