/*
 * Serializes a project's property blocks into one binary stream. exportAll collects the blocks,
 * splits them on isNullBacked and writes a fixed header, then calls writeGroups once for each
 * half. writeGroups buckets blocks by count and by two presence flags. For each bucket it writes a
 * ProjectDataBlock header, one record per block, a trailer and a log entry. Many writers reserve a
 * length or count slot, write the body at the stream's end and seek back to patch the slot, so
 * each one expects to start with the position at the end.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.DBNull;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;
import com.aspose.tasks.private_.io.MemoryStream;
import com.aspose.tasks.private_.io.BinaryWriter;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;

/**
 * Holds one ValueWriter that is shared by the record writer and by the section writers, so both
 * paths encode field values through the same instance.
 */
final class ProjectCacheWriter
{
	private final ExtendedRecordWriter recordWriter;
	private final ExtendedAttributeSerializer attributeSerializer = new ExtendedAttributeSerializer();
	private final MessageLogger logger;
	private final ValueWriter valueWriter;

	public ProjectCacheWriter(MessageLogger messageLogger)
	{
		this.logger = messageLogger;
		valueWriter = new ValueWriter();
		// The record writer is built around the same valueWriter instance rather than a separate
		// one.
		recordWriter = new ExtendedRecordWriter(valueWriter);
	}

	/**
	 * Linear search for the first group whose id and both flags all equal the arguments; returns
	 * null when none matches, and the caller then creates a new group.
	 */
	private AttributeGroup findGroup(AssignmentList<AttributeGroup> groupList, int fieldId, boolean hasFlagA, boolean hasFlagB)
	{
		Iterator<AttributeGroup> iterator = groupList.iterator();
		try
		{
			while (true)
			{
				if (!iterator.hasNext())
				{
					return null;
				}

				AttributeGroup stored = iterator.next();
				if (stored.getId() == fieldId && stored.isFlagA() == hasFlagA && stored.isFlagB() == hasFlagB)
				{
					return stored;
				}
			}
		}
		finally
		{
			// Disposal sits in finally so a closable iterator is released on the early return too.
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}
	}

	/**
	 * Builds the header for blocks with attribute values: the code ids serve as extra ids and are
	 * loaded as items, and hidden item types also load their column index ids; a null context
	 * throws ArgumentNullException.
	 */
	private static ProjectDataBlock createDataBlock(ItemType context) throws Exception {
		if (context == null) {
			throw new com.aspose.tasks.exceptions.ArgumentNullException(StringDecoder.decode(new byte[]{}));
		} else {
			int[] lookupIds = TaskFieldIds3.getCodeIds(context.getCode());
			ProjectDataBlock result = new ProjectDataBlock(context);
			result.setExtraIds(lookupIds);
			result.setHighFlag(false);
			result.setHasSourceIds(true);
			result.loadItems(lookupIds);
			if (context.isHidden()) {
				result.loadItems(ColumnIndexes.getIds(context.getCode()));
			}

			return result;
		}
	}

	/**
	 * True only when the field is present and holds Boolean true or a Short above zero; an absent
	 * field, null, false, zero or a value of any other type gives false.
	 */
	private static boolean hasTruthyValue(FieldValueContainer ext, int fieldId) {
		Object[] boxedValue = new Object[]{null};
		boolean found = ext.getValueMap().tryGetValue(fieldId, boxedValue);
		Object value = boxedValue[0];
		if (found) {
			boolean isTruthyBoolean = TypeUtil.isInstance(value, Boolean.class) && TypeUtil.cast(value, boolean.class).booleanValue();
			boolean isPositiveShort = TypeUtil.isInstance(value, Short.class) && TypeUtil.cast(value, short.class).shortValue() > 0;
			if (isTruthyBoolean || isPositiveShort) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Maps a definition's element type to an item-type code: 1 gives 2, 2 gives 3 (or 18 with a
	 * lookup), 4 gives 4 (or 19 with a lookup); any other element type throws
	 * InvalidOperationException.
	 */
	private static int getBaseTypeCode(ExtendedAttributeDefinition definition) {
		switch (definition.getElementType()) {
			case 1:
				return 2;
			case 2:
				return definition.hasLookup() ? 18 : 3;
			case 4:
				return definition.hasLookup() ? 19 : 4;
			default:
				throw new com.aspose.tasks.exceptions.InvalidOperationException(StringUtil.concat(new String[]{}));
		}
	}

	/**
	 * Builds the header for blocks carrying extended attributes, using the alternate code ids and
	 * enabling the extension and pair flags; both arguments must be non-null.
	 */
	private static ProjectDataBlock createDataBlockFor(ItemType context, Iterable<ExtendedAttributeDefinition> definitions) throws Exception {
		if (context == null) {
			throw new com.aspose.tasks.exceptions.ArgumentNullException(StringDecoder.decode(new byte[]{}));
		} else if (definitions == null) {
			throw new com.aspose.tasks.exceptions.ArgumentNullException(StringDecoder.decode(new byte[]{}));
		} else {
			int[] lookupIds = TaskFieldIds3.getAltCodeIds(context.getCode());
			ProjectDataBlock result = new ProjectDataBlock(context);
			result.setExtraIds(lookupIds);
			result.setHighFlag(false);
			result.setHasSourceIds(true);
			result.setHasExtensionFlag(true);
			result.setHasPairData(true);
			result.loadItems(lookupIds);
			Iterator<ExtendedAttributeDefinition> iterator = definitions.iterator();

			try {
				while (iterator.hasNext()) {
					ExtendedAttributeDefinition definition = iterator.next();
					int requiredScope = getBaseTypeCode(definition);
					// Codes 3 and 18 accept each other's definitions, and context code 4 accepts
					// every definition. For example, a definition of element type 2 with a lookup
					// maps to 18 and is still kept under context 3.
					boolean isTaskToMajor = context.getCode() == 3 && requiredScope == 18;
					boolean isMajorToTask = context.getCode() == 18 && requiredScope == 3;
					if (requiredScope == context.getCode() || context.getCode() == 4 || isTaskToMajor || isMajorToTask) {
						int fieldIdType = computeValueType(definition);
						// The pair maps the resolved key to the value type; when the definition
						// has a lookup, that same key also receives the definition's guid as an
						// extension.
						result.putPair(ExtendedAttributeSerializer.resolveLength(context.getCode(), definition), fieldIdType);
						int fieldIdUid = ExtendedAttributeSerializer.resolveLength(context.getCode(), definition);
						if (definition.hasLookup()) {
							result.putExtension(fieldIdUid, new CalendarUid(definition.getGuid()));
						}
					}
				}
			} finally {
				// Disposal runs even when getBaseTypeCode throws for an unsupported element type.
				if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
					((ClosableIterator) iterator).dispose();
				}

			}

			return result;
		}
	}

	/**
	 * Buckets blocks by (count, has attribute values, has attributes), keeping first-seen order.
	 * Two blocks with count 5, one with values and one without, land in two separate groups.
	 */
	private AssignmentList<AttributeGroup> groupAttributes(AssignmentList<PropertyBlock> attrCollections) {
		ItemList<AttributeGroup> collection = new ItemList();
		Iterator<PropertyBlock> iterator = attrCollections.iterator();

		try {
			while(iterator.hasNext()) {
				PropertyBlock col = iterator.next();
				boolean hasFlagA = col.getAttributeValues() != null && col.getAttributeValues().size() > 0;
				boolean hasFlagB = col.getAttributes() != null && col.getAttributes().size() > 0;
				AttributeGroup mtchGrp = this.findGroup(collection, col.getCount(), hasFlagA, hasFlagB);
				if (mtchGrp == null) {
					mtchGrp = new AttributeGroup();
					mtchGrp.setId(col.getCount());
					mtchGrp.setFlagA(hasFlagA);
					mtchGrp.setFlagB(hasFlagB);
					collection.addItem(mtchGrp);
				}

				mtchGrp.getItems().addItem(col);
			}
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}

		}

		return collection;
	}

	/**
	 * Checks in order: calculation type 1 with a lookup gives 72; a cfType of 0 with a non-zero
	 * sort key returns that key; otherwise cfType is mapped, except that type 9 maps its first
	 * value's outline type instead, or code 8 when there are no values.
	 */
	private static int computeValueType(ExtendedAttributeDefinition def) {
		if (def.getCalculationType() == 1 && def.hasLookup()) {
			return 72;
		} else if (def.getCfType() == 0 && def.getSortKey() != 0) {
			return def.getSortKey();
		} else {
			if (def.getCfType() != 9) {
				return FieldSizeMapper.toFieldType(def.getCfType());
			} else {
				int typeCode = def.getValues().size() == 0 ? 8 : CodeMapping2.lookupCode(def.getValues().get(0).getOutlineValue().getType());
				return FieldSizeMapper.toFieldType(typeCode);
			}
		}
	}

	/**
	 * For plain groups the table's offsets become the bitmap ids and its sizes become the extra
	 * ids; the high flag follows taskContext, which is true for the null-backed half.
	 */
	private static ProjectDataBlock createGroupBlock(int elementId, boolean taskContext) throws Exception {
		IndexTables arrays = TaskFieldIds3.getFieldTable(elementId);
		int[] extraFields = arrays.getOffsets();
		int[] baseFields = arrays.getSizes();
		ProjectDataBlock result = new ProjectDataBlock(TypeHandlerRegistry.getInstance().findHandler(elementId));
		result.setIds(extraFields);
		result.setExtraIds(baseFields);
		result.setHighFlag(taskContext);
		result.setHasSourceIds(true);
		result.setHasExtensionFlag(true);
		result.loadItems(baseFields);
		result.loadItems(arrays.getIndexes());
		return result;
	}

	/**
	 * True only when the container's count is 6 and field 373293081 holds a CalendarUid equal to
	 * headerLookupGuid.
	 */
	private static boolean hasNullUidValue(FieldValueContainer ext) {
		Object[] boxedValue = new Object[]{null};
		boolean matchesNull = ext.getCount() == 6 && ext.getValueMap().tryGetValue(373293081, boxedValue) && CalendarUid.areEqual(CustomFieldExporter.headerLookupGuid, TypeUtil.cast(boxedValue[0], CalendarUid.class));
		Object value = boxedValue[0];
		return matchesNull;
	}

	/**
	 * Null and DBNull are always empty. For field type 20 the value is read as bytes and is empty
	 * at length zero. For every other type only DateTimeValue.MIN_VALUE counts as empty, so zero
	 * or false are still written.
	 */
	private static boolean isEmptyValue(CustomFieldInfo spec, Object value) {
		if (value != null && value != DBNull.VALUE) {
			if (spec.getFieldType() == 20) {
				byte[] binary = TypeUtil.as(value, byte[].class);
				return binary.length == 0;
			} else {
				return TypeUtil.isInstance(value, DateTimeValue.class) && DateTimeValue.areEqual(TypeUtil.cast(value, DateTimeValue.class), DateTimeValue.MIN_VALUE);
			}
		} else {
			return true;
		}
	}

	/**
	 * Appends one bit per bitmap id, set when hasTruthyValue holds for that field; nothing is
	 * written when the block has no ids.
	 */
	private static void writeBitmap(ProjectDataBlock block, FieldValueContainer ext, BinaryWriter writer) throws Exception {
		int[] lookupIds = block.getIds();
		if (lookupIds != null && lookupIds.length != 0) {
			int byteLen = IntHelper.bitsToBytes(lookupIds.length);
			if (byteLen != 0) {
				ItemType context = block.getSource();
				byte[] bits = new byte[byteLen];

				int i;
				for(i = 0; i < byteLen; ++i) {
					bits[i] = 0;
				}

				byte topBit = -128;

				// one bit per field, most significant bit first within each byte
				for(i = 0; i < lookupIds.length; ++i) {
					int byteIndex = i / 8;
					// The mask restarts at 0x80 for each new byte and otherwise shifts right. The
					// & 0xff keeps the byte's sign from spreading, since (byte)-128 >> 1 would
					// give 0xC0 and set two bits. For example, index 9 sets mask 0x40 in byte 1.
					topBit = (byte)(i % 8 == 0 ? 128 : (byte)((topBit & 0xff) >> 1));
					int fieldId = lookupIds[i];
					CustomFieldInfo spec = context.readItem(fieldId);
					if (spec == null) {
						// Every id must resolve to a field spec on the item type; otherwise the
						// export aborts.
						throw new ProjectOnlineException(StringUtil.concat(new String[]{}));
					}

					boolean hasValue = hasTruthyValue(ext, fieldId);
					if (hasValue) {
						bits[byteIndex] = (byte)(bits[byteIndex] & 0xff | topBit & 0xff);
					}
				}

				// The bitmap goes after the extra values, so the writer is first moved back to the
				// stream's end.
				writer.seek(0, 2);
				writer.write(bits);
			}
		}
	}

	/**
	 * Writes one section per block: a length slot, then extra values, bitmap, empty-field ids and
	 * id/value pairs, in that order. The patched length counts its own four bytes, so a section
	 * from 100 to 160 stores 60.
	 */
	private void writeSection(ProjectDataBlock block, FieldValueContainer ext, com.aspose.tasks.private_.collections.Collection2<Integer> fieldIds, BinaryWriter writer) throws Exception {
		writer.seek(0, 2);
		int recordStart = (int)writer.getBaseStream().getLength();
		// placeholder for the section length, patched once the body is written
		writer.writeInt32(0);
		writeExtraValues(block, writer, ext);
		writeBitmap(block, ext, writer);
		writeIdFlags(block, fieldIds, ext, writer);
		writeIdValues(block, fieldIds, ext, writer);
		writer.seek(recordStart, 0);
		writer.writeInt32((int)(writer.getBaseStream().getLength() - (long)recordStart));
		writer.seek(0, 2);
	}

	/**
	 * Writes one value per extra id, using the default encoding when the field is absent or null.
	 * With no extra ids the 4-byte slot stays zero and is not patched.
	 */
	private void writeExtraValues(ProjectDataBlock block, BinaryWriter writer, FieldValueContainer ext) throws Exception {
		writer.seek(0, 2);
		int recordStart = (int)writer.getBaseStream().getLength();
		writer.writeInt32(0);
		int[] extraIds = block.getExtraIds();
		if (extraIds != null && extraIds.length != 0) {
			ItemType context = block.getSource();

			for(int i = 0; i < extraIds.length; ++i) {
				int fieldId = extraIds[i];
				CustomFieldInfo spec = context.readItem(fieldId);
				if (spec == null) {
					throw new ProjectOnlineException(StringUtil.concat(new String[]{}));
				}

				Object[] boxedValue = new Object[]{null};
				boolean hasValue = ext.getValueMap().tryGetValue(fieldId, boxedValue) && boxedValue[0] != null;
				Object value = boxedValue[0];
				if (hasValue) {
					valueWriter.writeValue(spec, value, writer);
				} else {
					valueWriter.writeDefault(spec, writer);
				}
			}

			writer.seek(recordStart, 0);
			writer.writeInt32((int)(writer.getBaseStream().getLength() - (long)recordStart));
			writer.seek(0, 2);
		}
	}

	/**
	 * Writes the value of field 373293078, typed by the Short held in field 373293077, behind
	 * marker 22. Nothing is written when 373293077 is absent or hasNullUidValue holds;
	 * writeIdFlags records marker 22 for the absent case.
	 */
	private void writeSpecialAttribute(FieldValueContainer ext, BinaryWriter writer) {
		Object[] boxedIdValue = new Object[]{null};
		boolean missingIdValue = !ext.getValueMap().tryGetValue(373293077, boxedIdValue);
		Object idValue = boxedIdValue[0];
		if (!missingIdValue) {
			if (!hasNullUidValue(ext)) {
				short fieldId = (Short)idValue;
				Object fieldValue = ext.getValueMap().get_Item(373293078);
				writer.writeInt16((short)22);
				this.valueWriter.writeTypedValue(fieldId, fieldValue, writer);
			}
		}
	}

	/**
	 * Writes each present, non-empty field as a 16-bit key and its value, skipping the rest. The
	 * one field with offset 373293078 under context code 6 goes through writeSpecialAttribute
	 * instead.
	 */
	private void writeIdValues(ProjectDataBlock block, com.aspose.tasks.private_.collections.Collection2<Integer> fieldIds, FieldValueContainer ext, BinaryWriter writer) throws Exception {
		if (fieldIds != null && fieldIds.size() > 0) {
			ItemType context = block.getSource();

			for(int i = 0; i < fieldIds.size(); ++i) {
				int fieldId = fieldIds.get(i);
				CustomFieldInfo spec = context.readItem(fieldId);
				if (spec == null) {
					throw new ProjectOnlineException(StringUtil.concat(new String[]{}));
				}

				boolean isSpecialField = spec.getOffset() == 373293078 && context.getCode() == 6;
				if (isSpecialField) {
					this.writeSpecialAttribute(ext, writer);
				} else {
					Object[] boxedValue = new Object[]{null};
					boolean hasNonEmptyValue = ext.getValueMap().tryGetValue(fieldId, boxedValue) && !isEmptyValue(spec, boxedValue[0]);
					Object value = boxedValue[0];
					if (hasNonEmptyValue) {
						// Only the low 16 bits of the id are kept as the key, so id 0x00010003 is
						// written as 3.
						int key = (fieldId & '\uffff') & '\uffff';
						writer.seek(0, 2);
						writer.writeUInt16(key);
						this.valueWriter.writeValue(spec, value, writer);
					}
				}
			}
		}
	}

	/**
	 * Lists the ids of fields that are present but empty, after a 16-bit count. The count slot is
	 * written at the current position without seeking, and it is patched only when fieldIds is
	 * non-empty.
	 */
	private static void writeIdFlags(ProjectDataBlock block, com.aspose.tasks.private_.collections.Collection2<Integer> fieldIds, FieldValueContainer ext, BinaryWriter writer) throws Exception {
		int flagCount = 0;
		long lengthPos = writer.getBaseStream().getPosition();
		writer.writeUInt16(flagCount);
		if (fieldIds != null && fieldIds.size() != 0) {
			ItemType context = block.getSource();

			for(int i = 0; i < fieldIds.size(); ++i) {
				int fieldId = fieldIds.get(i);
				CustomFieldInfo spec = context.readItem(fieldId);
				if (spec == null) {
					throw new ProjectOnlineException(StringUtil.concat(new String[]{}));
				}

				Object[] boxedValue = new Object[]{null};
				// Under context code 6 with field 373293077 absent, the field at offset 373293078
				// is flagged as 22 and the one at offset 373293077 as 21, instead of being checked
				// for emptiness.
				boolean defaultValueSpecialField = spec.getOffset() == 373293078 && context.getCode() == 6 && !ext.getValueMap().tryGetValue(373293077, boxedValue);
				Object value = boxedValue[0];
				if (defaultValueSpecialField) {
					writer.writeUInt16((int)22);
					flagCount = (flagCount & '\uffff') + 1 & '\uffff';
				} else {
					boxedValue[0] = value;
					defaultValueSpecialField = spec.getOffset() == 373293077 && context.getCode() == 6 && !ext.getValueMap().tryGetValue(373293077, boxedValue);
					value = boxedValue[0];
					if (defaultValueSpecialField) {
						writer.writeUInt16((int)21);
						flagCount = (flagCount & '\uffff') + 1 & '\uffff';
					} else {
						Object[] boxedFieldValue = new Object[]{null};
						// Absent fields are not flagged; only fields that exist and satisfy
						// isEmptyValue are listed.
						boolean isEmptyField = ext.getValueMap().tryGetValue(fieldId, boxedFieldValue) && isEmptyValue(spec, boxedFieldValue[0]);
						value = boxedFieldValue[0];
						if (isEmptyField) {
							writer.writeUInt16(fieldId & '\uffff' & '\uffff');
							++flagCount;
						}
					}
				}
			}

			// go back and patch the flag count written at the start
			writer.getBaseStream().seek(lengthPos, 0);
			writer.writeUInt16(flagCount);
			writer.getBaseStream().seek(0L, 2);
		}
	}

	/**
	 * Exports the whole project into output and rewinds it to position 0, so the caller can read
	 * from the start. An empty guid copy is first filled from the WBS holder's calendar guid.
	 */
	final void exportAll(Project project, MemoryStream output) throws Exception {
		ItemList<PropertyBlock> attrCollections = new ItemList<PropertyBlock>();
		if (CalendarUid.areEqual(project.getGuidCopy(), CalendarUid.EMPTY)) {
			project.setGuidCopy(new CalendarUid(project.getWbsHolder().getCalendar().getGuid()));
		}

		(new TaskDataCollector()).writeEntity(project, attrCollections);
		// Null-backed blocks are written first with taskContext true, then the others with false;
		// this order fixes the layout of the stream.
		ItemList<PropertyBlock> enabledAttrs = TaskHelper2.filter(attrCollections, new DelegateFilter<PropertyBlock>() {
			@Override
			public boolean accept(PropertyBlock collection2)
			{
				return collection2.isNullBacked();
			}
		});
		ItemList<PropertyBlock> disabledAttrs = TaskHelper2.filter(attrCollections, new DelegateFilter<PropertyBlock>() {
			@Override
			public boolean accept(PropertyBlock collection2)
			{
				return !collection2.isNullBacked();
			}
		});
		TaskFixedHeader header = new TaskFixedHeader();
		// The header is written before any group and is not patched afterwards.
		header.setKind((short)14);
		BinaryWriter writer = new BinaryWriter(output);
		header.setFlagOne(true);
		header.setFlagTwo(false);
		header.writeTo(writer);
		this.writeGroups(project, writer, enabledAttrs, true);
		this.writeGroups(project, writer, disabledAttrs, false);
		output.seek(0L, 0);
	}

	/**
	 * For each bucket, the attribute-values flag is checked first, so a bucket with both flags
	 * takes the record-writer path. Each path writes the block header, the per-block records, then
	 * the trailer.
	 */
	final void writeGroups(Project project, BinaryWriter writer, AssignmentList<PropertyBlock> attrCollections, boolean taskContext) throws Exception {
		Iterator<AttributeGroup> groupIter = this.groupAttributes(attrCollections).iterator();

		try {
			while(groupIter.hasNext()) {
				AttributeGroup group = groupIter.next();
				boolean hasDataDir = group.isFlagA();
				boolean hasDataPlex = group.isFlagB();
				ItemType fieldType = TypeHandlerRegistry.getInstance().findHandler(group.getId());
				IndexTables arrays = TaskFieldIds3.getFieldTable(group.getId());
				Iterator collIter;
				PropertyBlock coll;
				ProjectDataBlock block;
				if (hasDataDir) {
					block = createDataBlock(fieldType);
					block.write(writer);
					collIter = group.getItems().iterator();

					try {
						while(collIter.hasNext()) {
							coll = (PropertyBlock)collIter.next();
							// Each block is linked to its bucket's header before its record is
							// written.
							coll.assignParent(block);
							CalendarUid idOutRef = coll.getSettings().copy();
							this.recordWriter.writeRecord(block, idOutRef.copy(), coll, writer);
						}
					} finally {
						if (TypeUtil.isInstance(collIter, ClosableIterator.class)) {
							((ClosableIterator)collIter).dispose();
						}

					}

					block.writeTrailer(writer);
					// Logs message 31 with the group id, the block's source ids and the stream
					// length after this group.
					this.logger.log(31, StringDecoder.decode(new byte[]{}), group.getId(), block.getSourceIds(), writer.getBaseStream().getLength());
				} else if (hasDataPlex) {
					block = createDataBlockFor(fieldType, project.getExtendedAttributes());
					block.write(writer);
					collIter = group.getItems().iterator();

					try {
						while(collIter.hasNext()) {
							coll = (PropertyBlock)collIter.next();
							coll.assignParent(block);
							CalendarUid idOutRef = coll.getSettings().copy();
							this.attributeSerializer.writeExtendedAttributes(group.getId(), idOutRef.copy(), coll.getAttributes(), writer);
						}
					} finally {
						if (TypeUtil.isInstance(collIter, ClosableIterator.class)) {
							((ClosableIterator)collIter).dispose();
						}

					}

					block.writeTrailer(writer);
					this.logger.log(31, StringDecoder.decode(new byte[]{}), group.getId(), block.getSourceIds(), writer.getBaseStream().getLength());
				} else if (group.getItems().size() > 0) {
					block = createGroupBlock(group.getId(), taskContext);
					block.write(writer);
					collIter = group.getItems().iterator();

					try {
						while(collIter.hasNext()) {
							coll = (PropertyBlock)collIter.next();
							coll.assignParent(block);
							// The index ids from the group's field table are the ids passed to
							// writeSection for each block's flags and values.
							Collection2<Integer> mainFields = ArrayHelper.asList(ArrayHelper.asList(arrays.getIndexes()));
							this.writeSection(block, coll, mainFields, writer);
						}
					} finally {
						if (TypeUtil.isInstance(collIter, ClosableIterator.class)) {
							((ClosableIterator)collIter).dispose();
						}

					}

					block.writeTrailer(writer);
					this.logger.log(31, StringDecoder.decode(new byte[]{}), group.getId(), block.getSourceIds(), writer.getBaseStream().getLength());
				}
			}
		} finally {
			if (TypeUtil.isInstance(groupIter, ClosableIterator.class)) {
				((ClosableIterator)groupIter).dispose();
			}
		}

		// Flushes once after all groups have been written.
		writer.flush();
	}

	/**
	 * Bucket key made of an id and two flags, plus the blocks that share it in insertion order.
	 */
	private static final class AttributeGroup
	{
		private int id;
		private boolean hasFlagA;
		private boolean hasFlagB;
		private com.aspose.tasks.private_.collections.Collection2<PropertyBlock> items;

		public AttributeGroup()
		{
			setItems(new ItemList<PropertyBlock>());
		}

		final int getId()
		{
			return id;
		}

		final void setId(int value)
		{
			id = value;
		}

		final com.aspose.tasks.private_.collections.Collection2<PropertyBlock> getItems()
		{
			return items;
		}

		private void setItems(com.aspose.tasks.private_.collections.Collection2<PropertyBlock> value)
		{
			items = value;
		}

		final boolean isFlagA()
		{
			return hasFlagA;
		}

		final boolean isFlagB()
		{
			return hasFlagB;
		}

		final void setFlagA(boolean value)
		{
			hasFlagA = value;
		}

		final void setFlagB(boolean value)
		{
			hasFlagB = value;
		}
	}
}
