/*
 * Turns a project's extended attribute definitions into a flat list of ExtendedAttributeRecord
 * objects, each built from a record kind code (20, 21, 22 or 6) and a sorted map from field code
 * to value. The entry point exportAttributes finalizes the project and seeds one default kind-21
 * record and one kind-6 record. It then copies into the project every definition that its tasks,
 * resources and assignments reference. Each kept definition then yields lookup settings, outline
 * masks, value-list entries and a field definition, each into its own bucket. The buckets are
 * appended to the caller's list at the end, so records come out grouped by kind rather than by
 * definition. The only shared state is the static rollup table and the two static CalendarUid
 * constants, all built once when the class loads.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.Collections.Generic.SortedList;

/**
 * Has no instance fields, so any instance gives the same output for the same project. Each call to
 * exportAttributes appends to the list it is given and never clears it.
 */
final class ExtendedAttributeExporter {
    /**
     * Maps a definition's rollup type to the short code stored under the rollupType field. It is
     * filled in the static initializer below, and keys it lacks fall back to 0 in
     * addFieldDefinition.
     */
    private static final Dictionary<Integer, Short> rollupTypeMap = new Dictionary<Integer, Short>();
    /**
     * Shared lookup-table id placed in the default kind-21 settings record and in the kind-6
     * sentinel record. It is package-visible, so other classes in the package can use the same
     * instance.
     */
    static final CalendarUid emptyGuid = new CalendarUid(StringDecoder.decode(new byte[]{}));
    /**
     * Key written into the kind-6 sentinel record. Real value-list entries put each value's own
     * key in that slot.
     */
    private static final CalendarUid emptyKey = new CalendarUid(StringDecoder.decode(new byte[]{}));

    /**
     * Only element types 1 and 2 get a nonzero code, 2 and 3 respectively. exportAttributes
     * filters to those two types, so the fallback 0 is not reached from that path.
     */
    private static short mapElementType(ExtendedAttributeDefinition extendedAttributeDefinition) {
        switch (extendedAttributeDefinition.getElementType()) {
            case 1:
                return 2;
            case 2:
                return 3;
            default:
                return 0;
        }
    }

    /**
     * Shared by the field definition record and every value-list entry, so both carry the same
     * code for a definition. Cf types 2 and 7 both give 4, and any type not listed gives 21,
     * including 0, 8, 9 and 10. For example, cf type 4 gives 27.
     */
    private static short mapFieldType(int i) {
        switch (i) {
            case 1:
                return 9;
            case 2:
            case 7:
                return 4;
            case 3:
                return 6;
            case 4:
                return 27;
            case 5:
                return 17;
            case 6:
                return 15;
            default:
                return 21;
        }
    }

    /**
     * Makes three passes, in order: the root task's child tasks, then resources, then resource
     * assignments. Each attribute's definition is added to the project when no definition with its
     * field number is there yet. The first attribute with no definition aborts with
     * InvalidOperationException, and definitions added by earlier steps stay in the project.
     */
    private static void registerAttributeDefinitions(Project project) {
        Iterator<Task> it = project.getRootTask().selectAllChildTasks().iterator();
        try {
            while (it.hasNext()) {
                Task next = it.next();
                Iterator<ExtendedAttribute> it2 = next.getExtendedAttributes().iterator();
                try {
                    while (it2.hasNext()) {
                        ExtendedAttribute next2 = it2.next();
                        // An attribute without a definition has nothing to export. The message is
                        // formatted with the attribute's field id and the owning task's name.
                        if (next2.getAttributeDefinition() == null) {
                            throw new InvalidOperationException(StringUtil.format(StringDecoder.decode(new byte[]{}),
                                    next2.getFieldId(), next.getDetails().getName()));
                        }
                        ensureAttributeDefinition(project, next2.getAttributeDefinition());
                    }
                } finally {
                    // Each iterator is disposed in a finally block when it is a ClosableIterator,
                    // so an exception from the null check still releases both the inner and the
                    // outer iterator.
                    if (TypeUtil.isInstance(it2, ClosableIterator.class)) {
                        ((ClosableIterator) it2).dispose();
                    }
                }
            }
        } finally {
            if (TypeUtil.isInstance(it, ClosableIterator.class)) {
                ((ClosableIterator) it).dispose();
            }
        }
        Iterator<Resource> it3 = project.getResources().iterator();
        try {
            while (it3.hasNext()) {
                Resource next3 = it3.next();
                Iterator<ExtendedAttribute> it4 = next3.getExtendedAttributes().iterator();
                try {
                    while (it4.hasNext()) {
                        ExtendedAttribute next4 = it4.next();
                        // Same check as for tasks, but the message names the resource.
                        if (next4.getAttributeDefinition() == null) {
                            throw new InvalidOperationException(StringUtil.format(StringDecoder.decode(new byte[]{}),
                                    next4.getFieldId(), next3.getDetails().getName()));
                        }
                        ensureAttributeDefinition(project, next4.getAttributeDefinition());
                    }
                } finally {
                    if (TypeUtil.isInstance(it4, ClosableIterator.class)) {
                        ((ClosableIterator) it4).dispose();
                    }
                }
            }
        } finally {
            if (TypeUtil.isInstance(it3, ClosableIterator.class)) {
                ((ClosableIterator) it3).dispose();
            }
        }
        Iterator<ResourceAssignment> it5 = project.getResourceAssignments().iterator();
        try {
            while (it5.hasNext()) {
                ResourceAssignment next5 = it5.next();
                Iterator<ExtendedAttribute> it6 = next5.getExtendedAttributes().iterator();
                try {
                    while (it6.hasNext()) {
                        ExtendedAttribute next6 = it6.next();
                        if (next6.getAttributeDefinition() == null) {
                            // Assignments are passed whole as the second format argument, where
                            // tasks and resources pass a name from their details.
                            throw new InvalidOperationException(StringUtil.format(StringDecoder.decode(new byte[]{}),
                                    next6.getFieldId(), next5));
                        }
                        ensureAttributeDefinition(project, next6.getAttributeDefinition());
                    }
                } finally {
                    if (TypeUtil.isInstance(it6, ClosableIterator.class)) {
                        ((ClosableIterator) it6).dispose();
                    }
                }
            }
        } finally {
            if (TypeUtil.isInstance(it5, ClosableIterator.class)) {
                ((ClosableIterator) it5).dispose();
            }
        }
    }

    /**
     * Duplicates are detected by field number only. If two distinct definition objects share a
     * field number, the one already in the project wins and the other is dropped. The project's
     * collection is changed in place, so exporting has a lasting effect on the project.
     */
    private static void ensureAttributeDefinition(Project project, ExtendedAttributeDefinition extendedAttributeDefinition) {
        if (project.getExtendedAttributes().getById(extendedAttributeDefinition.getFieldNumber()) == null) {
            project.getExtendedAttributes().add(extendedAttributeDefinition);
        }
    }

    /**
     * The alias wins when it is non-empty. Otherwise the catalog is searched by the numeric field
     * id, and the formatter is the last resort. The id i comes straight from the parse in
     * addFieldDefinition, so it can be zero or negative when the text did not parse to a positive
     * number.
     */
    private static String getAttributeName(ExtendedAttributeDefinition extendedAttributeDefinition, int i) {
        if (!StringUtil.isNullOrEmpty(extendedAttributeDefinition.getAlias())) {
            return extendedAttributeDefinition.getAlias();
        }
        FieldCatalogEntry findEntry = FieldCatalog.getInstance().findEntry(i);
        if (findEntry != null) {
            return findEntry.getName();
        }
        return FieldNameFormatter.getFieldName(i);
    }

    /**
     * Builds the leading kind-21 record, with the same six field codes that addOutlineCodeEntry
     * fills. Here the id is emptyGuid, the typeTwo and typeTen flags are false, typeNine is true,
     * the sort order is 0 and typeThree is null. exportAttributes adds it first, so it precedes
     * every per-definition settings record.
     */
    private ExtendedAttributeRecord buildValueListSettings() {
        SortedList sortedList = new SortedList();
        sortedList.addItem(Integer.valueOf(ExtendedFieldTable.typeOne.getCode()), emptyGuid.getValue());
        sortedList.addItem(Integer.valueOf(ExtendedFieldTable.typeTwo.getCode()), false);
        sortedList.addItem(Integer.valueOf(ExtendedFieldTable.typeEight.getCode()), Short.valueOf((short) 0));
        sortedList.addItem(Integer.valueOf(ExtendedFieldTable.typeNine.getCode()), true);
        sortedList.addItem(Integer.valueOf(ExtendedFieldTable.typeTen.getCode()), false);
        sortedList.addItem(Integer.valueOf(ExtendedFieldTable.typeThree.getCode()), null);
        return ExtendedAttributeRecord.createWithValues(21, sortedList);
    }

    /**
     * Builds the leading kind-6 record, using several of the codes that addValueListEntries fills,
     * with empty keys and a 0.0 number. In real entries, offsets 10 to 13 of the 35-byte blob hold
     * a parent value id, and here all four bytes are 0xFF. Bytes 32 and 33 hold a pair that
     * differs from the pair written by addValueListEntries. Unlike real entries, there is no entry
     * under 373293078 or 373293077.
     */
    private ExtendedAttributeRecord buildSentinelValue() {
        SortedList sortedList = new SortedList();
        sortedList.addItem(Integer.valueOf(373293075), ExtendedAttributeExporter.emptyKey.getValue());
        sortedList.addItem(Integer.valueOf(373293079), Double.valueOf(0.0d));
        byte[] bArr = new byte[35];
        bArr[10] = -1;
        bArr[11] = -1;
        bArr[12] = -1;
        bArr[13] = -1;
        bArr[32] = 118;
        bArr[33] = 62;
        sortedList.addItem(Integer.valueOf(373293080), bArr);
        sortedList.addItem(Integer.valueOf(373293081), ExtendedAttributeExporter.emptyGuid.getValue());
        sortedList.addItem(Integer.valueOf(373293076), null);
        sortedList.addItem(Integer.valueOf(373293064), null);
        sortedList.addItem(Integer.valueOf(373293084), null);
        sortedList.addItem(Integer.valueOf(373293083), null);
        sortedList.addItem(Integer.valueOf(373293086), null);
        return ExtendedAttributeRecord.createWithValues(6, sortedList);
    }

    /**
     * Builds one kind-20 record per definition. Guid, name, field type, element type, auto
     * roll-down, max multi-values and rollup type are always written. Field id and secondary pid
     * are written only when they parse to positive ints. Formula and the three optional guids are
     * written only when present.
     */
    private void addFieldDefinition(ExtendedAttributeDefinition extendedAttributeDefinition, ItemList<ExtendedAttributeRecord> list) {
        ExtendedAttributeRecord createEmpty = ExtendedAttributeRecord.createEmpty(20);
        int[] iArr = {0};
        // The one-element array acts as the out parameter of tryParse. For example, "12" gives 12
        // and is written, while "0" or non-numeric text fails the test and the field id entry is
        // omitted.
        boolean z = IntParser.tryParse(extendedAttributeDefinition.getFieldId(), iArr) && iArr[0] > 0;
        int i = iArr[0];
        if (z) {
            createEmpty.getValues().addItem(Integer.valueOf(ExtendedAttributeRecordFieldCodes.fieldId.getCode()), Integer.valueOf(i));
        }
        createEmpty.getValues().addItem(Integer.valueOf(ExtendedAttributeRecordFieldCodes.guid.getCode()), new CalendarUid(extendedAttributeDefinition.getGuid()));
        createEmpty.getValues().addItem(Integer.valueOf(ExtendedAttributeRecordFieldCodes.name.getCode()), getAttributeName(extendedAttributeDefinition, i));
        createEmpty.getValues().addItem(Integer.valueOf(ExtendedAttributeRecordFieldCodes.fieldType.getCode()), Short.valueOf(mapFieldType(extendedAttributeDefinition.getCfType())));
        createEmpty.getValues().addItem(Integer.valueOf(ExtendedAttributeRecordFieldCodes.elementType.getCode()), Short.valueOf(mapElementType(extendedAttributeDefinition)));
        createEmpty.getValues().addItem(Integer.valueOf(ExtendedAttributeRecordFieldCodes.autoRollDown.getCode()), Boolean.valueOf(extendedAttributeDefinition.getAutoRollDown()));
        if (!StringUtil.isNullOrEmpty(extendedAttributeDefinition.getFormulaText())) {
            createEmpty.getValues().addItem(Integer.valueOf(ExtendedAttributeRecordFieldCodes.formula.getCode()), extendedAttributeDefinition.getFormulaText());
        }
        if (!TextHelper.isBlankOrDefault(extendedAttributeDefinition.getDefaultGuid())) {
            createEmpty.getValues().addItem(Integer.valueOf(ExtendedAttributeRecordFieldCodes.defaultGuid.getCode()), new CalendarUid(extendedAttributeDefinition.getDefaultGuid()));
        }
        if (!TextHelper.isBlankOrDefault(extendedAttributeDefinition.getLookupUid())) {
            createEmpty.getValues().addItem(Integer.valueOf(ExtendedAttributeRecordFieldCodes.lookupUid.getCode()), new CalendarUid(extendedAttributeDefinition.getLookupUid()));
        }
        if (!TextHelper.isBlankOrDefault(extendedAttributeDefinition.getSecondaryGuid())) {
            createEmpty.getValues().addItem(Integer.valueOf(ExtendedAttributeRecordFieldCodes.secondaryGuid.getCode()), new CalendarUid(extendedAttributeDefinition.getSecondaryGuid()));
        }
        // Clamped to at least 1, so 0 or a negative value is written as 1 and 5 stays 5. The
        // result is then narrowed to short.
        createEmpty.getValues().addItem(Integer.valueOf(ExtendedAttributeRecordFieldCodes.maxMultiValues.getCode()), Short.valueOf((short) MathHelper.max(1, extendedAttributeDefinition.getMaxMultiValues())));
        // Calculation type 3 forces 10 whatever the rollup type is. Otherwise the table is used:
        // rollup type 4 gives 3, and a key the table lacks, such as 9, gives 0.
        short valueOrDefault = extendedAttributeDefinition.getCalculationType() == 3 ? (short) 10 : DictionaryHelper.getOrDefault(rollupTypeMap, Integer.valueOf(extendedAttributeDefinition.getRollupType()), (short) 0);
        createEmpty.getValues().addItem(Integer.valueOf(ExtendedAttributeRecordFieldCodes.rollupType.getCode()), Short.valueOf(valueOrDefault));
        int[] iArr2 = {0};
        // Parsed with the same positive-only rule as the field id.
        boolean z2 = IntParser.tryParse(extendedAttributeDefinition.getSecondaryPid(), iArr2) && iArr2[0] > 0;
        int i2 = iArr2[0];
        if (z2) {
            createEmpty.getValues().addItem(Integer.valueOf(ExtendedAttributeRecordFieldCodes.secondaryPid.getCode()), Integer.valueOf(i2));
        }
        list.addItem(createEmpty);
    }

    /**
     * Uses four local buckets, so the output order is all kind-21 settings, then kind-22 masks,
     * then kind-6 values, then kind-20 definitions, whatever order the definitions are in. If any
     * step throws, nothing is appended to the caller's list, though the project may already have
     * gained definitions.
     */
    final void exportAttributes(Project project, ItemList<ExtendedAttributeRecord> list) {
        // Runs before anything is read from the project.
        project.finalizeForSave();
        ItemList<ExtendedAttributeRecord> list2 = new ItemList<>();
        ItemList<ExtendedAttributeRecord> list3 = new ItemList<>();
        ItemList<ExtendedAttributeRecord> list4 = new ItemList<>();
        ItemList<ExtendedAttributeRecord> list5 = new ItemList<>();
        // The defaults are seeded before the loop so that each leads its group in the output.
        list2.addItem(buildValueListSettings());
        list4.addItem(buildSentinelValue());
        // Must come before the loop, so that definitions known only through tasks, resources or
        // assignments are also exported.
        registerAttributeDefinitions(project);
        Iterator<ExtendedAttributeDefinition> it = project.getExtendedAttributes().iterator();
        try {
            while (it.hasNext()) {
                ExtendedAttributeDefinition next = it.next();
                // Excluded definitions, and those with other element types, produce no records at
                // all, not even a field definition.
                if (!next.isExcluded() && (next.getElementType() == 1 || next.getElementType() == 2)) {
                    // Value-list entries are written whenever the definition has a lookup.
                    // Settings and masks are written only when an outline code whose guid equals
                    // the lookup uid is found, and the first such code wins.
                    if (next.hasLookup()) {
                        final CalendarUid hashResult = new CalendarUid(next.getLookupUid());
                        final ExtendedAttributeDefinition[] extendedAttributeDefinitionArr = {next};
                        OutlineCodeDefinition outlineCodeDefinition = CommonUtils.findFirstItemByPredicate(OutlineCodeDefinition.class, project.getOutlineCodes(), new ItemPredicate<OutlineCodeDefinition>() {
                            @Override
                            public boolean matches(OutlineCodeDefinition outlineCodeDefinition) {
                                return StringUtil.areEqual(outlineCodeDefinition.getGuid(), extendedAttributeDefinitionArr[0].getLookupUid());
                            }
                        });
                        if (outlineCodeDefinition != null) {
                            addOutlineCodeEntry(hashResult.getValue(), outlineCodeDefinition, extendedAttributeDefinitionArr[0], list2, list3);
                        }
                        addValueListEntries(hashResult.getValue(), extendedAttributeDefinitionArr[0], list4);
                    }
                    addFieldDefinition(next, list5);
                }
            }
        } finally {
            if (TypeUtil.isInstance(it, ClosableIterator.class)) {
                ((ClosableIterator) it).dispose();
            }
        }
        // The appends run only after the loop finishes, which keeps the grouping by kind described
        // above.
        list.addRange(list2);
        list.addRange(list3);
        list.addRange(list4);
        list.addRange(list5);
    }

    /**
     * Builds the per-definition counterpart of buildValueListSettings, keyed by the lookup uid.
     * Its three flags come from the outline code and its sort order from the definition, narrowed
     * to short. The outline code's masks go to the second list, so they land in the mask bucket
     * rather than beside this record.
     */
    private void addOutlineCodeEntry(CalendarUid hashResult, OutlineCodeDefinition outlineCodeDefinition, ExtendedAttributeDefinition extendedAttributeDefinition, ItemList<ExtendedAttributeRecord> list, ItemList<ExtendedAttributeRecord> list2) {
        ExtendedAttributeRecord createEmpty = ExtendedAttributeRecord.createEmpty(21);
        createEmpty.getValues().addItem(Integer.valueOf(ExtendedFieldTable.typeOne.getCode()), hashResult.getValue());
        createEmpty.getValues().addItem(Integer.valueOf(ExtendedFieldTable.typeNine.getCode()), Boolean.valueOf(outlineCodeDefinition.getOnlyTableValuesAllowed()));
        createEmpty.getValues().addItem(Integer.valueOf(ExtendedFieldTable.typeTwo.getCode()), Boolean.valueOf(outlineCodeDefinition.getAllLevelsRequired()));
        createEmpty.getValues().addItem(Integer.valueOf(ExtendedFieldTable.typeTen.getCode()), Boolean.valueOf(outlineCodeDefinition.getLeafOnly()));
        createEmpty.getValues().addItem(Integer.valueOf(ExtendedFieldTable.typeEight.getCode()), Short.valueOf((short) extendedAttributeDefinition.getValuelistSortOrder()));
        createEmpty.getValues().addItem(Integer.valueOf(ExtendedFieldTable.typeThree.getCode()), null);
        list.addItem(createEmpty);
        addOutlineMasks(outlineCodeDefinition, list2);
    }

    /**
     * Writes one kind-22 record per mask, in the masks' order, and nothing for an outline code
     * with no masks. Every record carries the outline code's guid, so records from different codes
     * stay distinguishable. Level, length (narrowed to short), separator and the type mapped by
     * CfTypeMapper are also written.
     */
    private void addOutlineMasks(OutlineCodeDefinition outlineCodeDefinition, ItemList<ExtendedAttributeRecord> list) {
        Iterator<OutlineMask> it = outlineCodeDefinition.getMasks().iterator();
        try {
            while (it.hasNext()) {
                OutlineMask next = it.next();
                ExtendedAttributeRecord createEmpty = ExtendedAttributeRecord.createEmpty(22);
                createEmpty.getValues().addItem(Integer.valueOf(SecondaryFieldTable.typeOne.getCode()), new CalendarUid(outlineCodeDefinition.getGuid()));
                createEmpty.getValues().addItem(Integer.valueOf(SecondaryFieldTable.typeFour.getCode()), Integer.valueOf(next.getLevel()));
                createEmpty.getValues().addItem(Integer.valueOf(SecondaryFieldTable.typeSix.getCode()), Short.valueOf((short) next.getLength()));
                createEmpty.getValues().addItem(Integer.valueOf(SecondaryFieldTable.typeSeven.getCode()), next.getSeparator());
                createEmpty.getValues().addItem(Integer.valueOf(SecondaryFieldTable.typeFive.getCode()), Short.valueOf(CfTypeMapper.mapToShort(next.getType())));
                list.addItem(createEmpty);
            }
        } finally {
            if (TypeUtil.isInstance(it, ClosableIterator.class)) {
                ((ClosableIterator) it).dispose();
            }
        }
    }

    /**
     * Writes one kind-6 record per lookup value, tagged with the lookup uid so each value links
     * back to its definition's table.
     */
    private void addValueListEntries(CalendarUid hashResult, ExtendedAttributeDefinition extendedAttributeDefinition, ItemList<ExtendedAttributeRecord> list) {
        double parseDouble;
        int i = 1;
        Iterator<Value> it = extendedAttributeDefinition.getLookupValues().iterator();
        try {
            while (it.hasNext()) {
                Value next = it.next();
                ExtendedAttributeRecord createEmpty = ExtendedAttributeRecord.createEmpty(6);
                createEmpty.getValues().addItem(Integer.valueOf(373293075), next.getKey().getValue());
                createEmpty.getValues().addItem(Integer.valueOf(373293081), hashResult.getValue());
                createEmpty.getValues().addItem(Integer.valueOf(373293064), next.getDescription());
                createEmpty.getValues().addItem(Integer.valueOf(373293086), next.getPhonetic());
                // A value without a number gets its 1-based position. The counter advances for
                // every value, so if only the third value lacks a number it gets 3.0.
                if (next.getNumericValue() != null) {
                    parseDouble = next.getNumericValue().doubleValue();
                } else {
                    parseDouble = (double) i;
                }
                createEmpty.getValues().addItem(Integer.valueOf(373293079), Double.valueOf(parseDouble));
                i++;
                // The 35-byte blob holds the value id twice (offsets 0 and 4) and the order index
                // as UInt16 at offset 8. A positive parent id goes at offset 10, and otherwise
                // those bytes stay zero. Bytes 32 and 33 get a fixed pair.
                byte[] bArr = new byte[35];
                BinaryConverter.writeInt4(next.getId(), bArr, 0);
                BinaryConverter.writeInt4(next.getId(), bArr, 4);
                BinaryConverter.writeUInt16(next.getHierarchy().getOrderIndex(), bArr, 8);
                // Held in an array so the anonymous predicate can read it. The parent is looked up
                // among the same definition's values, the first id match wins, and the search is
                // linear for each value. A parent id with no match writes null as the parent key,
                // just as having no parent does.
                final int[] iArr = {next.getHierarchy().getParentValueId()};
                if (iArr[0] > 0) {
                    BinaryConverter.writeInt4(iArr[0], bArr, 10);
                    Value value = CommonUtils.findFirstItemByPredicate(Value.class, extendedAttributeDefinition.getLookupValues(), new ItemPredicate<Value>() {
                        @Override
                        public boolean matches(Value value) {
                            return value.getId() == iArr[0];
                        }
                    });
                    if (value != null) {
                        createEmpty.getValues().addItem(Integer.valueOf(373293076), value.getKey().getValue());
                    } else {
                        createEmpty.getValues().addItem(Integer.valueOf(373293076), null);
                    }
                } else {
                    createEmpty.getValues().addItem(Integer.valueOf(373293076), null);
                }
                bArr[32] = 87;
                bArr[33] = -65;
                createEmpty.getValues().addItem(Integer.valueOf(373293080), bArr);
                Object obj = null;
                // Chooses the typed value by the definition's cf type: 0, 5 and 10 store null, and
                // 1 parses the text form as a cost. Types 2, 4 and 7 use the raw value, 3 the
                // duration, 6 the text form's text, and 8 and 9 the string value. Any other cf
                // type throws ArgumentOutOfRangeException and aborts the whole export.
                switch (extendedAttributeDefinition.getCfType()) {
                    case 0:
                    case 5:
                    case 10:
                        break;
                    case 1:
                        obj = CostValue.parse(next.getTextForm(), new CostValue(StringDecoder.decode(new byte[]{})));
                        break;
                    case 2:
                    case 4:
                    case 7:
                        obj = next.getRawValue().getValue();
                        break;
                    case 3:
                        obj = next.getDuration().Clone();
                        break;
                    case 6:
                        obj = next.getTextForm().getText();
                        break;
                    case 8:
                    case 9:
                        obj = next.getStringValue();
                        break;
                    default:
                        throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
                }
                createEmpty.getValues().addItem(Integer.valueOf(373293078), obj);
                createEmpty.getValues().addItem(Integer.valueOf(373293077), Short.valueOf(mapFieldType(extendedAttributeDefinition.getCfType())));
                // These two codes are always present with null, as in the sentinel record.
                createEmpty.getValues().addItem(Integer.valueOf(373293083), null);
                createEmpty.getValues().addItem(Integer.valueOf(373293084), null);
                list.addItem(createEmpty);
            }
        } finally {
            if (TypeUtil.isInstance(it, ClosableIterator.class)) {
                ((ClosableIterator) it).dispose();
            }
        }
    }

    static {
        // Rollup types 1 through 8 map to codes 0 through 7. Key 0 maps to 10, the same code that
        // addFieldDefinition forces for calculation type 3.
        rollupTypeMap.addItem(1, (short) 0);
        rollupTypeMap.addItem(2, (short) 1);
        rollupTypeMap.addItem(3, Short.valueOf((short) 2));
        rollupTypeMap.addItem(4, Short.valueOf((short) 3));
        rollupTypeMap.addItem(5, Short.valueOf((short) 4));
        rollupTypeMap.addItem(6, Short.valueOf((short) 5));
        rollupTypeMap.addItem(7, Short.valueOf((short) 6));
        rollupTypeMap.addItem(8, Short.valueOf((short) 7));
        rollupTypeMap.addItem(0, (short) 10);
    }
}
