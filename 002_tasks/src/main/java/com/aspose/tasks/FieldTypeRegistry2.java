/*
 * Holds one registry, built eagerly, that maps field type ids to FieldType instances. The private
 * constructor fills the dictionary through registerAll, and getType then serves lookups by id.
 * Nothing adds types after construction, so the contents are fixed once the class is initialized.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collections.Dictionary;


class FieldTypeRegistry2
{
	private final Dictionary<Integer, FieldType> types = new Dictionary<Integer, FieldType>();
	/**
	 * Created during class initialization, so the dictionary is complete before getInstance can
	 * return it.
	 */
	private static final FieldTypeRegistry2 instance = new FieldTypeRegistry2();
	
	private FieldTypeRegistry2()
	{
		registerAll();
	}
	
	private void register(FieldType type)
	{
		// Keyed by the type's own getId, so the number each constructor receives decides where
		// getType finds it.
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
		register(new ProjectViewSource(0, PropertyKeys5.chainKey.copy()));
		register(new ProjectViewSource(1, PropertyKeys5.statusKey.copy()));
		register(new ProjectViewSource(2, PropertyKeys5.formatKey.copy()));
		register(new ProjectViewSource(3, PropertyKeys5.modeKey.copy()));
		register(new ProjectViewSource(4, PropertyKeys5.rootKey.copy()));
		register(new ProjectViewSource(5, PropertyKeys5.targetKey.copy()));
		register(new ProjectViewSource(6, PropertyKeys5.flagKey.copy()));
		// LayoutTable and FixedTableProvider take two extra numbers; ids 11 and 13 pass the same
		// pair.
		register(new LayoutTable(7, 641728512, 641728574, PropertyKeys5.nameKey.copy()));
		register(new LayoutTable(8, 557842432, 557842464, PropertyKeys5.tagKey.copy()));
		register(new LayoutTable(9, 658505728, 658505738, PropertyKeys5.stateKey.copy()));
		register(new LayoutTable(10, 725614592, 725614606, PropertyKeys5.unitKey.copy()));
		register(new LayoutTable(11, 541065216, 541065226, PropertyKeys5.scopeKey.copy()));
		register(new FixedTableProvider(12, 574619648, 574619691, PropertyKeys5.pathKey.copy()));
		register(new LayoutTable(13, 541065216, 541065226, PropertyKeys5.typeKey.copy()));
		register(new LayoutTable(14, 591396864, 591396879, PropertyKeys5.kindKey.copy()));
		register(new LayoutTable(15, 759169024, 759169034, PropertyKeys5.sourceKey.copy()));
		register(new LayoutTable(16, 692060160, 692060177, PropertyKeys5.groupKey.copy()));
		// Registration order does not affect lookups, so id 23 sitting before 17 is harmless.
		register(new LayoutTable(23, 792723456, 792723463, PropertyKeys5.mapKey.copy()));
		register(new ProjectViewSource(17, PropertyKeys5.optionKey.copy()));
		register(new ProjectViewSource(18, PropertyKeys5.indexKey.copy()));
		register(new ProjectViewSource(19, PropertyKeys5.valueKey.copy()));
		// These two constructors take no id argument, so their keys come from whatever getId
		// returns for them.
		register(new PropertyTypeRegistry(PropertyKeys5.listKey.copy()));
		register(new ProjectViewSource(21, PropertyKeys5.idKey.copy()));
		register(new SecondaryFieldTable(PropertyKeys5.labelKey.copy()));
	}
}
