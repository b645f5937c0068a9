/*
 * Keeps one process-wide map from an integer kind to an ElementBase field-type object. The single
 * instance is created eagerly at class initialisation. Its constructor creates the dictionary and
 * fills it through registerAll, so the map is complete before getInstance can hand it out. Callers
 * read it only through getFieldType, and each registered object supplies its own key through
 * getKind.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collections.Dictionary;


class FieldTypeRegistry {
    /**
     * Built when the class loads, so every caller of getInstance sees the same fully registered
     * map.
     */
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
        // The key comes from the object's getKind, not from a separate argument, so the registered
        // object decides where it is stored.
        fieldTypes.addItem(fieldType.getKind(), fieldType);
    }

    private void registerAll() {
        // Each call passes the result of copy() on a static PropertyKeys5 key rather than the
        // static key itself.
        register(new TaskFieldAccessor(0, PropertyKeys5.chainKey.copy()));
        register(new TaskFieldAccessor(1, PropertyKeys5.statusKey.copy()));
        register(new TaskFieldAccessor(2, PropertyKeys5.formatKey.copy()));
        register(new TaskFieldAccessor(3, PropertyKeys5.modeKey.copy()));
        register(new TaskFieldAccessor(4, PropertyKeys5.rootKey.copy()));
        register(new TaskFieldAccessor(5, PropertyKeys5.targetKey.copy()));
        register(new TaskFieldAccessor(6, PropertyKeys5.flagKey.copy()));
        // Descriptor-set and fixed-table entries take two more integers, and in every shown call
        // the second is larger than the first. For example, 641728512 and 641728574 differ by 62,
        // and kind 23's pair differs by 7.
        register(new FieldDescriptorSet(7, 641728512, 641728574, PropertyKeys5.nameKey.copy()));
        register(new FieldDescriptorSet(8, 557842432, 557842464, PropertyKeys5.tagKey.copy()));
        register(new FieldDescriptorSet(9, 658505728, 658505738, PropertyKeys5.stateKey.copy()));
        register(new FieldDescriptorSet(10, 725614592, 725614606, PropertyKeys5.unitKey.copy()));
        register(new FieldDescriptorSet(11, 541065216, 541065226, PropertyKeys5.scopeKey.copy()));
        register(new FixedEntryTable(12, 574619648, 574619691, PropertyKeys5.pathKey.copy()));
        // Kind 13 uses the same integer pair, 541065216 and 541065226, as kind 11.
        register(new FieldDescriptorSet(13, 541065216, 541065226, PropertyKeys5.typeKey.copy()));
        register(new FieldDescriptorSet(14, 591396864, 591396879, PropertyKeys5.kindKey.copy()));
        register(new FieldDescriptorSet(15, 759169024, 759169034, PropertyKeys5.sourceKey.copy()));
        register(new FieldDescriptorSet(16, 692060160, 692060177, PropertyKeys5.groupKey.copy()));
        // Kind 23 is registered before kinds 17 to 19, so registration order does not follow kind
        // order.
        register(new FieldDescriptorSet(23, 792723456, 792723463, PropertyKeys5.mapKey.copy()));
        register(new TaskFieldAccessor(17, PropertyKeys5.optionKey.copy()));
        register(new TaskFieldAccessor(18, PropertyKeys5.indexKey.copy()));
        register(new TaskFieldAccessor(19, PropertyKeys5.valueKey.copy()));
        // These three are built without an explicit kind number, so their key depends wholly on
        // their own getKind.
        register(new ProjectFieldTypes(PropertyKeys5.listKey.copy()));
        register(new ProjectFieldCatalog(PropertyKeys5.idKey.copy()));
        register(new ReferenceFieldType(PropertyKeys5.labelKey.copy()));
    }

}
