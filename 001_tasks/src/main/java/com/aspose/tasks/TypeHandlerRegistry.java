package com.aspose.tasks;
import com.aspose.tasks.private_.collections.Dictionary;


class TypeHandlerRegistry {
    private static final TypeHandlerRegistry INSTANCE = new TypeHandlerRegistry();
    private final Dictionary<Integer, ItemType> handlers = new Dictionary<>();

    private TypeHandlerRegistry() {
        registerDefaults();
    }

    private void register(ItemType handler) {
        handlers.addItem(handler.getCode(), handler);
    }

    public final ItemType findHandler(int type) {
        return DictionaryHelper.get(handlers, type);
    }

    public static TypeHandlerRegistry getInstance() {
        return INSTANCE;
    }

    private void registerDefaults() {
        register(new FieldCalculator(0, TypeClusterKey.type0Key.getId()));
        register(new FieldCalculator(1, TypeClusterKey.type1Key.getId()));
        register(new FieldCalculator(2, TypeClusterKey.type2Key.getId()));
        register(new FieldCalculator(3, TypeClusterKey.type3Key.getId()));
        register(new FieldCalculator(4, TypeClusterKey.type4Key.getId()));
        register(new FieldCalculator(5, TypeClusterKey.type5Key.getId()));
        register(new FieldCalculator(6, TypeClusterKey.type6Key.getId()));

        register(new ResourceFieldSet(7, 641728512, 641728574, TypeClusterKey.type7Key.getId()));
        register(new ResourceFieldSet(8, 557842432, 557842464, TypeClusterKey.type8Key.getId()));
        register(new ResourceFieldSet(9, 658505728, 658505738, TypeClusterKey.type9Key.getId()));
        register(new ResourceFieldSet(10, 725614592, 725614606, TypeClusterKey.type10Key.getId()));
        register(new ResourceFieldSet(11, 541065216, 541065226, TypeClusterKey.type11Key.getId()));
        register(new FixedKeyTable(12, 574619648, 574619691, TypeClusterKey.type12Key.getId()));
        register(new ResourceFieldSet(13, 541065216, 541065226, TypeClusterKey.type13Key.getId()));
        register(new ResourceFieldSet(14, 591396864, 591396879, TypeClusterKey.type14Key.getId()));
        register(new ResourceFieldSet(15, 759169024, 759169034, TypeClusterKey.type15Key.getId()));
        register(new ResourceFieldSet(16, 692060160, 692060177, TypeClusterKey.type16Key.getId()));

        register(new ResourceFieldSet(23, 792723456, 792723463, TypeClusterKey.type23Key.getId()));

        register(new FieldCalculator(17, TypeClusterKey.type17Key.getId()));
        register(new FieldCalculator(18, TypeClusterKey.type18Key.getId()));
        register(new FieldCalculator(19, TypeClusterKey.type19Key.getId()));

        // handlers that supply their own code
        register(new FieldProperty(TypeClusterKey.fieldPropertyKey.getId()));
        register(new OutlineCodeField(TypeClusterKey.outlineCodeKey.getId()));
        register(new OutlineMaskField(TypeClusterKey.outlineMaskKey.getId()));
    }
}
