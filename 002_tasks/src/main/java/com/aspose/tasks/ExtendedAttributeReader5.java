/*
 * Loads extended attribute definitions and their value lists from TaskEntry records into the
 * project. readExtendedAttributes splits the entries into definition records (field type 20) and a
 * pool of value-list records (types 6, 21 and 22). For each definition record, readDefinition
 * fills in the properties through writeEntries. When the definition has a lookup UID,
 * readDefinition picks the settings, value and mask records that carry the same UID and reads
 * them. readValueList and assignOutlineLevels turn the value records into a tree of lookup values,
 * and an OutlineCodeDefinition is also built for definitions that report a lookup.
 * CustomFieldUtils.assignExtendedValueIds runs once, after every definition has been added.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.CostValue;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

final class ExtendedAttributeReader5 extends DictionaryEntityWriter<ExtendedAttributeDefinition> {
    /**
     * Maps a stored rollup code to the definition's rollup type. For example, 4 gives 5 and 0
     * gives 1, while both 10 and 8 give 0. Codes that are not listed, including 9, fall back to 0
     * through getOrDefault in writeEntries.
     */
    private static final Dictionary<Short, Integer> rollupTypes;

    /**
     * Receives every definition and outline code that is read, and is passed to newInProject when
     * each definition is created.
     */
    private final Project project;

    static {
        (rollupTypes = new Dictionary<Short, Integer>()).addItem(Short.valueOf((short) 4), Integer.valueOf(5));
        ExtendedAttributeReader5.rollupTypes.addItem(Short.valueOf((short) 5), Integer.valueOf(6));
        ExtendedAttributeReader5.rollupTypes.addItem(Short.valueOf((short) 2), Integer.valueOf(3));
        ExtendedAttributeReader5.rollupTypes.addItem(Short.valueOf((short) 7), Integer.valueOf(8));
        ExtendedAttributeReader5.rollupTypes.addItem(Short.valueOf((short) 6), Integer.valueOf(7));
        ExtendedAttributeReader5.rollupTypes.addItem(Short.valueOf((short) 1), Integer.valueOf(2));
        ExtendedAttributeReader5.rollupTypes.addItem(Short.valueOf((short) 0), Integer.valueOf(1));
        ExtendedAttributeReader5.rollupTypes.addItem(Short.valueOf((short) 10), Integer.valueOf(0));
        ExtendedAttributeReader5.rollupTypes.addItem(Short.valueOf((short) 8), Integer.valueOf(0));
        ExtendedAttributeReader5.rollupTypes.addItem(Short.valueOf((short) 3), Integer.valueOf(4));
    }

    public ExtendedAttributeReader5(final Project project) {
        this.project = project;
    }

    /**
     * Copies value-list settings from the first settings record onto the definition, and onto the
     * outline code when one exists. With a null outline code, only the sort order is set.
     */
    private static void applyValueListSettings(final ItemList<TaskEntry> list,
                                               final ExtendedAttributeDefinition extendedAttributeDefinition,
                                               final OutlineCodeDefinition outlineCodeDefinition) {
        // With no matching settings record, the sort order and the outline code flags keep their
        // current values.
        if (list.size() == 0) {
            return;
        }

        // Only the first matching record is read; any further record with the same lookup UID is
        // ignored.
        final TaskEntry taskEntry = list.get(0);
        if (outlineCodeDefinition != null) {
            outlineCodeDefinition.setAllLevelsRequired(
                    PropertyMaps.getBoolean(taskEntry, ExtendedFieldTable.typeTwo.getCode()));
            outlineCodeDefinition.setLeafOnly(
                    PropertyMaps.getBoolean(taskEntry, ExtendedFieldTable.typeTen.getCode()));
            outlineCodeDefinition.setOnlyTableValuesAllowed(
                    PropertyMaps.getBoolean(taskEntry, ExtendedFieldTable.typeNine.getCode()));
        }

        // A record that lacks the sort order property yields 1.
        extendedAttributeDefinition.setValuelistSortOrder(PropertyMaps.getShortOrDefault(taskEntry,
                ExtendedFieldTable.typeEight.getCode(), (short) 1));
    }

    /**
     * Entry point. Definitions are added to the project in the order their records appear in the
     * list. Records that are neither definitions nor value-list records are ignored.
     */
    public final void readExtendedAttributes(final ItemList<TaskEntry> list) {
        final ItemList<TaskEntry> definitionEntries = list.findAll(new Predicate<TaskEntry>() {
            @Override
            public boolean test(final TaskEntry taskEntry) {
                return taskEntry.getFieldTypeId() == 20;
            }
        });
        final ItemList<TaskEntry> valueListEntries = list.findAll(new Predicate<TaskEntry>() {
            @Override
            public boolean test(final TaskEntry taskEntry) {
                // This pool is shared by all definitions; readDefinition filters it again by each
                // definition's lookup UID.
                return taskEntry.getFieldTypeId() == 6 || taskEntry.getFieldTypeId() == 21
                        || taskEntry.getFieldTypeId() == 22;
            }
        });
        final Iterator iterator = definitionEntries.iterator();
        try {
            while (iterator.hasNext()) {
                final ExtendedAttributeDefinition definition =
                        this.readDefinition((TaskEntry) iterator.next(), valueListEntries);
                // readDefinition returns null for a record without property 1, so that record adds
                // nothing.
                if (definition == null) {
                    continue;
                }

                this.project.getExtendedAttributes().add(definition);
            }

        } finally {
            // The iterator is disposed even when reading a definition throws.
            if (TypeUtil.isInstance((Object) iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        // Runs after the loop so that it sees every definition read here, together with their
        // lookup values.
        CustomFieldUtils.assignExtendedValueIds(this.project);
    }

    /**
     * Copies definition properties from the record. Missing text properties become null, except
     * the GUID, which becomes an empty string. A missing maximum multi-value count becomes 0, and
     * a missing auto-roll-down flag keeps the definition's current value.
     */
    @Override
    public void writeEntries(final Class<ExtendedAttributeDefinition> clazz, final ExtendedAttributeDefinition extendedAttributeDefinition,
                             final SerializationState serializationState) {
        extendedAttributeDefinition
                .setGuid(PropertyMaps.getStringOrDefault(serializationState, PropertyTypeRegistry.code80.getCode(),
                        StringUtil.EMPTY));
        extendedAttributeDefinition.setAlias(
                PropertyMaps.getStringOrNull(serializationState, PropertyTypeRegistry.code44.getCode()));
        extendedAttributeDefinition.setAutoRollDown(PropertyMaps.getBooleanOrDefault(serializationState, PropertyTypeRegistry.code82.getCode(), extendedAttributeDefinition.getAutoRollDown()));
        extendedAttributeDefinition.setFormula(
                PropertyMaps.getStringOrNull(serializationState, PropertyTypeRegistry.code62.getCode()));
        extendedAttributeDefinition
                .setDefaultGuid(PropertyMaps.getStringOrDefault(serializationState, PropertyTypeRegistry.code13.getCode(), null));
        extendedAttributeDefinition
                .setLookupUid(PropertyMaps.getStringOrDefault(serializationState, PropertyTypeRegistry.code81.getCode(), null));
        extendedAttributeDefinition.setMaxMultiValues(PropertyMaps.getShortOrDefault(serializationState,
                PropertyTypeRegistry.code79.getCode(), (short) 0));
        extendedAttributeDefinition
                .setSecondaryGuid(PropertyMaps.getStringOrDefault(serializationState, PropertyTypeRegistry.code83.getCode(), null));
        // A record without a rollup code gets 10, which maps to rollup type 0, so the calculation
        // type is left unchanged.
        final short shortOrDefault = PropertyMaps.getShortOrDefault(serializationState, PropertyTypeRegistry.code71.getCode(),
                (short) 10);
        // Code 9 sets calculation type 3 and leaves the rollup type untouched. For any other code,
        // a non-zero mapped rollup type sets calculation type 2. For example, code 4 gives rollup
        // 5 and calculation type 2, while code 8 gives rollup 0 and no calculation type.
        // readDefinition may later replace either result with 1.
        if (shortOrDefault == 9) {
            extendedAttributeDefinition.setCalculationType(3);
        } else {
            extendedAttributeDefinition.setRollupType(ProjectAttributeHelper.getOrDefault(ExtendedAttributeReader5.rollupTypes,
                    (Short) shortOrDefault, (Integer) 0));
            if (extendedAttributeDefinition.getRollupType() != 0) {
                extendedAttributeDefinition.setCalculationType(2);
            }
        }

        // The PID is stored as an integer but kept as text, which the comparator parses back. An
        // absent PID leaves the current value.
        final Integer integerOrNull = PropertyMaps.getIntegerOrNull(serializationState, PropertyTypeRegistry.code84.getCode());
        if (integerOrNull != null) {
            extendedAttributeDefinition.setSecondaryPid(IntParser.format((int) integerOrNull));
        }
    }

    /**
     * Appends one mask per record, in record order, to the outline code's masks.
     */
    private static void readOutlineMasks(final AssignmentList<TaskEntry> genericEnumerable,
                                         final OutlineCodeDefinition outlineCodeDefinition) {
        final Iterator iterator = genericEnumerable.iterator();
        try {
            while (iterator.hasNext()) {
                final TaskEntry taskEntry = (TaskEntry) iterator.next();
                final OutlineMask outlineMask = new OutlineMask();
                outlineMask.setLevel(PropertyMaps.getIntOrDefault(taskEntry,
                        SecondaryFieldTable.typeFour.getCode(), 0));
                outlineMask.setLength(PropertyMaps.getShortOrDefault(taskEntry,
                        SecondaryFieldTable.typeSix.getCode(), (short) 0));
                outlineMask.setSeparator(
                        PropertyMaps.getStringOrNull(taskEntry, SecondaryFieldTable.typeSeven.getCode()));
                // The stored type is shifted up by one: a missing property gives -1 + 1 = 0, and a
                // stored 2 gives 3.
                outlineMask.setType(PropertyMaps.getShortOrDefault(taskEntry,
                        SecondaryFieldTable.typeFive.getCode(), (short) -1) + 1);
                outlineCodeDefinition.getMasks().add(outlineMask);
            }

        } finally {
            if (TypeUtil.isInstance((Object) iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * Builds one lookup value per record, in record order. Each value is also recorded in a
     * dictionary together with its parent GUID, so that assignOutlineLevels can rebuild the
     * hierarchy once all values exist.
     */
    private void readValueList(final ItemList<TaskEntry> list, final ExtendedAttributeDefinition extendedAttributeDefinition) {
        final Dictionary<Value, CalendarUid> dictionary = new Dictionary<Value, CalendarUid>(list.size());
        final Iterator iterator = list.iterator();
        try {
            while (iterator.hasNext()) {
                final TaskEntry taskEntry = (TaskEntry) iterator.next();
                final Value value = new Value();
                final Object[] result = {null};
                // The id is taken only when the attribute is a byte array, read as a 32-bit
                // integer from offset 0; otherwise the value keeps its default id.
                final boolean hasId = taskEntry.getAttributes().tryGetValue(Integer.valueOf(373293080), result)
                        && TypeUtil.isInstance(result[0], byte[].class);
                final Object idValue = result[0];
                if (hasId) {
                    value.setId(BinaryConverter.toInt32(
                            TypeUtil.cast(idValue, byte[].class), 0));
                }

                value.setDescription(PropertyMaps.getStringOrNull(taskEntry, 373293064));
                value.setPhonetic(PropertyMaps.getStringOrNull(taskEntry, 373293086));
                result[0] = idValue;
                final boolean hasNumber = taskEntry.getAttributes().tryGetValue(Integer.valueOf(373293079), result)
                        && TypeUtil.isInstance(result[0], Double.class);
                final Object numberValue = result[0];
                if (hasNumber) {
                    value.assignNumber((Double) numberValue);
                }

                // A null parent GUID marks a top-level value.
                dictionary.addItem(value, PropertyMaps.getObjectOrNull(taskEntry, 373293076));
                // The record's own GUID, when present, is stored on the outline value.
                final CalendarUid hashResult = PropertyMaps.getObjectOrNull(taskEntry, 373293075);
                if (hashResult != null) {
                    value.getOutlineValue().assignGuid(hashResult.copy());
                }

                final Object[] rawResult = {null};
                // The raw value is read according to the definition's field type. Type 1 divides a
                // cost by a fixed CostValue and stores the result both as a number and as text
                // formatted with the invariant culture. Types 2, 4 and 7 give a date, type 3 a
                // duration, type 6 an undivided cost as a number, and types 8 and 9 a string. Any
                // other type ignores the raw value.
                final boolean hasRawValue = taskEntry.getAttributes().tryGetValue(Integer.valueOf(373293078), rawResult)
                        && rawResult[0] != null;
                final Object rawValue = rawResult[0];
                if (hasRawValue) {
                    switch (extendedAttributeDefinition.getCfType()) {
                        case 1: {
                            value.assignNumber(CostValue.divide(
                                    TypeUtil.as(rawValue, CostValue.class),
                                    new CostValue(StringDecoder.decode(new byte[]{}))).toDouble());
                            value.setVal(CostValue.divide(
                                    TypeUtil.as(rawValue, CostValue.class),
                                    new CostValue(StringDecoder.decode(new byte[]{})))
                                    .format(StringDecoder.decode(new byte[]{}),
                                            CultureInfo.getInvariantCulture()));
                            break;
                        }
                        case 2:
                        case 4:
                        case 7: {
                            value.assignDate(
                                    TypeUtil.as(rawValue, DateTimeValue.class).toDate());
                            break;
                        }
                        case 3: {
                            value.setDuration(((Duration) rawValue).Clone());
                            break;
                        }
                        case 6: {
                            value.assignNumber(
                                    TypeUtil.as(rawValue, CostValue.class).toDouble());
                            break;
                        }
                        case 8:
                        case 9: {
                            value.setStringValue((String) rawValue);
                            break;
                        }
                        default: {
                            break;
                        }
                    }
                }

                // When present, the stored size code is converted by ValueSizeTable.toCode before
                // it is set as the outline value type.
                final Short shortOrNull = PropertyMaps.getShortOrNull(taskEntry, 373293077);
                if (shortOrNull != null) {
                    value.getOutlineValue().setType(ValueSizeTable.toCode(shortOrNull));
                }

                extendedAttributeDefinition.getLookupValues().addItem(value);
            }

        } finally {
            if (TypeUtil.isInstance((Object) iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        // A null parent starts the root pass, which then descends through the tree.
        assignOutlineLevels(dictionary, null, null);
    }

    /**
     * Returns null when the record lacks property 1. writeEntries must run before hasLookup and
     * getLookupUid, because both read properties it sets. The anonymous predicates below reach the
     * definition through array[0].
     */
    private ExtendedAttributeDefinition readDefinition(final TaskEntry taskEntry, final ItemList<TaskEntry> list) {
        final Integer integerOrNull = PropertyMaps.getIntegerOrNull(taskEntry, 1);
        if (integerOrNull != null) {
            final ExtendedAttributeDefinition[] array = {ExtendedAttributeDefinition.newInProject(this.project, (int) integerOrNull)};
            this.writeEntries(ExtendedAttributeDefinition.class, array[0], taskEntry);
            OutlineCodeDefinition outlineCodeDefinition = null;
            if (array[0].hasLookup()) {
                outlineCodeDefinition = new OutlineCodeDefinition();
                outlineCodeDefinition.setFieldId(array[0].getFieldId());
                outlineCodeDefinition.setFieldName(array[0].getFieldName());
                outlineCodeDefinition.setAlias(array[0].getAlias());
            }

            // A lookup UID forces calculation type 1, replacing type 2 or 3 set by writeEntries.
            // For example, rollup code 4 first gives type 2, which is then replaced here by 1.
            if (!TextHelper.isBlankOrDefault(array[0].getLookupUid())) {
                array[0].setCalculationType(1);
                // Settings records are type 21, matched on ExtendedFieldTable.typeOne. Value
                // records are type 6, matched on property 373293081. Mask records are type 22,
                // matched on SecondaryFieldTable.typeOne. A UID that matches no record leaves the
                // lists empty, so nothing further is read.
                final ItemList<TaskEntry> settingsEntries = list.findAll(new Predicate<TaskEntry>() {
                    @Override
                    public boolean test(final TaskEntry taskEntry) {
                        return taskEntry.getFieldTypeId() == 21
                                && StringUtil.areEqual(PropertyMaps.getStringOrDefault(taskEntry,
                                ExtendedFieldTable.typeOne.getCode(), null), array[0].getLookupUid());
                    }
                });
                final ItemList<TaskEntry> valueEntries = list.findAll(new Predicate<TaskEntry>() {
                    @Override
                    public boolean test(final TaskEntry taskEntry) {
                        return taskEntry.getFieldTypeId() == 6
                                && StringUtil.areEqual(PropertyMaps.getStringOrDefault(taskEntry, 373293081, null),
                                array[0].getLookupUid());
                    }
                });
                final ItemList<TaskEntry> maskEntries = list.findAll(new Predicate<TaskEntry>() {
                    @Override
                    public boolean test(final TaskEntry taskEntry) {
                        return taskEntry.getFieldTypeId() == 22
                                && StringUtil.areEqual(PropertyMaps.getStringOrDefault(taskEntry,
                                SecondaryFieldTable.typeOne.getCode(), null), array[0].getLookupUid());
                    }
                });
                applyValueListSettings(settingsEntries, array[0], outlineCodeDefinition);
                // Values are read even when the definition reports no lookup; in that case the
                // masks are skipped and no outline code is added.
                this.readValueList(valueEntries, array[0]);
                if (outlineCodeDefinition != null) {
                    readOutlineMasks(maskEntries, outlineCodeDefinition);
                    this.project.getOutlineCodes().add(outlineCodeDefinition);
                    // Runs after readValueList, so outline levels and parent ids are already set.
                    // Outline values are added in lookup-value order.
                    final Iterator iterator = array[0].getLookupValues().iterator();
                    try {
                        while (iterator.hasNext()) {
                            final Value value = (Value) iterator.next();
                            outlineCodeDefinition.getValues().add(value.getOutlineValue());
                        }
                    } finally {
                        if (TypeUtil.isInstance((Object) iterator, ClosableIterator.class)) {
                            ((ClosableIterator) iterator).dispose();
                        }
                    }
                }
            }

            return array[0];
        }

        return null;
    }

    // Values without a parent become level 1; children are found by matching their parent GUID.
    private static void assignOutlineLevels(final Dictionary<Value, CalendarUid> dictionary, final Value value,
                                            final CalendarUid hashResult) {
        // Depth-first pass over the whole dictionary on every call. Take value A with no parent, B
        // whose parent GUID equals A's GUID, and C under B. A gets level 1 and parent id 0, B gets
        // level 2 and A's value id, and C gets level 3 and B's value id.
        if (hashResult == null) {
            final Iterator iterator = dictionary.iterator();
            try {
                while (iterator.hasNext()) {
                    final KeyValuePair<Value, CalendarUid> keyValuePair = (KeyValuePair<Value, CalendarUid>) iterator.next();
                    if (keyValuePair.getValue() != null) {
                        continue;
                    }

                    ((Value) keyValuePair.getKey()).getOutlineValue().setOutlineLevel(1);
                    ((Value) keyValuePair.getKey()).getOutlineValue().setParentValueId(0);
                    assignOutlineLevels(dictionary, (Value) keyValuePair.getKey(),
                            ((Value) keyValuePair.getKey()).getGuidValue().copy());
                }

            } finally {
                if (TypeUtil.isInstance((Object) iterator, ClosableIterator.class)) {
                    ((ClosableIterator) iterator).dispose();
                }
            }
        } else {
            final Iterator iterator2 = dictionary.iterator();
            try {
                while (iterator2.hasNext()) {
                    final KeyValuePair<Value, CalendarUid> keyValuePair2 = (KeyValuePair<Value, CalendarUid>) iterator2.next();
                    // A value whose parent GUID matches no value's GUID is never reached, so it
                    // keeps its default level and parent id.
                    if (!CalendarUid.areEqual(keyValuePair2.getValue(), hashResult)) {
                        continue;
                    }

                    ((Value) keyValuePair2.getKey()).getOutlineValue()
                            .setOutlineLevel(value.getOutlineValue().getOutlineLevel() + 1);
                    ((Value) keyValuePair2.getKey()).getOutlineValue()
                            .setParentValueId(value.getOutlineValue().getValueId());
                    assignOutlineLevels(dictionary, (Value) keyValuePair2.getKey(),
                            ((Value) keyValuePair2.getKey()).getGuidValue().copy());
                }

            } finally {
                if (TypeUtil.isInstance((Object) iterator2, ClosableIterator.class)) {
                    ((ClosableIterator) iterator2).dispose();
                }
            }
        }
    }
}
