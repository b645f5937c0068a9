/*
 * Holds one shared table that maps an integer type code to the handler registered for it. The
 * single instance fills the table in its constructor through registerDefaults. After that,
 * findHandler only reads the table, looking the code up through DictionaryHelper.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collections.Dictionary;


class TypeHandlerRegistry {
    private static final TypeHandlerRegistry INSTANCE = new TypeHandlerRegistry();
    private final Dictionary<Integer, ItemType> handlers = new Dictionary<>();

    private TypeHandlerRegistry() {
        registerDefaults();
    }

    /**
     * The handler's own getCode value is the key, so two handlers reporting the same code would
     * collide on one dictionary key.
     */
    private void register(ItemType handler) {
        handlers.addItem(handler.getCode(), handler);
    }

    public final ItemType findHandler(int type) {
        return DictionaryHelper.get(handlers, type);
    }

    public static TypeHandlerRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * Codes 0 to 19 and 23 are passed explicitly, and the last three handlers report their own
     * codes. Each property key is copied before it is handed to its handler.
     */
    private void registerDefaults() {
        register(new FieldCalculator(0, PropertyKeys5.chainKey.copy()));
        register(new FieldCalculator(1, PropertyKeys5.statusKey.copy()));
        register(new FieldCalculator(2, PropertyKeys5.formatKey.copy()));
        register(new FieldCalculator(3, PropertyKeys5.modeKey.copy()));
        register(new FieldCalculator(4, PropertyKeys5.rootKey.copy()));
        register(new FieldCalculator(5, PropertyKeys5.targetKey.copy()));
        register(new FieldCalculator(6, PropertyKeys5.flagKey.copy()));

        // Each of these handlers takes two large numbers. Codes 11 and 13 pass the same pair,
        // 541065216 and 541065226, but differ in their property key, and code 12 uses
        // FixedKeyTable instead of ResourceFieldSet.
        register(new ResourceFieldSet(7, 641728512, 641728574, PropertyKeys5.nameKey.copy()));
        register(new ResourceFieldSet(8, 557842432, 557842464, PropertyKeys5.tagKey.copy()));
        register(new ResourceFieldSet(9, 658505728, 658505738, PropertyKeys5.stateKey.copy()));
        register(new ResourceFieldSet(10, 725614592, 725614606, PropertyKeys5.unitKey.copy()));
        register(new ResourceFieldSet(11, 541065216, 541065226, PropertyKeys5.scopeKey.copy()));
        register(new FixedKeyTable(12, 574619648, 574619691, PropertyKeys5.pathKey.copy()));
        register(new ResourceFieldSet(13, 541065216, 541065226, PropertyKeys5.typeKey.copy()));
        register(new ResourceFieldSet(14, 591396864, 591396879, PropertyKeys5.kindKey.copy()));
        register(new ResourceFieldSet(15, 759169024, 759169034, PropertyKeys5.sourceKey.copy()));
        register(new ResourceFieldSet(16, 692060160, 692060177, PropertyKeys5.groupKey.copy()));

        register(new ResourceFieldSet(23, 792723456, 792723463, PropertyKeys5.mapKey.copy()));

        register(new FieldCalculator(17, PropertyKeys5.optionKey.copy()));
        register(new FieldCalculator(18, PropertyKeys5.indexKey.copy()));
        register(new FieldCalculator(19, PropertyKeys5.valueKey.copy()));

        // handlers that supply their own code
        register(new FieldProperty(PropertyKeys5.listKey.copy()));
        register(new OutlineCodeField(PropertyKeys5.idKey.copy()));
        register(new OutlineMaskField(PropertyKeys5.labelKey.copy()));
    }
}
