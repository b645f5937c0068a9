/*
 * Serializes a Project into a binary stream of typed blocks. writeProject gathers one
 * PropertyBlock per item, splits them by isNullBacked, writes a TaskFlags header, then calls
 * writeTaskGroups once per subset. Each subset is bucketed by item code and by whether items carry
 * attribute values or attribute lists, and each bucket becomes one ProjectDataBlock header, its
 * records and a trailer. Plain buckets go through writeFieldData, which emits a length-prefixed
 * record of fixed fields, a presence bitmask, a list of 16-bit field ids and the tagged custom
 * values.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.io.BinaryWriter;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;
import com.aspose.tasks.private_.runtime.DBNull;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;

final class ProjectBinaryWriter
{
	private final MessageLogger log;
	/**
	 * Shared value encoder, used directly by the fixed and custom field writers and also handed to
	 * the record writer below, so both paths encode values the same way.
	 */
	private final ValueWriter fieldValues;
	/**
	 * Writes records for buckets whose items have attribute values; referenced as this.writer
	 * where a BinaryWriter parameter shares the name.
	 */
	private final ExtendedRecordWriter writer;
	/**
	 * Writes the attribute lists for buckets whose items have attributes but no attribute values.
	 */
	private final ExtendedAttributeWriter3 fieldIds = new ExtendedAttributeWriter3();

	public ProjectBinaryWriter(MessageLogger log)
	{
		this.log = log;
		fieldValues = new ValueWriter();
		writer = new ExtendedRecordWriter(fieldValues);
	}

	/**
	 * Bucket of items sharing one item code (the item's count) and the same two presence flags;
	 * the three keys together identify a bucket.
	 */
	private static final class TaskGroup
	{
		private int fieldId;
		private boolean hasAttrs;
		private boolean hasCodes;
		private Collection2<PropertyBlock> items;

		final int getFieldId()
		{
			return fieldId;
		}

		final void setFieldId(int value)
		{
			fieldId = value;
		}

		final Collection2<PropertyBlock> getItems()
		{
			return items;
		}

		private void setItems(Collection2<PropertyBlock> value)
		{
			items = value;
		}

		public TaskGroup()
		{
			setItems(new ItemList<PropertyBlock>());
		}

		final boolean getHasAttrs()
		{
			return hasAttrs;
		}

		final boolean getHasCodes()
		{
			return hasCodes;
		}

		final void setHasAttrs(boolean value)
		{
			hasAttrs = value;
		}

		final void setHasCodes(boolean value)
		{
			hasCodes = value;
		}
	}

	/**
	 * Linear search over the buckets built so far; returns null when no bucket matches all three
	 * keys, which tells groupTasks to create one.
	 */
	private TaskGroup findGroup(AssignmentList<TaskGroup> groups, int fieldId, boolean hasAttributes, boolean hasCodes)
	{
		Iterator iterator = groups.iterator();
		try
		{
			while (iterator.hasNext())
			{
				TaskGroup g = (TaskGroup) iterator.next();
				if (g.getFieldId() == fieldId && g.getHasAttrs() == hasAttributes && g.getHasCodes() == hasCodes)
				{
					return g;
				}
			}
			return null;
		}
		finally
		{
			// Disposes the iterator on every exit, including the early return, when it is
			// closable.
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}
	}

	/**
	 * Builds the header for attribute-value buckets: the field order for the item code becomes the
	 * extra ids and is loaded as items.
	 */
	private static ProjectDataBlock createHeader(ItemType itemType) throws Exception
	{
		if (itemType == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		int[] fieldOrder = TaskFieldIds3.getCodeIds(itemType.getCode());
		ProjectDataBlock block = new ProjectDataBlock(itemType);
		block.setExtraIds(fieldOrder);
		block.setHighFlag(false);
		block.setHasSourceIds(true);
		block.loadItems(fieldOrder);
		// Hidden item types also load their column index ids after the field order.
		if (itemType.isHidden())
		{
			block.loadItems(ColumnIndexes.getIds(itemType.getCode()));
		}
		return block;
	}

	/**
	 * True only for a stored Boolean true or a Short above zero; absent keys, other types, false
	 * and Short 0 give false (Short 3 gives true).
	 */
	private static boolean isFlagSet(FieldValueContainer container, int fieldId)
	{
		Object[] value = { null };
		boolean found = container.getValueMap().tryGetValue(fieldId, value);
		boolean boolSet = false;
		boolean shortSet = false;
		if (found)
		{
			if (TypeUtil.isInstance(value[0], Boolean.class))
			{
				boolSet = TypeUtil.cast(value[0], boolean.class);
			}
			if (TypeUtil.isInstance(value[0], Short.class))
			{
				shortSet = TypeUtil.cast(value[0], short.class) > 0;
			}
		}
		return boolSet || shortSet;
	}

	/**
	 * Maps an attribute definition's element type to an item code: 1 gives 2, 2 gives 18 with a
	 * lookup or 3 without, 4 gives 19 with a lookup or 4 without; any other value throws.
	 */
	private static int mapElementType(ExtendedAttributeDefinition def)
	{
		switch (def.getElementType())
		{
			case 1:
				return 2;

			case 2:
				return def.hasLookup() ? 18 : 3;

			case 4:
				return def.hasLookup() ? 19 : 4;

			default:
				throw new InvalidOperationException(StringUtil.concat(new String[] {}));
		}
	}

	/**
	 * Builds the header for attribute-list buckets and registers a column type pair for each
	 * project attribute definition that applies to this item code.
	 */
	private static ProjectDataBlock createHeaderWithAttributes(ItemType itemType, Iterable<ExtendedAttributeDefinition> defs) throws Exception
	{
		if (itemType == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		if (defs == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		int[] fieldOrder = TaskFieldIds3.getAltCodeIds(itemType.getCode());
		ProjectDataBlock block = new ProjectDataBlock(itemType);
		block.setExtraIds(fieldOrder);
		block.setHighFlag(false);
		block.setHasSourceIds(true);
		block.setHasExtensionFlag(true);
		block.setHasPairData(true);
		block.loadItems(fieldOrder);

		Iterator iterator = defs.iterator();
		try
		{
			while (iterator.hasNext())
			{
				ExtendedAttributeDefinition def = (ExtendedAttributeDefinition) iterator.next();
				int target = mapElementType(def);
				// Codes 3 and 18 also accept each other's definitions: element type 2 with a
				// lookup maps to 18, yet it is kept when the item code is 3.
				boolean isMatch = itemType.getCode() == 3 && target == 18;
				boolean isSpecial = itemType.getCode() == 18 && target == 3;

				// Item code 4 accepts every definition regardless of its mapped code.
				if (target == itemType.getCode() || itemType.getCode() == 4 || isMatch || isSpecial)
				{
					int colType = resolveColumnType(def);
					block.putPair(ExtendedAttributeWriter3.resolveFieldType(itemType.getCode(), def), colType);
					int eid = ExtendedAttributeWriter3.resolveFieldType(itemType.getCode(), def);
					// Only lookup definitions get an extension entry, keyed by the same resolved
					// field type and carrying the definition's guid.
					if (def.hasLookup())
					{
						block.putExtension(eid, new CalendarUid(def.getGuid()));
					}
				}
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}
		return block;
	}

	/**
	 * Buckets items in first-seen order; each item lands in exactly one bucket, so the buckets'
	 * sizes add up to the input size.
	 */
	private AssignmentList<TaskGroup> groupTasks(AssignmentList<PropertyBlock> tasks)
	{
		ItemList<TaskGroup> result = new ItemList<TaskGroup>();
		Iterator iterator = tasks.iterator();
		try
		{
			while (iterator.hasNext())
			{
				PropertyBlock task = (PropertyBlock) iterator.next();
				// Null and empty collections both count as absent, so such items share a bucket
				// with items lacking the collection.
				boolean hasAttrs = task.getAttributeValues() != null && task.getAttributeValues().size() > 0;
				boolean hasCodes = task.getAttributes() != null && task.getAttributes().size() > 0;
				TaskGroup group = findGroup(result, task.getCount(), hasAttrs, hasCodes);
				if (group == null)
				{
					group = new TaskGroup();
					group.setFieldId(task.getCount());
					group.setHasAttrs(hasAttrs);
					group.setHasCodes(hasCodes);
					result.addItem(group);
				}
				group.getItems().addItem(task);
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}
		return result;
	}

	/**
	 * Picks the column type in order of precedence; the first matching rule wins.
	 */
	private static int resolveColumnType(ExtendedAttributeDefinition o)
	{
		// A calculation type of 1 with a lookup overrides every other setting.
		if (o.getCalculationType() == 1 && o.hasLookup())
		{
			return 72;
		}

		// With no cf type, a non-zero sort key is used as the type directly.
		if (o.getCfType() == 0 && o.getSortKey() != 0)
		{
			return o.getSortKey();
		}

		if (o.getCfType() != 9)
		{
			return FieldSizeMapper.toFieldType(o.getCfType());
		}
		else
		{
			// Cf type 9 takes its type from the first value's outline type, or from 8 when the
			// definition has no values.
			return FieldSizeMapper.toFieldType(o.getValues().size() == 0 ? 8 : CodeMapping2.lookupCode(o.getValues().get(0).getOutlineValue().getType()));
		}
	}

	/**
	 * Builds the header for plain buckets: table offsets become the bitmask field ids and table
	 * sizes the fixed field ids; the extension argument sets the high flag.
	 */
	private static ProjectDataBlock createTableBlock(int fieldOriginId, boolean extension) throws Exception
	{
		IndexTables tbl = TaskFieldIds3.getFieldTable(fieldOriginId);
		int[] ids = tbl.getOffsets();
		int[] lengths = tbl.getSizes();
		ItemType handler = TypeHandlerRegistry.getInstance().findHandler(fieldOriginId);
		ProjectDataBlock block = new ProjectDataBlock(handler);
		block.setIds(ids);
		block.setExtraIds(lengths);
		block.setHighFlag(extension);
		block.setHasSourceIds(true);
		block.setHasExtensionFlag(true);
		block.loadItems(lengths);
		block.loadItems(tbl.getIndexes());
		return block;
	}

	/**
	 * True only for a container with count 6 whose value under 373293081 equals the exporter's
	 * empty guid; writeTaskMarker then writes nothing.
	 */
	private static boolean hasProjectGuid(FieldValueContainer m)
	{
		Object[] val = { null };
		boolean match = m.getCount() == 6 && m.getValueMap().tryGetValue(373293081, val) && CalendarUid.areEqual(ExtendedAttributeExporter.emptyGuid, TypeUtil.cast(val[0], CalendarUid.class));
		return match;
	}

	/**
	 * Returns true when the value counts as empty: null, DBNull, an empty byte array for field
	 * type 20, or a DateTimeValue equal to MIN_VALUE.
	 */
	private static boolean isNonDefaultValue(CustomFieldInfo descriptor, Object value)
	{
		if (value == null || value == DBNull.VALUE)
		{
			return true;
		}
		else
		{
			if (descriptor.getFieldType() == 20)
			{
				return TypeUtil.cast(value, byte[].class).length == 0;
			}
			// Any other value, including a non-minimum date, gives false here.
			boolean isMatch = TypeUtil.isInstance(value, DateTimeValue.class) && DateTimeValue.areEqual(TypeUtil.cast(value, DateTimeValue.class), DateTimeValue.MIN_VALUE);
			return isMatch;
		}
	}

	/**
	 * Appends a presence bitmask with one bit per id in the block's ids, eight per byte; bits are
	 * set only where isFlagSet holds.
	 */
	private static void writeBitmask(ProjectDataBlock blk, FieldValueContainer container, BinaryWriter writer) throws Exception
	{
		int[] fields = blk.getIds();

		if (fields == null || fields.length == 0)
		{
			return;
		}

		// An empty id array or a zero byte count writes nothing at all, not even a zero byte.
		int byteCount = IntHelper.bitsToBytes(fields.length);

		if (byteCount == 0)
		{
			return;
		}

		ItemType source = blk.getSource();
		byte[] flags = new byte[byteCount];
		for (int i = 0; i < byteCount; ++i)
		{
			flags[i] = 0;
		}

		// one bit per field, most significant bit first
		byte mask = (byte) 128;
		for (int i = 0; i < fields.length; i++)
		{
			int index = i / 8;
			// The mask resets to 128 at each byte boundary and shifts right otherwise; field index
			// 10 lands in byte 1 with mask 0x20 (128 at 8, 64 at 9, 32 at 10).
			mask = i % 8 != 0 ? (byte) (byte) ((mask & 0xFF) >> 1) : (byte) 128;
			int fieldId = fields[i];
			CustomFieldInfo descriptor = source.readItem(fieldId);
			if (descriptor == null)
			{
				// Every id must have a descriptor in the source item type, otherwise writing stops
				// with an exception.
				throw new ProjectOnlineException(StringUtil.concat(new String[] {}));
			}
			if (isFlagSet(container, fieldId))
			{
				int intex = (flags[index] & 0xFF) | (mask & 0xFF);
				flags[index] = (byte) intex;
			}
		}

		writer.seek(0, 2);
		writer.write(flags);
	}

	private void writeFieldData(ProjectDataBlock blk, FieldValueContainer container, Collection2<Integer> indexedFields, BinaryWriter writer) throws Exception
	{
		writer.seek(0, 2);
		// Record start offset; the stream length is read after seeking to the end, so it equals
		// the current position.
		int pos = (int) writer.getBaseStream().getLength();
		// length placeholder, patched once the fields are written
		writer.writeInt32(0);
		// The four sections must stay in this order, since the field index writes its count at the
		// current position, right after the bitmask.
		writeFixedFields(blk, writer, container);
		writeBitmask(blk, container, writer);
		writeFieldIndex(blk, indexedFields, container, writer);
		writeCustomFields(blk, indexedFields, container, writer);
		writer.seek(pos, 0);
		// The patched length counts from the prefix itself: a record starting at 100 and ending at
		// 160 stores 60, including the four prefix bytes.
		writer.writeInt32((int) (writer.getBaseStream().getLength() - pos));
		writer.seek(0, 2);
	}

	/**
	 * Writes every extra id in order, using the stored value or the descriptor's default, inside
	 * its own length prefix patched like writeFieldData's.
	 */
	private void writeFixedFields(ProjectDataBlock block, BinaryWriter writer, FieldValueContainer m) throws Exception
	{
		writer.seek(0, 2);
		int pos = (int) writer.getBaseStream().getLength();
		writer.writeInt32(0);
		int[] fieldIds = block.getExtraIds();
		// With no extra ids the prefix is left as 0 rather than patched to 4.
		if (fieldIds == null || fieldIds.length == 0)
		{
			return;
		}
		ItemType source = block.getSource();
		for (int i = 0; i < fieldIds.length; i++)
		{
			int fieldId = fieldIds[i];
			CustomFieldInfo descriptor = source.readItem(fieldId);
			if (descriptor == null)
			{
				throw new ProjectOnlineException(StringUtil.concat(new String[] {}));
			}

			Object[] value = { null };
			// A key stored with a null value is treated as absent and gets the default.
			boolean found = m.getValueMap().tryGetValue(fieldId, value) && value[0] != null;
			if (found)
			{
				fieldValues.writeValue(descriptor, value[0], writer);
			}
			else
			{
				fieldValues.writeDefault(descriptor, writer);
			}
		}
		writer.seek(pos, 0);
		writer.writeInt32((int) (writer.getBaseStream().getLength() - pos));
		writer.seek(0, 2);
	}

	/**
	 * Writes tag 22 followed by the value under 373293078, encoded with the kind held in
	 * 373293077; skipped when the kind is absent or hasProjectGuid holds.
	 */
	private void writeTaskMarker(FieldValueContainer m, BinaryWriter writer)
	{
		Object[] kind = { null };
		boolean missing = !m.getValueMap().tryGetValue(373293077, kind);
		if (missing)
		{
			return;
		}
		if (hasProjectGuid(m))
		{
			return;
		}
		short kindValue = (Short) kind[0];
		Object data = m.getValueMap().get_Item(373293078);
		writer.writeInt16((short) 22);
		fieldValues.writeTypedValue(kindValue, data, writer);
	}

	/**
	 * Writes each present custom value as its 16-bit id followed by the encoded value, in the
	 * order of indexedFields.
	 */
	private void writeCustomFields(ProjectDataBlock blk, Collection2<Integer> indexedFields, FieldValueContainer m, BinaryWriter writer) throws Exception
	{
		if (indexedFields == null || indexedFields.size() <= 0)
		{
			return;
		}
		ItemType Source = blk.getSource();
		for (int i = 0; i < indexedFields.size(); i++)
		{
			int index = indexedFields.get(i);
			CustomFieldInfo descriptor = Source.readItem(index);
			if (descriptor == null)
			{
				throw new ProjectOnlineException(StringUtil.concat(new String[] {}));
			}
			// For item code 6, the slot whose descriptor offset is 373293078 is handled by
			// writeTaskMarker instead of a normal entry.
			if ((descriptor.getOffset() == 373293078 && Source.getCode() == 6))
			{
				writeTaskMarker(m, writer);
				continue;
			}
			Object[] value = { null };
			// Values that isNonDefaultValue reports as empty are skipped.
			boolean exist = m.getValueMap().tryGetValue(index, value) && !isNonDefaultValue(descriptor, value[0]);
			if (exist)
			{
				// Keeps only the low 16 bits of the id: 0x12345 is written as 0x2345.
				int entryType = index & 0xFFFF & 0xFFFF;
				writer.seek(0, 2);
				writer.writeUInt16(entryType);
				fieldValues.writeValue(descriptor, value[0], writer);
			}
		}
	}

	/**
	 * Writes a 16-bit count followed by that many 16-bit ids; the count is written first as 0 and
	 * patched after the loop.
	 */
	private static void writeFieldIndex(ProjectDataBlock blk, Collection2<Integer> indexedFields, FieldValueContainer m, BinaryWriter writer) throws Exception
	{
		int count = 0;
		// Uses the current position, not the end, so the caller must leave the stream at the end
		// beforehand.
		long indexPos = writer.getBaseStream().getPosition();
		// count placeholder, patched after the entries are written
		writer.writeUInt16(count);
		if (indexedFields == null || indexedFields.size() == 0)
		{
			// With no indexed fields the count stays 0 and no patch is needed.
			return;
		}
		ItemType source = blk.getSource();
		for (int i = 0; i < indexedFields.size(); i++)
		{
			int index = indexedFields.get(i);
			CustomFieldInfo descriptor = source.readItem(index);
			if (descriptor == null)
			{
				throw new ProjectOnlineException(StringUtil.concat(new String[] {}));
			}

			Object[] value = { null };
			// For item code 6 with no kind stored under 373293077, the slot at offset 373293078
			// writes fixed id 22.
			boolean match = (descriptor.getOffset() == 373293078 && source.getCode() == 6) && !m.getValueMap().tryGetValue(373293077, value);
			if (match)
			{
				writer.writeUInt16(22);
				count = ((count & 0xFFFF) + 1) & 0xFFFF;
				continue;
			}
			// In the same case, the slot at offset 373293077 writes fixed id 21.
			match = (descriptor.getOffset() == 373293077 && source.getCode() == 6) && !m.getValueMap().tryGetValue(373293077, value);
			if (match)
			{
				writer.writeUInt16(21);
				count = ((count & 0xFFFF) + 1) & 0xFFFF;
				continue;
			}
			// Ordinary ids are listed only when present and isNonDefaultValue reports them empty,
			// then trimmed to 16 bits as in writeCustomFields.
			boolean has = m.getValueMap().tryGetValue(index, value) && isNonDefaultValue(descriptor, value[0]);
			if (has)
			{
				index = index & 0xFFFF & 0xFFFF;
				writer.writeUInt16(index);
				count++;
			}
		}
		writer.getBaseStream().seek(indexPos, 0);
		writer.writeUInt16(count);
		writer.getBaseStream().seek(0L, 2);
	}

	/**
	 * Writes the whole project, then rewinds the stream to 0 so the caller can read it from the
	 * start.
	 */
	final void writeProject(Project project, InputStream2 stream) throws Exception
	{
		ItemList<PropertyBlock> tasks = new ItemList<PropertyBlock>();
		// An empty copy of the project guid is first replaced by the guid of the calendar behind
		// the WBS holder.
		if (CalendarUid.areEqual(project.getGuidCopy(), CalendarUid.EMPTY))
		{
			project.setGuidCopy(new CalendarUid(project.getWbsHolder().getCalendar().getGuid()));
		}
		TaskDataCollector collector = new TaskDataCollector();
		collector.writeEntity(project, tasks);

		// The two filters partition the items: each goes to exactly one subset, and the
		// null-backed subset is written first.
		ItemList<PropertyBlock> validated = TaskHelper2.filter(tasks, new DelegateFilter<PropertyBlock>()
		{
			@Override
			public boolean accept(PropertyBlock candidate)
			{
				return candidate.isNullBacked();
			}
		});

		ItemList<PropertyBlock> defaults = TaskHelper2.filter(tasks, new DelegateFilter<PropertyBlock>()
		{
			@Override
			public boolean accept(PropertyBlock candidate)
			{
				return !candidate.isNullBacked();
			}
		});
		TaskFlags flags = new TaskFlags();
		// Header flags: kind 14, first flag set, second flag clear.
		flags.setKind((short) 14);
		BinaryWriter writer = new BinaryWriter(stream);
		flags.setFlagOne(true);
		flags.setFlagTwo(false);
		flags.writeTo(writer);
		// The last argument becomes the high flag of plain-bucket headers, so only the null-backed
		// subset gets it.
		writeTaskGroups(project, writer, validated, true);
		writeTaskGroups(project, writer, defaults, false);
		stream.seek(0L, 0);
	}

	/**
	 * For each bucket, writes its header, one record per item, then the trailer, and logs code 31
	 * with the item code, the block's source ids and the stream length.
	 */
	final void writeTaskGroups(Project project, BinaryWriter writer, AssignmentList<PropertyBlock> tasks, boolean trailer) throws Exception
	{
		Iterator iterator = groupTasks(tasks).iterator();
		try
		{
			while (iterator.hasNext())
			{
				TaskGroup group = (TaskGroup) iterator.next();
				boolean hasAttributes = group.getHasAttrs();
				boolean hasCodes = group.getHasCodes();
				ItemType handler = TypeHandlerRegistry.getInstance().findHandler(group.getFieldId());
				IndexTables tbl = TaskFieldIds3.getFieldTable(group.getFieldId());
				// Attribute values take precedence: a bucket having both values and an attribute
				// list is written by this branch.
				if (hasAttributes)
				{
					ProjectDataBlock block = createHeader(handler);
					block.write(writer);
					Iterator items = group.getItems().iterator();
					try
					{
						while (items.hasNext())
						{
							PropertyBlock task = (PropertyBlock) items.next();
							task.assignParent(block);
							CalendarUid uid = task.getSettings();
							// Each item is linked to the block before writing and receives a copy
							// of its settings uid.
							this.writer.writeRecord(block, uid.copy(), task, writer);
						}
					}
					finally
					{
						if (TypeUtil.isInstance(items, ClosableIterator.class))
						{
							((ClosableIterator) items).dispose();
						}
					}
					block.writeTrailer(writer);
					log.log(31, StringDecoder.decode(new byte[] {}), group.getFieldId(), block.getSourceIds(), writer.getBaseStream().getLength());
				}
				else if (hasCodes)
				{
					// Attribute-list buckets build a header from the project's extended attribute
					// definitions.
					ProjectDataBlock block = createHeaderWithAttributes(handler, project.getExtendedAttributes());
					block.write(writer);
					Iterator items = group.getItems().iterator();
					try
					{
						while (items.hasNext())
						{
							PropertyBlock task = (PropertyBlock) items.next();
							task.assignParent(block);
							CalendarUid uid = task.getSettings();
							fieldIds.writeExtendedAttributes(group.getFieldId(), uid.copy(), task.getAttributes(), writer);
						}
					}
					finally
					{
						if (TypeUtil.isInstance(items, ClosableIterator.class))
						{
							((ClosableIterator) items).dispose();
						}
					}
					block.writeTrailer(writer);
					log.log(31, StringDecoder.decode(new byte[] {}), group.getFieldId(), block.getSourceIds(), writer.getBaseStream().getLength());
				}
				else
				{
					// A bucket is never empty, since groupTasks creates one only when adding an
					// item, so this check always passes.
					if (group.getItems().size() > 0)
					{
						ProjectDataBlock block = createTableBlock(group.getFieldId(), trailer);
						block.write(writer);
						Iterator items = group.getItems().iterator();
						try
						{
							while (items.hasNext())
							{
								PropertyBlock task = (PropertyBlock) items.next();
								task.assignParent(block);
								// Every item in the bucket uses the same index id list taken from
								// the item code's table.
								Collection2<Integer> ids = ArrayHelper.asList(ArrayHelper.asList(tbl.getIndexes()));
								writeFieldData(block, task, ids, writer);
							}
						}
						finally
						{
							if (TypeUtil.isInstance(items, ClosableIterator.class))
							{
								((ClosableIterator) items).dispose();
							}
						}
						block.writeTrailer(writer);
						log.log(31, StringDecoder.decode(new byte[] {}), group.getFieldId(), block.getSourceIds(), writer.getBaseStream().getLength());
					}
				}
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}
		// Flushes once after all buckets; writeProject calls this twice, once per subset.
		writer.flush();
	}
}
