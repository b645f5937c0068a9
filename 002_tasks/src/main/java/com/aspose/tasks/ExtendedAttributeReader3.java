/*
 * Builds the project's extended attribute definitions from a binary section. process cuts the
 * section into length-prefixed blocks, reads definition entries from block 0 and per-field records
 * from block 3, adds the read definitions, adds definitions for fields found only in block 3, and
 * last resolves secondary GUIDs over all project definitions. Reading block 3 fills guids,
 * defaultGuids and secondaryPids, which the later steps look up, so it must run first. Those three
 * maps are created once per instance and never cleared, so a second process call sees earlier
 * entries.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

final class ExtendedAttributeReader3 extends ProjectProcessor
{
	/**
	 * Definitions read from block 0, keyed by the raw field id of each entry.
	 */
	private GenericDictionary<Integer, ExtendedAttributeDefinition> definitions;
	/**
	 * GUIDs from offset 144 of block 3 records, non-empty ones only.
	 */
	private final GenericDictionary<Integer, CalendarUid> guids = new Dictionary<Integer, CalendarUid>();
	/**
	 * GUIDs from offset 176 of block 3 records, non-empty ones only.
	 */
	private final GenericDictionary<Integer, CalendarUid> defaultGuids = new Dictionary<Integer, CalendarUid>();
	/**
	 * Each block 3 field id mapped to the GUID at offset 160 of its record, empty ones included;
	 * used as the lookup GUID.
	 */
	private GenericDictionary<Integer, CalendarUid> fieldGuids;
	/**
	 * Positive ints from offset 192 of block 3 records, kept as decimal text.
	 */
	private final GenericDictionary<Integer, String> secondaryPids = new Dictionary<Integer, String>();

	/**
	 * A project definition whose secondary pid parses to an id with a guids entry takes that GUID
	 * as its secondary GUID; one whose secondary GUID then equals its own GUID stops the pass with
	 * InvalidOperationException.
	 */
	private void applySecondaryGuids(Project project)
	{
		Iterator iterator = project.getExtendedAttributes().iterator();
		try
		{
			while (iterator.hasNext())
			{
				ExtendedAttributeDefinition definition = (ExtendedAttributeDefinition)iterator.next();
				// One-element arrays act as out parameters for tryParse and tryGetValue.
				int[] secondaryId = {0};
				CalendarUid[] guidRef = {new CalendarUid()};
				boolean found = !StringUtil.isNullOrEmpty(definition.getSecondaryPid())
						&& IntParser.tryParse(definition.getSecondaryPid(), secondaryId)
						&& guids.tryGetValue(Integer.valueOf(secondaryId[0]), guidRef);
				if (found)
				{
					definition.setSecondaryGuid(GuidUtil.formatGuid(guidRef[0].copy()));
				}
				if (StringUtil.areEqual(definition.getSecondaryGuid(), definition.getGuid()))
				{
					throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
				}
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator)iterator).dispose();
			}
		}
	}

	/**
	 * Returns the first project definition SecondaryPidCondition accepts for name; addDefinitions
	 * treats null as no match.
	 */
	private ExtendedAttributeDefinition findDefinition(Project project, String name)
	{
		return TaskHelper2.findFirst(ExtendedAttributeDefinition.class, project.getExtendedAttributes(), new SecondaryPidCondition(name));
	}

	private Collection2<ByteSlice> splitBlocks(ByteSlice data)
	{
		ItemList<ByteSlice> list = new ItemList<ByteSlice>();
		int val = 0;
		// every block is preceded by its 4-byte length
		while (val < data.getLength())
		{
			int length = BinaryConverter.readInt32Reader(data.copy(), val);
			// The scan stops at a non-positive length or one larger than the bytes left after val.
			// Example: 24 bytes with two length prefixes of 8 give blocks at bytes 4 to 11 and 16
			// to 23, and val ends at 24.
			if (length <= 0 || length > data.getLength() - val)
			{
				break;
			}
			int offset = val + 4;
			list.addItem(data.slice(offset, length).copy().copy());
			val = offset + length;
		}
		return list;
	}

	@Override
	public void process(Project project, ByteSlice data, int totalTasks)
	{
		if (!data.isNotEmpty())
		{
			return;
		}
		// Only blocks 0 and 3 are used, so the section is expected to split into at least four
		// blocks.
		Collection2<ByteSlice> collection1 = splitBlocks(data.copy());
		definitions = readDefinitions(project, totalTasks, collection1.get(0).copy());
		fieldGuids = readFieldGuids(project, collection1.get(3).copy());
		addDefinitions(project);
		addMissingDefinitions(project, totalTasks);
		applySecondaryGuids(project);
	}

	private GenericDictionary<Integer, ExtendedAttributeDefinition> readDefinitions(Project project, int totalTasks, ByteSlice data)
	{
		GenericDictionary<Integer, ExtendedAttributeDefinition> dictionary1 = new Dictionary<Integer, ExtendedAttributeDefinition>();
		// Layout: an entry count at offset 4, then 8-byte entries of field id and alias offset
		// from offset 8.
		int num = 4;
		int length = BinaryConverter.readInt32Reader(data.copy(), num);
		num += 4;
		for (int index = 0; index < length; index++)
		{
			int num2 = BinaryConverter.readInt32Reader(data.copy(), num);
			int key = FieldIdMapping.getInstance().getCodeById(num2);
			// An entry is added only when neither its raw id nor its mapped code is already a key.
			if (!dictionary1.containsKey(num2) && !dictionary1.containsKey(key))
			{
				num += 4;
				int aliasOffset = BinaryConverter.readInt32Reader(data.copy(), num);
				num += 4;
				ExtendedAttributeDefinition defn = new ExtendedAttributeDefinition();
				defn.setParentProject(project);
				// A positive mapped code becomes the field id and the raw id the secondary pid;
				// otherwise the raw id is the field id and getIndexById gives the secondary pid,
				// or null when not positive.
				defn.setFieldId((key > 0)? IntParser.format(key) : IntParser.format(num2));
				if (key > 0)
				{
					defn.setSecondaryPid(IntParser.format(num2));
				}
				else
				{
					int secondaryId = FieldIdMapping.getInstance().getIndexById(num2);
					defn.setSecondaryPid((secondaryId > 0)? IntParser.format(secondaryId) : null);
				}
				readAlias(data.copy(), aliasOffset, defn);
				setElementType(totalTasks, num2, defn);
				dictionary1.addItem(Integer.valueOf(num2), defn);
			}
		}
		return dictionary1;
	}

	/**
	 * The alias runs from offset to the end of the block and also fills an empty field name; an
	 * offset at or past the end changes nothing.
	 */
	private static void readAlias(ByteSlice data, int offset, ExtendedAttributeDefinition definition)
	{
		if (offset >= data.getLength())
		{
			return;
		}
		definition.setAlias(BinaryConverter.readStringToEnd(data.copy(), offset));
		if (StringUtil.isNullOrEmpty(definition.getFieldName()))
		{
			definition.setFieldNameValue(definition.getAlias());
		}
	}

	/**
	 * A read definition is skipped when the project already contains it or has a definition
	 * matched by its raw id; otherwise it takes secondary pid, non-empty lookup GUID, GUID (not
	 * for reserved fields), default GUID and category before being added.
	 */
	private void addDefinitions(Project project)
	{
		Iterator iterator = definitions.iterator();
		try
		{
			while (iterator.hasNext())
			{
				KeyValuePair kvp = (KeyValuePair)iterator.next();
				ExtendedAttributeDefinition value = (ExtendedAttributeDefinition)kvp.getValue();
				if (project.getExtendedAttributes().contains(value))
				{
					continue;
				}
				int key = (Integer)kvp.getKey();
				if (findDefinition(project, IntParser.format(key)) != null)
				{
					continue;
				}
				String[] pidRef = {null};
				boolean found = secondaryPids.tryGetValue(key, pidRef);
				if (found)
				{
					value.setSecondaryPid(pidRef[0]);
				}
				CalendarUid[] outRefArr = {new CalendarUid()};
				found = fieldGuids.tryGetValue(Integer.valueOf(key), outRefArr)
						&& CalendarUid.notEqual(outRefArr[0], CalendarUid.EMPTY);
				CalendarUid outRef = outRefArr[0];
				if (found)
				{
					value.setLookupUid(GuidUtil.formatGuid(outRef.copy()));
				}
				CalendarUid[] guidRefArr = {new CalendarUid()};
				found = !value.isReservedField() && guids.tryGetValue(Integer.valueOf(key), guidRefArr);
				CalendarUid outRef1 = guidRefArr[0];
				if (found)
				{
					value.setGuid(GuidUtil.formatGuid(outRef1.copy()));
				}
				guidRefArr[0] = outRef1;
				found = defaultGuids.tryGetValue(key, guidRefArr);
				CalendarUid outRef2 = guidRefArr[0];
				if (found)
				{
					value.setDefaultGuid(GuidUtil.formatGuid(outRef2.copy()));
				}
				value.setCfTypeValue(FeatureCategoryMap.getInstance().lookupCategory(project, key));
				project.getExtendedAttributes().add(value);
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator)iterator).dispose();
			}
		}
	}

	/**
	 * Layout: an entry count at offset 4, then 8-byte entries of field id and record offset; a
	 * repeated field id is skipped. Besides the returned map it fills the shared maps and, for
	 * fields FeatureCategoryMap has no category for, the project's earned value cache.
	 */
	private GenericDictionary<Integer, CalendarUid> readFieldGuids(Project project, ByteSlice data)
	{
		GenericDictionary<Integer, CalendarUid> dictionary1 = new Dictionary<Integer, CalendarUid>();
		int num = 4;
		int length = BinaryConverter.readInt32Reader(data.copy(), num);
		num += 4;
		for (int index = 0; index < length; index++)
		{
			int fieldId = BinaryConverter.readInt32Reader(data.copy(), num);
			num += 4;
			int entryOffset = BinaryConverter.readInt32Reader(data.copy(), num);
			num += 4;
			if (!dictionary1.containsKey(fieldId))
			{
				// Unsigned 16-bit value at record offset 12 plus one, with results above 8 turned
				// into 0: a stored 2 gives 3, a stored 0xFFFF gives 65536 and so 0.
				int num2 = (BinaryConverter.readUInt16(data.copy(), entryOffset + 12) & 0xffff) + 1;
				if (num2 > 8)
				{
					num2 = 0;
				}
				int[] knownType = {0};
				if (!FeatureCategoryMap.getInstance().tryLookupCategory(project, fieldId, knownType))
				{
					project.getEarnedValueCache().addItem(Integer.valueOf(fieldId), Integer.valueOf(num2));
				}
				CalendarUid guid = BinaryConverter.readGuid(data.copy(), entryOffset + 144).copy();
				if (CalendarUid.notEqual(guid, CalendarUid.EMPTY))
				{
					// A copy is stored because guid is reused below for the default GUID.
					guids.addItem(Integer.valueOf(fieldId), guid.copy());
				}
				dictionary1.addItem(Integer.valueOf(fieldId), BinaryConverter.readGuid(data.copy(), entryOffset + 160).copy());
				BinaryConverter.readGuid(data.copy(), entryOffset + 176).copyTo(guid);
				if (CalendarUid.notEqual(guid, CalendarUid.EMPTY))
				{
					defaultGuids.addItem(Integer.valueOf(fieldId), guid.copy());
				}
				int num3 = BinaryConverter.readInt32Reader(data.copy(), entryOffset + 192);
				if (num3 > 0)
				{
					secondaryPids.addItem(Integer.valueOf(fieldId), IntParser.format(num3));
				}
			}
		}
		return dictionary1;
	}

	/**
	 * Does nothing when totalTasks is 4. Each block 3 field with no block 0 entry gets a new
	 * definition, enabled per CodeRangeChecks, with GUIDs and secondary pid from the maps but no
	 * alias or category.
	 */
	private void addMissingDefinitions(Project project, int totalTasks)
	{
		if (totalTasks == 4)
		{
			return;
		}
		Iterator iterator = fieldGuids.iterator();
		try
		{
			while (iterator.hasNext())
			{
				KeyValuePair kvp = (KeyValuePair)iterator.next();
				int key = (Integer)kvp.getKey();
				if (definitions.containsKey(key))
				{
					continue;
				}
				ExtendedAttributeDefinition defn = new ExtendedAttributeDefinition();
				defn.setParentProject(project);
				defn.setFieldId(IntParser.format(key));
				defn.setEnabled(CodeRangeChecks.isAllowed(totalTasks, key));
				if (CalendarUid.notEqual((CalendarUid)kvp.getValue(), CalendarUid.EMPTY))
				{
					defn.setLookupUid(GuidUtil.formatGuid(((CalendarUid)kvp.getValue()).copy()));
				}
				String[] pidRef = {null};
				boolean found = secondaryPids.tryGetValue(key, pidRef);
				if (found)
				{
					defn.setSecondaryPid(secondaryPids.get_Item(key));
				}
				CalendarUid[] outRefArr = {new CalendarUid()};
				found = !defn.isReservedField() && guids.tryGetValue(Integer.valueOf(key), outRefArr);
				CalendarUid outRef = outRefArr[0];
				if (found)
				{
					defn.setGuid(GuidUtil.formatGuid(outRef.copy()));
				}
				outRefArr[0] = outRef;
				found = defaultGuids.tryGetValue(key, outRefArr);
				CalendarUid outRef1 = outRefArr[0];
				if (found)
				{
					defn.setDefaultGuid(GuidUtil.formatGuid(outRef1.copy()));
				}
				project.getExtendedAttributes().add(defn);
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator)iterator).dispose();
			}
		}
	}

	/**
	 * totalTasks becomes the element type, except that 4 becomes 0 when isMaskedTypeFourOrThree
	 * holds for the raw field id.
	 */
	private static void setElementType(int totalTasks, int num, ExtendedAttributeDefinition definition)
	{
		if (totalTasks == 4)
		{
			if (FieldNameFormatter.isMaskedTypeFourOrThree(num))
			{
				totalTasks = 0;
			}
		}
		definition.setElementType(totalTasks);
	}
}
