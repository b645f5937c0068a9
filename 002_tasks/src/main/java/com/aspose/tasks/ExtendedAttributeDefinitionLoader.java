/*
 * Builds the project's extended attribute definitions from a binary buffer of length-prefixed
 * blocks. processData splits the buffer, reads definitions keyed by stored id from the first block
 * and a per-field record table from the fourth, then adds to the project the block definitions it
 * lacks, then fields found only in the record table, and finally checks every project definition.
 * readGuidTable fills the guids, defaultGuids and secondaryPids fields as a side effect, and the
 * later steps read them, so the record table must be read before those steps.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

final class ExtendedAttributeDefinitionLoader extends ProjectDataProcessor
{
    /**
     * Default guids read from offset 176 of each record, keyed by field key; only non-empty guids
     * are stored.
     */
    private final GenericDictionary<Integer, CalendarUid> defaultGuids = new Dictionary();
    /**
     * Guids read from offset 144 of each record, keyed by field key; validateDefinitions also
     * looks secondary pids up here.
     */
    private final GenericDictionary<Integer, CalendarUid> guids = new Dictionary();
    /**
     * Positive secondary pids read from offset 192 of each record, kept as decimal strings.
     */
    private final GenericDictionary<Integer, String> secondaryPids = new Dictionary();
    /**
     * Definitions from the first block, keyed by stored id; processData sets this before the steps
     * that read it.
     */
    private GenericDictionary<Integer, ExtendedAttributeDefinition> definitionsById;
    /**
     * Lookup guids from the fourth block, keyed by field key and stored even when empty; this is
     * the table readGuidTable returns.
     */
    private GenericDictionary<Integer, CalendarUid> alternateGuids;

    /**
     * Runs over every definition in the project, not only those this loader added. Where a
     * secondary pid names an entry of guids it fills the secondary guid, and it rejects any
     * definition whose secondary guid equals its own guid with an InvalidOperationException.
     */
    private void validateDefinitions(Project project)
    {
        Iterator iterator = project.getExtendedAttributes().iterator();

        try
        {
            while (iterator.hasNext())
            {
                ExtendedAttributeDefinition definition = (ExtendedAttributeDefinition)iterator.next();
                int pid = 0;
                CalendarUid secondaryGuid = new CalendarUid();
                int[] pidRef = new int[]{pid};
                CalendarUid[] secondaryGuidRef = new CalendarUid[]{secondaryGuid};
                // The pid must be non-empty, must parse as an integer and must be a key of guids;
                // the parsed number is the key itself, so a secondary pid "42" looks up key 42.
                boolean found = StringUtil.isNullOrEmpty(definition.getSecondaryPid())
                                   ? false : IntParser.tryParse(definition.getSecondaryPid(), pidRef) && guids.tryGetValue(Integer.valueOf(pidRef[0]), secondaryGuidRef);
                secondaryGuidRef[0].copyTo(secondaryGuid);

                if (found)
                {
                    definition.setSecondaryGuid(GuidUtil.formatGuid(secondaryGuid.copy()));
                }

                // Checked even when no secondary guid was set here, so values set earlier
                // elsewhere are compared as well.
                if (StringUtil.areEqual(definition.getSecondaryGuid(), definition.getGuid()))
                {
                    throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
                }
            }
        }
        finally
        {
            // Disposes a closable iterator on both normal exit and the exception.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator)iterator).dispose();
            }
        }
    }

    /**
     * Matches on the id passed through PidCondition and returns the first hit; the caller treats
     * null as no match.
     */
    private ExtendedAttributeDefinition findDefinitionByName(Project project, String fieldId)
    {
        return CommonUtils.findFirstItem(ExtendedAttributeDefinition.class,
                                         project.getExtendedAttributes(), new PidCondition(fieldId));
    }

    // The data is a sequence of blocks, each prefixed by its length.
    private Collection2<byte[]> splitEntries(byte[] data)
    {
        ItemList entries = new ItemList();

        // Needs four bytes for a length prefix, so a buffer shorter than four bytes yields an
        // empty list.
        for (int offset = 0; offset <= data.length - 4;)
        {
            int length = BinaryConverter.readInt32FromBytes(data, offset);

            // A zero or negative length, or one that runs past the buffer, ends the split and
            // drops any trailing bytes. For a 12-byte buffer whose first length is 4, the payload
            // is bytes 4 to 7 and the next prefix is read at 8.
            if (length > 0 && length <= data.length - offset - 4)
            {
                byte[] entry = new byte[length];
                ArrayHelper.copy(ArrayHelper.wrap(data), offset + 4, ArrayHelper.wrap(entry), 0, length);
                entries.addItem(entry);
                offset += 4;
                offset += length;
            }
            else
            {
                break;
            }
        }

        return entries;
    }

    @Override
    public void processData(Project project, byte[] data, int elementType)
    {
        // A null buffer leaves the project unchanged.
        if (data == null)
        {
            return;
        }

        Collection2 entries = splitEntries(data);
        // Block 0 holds the definitions and block 3 the record table, so at least four blocks are
        // expected; blocks 1 and 2 are not read here.
        definitionsById = readDefinitions(project, elementType, (byte[])entries.get(0));
        alternateGuids = readGuidTable(project, (byte[])entries.get(3));
        // Must follow readGuidTable, because it draws secondary pids, lookup guids, guids and
        // default guids from the tables that call filled.
        addMissingDefinitions(project);
        addUnmappedDefinitions(project, elementType);
        // Runs last so the checks see the definitions both add steps put into the project.
        validateDefinitions(project);
    }

    private GenericDictionary<Integer, ExtendedAttributeDefinition> readDefinitions(Project project, int elementType, byte[] data)
    {
        GenericDictionary definitions = new Dictionary();
        // The first four bytes of the block are skipped and the entry count sits at bytes 4 to 7,
        // so entries start at byte 8 and take eight bytes each.
        int offset = 4;
        int count = BinaryConverter.readInt32FromBytes(data, offset);
        offset += 4;

        // Stops early once fewer than eight bytes remain, whatever the stored count says.
        for (int index = 0; index < count && offset <= data.length - 8; ++index)
        {
            int storedId = BinaryConverter.readInt32FromBytes(data, offset);
            int mappedId = FieldIdMapping.getInstance().getCodeById(storedId);

            // Keys are stored ids, so an entry is also skipped when its mapped code equals an id
            // already stored; the first entry wins.
            if (!definitions.containsKey(storedId) && !definitions.containsKey(mappedId))
            {
                offset += 4;
                int aliasOffset = BinaryConverter.readInt32FromBytes(data, offset);
                offset += 4;
                ExtendedAttributeDefinition definition = new ExtendedAttributeDefinition();
                definition.setParentProject(project);
                // If getCodeById returns, say, 5 for stored id 900, the field id is "5" and the
                // secondary pid is "900"; a non-positive code keeps the stored id as the field id.
                definition.setFieldId(mappedId > 0
                                 ? IntParser.format(mappedId)
                                 : IntParser.format(storedId));

                if (mappedId > 0)
                {
                    definition.setSecondaryPid(IntParser.format(storedId));
                }
                else
                {
                    // For unmapped ids only, a positive reverse index becomes the secondary pid;
                    // otherwise the pid is cleared to null.
                    int reverseId = FieldIdMapping.getInstance().getIndexById(storedId);
                    definition.setSecondaryPid(reverseId > 0 ? IntParser.format(reverseId) : null);
                }

                // The alias offset is relative to this same block and is read only when it falls
                // inside it.
                if (aliasOffset >= 0 && aliasOffset < data.length)
                {
                    definition.setAlias(ByteWriter.bytesToStringAt(data, aliasOffset));

                    // Only an empty field name is replaced, so a name already set is kept.
                    if (StringUtil.isNullOrEmpty(definition.getFieldName()))
                    {
                        definition.setFieldNameValue(definition.getAlias());
                    }
                }

                int definitionType = elementType;

                // For element type 4, ids that pass isMaskedTypeFourOrThree are stored with
                // element type 0; all others keep the caller's type.
                if (elementType == 4 && FieldNameFormatter.isMaskedTypeFourOrThree(storedId))
                {
                    definitionType = 0;
                }

                definition.setElementType(definitionType);
                definitions.addItem(Integer.valueOf(storedId), definition);
            }
            else
            {
                // Skip the id and alias offset of an entry already read.
                offset += 8;
            }
        }

        return definitions;
    }

    private void addMissingDefinitions(Project project)
    {
        Iterator iterator = definitionsById.iterator();

        while (iterator.hasNext())
        {
            KeyValuePair pair = (KeyValuePair)iterator.next();
            ExtendedAttributeDefinition definition = (ExtendedAttributeDefinition)pair.getValue();

            // A definition the project already holds is left as it is.
            if (project.getExtendedAttributes().contains(definition))
            {
            }
            else
            {
                int fieldKey = ((Integer)pair.getKey()).intValue();

                // The stored id, formatted as text, is matched with PidCondition; a match means a
                // definition for that id exists, so this one is not added.
                if (findDefinitionByName(project,
                                         IntParser.format(fieldKey)) != null)
                {
                }
                else
                {
                    String secondaryPid = null;
                    String[] secondaryPidRef = new String[]{secondaryPid};
                    // A secondary pid from the record table replaces the one chosen in
                    // readDefinitions.
                    boolean hasSecondaryPid = secondaryPids.tryGetValue(fieldKey, secondaryPidRef);
                    secondaryPid = secondaryPidRef[0];

                    if (hasSecondaryPid)
                    {
                        definition.setSecondaryPid(secondaryPid);
                    }

                    CalendarUid guid = new CalendarUid();
                    CalendarUid[] guidRef = new CalendarUid[]{guid};
                    // An empty lookup guid, which readGuidTable stores as it is, is not copied.
                    boolean hasLookupUid = alternateGuids.tryGetValue(Integer.valueOf(fieldKey), guidRef) &&
                                   CalendarUid.notEqual(guidRef[0], CalendarUid.EMPTY);
                    guid = guidRef[0];

                    if (hasLookupUid)
                    {
                        definition.setLookupUid(GuidUtil.formatGuid(guid.copy()));
                    }

                    guid = new CalendarUid();
                    guidRef = new CalendarUid[]{guid};
                    // Reserved fields never take a guid from the table.
                    boolean hasGuid = definition.isReservedField()
                                    ? false : guids.tryGetValue(Integer.valueOf(fieldKey), guidRef);
                    guid = guidRef[0];

                    if (hasGuid)
                    {
                        definition.setGuid(GuidUtil.formatGuid(guid.copy()));
                    }

                    guidRef = new CalendarUid[]{guid};
                    boolean hasDefaultGuid = defaultGuids.tryGetValue(fieldKey, guidRef);
                    guid = guidRef[0];

                    if (hasDefaultGuid)
                    {
                        definition.setDefaultGuid(GuidUtil.formatGuid(guid.copy()));
                    }

                    // The category comes from FeatureCategoryMap for this project and field key
                    // and is set just before the definition is added.
                    definition.setCfTypeValue(FeatureCategoryMap.getInstance().lookupCategory(project, fieldKey));
                    project.getExtendedAttributes().add(definition);
                }
            }
        }
    }

    // Each entry holds a field id followed by the offset of its record.
    private GenericDictionary<Integer, CalendarUid> readGuidTable(Project project, byte[] data)
    {
        GenericDictionary lookupGuids = new Dictionary();
        // Uses the same header layout as the definitions block: the count at bytes 4 to 7 and
        // eight-byte entries from byte 8.
        int offset = 4;
        int count = BinaryConverter.readInt32FromBytes(data, offset);
        offset += 4;

        for (int index = 0; index < count && offset <= data.length - 8; ++index)
        {
            int fieldKey = BinaryConverter.readInt32FromBytes(data, offset);
            offset += 4;
            int recordOffset = BinaryConverter.readInt32FromBytes(data, offset);
            offset += 4;

            // A record must leave 196 bytes, because the last value read is the int at offset 192;
            // a repeated key keeps its first record.
            if (lookupGuids.containsKey(fieldKey) || recordOffset < 0 || recordOffset > data.length - 196)
            {
            }
            else
            {
                // The 16-bit value at offset 12 is read unsigned and raised by one, so 2 gives 3
                // and 65535 gives 65536. The next line turns anything above 8 into 0.
                int kind = (BinaryConverter.readInt16FromBytes(data, recordOffset + 12) & '\uffff') + 1;
                kind = kind > 8 ? 0 : kind;
                int namedFieldId = fieldKey;

                // Only fields without a category in FeatureCategoryMap get their kind cached in
                // the project's earned value cache.
                if (!FeatureCategoryMap.getInstance().hasCategory(project, namedFieldId))
                {
                    project.getEarnedValueCache().addItem(Integer.valueOf(namedFieldId), Integer.valueOf(kind));
                }

                CalendarUid guid = BinaryConverter.readGuidFromBytes(data, recordOffset + 144).copy();

                if (CalendarUid.notEqual(guid, CalendarUid.EMPTY))
                {
                    guids.addItem(Integer.valueOf(fieldKey), guid.copy());
                }

                // Unlike the guids at 144 and 176, the lookup guid at 160 is stored even when
                // empty, so every accepted record gets a key in the result.
                lookupGuids.addItem(Integer.valueOf(fieldKey),
                             BinaryConverter.readGuidFromBytes(data, recordOffset + 160).copy());
                guid = BinaryConverter.readGuidFromBytes(data, recordOffset + 176).copy();

                if (CalendarUid.notEqual(guid, CalendarUid.EMPTY))
                {
                    defaultGuids.addItem(Integer.valueOf(fieldKey), guid.copy());
                }

                // Zero or negative pids are not stored.
                int secondaryPid = BinaryConverter.readInt32FromBytes(data, recordOffset + 192);
                if (secondaryPid > 0)
                {
                    secondaryPids.addItem(Integer.valueOf(fieldKey),
                                          IntParser.format(secondaryPid));
                }
            }
        }

        return lookupGuids;
    }

    private void addUnmappedDefinitions(Project project, int elementType)
    {
        // Element type 4 adds no definitions from the record table.
        if (elementType == 4)
        {
            return;
        }

        Iterator iterator = alternateGuids.iterator();

        while (iterator.hasNext())
        {
            KeyValuePair pair = (KeyValuePair)iterator.next();
            int fieldKey = ((Integer)pair.getKey()).intValue();

            // Only field keys missing from the definitions block produce a new definition here,
            // and the key becomes the field id as it is, without going through FieldIdMapping.
            if (definitionsById.containsKey(fieldKey))
            {
            }
            else
            {
                ExtendedAttributeDefinition definition = new ExtendedAttributeDefinition();
                definition.setParentProject(project);
                definition.setFieldId(IntParser.format(fieldKey));

                // Empty lookup guids are left unset.
                if (CalendarUid.notEqual((CalendarUid)pair.getValue(), CalendarUid.EMPTY))
                {
                    definition.setLookupUid(GuidUtil.formatGuid(((CalendarUid)pair.getValue()).copy()));
                }

                String secondaryPid = null;
                String[] secondaryPidRef = new String[]{secondaryPid};
                boolean hasSecondaryPid = secondaryPids.tryGetValue(fieldKey, secondaryPidRef);
                secondaryPid = secondaryPidRef[0];

                if (hasSecondaryPid)
                {
                    definition.setSecondaryPid(secondaryPids.get_Item(fieldKey));
                }

                CalendarUid guid = new CalendarUid();
                CalendarUid[] guidRef = new CalendarUid[]{guid};
                // As in addMissingDefinitions, reserved fields get no guid.
                boolean hasGuid = definition.isReservedField()
                               ? false : guids.tryGetValue(Integer.valueOf(fieldKey), guidRef);
                guidRef[0].copyTo(guid);

                if (hasGuid)
                {
                    definition.setGuid(GuidUtil.formatGuid(guid.copy()));
                }

                guidRef = new CalendarUid[]{guid};
                boolean hasDefaultGuid = defaultGuids.tryGetValue(fieldKey, guidRef);
                guidRef[0].copyTo(guid);

                if (hasDefaultGuid)
                {
                    definition.setDefaultGuid(GuidUtil.formatGuid(guid.copy()));
                }

                project.getExtendedAttributes().add(definition);
            }
        }
    }
}
