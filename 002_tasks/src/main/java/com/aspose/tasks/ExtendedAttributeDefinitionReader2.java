/*
 * Builds extended attribute definitions from a flat list of attribute stores and adds them to the
 * project. When a definition also has a lookup, it builds an outline code definition as well.
 * readDefinitions reads each owner-count-20 store through readAttributeDefinition, which first
 * fills scalar properties in dispatch. For a non-nil lookup uid, it then collects the value,
 * outline code and mask stores tagged with that uid. Values are read one at a time, and their
 * parent references are kept in a dictionary. linkChildValues then walks that dictionary from its
 * roots to set each value's level and parent value id.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

final class ExtendedAttributeDefinitionReader2 extends EntityEventDispatcher<ExtendedAttributeDefinition> {
    /**
     * Flags come only from the first store, and an empty list sets nothing. The three outline-code
     * flags are skipped when no outline code definition exists. The value list sort order is
     * written whenever a store exists and defaults to 1.
     */
    private static void applyOutlineCodeFlags(
            ItemList<ExtendedAttributeStore> attributeStores,
            ExtendedAttributeDefinition extendedAttributeDefinition,
            OutlineCodeDefinition outlineCodeDefinition) {
        if (attributeStores.size() == 0) return;
        final ExtendedAttributeStore firstStore = attributeStores.get(0);
        if (outlineCodeDefinition != null) {
            outlineCodeDefinition.setAllLevelsRequired(PropertyValues.getBoolean(firstStore,
                    OutlineCodeField.descriptorTwo.getOffset()));
            outlineCodeDefinition
                    .setLeafOnly(PropertyValues.getBoolean(firstStore, OutlineCodeField.descriptorTen.getOffset()));
            outlineCodeDefinition.setOnlyTableValuesAllowed(PropertyValues.getBoolean(firstStore,
                    OutlineCodeField.descriptorNine.getOffset()));
        }

        extendedAttributeDefinition.setValuelistSortOrder(PropertyValues.getShort(firstStore,
                OutlineCodeField.descriptorEight.getOffset(), (short) 1));
    }

    /**
     * Maps raw calculation-type shorts read in dispatch to rollup type ints. For example, raw 4
     * gives 5 and raw 0 gives 1. Raw 10 and 8 both give 0, the same result dispatch uses for a key
     * missing from the map.
     */
    private static Dictionary<Short, Integer> buildRollupTypeMap() {
        final Dictionary<Short, Integer> map = new Dictionary<Short, Integer>();
        map.addItem((short) 4, 5);
        map.addItem((short) 5, 6);
        map.addItem((short) 2, 3);
        map.addItem((short) 7, 8);
        map.addItem((short) 6, 7);
        map.addItem((short) 1, 2);
        map.addItem((short) 0, 1);
        map.addItem((short) 10, 0);
        map.addItem((short) 8, 0);
        map.addItem((short) 3, 4);
        return map;
    }

    private final static Dictionary<Short, Integer> rollupTypeMap = buildRollupTypeMap();
    private final Project project;

    public ExtendedAttributeDefinitionReader2(Project project) {
        this.project = project;
    }

    /**
     * Definitions are added in store order; a store that lacks a field id yields null and adds
     * nothing.
     */
    public final void readDefinitions(ItemList<ExtendedAttributeStore> attributeStores) {
        // records of type 20 hold the attribute definitions themselves
        final ItemList<ExtendedAttributeStore> definitionStores = attributeStores
                .findAll(new Predicate<ExtendedAttributeStore>() {
                    @Override
                    public boolean test(ExtendedAttributeStore item) {
                        return item.getOwnerCount() == 20;
                    }
                });
        // Only these owner counts are searched later for values (6), outline code flags (21) and
        // masks (22), so each per-definition search covers fewer stores.
        final ItemList<ExtendedAttributeStore> valuesAndMasksAndSubvalues = attributeStores
                .findAll(new Predicate<ExtendedAttributeStore>() {
                    @Override
                    public boolean test(ExtendedAttributeStore item) {
                        return item.getOwnerCount() == 6 || item
                                .getOwnerCount() == 21 || item.getOwnerCount() == 22;
                    }
                });
        Iterator<ExtendedAttributeStore> iterator = definitionStores.iterator();
        try {
            while (iterator.hasNext()) {
                ExtendedAttributeDefinition definition = readAttributeDefinition(iterator.next(), valuesAndMasksAndSubvalues);
                if (definition != null) {
                    this.project.getExtendedAttributes().add(definition);
                }
            }
        } finally {
            // Disposes the iterator even when reading throws, if the list handed out a closable
            // one; every loop below closes its iterator the same way.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        ProjectValueIds.ensureExtendedAttributeValueIds(this.project);
    }

    /**
     * Fills the typed payload of a value from the entry under key 373293078, choosing the setter
     * by the definition's cf type. A missing or null entry leaves the value untouched, and so does
     * an unlisted cf type.
     */
    private static void readValueData(ExtendedAttributeDefinition extendedAttributeDefinition, ExtendedAttributeStore store, Value value) {
        final Object[] valueHolder = {null};
        boolean found = store.getValueMap()
                .tryGetValue(373293078, valueHolder)
                && valueHolder[0] != null;
        final Object rawValue = valueHolder[0];
        if (found) {
            switch (extendedAttributeDefinition.getCfType()) {
                // Case 1 sets both the numeric value and a formatted string from one cost. If the
                // raw entry is not a cost value, a default cost built from a decoded string stands
                // in for both.
                case 1:
                    value.setNumericValue(CostValue.valueOrDefault(TypeUtil.as(rawValue,
                            CostValue.class), new CostValue(StringDecoder.decode(new byte[]{}))).toBigDecimal());
                    value.setVal(
                            CostValue.valueOrDefault(TypeUtil.as(rawValue,
                                    CostValue.class), new CostValue(StringDecoder.decode(new byte[]{})))
                                    .toString(StringDecoder.decode(new byte[]{}), CultureInfo.getCurrentCulture()));
                    break;
                // Cases 2, 4 and 7 share one path: the raw entry is taken as an Optional, and its
                // copy becomes the nullable value.
                case 2:
                case 4:
                case 7:
                    value
                            .setNullableValue((TypeUtil.as(rawValue,
                                    Optional.class)).copy());
                    break;
                case 3:
                    // Case 3 casts the raw entry to Duration and wraps its Clone() result in an
                    // Optional.
                    value.setDurationInternal(new Optional<Duration>(((Duration) rawValue).Clone()));
                    break;
                case 6:
                    // Unlike case 1, case 6 sets only the numeric value and no formatted string.
                    value.setNumericValue((TypeUtil.as(rawValue, CostValue.class)
                            .toBigDecimal()));
                    break;
                case 8:
                case 9:
                    // Cases 8 and 9 store the raw entry as a string, unchanged.
                    value.setStringValue((String) rawValue);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Builds one Value and appends it to the definition's values. Its parent reference is not
     * resolved here; it is recorded in parentIds for linkChildValues, which runs once every value
     * exists.
     */
    private static void readValue(ExtendedAttributeDefinition extendedAttributeDefinition, ExtendedAttributeStore store, final Dictionary<Value, Optional<CalendarUid>> parentIds) {
        final Value value = new Value();
        final Object[] valueHolder = {null};
        boolean found = store.getValueMap()
                .tryGetValue(373293080, valueHolder)
                && TypeUtil.isInstance(valueHolder[0], byte[].class);
        final Object rawValue = valueHolder[0];
        if (found) {
            // The id is the 32-bit integer at offset 0 of the byte array; without such an entry
            // the id is left unset.
            value.setId((ByteWriter.readInt32FromBytes(TypeUtil.cast(rawValue, byte[].class), 0)));
        }
        value.setDescription(PropertyValues.getString(store,
                373293064));
        value.setPhonetic(PropertyValues.getString(store,
                373293086));
        valueHolder[0] = rawValue;
        found = store.getValueMap()
                .tryGetValue(373293079, valueHolder)
                && TypeUtil.isInstance(valueHolder[0], Double.class);
        final Object rawSubValue = valueHolder[0];
        if (found) {
            value.setDoubleValueInternal(new Optional<Double>((Double) rawSubValue));
        }

        // Every value gets an entry here, even with an empty reference, because an empty reference
        // is what marks a root in linkChildValues.
        parentIds.addItem(value, PropertyValues.getReference(store,
                373293076).copy().copy());
        final Optional<CalendarUid> parentGuid = PropertyValues
                .getReference(store, 373293075).copy();
        if (parentGuid.hasValue()) {
            value.getOutlineValue()
                    .copyGuid((parentGuid.getValue().copy()));
        }

        readValueData(extendedAttributeDefinition, store,
                value);
        final Optional<Short> valueType = PropertyValues.getOptionalShort(store,
                373293077).copy();
        // The outline type stored is the lookup table index of the raw short, not the raw short
        // itself.
        if (valueType.hasValue()) {
            value.getOutlineValue()
                    .setType((LookupTables.indexOfShort(valueType.getValue().shortValue())));
        }

        extendedAttributeDefinition.getValues().addItem(value);
    }

    /**
     * All values are read before any linking starts, because linkChildValues looks up parents and
     * children among every entry in parentIds.
     */
    private void readValues(ItemList<ExtendedAttributeStore> values,
                            ExtendedAttributeDefinition definition) {
        Dictionary<Value, Optional<CalendarUid>> parentIds = new Dictionary<Value, Optional<CalendarUid>>(
                values.size());
        Iterator<ExtendedAttributeStore> iterator = values.iterator();
        try {
            while (iterator.hasNext()) {
                readValue(definition, iterator.next(), parentIds);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        // An empty parent id selects the root branch of linkChildValues.
        linkChildValues(parentIds, null, new Optional<CalendarUid>());
    }

    /**
     * Copies scalar properties from a store row onto the definition. A missing guid becomes empty,
     * a missing auto roll down keeps the current value, and a missing max multi values becomes 0.
     */
    @Override
    public void dispatch(Class<ExtendedAttributeDefinition> type,
                               ExtendedAttributeDefinition definition, FieldDescriptorSource row) {
        definition.setGuid(PropertyValues.getTextOr(row, FieldProperty.fieldType80.getOffset(), StringUtil.EMPTY));
        definition.setAlias(PropertyValues.getString(row, FieldProperty.fieldType44.getOffset()));
        definition.setAutoRollDown(PropertyValues.getBooleanOr(row, FieldProperty.fieldType82.getOffset(),
                definition.getAutoRollDown()));
        definition.setFormula(PropertyValues.getString(row, FieldProperty.fieldType62.getOffset()));
        definition.setDefaultGuid(PropertyValues.getTextOr(row, FieldProperty.fieldType13.getOffset(), null));
        definition.setLookupUid(PropertyValues.getTextOr(row, FieldProperty.fieldType81.getOffset(), null));
        definition.setMaxMultiValues(PropertyValues.getShort(row, FieldProperty.fieldType79.getOffset(), (short) 0));
        definition.setSecondaryGuid(PropertyValues.getTextOr(row, FieldProperty.fieldType83.getOffset(), null));
        // A missing calculation type reads as raw 10, which the map turns into rollup 0, so
        // summary rows are left unset. Raw 9 sets calculation type 2 and skips rollup entirely.
        // Any other value is mapped; raw 4, for example, gives rollup 5, and any nonzero rollup
        // also sets summary rows calculation type 1.
        short calculationTypeRaw = PropertyValues.getShort(row, FieldProperty.fieldType71.getOffset(), (short) 10);
        if (calculationTypeRaw == 9) {
            definition.setCalculationType(2);
        } else {
            definition.setRollupType(DictionaryUtils.getIntValue(rollupTypeMap, calculationTypeRaw, 0));
            if (definition.getRollupType() != 0) {
                definition.setSummaryRowsCalculationType(1);
            }
        }

        Optional<Integer> secondaryPid = PropertyValues.getOptionalInt(row,
                FieldProperty.fieldType84.getOffset()).copy();
        // The secondary pid is formatted as a string only when present; otherwise the definition
        // keeps its current value.
        if (secondaryPid.hasValue()) {
            definition.setSecondaryPid(IntParser.format((secondaryPid.getValue().intValue())));
        }
    }

    /**
     * Appends one mask per store, in list order; a missing level or length defaults to 0.
     */
    private static void readOutlineMasks(
            AssignmentList<ExtendedAttributeStore> masks,
            OutlineCodeDefinition outlineCodeDefinition) {
        Iterator<ExtendedAttributeStore> iterator = masks.iterator();
        try {
            while (iterator.hasNext()) {
                ExtendedAttributeStore store = iterator.next();
                OutlineMask mask = new OutlineMask();
                mask.setLevel(PropertyValues.getInt(store,
                        OutlineMaskField.TYPE_FOUR.getOffset(), 0));
                mask.setLength(PropertyValues.getShort(store,
                        OutlineMaskField.TYPE_SIX.getOffset(), (short) 0));
                mask.setSeparator(PropertyValues.getString(store,
                        OutlineMaskField.TYPE_SEVEN.getOffset()));
                // The stored type is shifted up by one, so a missing entry (default -1) becomes
                // type 0 and a raw 0 becomes 1.
                mask.setType(
                        (PropertyValues.getShort(store,
                                OutlineMaskField.TYPE_FIVE.getOffset(), (short) -1) + 1));
                outlineCodeDefinition.getMasks().add(mask);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * Returns null when the store has no field id under key 1; otherwise returns the definition
     * even when no linked stores match.
     */
    private ExtendedAttributeDefinition readAttributeDefinition(ExtendedAttributeStore store, ItemList<ExtendedAttributeStore> attributeStores) {
        final Optional<Integer> fieldId = PropertyValues
                .getOptionalInt(store, 1).copy();
        if (fieldId.hasValue()) {
            final ExtendedAttributeDefinition[] definition = {ExtendedAttributeDefinition
                    .create(this.project, fieldId.getValue().intValue())};
            // dispatch must run first, because the lookup uid tested below is set inside it.
            dispatch(ExtendedAttributeDefinition.class, definition[0], store);
            OutlineCodeDefinition outlineCode = null;
            if (definition[0].hasLookup()) {
                outlineCode = new OutlineCodeDefinition();
                outlineCode.setFieldId(definition[0].getFieldId());
                outlineCode.setFieldName((definition[0].getFieldName()));
                outlineCode.setAlias(definition[0].getAlias());
            }

            // A non-nil lookup uid forces calculation type 1, overriding the 2 that dispatch sets
            // for raw 9, and pulls in the stores tagged with that uid.
            if (!StringUtil.isNilGuid(definition[0].getLookupUid())) {
                definition[0].setCalculationType(1);
                // Owner-count-21 stores whose outline code key equals the lookup uid supply the
                // flags; the 6 and 22 searches below match values and masks the same way.
                final ItemList<ExtendedAttributeStore> outlineCodes = attributeStores.findAll(new Predicate<ExtendedAttributeStore>() {
                    @Override
                    public boolean test(ExtendedAttributeStore item) {
                        return
                                item.getOwnerCount() == 21 && StringUtil.areEqual(PropertyValues.getTextOr(item, OutlineCodeField.descriptorOne.getOffset(), null),
                                        definition[0].getLookupUid());
                    }
                });
                final ItemList<ExtendedAttributeStore> values = attributeStores.findAll(new Predicate<ExtendedAttributeStore>() {
                    @Override
                    public boolean test(ExtendedAttributeStore item) {
                        return
                                item.getOwnerCount() == 6 && StringUtil.areEqual(PropertyValues.getTextOr(item, 373293081, null),
                                        definition[0].getLookupUid());
                    }
                });
                final ItemList<ExtendedAttributeStore> masks = attributeStores.findAll(new Predicate<ExtendedAttributeStore>() {
                    @Override
                    public boolean test(ExtendedAttributeStore item) {
                        return
                                item.getOwnerCount() == 22 && StringUtil.areEqual(PropertyValues.getTextOr(item, OutlineMaskField.TYPE_ONE.getOffset(), null),
                                        definition[0].getLookupUid());
                    }
                });
                // Flags and values are read even without an outline code definition; masks,
                // registration and outline values follow only when one exists.
                applyOutlineCodeFlags(outlineCodes, definition[0], outlineCode);
                readValues(values, definition[0]);
                if (outlineCode != null) {
                    readOutlineMasks(masks, outlineCode);
                    this.project.getOutlineCodes().add(outlineCode);
                    // Runs after readValues, so linkChildValues has already set the levels and
                    // parent ids.
                    Iterator<Value> iterator = definition[0].getValues().iterator();
                    try {
                        while (iterator.hasNext()) {
                            Value value = iterator.next();
                            outlineCode.getValues().add(value.getOutlineValue());
                        }
                    } finally {
                        if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                            ((ClosableIterator) iterator).dispose();
                        }
                    }
                }
            }

            return definition[0];
        }

        return null;
    }

    /**
     * Walks the value tree depth first. With no parent id, each value whose reference is empty
     * becomes level 1 with parent value id 0. For each linked value, any entry whose reference
     * equals that value's guid gets one level deeper and that value's id. For example, root A is
     * level 1, B referencing A's guid is level 2, and C referencing B's guid is level 3. A value
     * whose reference matches no guid is never visited.
     */
    private static void linkChildValues(Dictionary<Value, Optional<CalendarUid>> values, Value parentValueInternal, Optional<CalendarUid> parentId) {
        if (!parentId.hasValue()) {
            Iterator<KeyValuePair<Value, Optional<CalendarUid>>> iterator = values.iterator();
            try {
                while (iterator.hasNext()) {
                    KeyValuePair<Value, Optional<CalendarUid>> kvp = iterator.next();
                    if (!kvp.getValue().hasValue()) {
                        kvp.getKey().getOutlineValue().setLevel(1);
                        kvp.getKey().getOutlineValue().setParentValueId(0);
                        linkChildValues(values, kvp.getKey(),
                                new Optional<CalendarUid>((kvp.getKey().getGuidInternal().copy())));
                    }
                }
            } finally {
                if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                    ((ClosableIterator) iterator).dispose();
                }
            }
        } else {
            // Each call scans the whole dictionary for children, so linking costs one full pass
            // per linked value.
            Iterator<KeyValuePair<Value, Optional<CalendarUid>>> iterator = values.iterator();
            try {
                while (iterator.hasNext()) {
                    KeyValuePair<Value, Optional<CalendarUid>> kvp = iterator.next();
                    if (kvp.getValue().hasValue() && parentId.hasValue() && CalendarUid.areEqual(kvp.getValue().getValue(CalendarUid.class),
                            parentId.getValue(CalendarUid.class))) {
                        kvp.getKey().getOutlineValue().setLevel(parentValueInternal.getOutlineValue().getLevel() + 1);
                        kvp.getKey().getOutlineValue().setParentValueId(parentValueInternal.getOutlineValue().getValueId());
                        linkChildValues(values, kvp.getKey(), new Optional<CalendarUid>((kvp.getKey().getGuidInternal().copy())));
                    }
                }
            } finally {
                if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                    ((ClosableIterator) iterator).dispose();
                }
            }
        }
    }
}
