package com.aspose.tasks;
import com.aspose.tasks.private_.collections.Dictionary;


class FieldTypeRegistry {
    private static final FieldTypeRegistry INSTANCE = new FieldTypeRegistry();

    private final Dictionary<Integer, ElementBase> fieldTypes;

    private FieldTypeRegistry() {
        fieldTypes = new Dictionary<Integer, ElementBase>();
        registerAll();
    }

    public static FieldTypeRegistry getInstance() {
        return INSTANCE;
    }

    public final ElementBase getFieldType(int kind) {
        return DictionaryHelper.get(fieldTypes, kind);
    }

    private void register(ElementBase fieldType) {
        fieldTypes.addItem(fieldType.getKind(), fieldType);
    }

    private void registerAll() {
        register(new TaskFieldAccessor(0, PropertyKeys5.chainKey.getKey()));
        register(new TaskFieldAccessor(1, PropertyKeys5.statusKey.getKey()));
        register(new TaskFieldAccessor(2, PropertyKeys5.formatKey.getKey()));
        register(new TaskFieldAccessor(3, PropertyKeys5.modeKey.getKey()));
        register(new TaskFieldAccessor(4, PropertyKeys5.rootKey.getKey()));
        register(new TaskFieldAccessor(5, PropertyKeys5.targetKey.getKey()));
        register(new TaskFieldAccessor(6, PropertyKeys5.flagKey.getKey()));
        register(new FieldDescriptorSet(7, 641728512, 641728574, PropertyKeys5.nameKey.getKey()));
        register(new FieldDescriptorSet(8, 557842432, 557842464, PropertyKeys5.tagKey.getKey()));
        register(new FieldDescriptorSet(9, 658505728, 658505738, PropertyKeys5.stateKey.getKey()));
        register(new FieldDescriptorSet(10, 725614592, 725614606, PropertyKeys5.unitKey.getKey()));
        register(new FieldDescriptorSet(11, 541065216, 541065226, PropertyKeys5.scopeKey.getKey()));
        register(new FixedEntryTable(12, 574619648, 574619691, PropertyKeys5.pathKey.getKey()));
        register(new FieldDescriptorSet(13, 541065216, 541065226, PropertyKeys5.typeKey.getKey()));
        register(new FieldDescriptorSet(14, 591396864, 591396879, PropertyKeys5.kindKey.getKey()));
        register(new FieldDescriptorSet(15, 759169024, 759169034, PropertyKeys5.sourceKey.getKey()));
        register(new FieldDescriptorSet(16, 692060160, 692060177, PropertyKeys5.groupKey.getKey()));
        register(new FieldDescriptorSet(23, 792723456, 792723463, PropertyKeys5.mapKey.getKey()));
        register(new TaskFieldAccessor(17, PropertyKeys5.optionKey.getKey()));
        register(new TaskFieldAccessor(18, PropertyKeys5.indexKey.getKey()));
        register(new TaskFieldAccessor(19, PropertyKeys5.valueKey.getKey()));
        register(new ProjectFieldTypes(PropertyKeys5.listKey.getKey()));
        register(new ProjectFieldCatalog(PropertyKeys5.idKey.getKey()));
        register(new ReferenceFieldType(PropertyKeys5.labelKey.getKey()));
    }

}
