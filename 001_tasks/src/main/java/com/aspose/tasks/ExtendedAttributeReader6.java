/*
 * Reads extended attribute definitions from a block of length-prefixed items and merges them into
 * the project's extended attributes. process splits the block, builds definitions from item 0, and
 * scans item 3 for per-field GUIDs; that scan also fills the guids, defaultGuids and secondaryPids
 * maps, which the catalog step then reads. Fields found only in item 3 get bare definitions, and
 * every project attribute is finally checked against its secondary GUID.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

final class ExtendedAttributeReader6 extends ProjectProcessor {
    @Override
    public void process(Project project, ByteSlice byteSlice, int elementType) {
        // An empty slice leaves the project untouched, and the fields from any earlier call stay
        // as they were.
        if (!byteSlice.isNotEmpty()) {
            return;
        }

        // At least four items are expected, because items 0 and 3 are read directly; items 1 and 2
        // are not used here.
        Collection2<ByteSlice> catalogItems = splitItems(byteSlice.copy());
        definitionsById = readDefinitions(project, elementType, catalogItems.get(0).copy());
        fieldGuids = readFieldGuids(project, catalogItems.get(3).copy());

        addDefinitionsFromCatalog(project);
        addDefinitionsFromGuids(project, elementType);
        validateDefinitions(project);
    }

    // Splits the buffer into length-prefixed items.
    private Collection2<ByteSlice> splitItems(ByteSlice byteSlice) {
        // Each item is a 4-byte length followed by that many bytes. For example, lengths 3 then 2
        // give payloads at 4–6 and 11–12, and the loop ends at offset 13. A zero, negative or
        // oversize length stops the split and keeps the items found so far.
        ItemList items = new ItemList<>();
        int length;
        for (int offset = 0; offset < byteSlice.getLength(); offset += length) {
            length = ByteWriter.readInt32At(byteSlice.copy(), offset);
            if (length <= 0 || length > byteSlice.getLength() - offset) {
                break;
            }
            offset += 4;
            items.addItem(byteSlice.slice(offset, length).copy());
        }
        return items;
    }

    private GenericDictionary<Integer, ExtendedAttributeDefinition> readDefinitions(Project project, int elementType, ByteSlice buffer) {
        GenericDictionary<Integer, ExtendedAttributeDefinition> definitions = new Dictionary<>();
        // Layout: an unread int at 0, the entry count at 4, then 8-byte entries from offset 8.
        // Each entry holds a field id and the offset of its alias in the same buffer.
        int offset = 4;
        int count = ByteWriter.readInt32At(buffer.copy(), offset);
        offset += 4;
        for (int idx = 0; idx < count; idx++) {
            int fieldId = ByteWriter.readInt32At(buffer.copy(), offset);
            int mappedId = FieldIdMapping.getInstance().getCodeById(fieldId);
            // Keys are raw field ids, so the second test rejects an entry whose mapped code equals
            // a raw id already read. A rejected entry is skipped whole by advancing 8 bytes.
            if (!definitions.containsKey(fieldId) && !definitions.containsKey(mappedId)) {
                offset += 4;
                int aliasOffset = ByteWriter.readInt32At(buffer.copy(), offset);
                offset += 4;
                ExtendedAttributeDefinition def = new ExtendedAttributeDefinition();
                def.setParentProject(project);
                // A positive mapped code becomes the field id and the raw id becomes the secondary
                // pid. Otherwise the raw id stays, and a positive index, if there is one, becomes
                // the secondary pid.
                if (mappedId > 0) {
                    def.setFieldId(IntParser.format(mappedId));
                    def.setSecondaryPid(IntParser.format(fieldId));
                } else {
                    def.setFieldId(IntParser.format(fieldId));
                    int idx2 = FieldIdMapping.getInstance().getIndexById(fieldId);
                    def.setSecondaryPid(idx2 > 0 ? IntParser.format(idx2) : null);
                }
                applyAlias(buffer.copy(), aliasOffset, def);
                setElementTypeFor(elementType, fieldId, def);
                // The definition is stored under the raw id even when its field id was replaced by
                // the mapped code.
                definitions.addItem(fieldId, def);
            } else {
                offset += 8;
            }
        }
        return definitions;
    }

    private static void setElementTypeFor(int elementType, int fieldId, ExtendedAttributeDefinition def) {
        // Element type 4 is recorded as 0 for fields that the FieldNameFormatter predicate
        // accepts; every other case keeps the caller's type.
        if (elementType == 4 && FieldNameFormatter.isMaskedTypeFourOrThree(fieldId)) {
            elementType = 0;
        }
        def.setElementType(elementType);
    }

    private static void applyAlias(ByteSlice buffer, int offset, ExtendedAttributeDefinition def) {
        // An alias offset at or past the buffer end means the entry has no alias.
        if (offset >= buffer.getLength()) {
            return;
        }
        def.setAlias(ByteWriter.readStringAt(buffer.copy(), offset));
        if (StringUtil.isNullOrEmpty(def.getFieldName())) {
            def.setFieldNameValue(def.getAlias());
        }
    }

    private void addDefinitionsFromCatalog(Project project) {
        Iterator iterator = definitionsById.iterator();
        try {
            while (iterator.hasNext()) {
                KeyValuePair pair = (KeyValuePair) iterator.next();
                ExtendedAttributeDefinition definition = (ExtendedAttributeDefinition) pair.getValue();
                // A definition is not added again if the project already holds the same object, or
                // an attribute matched by SecondaryPidCondition on the formatted id.
                if (project.getExtendedAttributes().contains(definition)) {
                    continue;
                }
                int fieldId = (Integer) pair.getKey();
                if (findDefinition(project, IntParser.format(fieldId)) != null) {
                    continue;
                }

                String[] secondaryPid = {null};
                // A secondary pid from item 3 overrides the one derived in readDefinitions.
                boolean hasSecondaryPid = secondaryPids.tryGetValue(fieldId, secondaryPid);
                if (hasSecondaryPid) {
                    definition.setSecondaryPid(secondaryPid[0]);
                }

                CalendarUid[] fieldGuid = {new CalendarUid()};
                // Empty lookup GUIDs are stored in fieldGuids too, so the EMPTY test decides
                // whether a lookup uid is set.
                boolean hasGuid = fieldGuids.tryGetValue(fieldId, fieldGuid) && CalendarUid.notEqual(fieldGuid[0], CalendarUid.EMPTY);
                if (hasGuid) {
                    definition.setLookupUid(GuidUtil.formatGuid(fieldGuid[0].copy()));
                }

                CalendarUid[] guid = {new CalendarUid()};
                // Reserved fields get no GUID here. The same holder is then reused for the default
                // GUID lookup.
                hasGuid = !definition.isReservedField() && guids.tryGetValue(fieldId, guid);
                if (hasGuid) {
                    definition.setGuid(GuidUtil.formatGuid(guid[0].copy()));
                }

                hasGuid = defaultGuids.tryGetValue(fieldId, guid);
                if (hasGuid) {
                    definition.setDefaultGuid(GuidUtil.formatGuid(guid[0].copy()));
                }

                // The category is looked up only for definitions added from the catalog, not for
                // the bare definitions added from item 3.
                definition.setCfTypeValue(FeatureCategoryMap.getInstance().lookupCategory(project, fieldId));
                project.getExtendedAttributes().add(definition);
            }
        } finally {
            // When the iterator is a ClosableIterator, it is disposed even if a step throws.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    private ExtendedAttributeDefinition findDefinition(Project project, String fieldId) {
        return CollectionUtil.findFirstByCondition(ExtendedAttributeDefinition.class, project.getExtendedAttributes(), new SecondaryPidCondition(fieldId));
    }

    private GenericDictionary<Integer, CalendarUid> readFieldGuids(Project project, ByteSlice buffer) {
        GenericDictionary<Integer, CalendarUid> result = new Dictionary<>();
        // Same header as item 0: the count sits at offset 4, followed by 8-byte entries holding a
        // field id and an entry offset. The first entry for a duplicate id wins.
        int offset = 4;
        int count = ByteWriter.readInt32At(buffer.copy(), offset);
        offset += 4;
        for (int idx = 0; idx < count; idx++) {
            int fieldId = ByteWriter.readInt32At(buffer.copy(), offset);
            offset += 4;
            int entryOffset = ByteWriter.readInt32At(buffer.copy(), offset);
            offset += 4;
            if (!result.containsKey(fieldId)) {
                // The unsigned 16-bit value at entry offset 12, plus one, with anything over 8
                // treated as 0. Stored 3 gives 4; stored 0xFFFF gives 65536, which becomes 0.
                int length = (ByteWriter.readInt16At(buffer.copy(), entryOffset + 12) & 0xFFFF) + 1;
                if (length > 8) {
                    length = 0;
                }

                int[] category = {0};
                // Only fields without a FeatureCategoryMap category have that length recorded in
                // the project's earned value cache.
                if (!FeatureCategoryMap.getInstance().tryLookupCategory(project, fieldId, category)) {
                    project.getEarnedValueCache().addItem(fieldId, length);
                }

                // GUIDs sit at offsets 144, 160 and 176 into the entry, with a 32-bit secondary
                // index at 192. Only the GUID at 160 is kept when it is empty.
                CalendarUid guid = ByteWriter.readGuid(buffer.copy(), entryOffset + 144).copy();
                if (CalendarUid.notEqual(guid, CalendarUid.EMPTY)) {
                    guids.addItem(fieldId, guid.copy());
                }

                result.addItem(fieldId, ByteWriter.readGuid(buffer.copy(), entryOffset + 160).copy());

                // The guid object is reused here, and the value read at 144 was put into guids
                // through copy() before this overwrite.
                ByteWriter.readGuid(buffer.copy(), entryOffset + 176).copyTo(guid);
                if (CalendarUid.notEqual(guid, CalendarUid.EMPTY)) {
                    defaultGuids.addItem(fieldId, guid.copy());
                }

                int secondaryIndex = ByteWriter.readInt32At(buffer.copy(), entryOffset + 192);
                if (secondaryIndex > 0) {
                    secondaryPids.addItem(fieldId, IntParser.format(secondaryIndex));
                }
            }
        }
        return result;
    }

    private void addDefinitionsFromGuids(Project project, int elementType) {
        if (elementType == 4) {
            return;
        }

        Iterator iterator = fieldGuids.iterator();
        try {
            while (iterator.hasNext()) {
                KeyValuePair pair = (KeyValuePair) iterator.next();
                int fieldId = (Integer) pair.getKey();
                // Ids that have a catalog definition are skipped, even when that definition was
                // not added to the project.
                if (definitionsById.containsKey(fieldId)) {
                    continue;
                }

                ExtendedAttributeDefinition definition = new ExtendedAttributeDefinition();
                definition.setParentProject(project);
                definition.setFieldId(IntParser.format(fieldId));
                // These bare definitions get no alias, element type or category. Whether they are
                // enabled depends on CharacterClasses.isInSet for the element type and id.
                definition.setEnabled(CharacterClasses.isInSet(elementType, fieldId));

                if (CalendarUid.notEqual((CalendarUid) pair.getValue(), CalendarUid.EMPTY)) {
                    definition.setLookupUid(GuidUtil.formatGuid(((CalendarUid) pair.getValue()).copy()));
                }

                String[] secondaryPid = {null};
                boolean hasSecondaryPid = secondaryPids.tryGetValue(fieldId, secondaryPid);
                if (hasSecondaryPid) {
                    definition.setSecondaryPid(secondaryPids.get_Item(fieldId));
                }

                CalendarUid[] guid = {new CalendarUid()};
                boolean hasGuid = !definition.isReservedField() && guids.tryGetValue(fieldId, guid);
                if (hasGuid) {
                    definition.setGuid(GuidUtil.formatGuid(guid[0].copy()));
                }

                hasGuid = defaultGuids.tryGetValue(fieldId, guid);
                if (hasGuid) {
                    definition.setDefaultGuid(GuidUtil.formatGuid(guid[0].copy()));
                }

                project.getExtendedAttributes().add(definition);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    private void validateDefinitions(Project project) {
        Iterator iterator = project.getExtendedAttributes().iterator();
        try {
            while (iterator.hasNext()) {
                ExtendedAttributeDefinition definition = (ExtendedAttributeDefinition) iterator.next();
                int[] secondaryId = {0};
                CalendarUid[] secondaryGuid = {new CalendarUid()};
                // The secondary pid must parse as an integer and name a field that has a GUID from
                // offset 144 of item 3. Otherwise the secondary GUID keeps its previous value.
                boolean hasSecondaryGuid = !StringUtil.isNullOrEmpty(definition.getSecondaryPid())
                        && IntParser.tryParse(definition.getSecondaryPid(), secondaryId)
                        && guids.tryGetValue(secondaryId[0], secondaryGuid);
                if (hasSecondaryGuid) {
                    definition.setSecondaryGuid(GuidUtil.formatGuid(secondaryGuid[0].copy()));
                }

                // If a definition's secondary GUID string equals its own GUID under
                // StringUtil.areEqual, InvalidOperationException stops processing, and the
                // attributes added so far stay in the project.
                if (StringUtil.areEqual(definition.getSecondaryGuid(), definition.getGuid())) {
                    throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * Catalog definitions from item 0, keyed by raw field id.
     */
    private GenericDictionary<Integer, ExtendedAttributeDefinition> definitionsById;
    /**
     * Lookup GUIDs from offset 160 of each item 3 entry, including empty ones.
     */
    private GenericDictionary<Integer, CalendarUid> fieldGuids;
    /**
     * This map and the two below are filled by readFieldGuids and never cleared, so their entries
     * persist across calls to process.
     */
    private final GenericDictionary<Integer, CalendarUid> guids = new Dictionary<>();
    private final GenericDictionary<Integer, String> secondaryPids = new Dictionary<>();
    private final GenericDictionary<Integer, CalendarUid> defaultGuids = new Dictionary<>();
}
