/*
 * Builds extended attribute definitions from decoded field-value containers and registers them,
 * along with any outline code definitions, on the project. readOutlineCodes sorts the containers
 * by entry count: containers with 20 entries are definitions, and containers with 6, 21 or 22
 * entries are lookup values, outline settings or masks. Each definition is created from its id and
 * filled by dispatch. When its lookup uid is not nil, the definition is then matched with the
 * lookup containers whose key equals that uid. The lookup values become Value objects, and
 * linkValueHierarchy arranges them into a tree by parent uid, setting level and parent value id
 * from the roots downward. Value ids are assigned project-wide only after every definition has
 * been added.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.StringUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

/**
 * Reads extended attribute definitions together with their lookup values and outline codes.
 */
final class ExtendedAttributeDefinitionReader extends EntityEventDispatcher<ExtendedAttributeDefinition> {
    /**
     * Target that receives the definitions and outline codes; also passed to
     * ExtendedAttributeDefinition.create.
     */
    private final Project project;

    /**
     * Instantiates a new reader.
     *
     * @param project the project
     */
    public ExtendedAttributeDefinitionReader(Project project) {
        this.project = project;
    }

    /**
     * Applies the outline code settings and the value list sort order.
     *
     * @param values  the values
     * @param attr    the attribute
     * @param outline the outline
     */
    private static void ApplyOutlines(ItemList<FieldValueContainer> values, ExtendedAttributeDefinition attr, OutlineCodeDefinition outline) {
        // With no settings container for this lookup, the attribute keeps its existing sort order
        // and the outline flags stay unset.
        if (values.size() == 0) {
            return;
        }
        // Only the first matching container is used; any further matches are ignored.
        FieldValueContainer values1 = values.get(0);
        // outline is null when the attribute has no lookup, and then only the value list sort
        // order is applied.
        if (outline != null) {
            outline.setAllLevelsRequired(ValueMapReader.getBooleanValue(values1, OutlineCodeField.descriptorTwo.getOffset()));
            outline.setLeafOnly(ValueMapReader.getBooleanValue(values1, OutlineCodeField.descriptorTen.getOffset()));
            outline.setOnlyTableValuesAllowed(ValueMapReader.getBooleanValue(values1, OutlineCodeField.descriptorNine.getOffset()));
        }
        // Defaults to 1 when the container lacks the sort-order entry.
        attr.setValuelistSortOrder(ValueMapReader.getShortOrDefault(values1, OutlineCodeField.descriptorEight.getOffset(), (short) 1));
    }

    /**
     * The rollup_type_map.
     */
    private static final Dictionary<Short, Integer> rollupTypeMap = getRollupTypeMap();

    /**
     * Gets the rollup type map.
     *
     * @return the rollup type map
     */
    private static Dictionary<Short, Integer> getRollupTypeMap() {
        // Translates stored rollup codes into rollup type values; for example stored 4 gives 5.
        // Codes 8 and 10 both give 0, which dispatch treats as no rollup. Code 9 is absent because
        // dispatch handles it separately.
        Dictionary<Short, Integer> map = new Dictionary<Short, Integer>();
        map.addItem(Short.valueOf((short) 4), Integer.valueOf(5));
        map.addItem(Short.valueOf((short) 5), Integer.valueOf(6));
        map.addItem(Short.valueOf((short) 2), Integer.valueOf(3));
        map.addItem(Short.valueOf((short) 7), Integer.valueOf(8));
        map.addItem(Short.valueOf((short) 6), Integer.valueOf(7));
        map.addItem(Short.valueOf((short) 1), Integer.valueOf(2));
        map.addItem(Short.valueOf((short) 0), Integer.valueOf(1));
        map.addItem(Short.valueOf((short) 10), Integer.valueOf(0));
        map.addItem(Short.valueOf((short) 8), Integer.valueOf(0));
        map.addItem(Short.valueOf((short) 3), Integer.valueOf(4));
        return map;
    }

    /**
     * Reads the lookups.
     *
     * @param values the values
     */
    public final void readOutlineCodes(ItemList<FieldValueContainer> values) {
        // Containers with exactly 20 entries are taken as attribute definitions.
        final ItemList<FieldValueContainer> descriptors = values.findAll(new Predicate<FieldValueContainer>() {
            @Override
            public boolean test(FieldValueContainer it) {
                return it.getCount() == 20;
            }
        });
        // Containers with 6 entries are lookup values, 21 are outline settings and 22 are masks;
        // readAttributeDefinition narrows this pool by lookup uid for each definition.
        final ItemList<FieldValueContainer> codes_values = values.findAll(new Predicate<FieldValueContainer>() {
            @Override
            public boolean test(FieldValueContainer it) {
                return it.getCount() == 6 || it.getCount() == 21 || it.getCount() == 22;
            }
        });
        Iterator<FieldValueContainer> iterator = descriptors.iterator();
        try {
            while (iterator.hasNext()) {
                // readAttributeDefinition returns null when the container has no id, and such
                // containers are skipped.
                ExtendedAttributeDefinition attr = readAttributeDefinition(iterator.next(), codes_values);
                if (attr != null) {
                    project.getExtendedAttributes().add(attr);
                }
            }
        } finally {
            // The iterator is disposed in finally when it is closable, so it is released even if
            // reading throws; the same pattern recurs below.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        // Runs once after all definitions are added, so value ids are assigned across the whole
        // project in one pass.
        FieldIdHelper.assignExtendedAttributeValueIds(project);
    }

    /**
     * Read lookup data.
     *
     * @param attr  the attr
     * @param code  the code
     * @param value the val
     */
    private static void readValueData(ExtendedAttributeDefinition attr, FieldValueContainer code, Value value) {
        // A one-element array serves as the out parameter of tryGetValue.
        Object[] obj = {null};
        // A missing entry or a null entry leaves the value without type-specific data.
        boolean has_data = code.getValueMap().tryGetValue(Integer.valueOf(373293078), obj) && obj[0] != null;
        Object data = obj[0];
        if (!has_data) {
            return;
        }

        // Interprets the stored data by the attribute's custom field type: 1 sets both a number
        // and culture-formatted text from a cost value, 6 stores a cost copy, 3 a duration, 2, 4
        // and 7 an optional, and 8 and 9 a string; any other type is ignored.
        switch (attr.getCfType()) {
            case 1:
                // Both the numeric form and the text form come from the same cost value
                // expression, evaluated once for each setter.
                value.setNumericValue(CostValue.valueOrDefault(TypeUtil.cast(data, CostValue.class),
                        new CostValue(StringDecoder.decode(new byte[]{}))).toBigDecimal());
                value.setVal(CostValue.valueOrDefault(TypeUtil.cast(data, CostValue.class),
                        new CostValue(StringDecoder.decode(new byte[]{})))
                        .toString(StringDecoder.decode(new byte[]{}), CultureInfo.getCurrentCulture()));
                break;
            case 6:
                value.setNumericInternal(TypeUtil.cast(data, CostValue.class).copy());
                break;
            case 3:
                // Cloned so the value does not share the Duration instance held in the container.
                value.setDurationInternal(new Optional<Duration>(((Duration) data).Clone()));
                break;
            case 2:
            case 7:
            case 4:
                value.setNullableValue((TypeUtil.cast(data, Optional.class)).copy());
                break;
            case 9:
            case 8:
                value.setStringValue((String) data);
                break;
            default:
                break;
        }
    }

    /**
     * Read lookup.
     *
     * @param attr     the attribute definition
     * @param code     the code
     * @param uid_list the uids of the read values
     */
    private static void readValue(ExtendedAttributeDefinition attr, FieldValueContainer code, Dictionary<Value, Optional<CalendarUid>> uid_list) {
        // Builds one Value per lookup container and records the container's parent uid for it in
        // uid_list, so the hierarchy can be linked after all values exist.
        Value val = new Value();

        Object[] obj = {null};
        // The id is taken from the first four bytes of the entry, and only when the entry is a
        // byte array.
        boolean has_guid = code.getValueMap().tryGetValue(Integer.valueOf(373293080), obj) && TypeUtil.isInstance(obj[0], byte[].class);
        Object guid = obj[0];
        if (has_guid) {
            val.setId(ByteWriter.readInt32FromBytes(TypeUtil.cast(guid, byte[].class), 0));
        }

        val.setDescription(ValueMapReader.getStringOrNull(code, 373293064));
        val.setPhonetic(ValueMapReader.getStringOrNull(code, 373293086));

        obj[0] = guid;
        // Only a Double entry is accepted as the double value.
        boolean has_mask = code.getValueMap().tryGetValue(Integer.valueOf(373293079), obj) && TypeUtil.isInstance(obj[0], Double.class);
        Object mask = obj[0];
        if (has_mask) {
            val.setDoubleValueInternal(new Optional<Double>((Double) mask));
        }

        // linkValueHierarchy compares the optional recorded here with a parent's guid, so an empty
        // optional marks this value as a root.
        uid_list.addItem(val, ValueMapReader.getOptionalSpan(code, 373293076).copy().copy());

        // When present, entry 373293075 is copied into the outline value's guid.
        Optional<CalendarUid> parent_uid = ValueMapReader.getOptionalSpan(code, 373293075).copy();
        if (parent_uid.hasValue()) {
            val.getOutlineValue().copyGuid(parent_uid.getValue().copy());
        }

        // Type-specific data is read after the common fields and needs attr's custom field type.
        readValueData(attr, code, val);

        // The stored short is mapped through LookupTables.indexOfShort to the outline value type.
        Optional<Short> sort_order = ValueMapReader.getOptionalShort(code, 373293077).copy();
        if (sort_order.hasValue()) {
            short n = sort_order.getValue().shortValue();
            val.getOutlineValue().setType(LookupTables.indexOfShort(n));
        }

        // Values are appended in the order of the containers.
        attr.getValues().addItem(val);
    }

    private void readValues(ItemList<FieldValueContainer> values, ExtendedAttributeDefinition attr) {
        // Holds one entry per container, keyed by the Value created for it.
        Dictionary<Value, Optional<CalendarUid>> uids_map = new Dictionary<Value, Optional<CalendarUid>>(values.size());
        Iterator<FieldValueContainer> iterator = values.iterator();
        try {
            while (iterator.hasNext()) {
                readValue(attr, iterator.next(), uids_map);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        // Starting with an empty parent uid links the roots first; the recursion then descends
        // through their children.
        linkValueHierarchy(uids_map, (Value) null, new Optional<CalendarUid>());
    }

    /**
     * @see com.aspose.tasks.EntityEventDispatcher#dispatch(Class, Object, FieldDescriptorSource)
     */
    @Override
    public void dispatch(Class<ExtendedAttributeDefinition> type, ExtendedAttributeDefinition entity, FieldDescriptorSource format) {
        // A missing guid becomes an empty string rather than null.
        String guid = ValueMapReader.getStringOrDefault(format, FieldProperty.fieldType80.getOffset(), StringUtil.EMPTY);
        entity.setGuid(guid);
        entity.setAlias(ValueMapReader.getStringOrNull(format, FieldProperty.fieldType44.getOffset()));
        // If the entry is absent, the entity keeps its current auto roll down setting.
        entity.setAutoRollDown(ValueMapReader.getBooleanOrDefault(format, FieldProperty.fieldType82.getOffset(), entity.getAutoRollDown()));
        entity.setFormula(ValueMapReader.getStringOrNull(format, FieldProperty.fieldType62.getOffset()));
        entity.setDefaultGuid(ValueMapReader.getStringOrDefault(format, FieldProperty.fieldType13.getOffset(), (String) null));
        entity.setLookupUid(ValueMapReader.getStringOrDefault(format, FieldProperty.fieldType81.getOffset(), (String) null));
        entity.setMaxMultiValues(ValueMapReader.getShortOrDefault(format, FieldProperty.fieldType79.getOffset(), (short) 0));
        entity.setSecondaryGuid(ValueMapReader.getStringOrDefault(format, FieldProperty.fieldType83.getOffset(), (String) null));

        // An absent rollup code defaults to 10, which maps to rollup type 0.
        short rollup_type = ValueMapReader.getShortOrDefault(format, FieldProperty.fieldType71.getOffset(), (short) 10);
        switch (rollup_type) {
            // Code 9 sets calculation type 2 and leaves the rollup type untouched.
            case 9:
                entity.setCalculationType(2);
                break;
            default:
                // Codes missing from the map also give 0. Example: stored 3 gives rollup type 4,
                // which is non-zero, so the summary rows calculation type becomes 1.
                int m = DictionaryUtils.getIntValue(rollupTypeMap, Short.valueOf(rollup_type), 0);
                entity.setRollupType(m);
                if (entity.getRollupType() != 0) {
                    entity.setSummaryRowsCalculationType(1);
                }
                break;
        }

        // The secondary pid is formatted as text, and only when the entry exists.
        Optional<Integer> secondary_pid = ValueMapReader.getOptionalInteger(format, FieldProperty.fieldType84.getOffset()).copy();
        if (secondary_pid.hasValue()) {
            entity.setSecondaryPid(IntParser.format(secondary_pid.getValue().intValue()));
        }
    }

    /**
     * Read outline mask.
     *
     * @param masks   the masks
     * @param outline the outline
     */
    private static void readOutlineMasks(AssignmentList<FieldValueContainer> masks, OutlineCodeDefinition outline) {
        Iterator<FieldValueContainer> iterator = masks.iterator();
        try {
            while (iterator.hasNext()) {
                FieldValueContainer code = iterator.next();
                OutlineMask mask = new OutlineMask();
                // Missing entries give level 0, length 0 and a null separator.
                mask.setLevel(ValueMapReader.getIntOrDefault(code, OutlineMaskField.TYPE_FOUR.getOffset(), 0));
                mask.setLength(ValueMapReader.getShortOrDefault(code, OutlineMaskField.TYPE_SIX.getOffset(), (short) 0));
                mask.setSeparator(ValueMapReader.getStringOrNull(code, OutlineMaskField.TYPE_SEVEN.getOffset()));
                // The stored type is shifted by one, so a missing entry (-1) gives 0 and stored 2
                // gives mask type 3.
                mask.setType(ValueMapReader.getShortOrDefault(code, OutlineMaskField.TYPE_FIVE.getOffset(), (short) -1) + 1);
                outline.getMasks().add(mask);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * Read lattribute.
     *
     * @param code   the code
     * @param values the values
     */
    private ExtendedAttributeDefinition readAttributeDefinition(FieldValueContainer code, final ItemList<FieldValueContainer> values) {
        // Entry 1 holds the field id; without it no definition is created and null is returned.
        Optional<Integer> id = ValueMapReader.getOptionalInteger(code, 1).copy();
        if (id.hasValue()) {
            // Held in a one-element array so the anonymous predicates below can refer to it.
            final ExtendedAttributeDefinition[] attr = {ExtendedAttributeDefinition.create(project, id.getValue().intValue())};
            // dispatch must run first, because hasLookup, getAlias and getLookupUid below read the
            // properties it sets.
            dispatch(ExtendedAttributeDefinition.class, attr[0], code);
            OutlineCodeDefinition outline = null;
            // An outline code definition is built only for attributes with a lookup, and it copies
            // their field id, name and alias.
            if (attr[0].hasLookup()) {
                outline = new OutlineCodeDefinition();
                outline.setFieldId(attr[0].getFieldId());
                outline.setFieldName(attr[0].getFieldName());
                outline.setAlias(attr[0].getAlias());
            }
            // A non-nil lookup uid makes this a lookup-calculated attribute. Each filter pairs an
            // entry count with the key that holds the lookup uid: 21 uses descriptorOne, 6 uses
            // entry 373293081, and 22 uses TYPE_ONE.
            if (!GuidUtil.isNilGuid(attr[0].getLookupUid())) {
                attr[0].setCalculationType(1);
                ItemList<FieldValueContainer> local_attributes = values.findAll(new Predicate<FieldValueContainer>() {
                    @Override
                    public boolean test(FieldValueContainer it) {
                        return it.getCount() == 21 && StringUtil.areEqual(ValueMapReader.getStringOrDefault(it, OutlineCodeField.descriptorOne.getOffset(), (String) null), attr[0].getLookupUid());
                    }
                });
                ItemList<FieldValueContainer> local_lookups = values.findAll(new Predicate<FieldValueContainer>() {
                    @Override
                    public boolean test(FieldValueContainer it) {
                        return it.getCount() == 6 && StringUtil.areEqual(ValueMapReader.getStringOrDefault(it, 373293081, (String) null), attr[0].getLookupUid());
                    }
                });
                ItemList<FieldValueContainer> local_masks = values.findAll(new Predicate<FieldValueContainer>() {
                    @Override
                    public boolean test(FieldValueContainer it) {
                        return it.getCount() == 22 && StringUtil.areEqual(ValueMapReader.getStringOrDefault(it, OutlineMaskField.TYPE_ONE.getOffset(), (String) null), attr[0].getLookupUid());
                    }
                });
                // Order matters: outline settings, then values, then masks, and the outline is
                // registered only after its masks are read.
                ApplyOutlines(local_attributes, attr[0], outline);
                readValues(local_lookups, attr[0]);
                if (outline != null) {
                    readOutlineMasks(local_masks, outline);
                    project.getOutlineCodes().add(outline);
                    // Adds the outline value of each attribute value, already linked by
                    // readValues, to the outline in the same order.
                    Iterator<Value> iterator = attr[0].getValues().iterator();
                    try {
                        while (iterator.hasNext()) {
                            Value v = iterator.next();
                            outline.getValues().add(v.getOutlineValue());
                        }
                    } finally {
                        if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                            ((ClosableIterator) iterator).dispose();
                        }
                    }
                }
            }
            // Returned even when there is no lookup, so the caller still registers plain
            // attributes.
            return attr[0];
        }
        return null;
    }

    /**
     * Links the value hierarchy.
     *
     * @param uids       the uids
     * @param parent     the parent
     * @param parent_uid the parent uid
     */
    private static void linkValueHierarchy(Dictionary<Value, Optional<CalendarUid>> uids, Value parent, Optional<CalendarUid> parent_uid) {
        // With no parent uid, this pass handles the roots (values whose recorded parent uid is
        // empty). Each root gets level 1 and parent value id 0, and recursion continues with the
        // root's guid.
        if (!parent_uid.hasValue()) {
            Iterator<KeyValuePair<Value, Optional<CalendarUid>>> iterator = uids.iterator();
            try {
                while (iterator.hasNext()) {
                    KeyValuePair<Value, Optional<CalendarUid>> item = iterator.next();

                    if (!item.getValue().hasValue()) {
                        item.getKey().getOutlineValue().setLevel(1);
                        item.getKey().getOutlineValue().setParentValueId(0);
                        linkValueHierarchy(uids, item.getKey(), new Optional<CalendarUid>(item.getKey().getGuidInternal().copy()));
                    }
                }
            } finally {
                if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                    ((ClosableIterator) iterator).dispose();
                }
            }
        } else {
            Iterator<KeyValuePair<Value, Optional<CalendarUid>>> iterator = uids.iterator();
            try {
                while (iterator.hasNext()) {
                    KeyValuePair<Value, Optional<CalendarUid>> item = iterator.next();
                    // A value is a child when its recorded parent uid equals the given uid. It
                    // gets the parent's level plus one and the parent's value id, so root 1, child
                    // 2 and grandchild 3 follow. Values whose parent uid matches no reached guid
                    // keep their level unset.
                    if (item.getValue().hasValue() && parent_uid.hasValue() && CalendarUid.areEqual(item.getValue().getValue(CalendarUid.class), parent_uid.getValue(CalendarUid.class))) {
                        item.getKey().getOutlineValue().setLevel(parent.getOutlineValue().getLevel() + 1);
                        item.getKey().getOutlineValue().setParentValueId(parent.getOutlineValue().getValueId());
                        linkValueHierarchy(uids, item.getKey(), new Optional<CalendarUid>(item.getKey().getGuidInternal().copy()));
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
