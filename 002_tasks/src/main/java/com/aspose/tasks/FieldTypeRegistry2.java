package com.aspose.tasks;
import com.aspose.tasks.private_.collections.Dictionary;


class FieldTypeRegistry2
{
	private final Dictionary<Integer, FieldType> types = new Dictionary<Integer, FieldType>();
	private static final FieldTypeRegistry2 instance = new FieldTypeRegistry2();
	
	private FieldTypeRegistry2()
	{
		registerAll();
	}
	
	private void register(FieldType type)
	{
		types.addItem(type.getId(), type);
	}
	
	public final FieldType getType(int id)
	{
		return DictionaryHelper.get(types, id);
	}
	
	public static FieldTypeRegistry2 getInstance()
	{
		return instance;
	}
	
	private void registerAll()
	{
		register(new ProjectViewSource(0, FieldKeys2.defaultKey.copy()));
		register(new ProjectViewSource(1, FieldKeys2.qualifierKey.copy()));
		register(new ProjectViewSource(2, FieldKeys2.unitKey.copy()));
		register(new ProjectViewSource(3, FieldKeys2.sourceKey.copy()));
		register(new ProjectViewSource(4, FieldKeys2.baseKey.copy()));
		register(new ProjectViewSource(5, FieldKeys2.lookupKey.copy()));
		register(new ProjectViewSource(6, FieldKeys2.optionKey.copy()));
		register(new LayoutTable(7, 641728512, 641728574, FieldKeys2.flagKey.copy()));
		register(new LayoutTable(8, 557842432, 557842464, FieldKeys2.priorityKey.copy()));
		register(new LayoutTable(9, 658505728, 658505738, FieldKeys2.valueKey.copy()));
		register(new LayoutTable(10, 725614592, 725614606, FieldKeys2.widthKey.copy()));
		register(new LayoutTable(11, 541065216, 541065226, FieldKeys2.targetKey.copy()));
		register(new FixedTableProvider(12, 574619648, 574619691, FieldKeys2.extentKey.copy()));
		register(new LayoutTable(13, 541065216, 541065226, FieldKeys2.joinKey.copy()));
		register(new LayoutTable(14, 591396864, 591396879, FieldKeys2.rangeKey.copy()));
		register(new LayoutTable(15, 759169024, 759169034, FieldKeys2.kindKey.copy()));
		register(new LayoutTable(16, 692060160, 692060177, FieldKeys2.codeKey.copy()));
		register(new LayoutTable(23, 792723456, 792723463, FieldKeys2.extraKey.copy()));
		register(new ProjectViewSource(17, FieldKeys2.hiddenKey.copy()));
		register(new ProjectViewSource(18, FieldKeys2.indexKey.copy()));
		register(new ProjectViewSource(19, FieldKeys2.groupKey.copy()));
		register(new PropertyTypeRegistry(FieldKeys2.dataKey.copy()));
		register(new ExtendedFieldTable(FieldKeys2.mainKey.copy()));
		register(new SecondaryFieldTable(FieldKeys2.nameKey.copy()));
	}
}
