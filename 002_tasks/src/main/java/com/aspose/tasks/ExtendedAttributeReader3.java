package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.budget.CloseableIterator;
import com.aspose.tasks.private_.budget.IntegerBoxing;
import com.aspose.tasks.private_.budget.OutRef;
import com.aspose.tasks.private_.budget.StringUtils;
import com.aspose.tasks.private_.collections.AccessorMap;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.KeyValuePair;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;

final class ExtendedAttributeReader3 extends ProjectTaskProcessor
{
	private AccessorMap<Integer, ExtendedAttributeDefinition> definitions;
	private final AccessorMap<Integer, OutRef> guids = new Dictionary<Integer, OutRef>();
	private final AccessorMap<Integer, OutRef> defaultGuids = new Dictionary<Integer, OutRef>();
	private AccessorMap<Integer, OutRef> fieldGuids;
	private final AccessorMap<Integer, String> secondaryPids = new Dictionary<Integer, String>();

	private void applySecondaryGuids(Project project)
	{
		Iterator iterator = project.getExtendedAttributes().iterator();
		try
		{
			while (iterator.hasNext())
			{
				ExtendedAttributeDefinition definition = (ExtendedAttributeDefinition)iterator.next();
				int[] secondaryId = {0};
				OutRef[] guidRef = {new OutRef()};
				boolean found = !StringUtils.isNullOrEmpty(definition.getSecondaryPid())
						&& IntegerBoxing.tryParse(definition.getSecondaryPid(), secondaryId)
						&& guids.tryGetValue(Integer.valueOf(secondaryId[0]), guidRef);
				if (found)
				{
					definition.setSecondaryGuid(GuidUtil.formatGuid(guidRef[0].Clone()));
				}
				if (StringUtils.equals(definition.getSecondaryGuid(), definition.getGuid()))
				{
					throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
				}
			}
		}
		finally
		{
			if (TypeUtil.isInstanceOf(iterator, CloseableIterator.class))
			{
				((CloseableIterator)iterator).dispose();
			}
		}
	}

	private ExtendedAttributeDefinition findDefinition(Project project, String name)
	{
		return TaskHelper2.findFirst(ExtendedAttributeDefinition.class, project.getExtendedAttributes(), new SecondaryPidCondition(name));
	}

	private Collection2<ByteSegment> splitBlocks(ByteSegment data)
	{
		ItemList<ByteSegment> list = new ItemList<ByteSegment>();
		int val = 0;
		// every block is preceded by its 4-byte length
		while (val < data.size())
		{
			int length = BinaryConverter.readInt32Reader(data.copy(), val);
			if (length <= 0 || length > data.size() - val)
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
	public void process(Project project, ByteSegment data, int totalTasks)
	{
		if (!data.isNotEmpty())
		{
			return;
		}
		Collection2<ByteSegment> collection1 = splitBlocks(data.copy());
		definitions = readDefinitions(project, totalTasks, collection1.getItem(0).copy());
		fieldGuids = readFieldGuids(project, collection1.getItem(3).copy());
		addDefinitions(project);
		addMissingDefinitions(project, totalTasks);
		applySecondaryGuids(project);
	}

	private AccessorMap<Integer, ExtendedAttributeDefinition> readDefinitions(Project project, int totalTasks, ByteSegment data)
	{
		AccessorMap<Integer, ExtendedAttributeDefinition> dictionary1 = new Dictionary<Integer, ExtendedAttributeDefinition>();
		int num = 4;
		int length = BinaryConverter.readInt32Reader(data.copy(), num);
		num += 4;
		for (int index = 0; index < length; index++)
		{
			int num2 = BinaryConverter.readInt32Reader(data.copy(), num);
			int key = FieldIdMap.getInstance().toPrimaryId(num2);
			if (!dictionary1.containsKey(num2) && !dictionary1.containsKey(key))
			{
				num += 4;
				int aliasOffset = BinaryConverter.readInt32Reader(data.copy(), num);
				num += 4;
				ExtendedAttributeDefinition defn = new ExtendedAttributeDefinition();
				defn.setParentProject(project);
				defn.setFieldId((key > 0)? IntegerBoxing.toString(key) : IntegerBoxing.toString(num2));
				if (key > 0)
				{
					defn.setSecondaryPid(IntegerBoxing.toString(num2));
				}
				else
				{
					int secondaryId = FieldIdMap.getInstance().toSecondaryId(num2);
					defn.setSecondaryPid((secondaryId > 0)? IntegerBoxing.toString(secondaryId) : null);
				}
				readAlias(data.copy(), aliasOffset, defn);
				setElementType(totalTasks, num2, defn);
				dictionary1.addItem(Integer.valueOf(num2), defn);
			}
		}
		return dictionary1;
	}

	private static void readAlias(ByteSegment data, int offset, ExtendedAttributeDefinition definition)
	{
		if (offset >= data.size())
		{
			return;
		}
		definition.setAlias(BinaryConverter.readStringToEnd(data.copy(), offset));
		if (StringUtils.isNullOrEmpty(definition.getFieldName()))
		{
			definition.setFieldName(definition.getAlias());
		}
	}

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
				if (findDefinition(project, IntegerBoxing.toString(key)) != null)
				{
					continue;
				}
				String[] pidRef = {null};
				boolean found = secondaryPids.tryGetValue(key, pidRef);
				if (found)
				{
					value.setSecondaryPid(pidRef[0]);
				}
				OutRef[] outRefArr = {new OutRef()};
				found = fieldGuids.tryGetValue(Integer.valueOf(key), outRefArr)
						&& OutRef.notEquals(outRefArr[0], OutRef.EMPTY);
				OutRef outRef = outRefArr[0];
				if (found)
				{
					value.setSortKey(GuidUtil.formatGuid(outRef.Clone()));
				}
				OutRef[] guidRefArr = {new OutRef()};
				found = !value.isSpecialFieldId() && guids.tryGetValue(Integer.valueOf(key), guidRefArr);
				OutRef outRef1 = guidRefArr[0];
				if (found)
				{
					value.setGuid(GuidUtil.formatGuid(outRef1.Clone()));
				}
				guidRefArr[0] = outRef1;
				found = defaultGuids.tryGetValue(key, guidRefArr);
				OutRef outRef2 = guidRefArr[0];
				if (found)
				{
					value.setDefaultGuid(GuidUtil.formatGuid(outRef2.Clone()));
				}
				value.setCfType(CustomFieldTypeRegistry.getInstance().getFieldType(project, key));
				project.getExtendedAttributes().add(value);
			}
		}
		finally
		{
			if (TypeUtil.isInstanceOf(iterator, CloseableIterator.class))
			{
				((CloseableIterator)iterator).dispose();
			}
		}
	}

	private AccessorMap<Integer, OutRef> readFieldGuids(Project project, ByteSegment data)
	{
		AccessorMap<Integer, OutRef> dictionary1 = new Dictionary<Integer, OutRef>();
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
				int num2 = (BinaryConverter.readUInt16(data.copy(), entryOffset + 12) & 0xffff) + 1;
				if (num2 > 8)
				{
					num2 = 0;
				}
				int[] knownType = {0};
				if (!CustomFieldTypeRegistry.getInstance().tryGetFieldType(project, fieldId, knownType))
				{
					project.getEarnedValueCache().addItem(Integer.valueOf(fieldId), Integer.valueOf(num2));
				}
				OutRef guid = BinaryConverter.readGuid(data.copy(), entryOffset + 144).Clone();
				if (OutRef.notEquals(guid, OutRef.EMPTY))
				{
					guids.addItem(Integer.valueOf(fieldId), guid.Clone());
				}
				dictionary1.addItem(Integer.valueOf(fieldId), BinaryConverter.readGuid(data.copy(), entryOffset + 160).Clone());
				BinaryConverter.readGuid(data.copy(), entryOffset + 176).CloneTo(guid);
				if (OutRef.notEquals(guid, OutRef.EMPTY))
				{
					defaultGuids.addItem(Integer.valueOf(fieldId), guid.Clone());
				}
				int num3 = BinaryConverter.readInt32Reader(data.copy(), entryOffset + 192);
				if (num3 > 0)
				{
					secondaryPids.addItem(Integer.valueOf(fieldId), IntegerBoxing.toString(num3));
				}
			}
		}
		return dictionary1;
	}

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
				defn.setFieldId(IntegerBoxing.toString(key));
				defn.setSortKey(CodeRangeChecks.isAllowed(totalTasks, key));
				if (OutRef.notEquals((OutRef)kvp.getValue(), OutRef.EMPTY))
				{
					defn.setSortKey(GuidUtil.formatGuid(((OutRef)kvp.getValue()).Clone()));
				}
				String[] pidRef = {null};
				boolean found = secondaryPids.tryGetValue(key, pidRef);
				if (found)
				{
					defn.setSecondaryPid(secondaryPids.get_Item(key));
				}
				OutRef[] outRefArr = {new OutRef()};
				found = !defn.isSpecialFieldId() && guids.tryGetValue(Integer.valueOf(key), outRefArr);
				OutRef outRef = outRefArr[0];
				if (found)
				{
					defn.setGuid(GuidUtil.formatGuid(outRef.Clone()));
				}
				outRefArr[0] = outRef;
				found = defaultGuids.tryGetValue(key, outRefArr);
				OutRef outRef1 = outRefArr[0];
				if (found)
				{
					defn.setDefaultGuid(GuidUtil.formatGuid(outRef1.Clone()));
				}
				project.getExtendedAttributes().add(defn);
			}
		}
		finally
		{
			if (TypeUtil.isInstanceOf(iterator, CloseableIterator.class))
			{
				((CloseableIterator)iterator).dispose();
			}
		}
	}

	private static void setElementType(int totalTasks, int num, ExtendedAttributeDefinition definition)
	{
		if (totalTasks == 4)
		{
			if (CodeTable2.hasBaseAOrB(num))
			{
				totalTasks = 0;
			}
		}
		definition.setElementType(totalTasks);
	}
}
