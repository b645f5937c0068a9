/*
 * Reads a binary block of extended attribute data into a Project in two passes, first a list of
 * definitions and then 88-byte per-field records. For fields the project does not yet hold, it
 * creates ExtendedAttributeDefinition entries; on those it finds or creates, the record pass fills
 * in identifiers, GUIDs and type. Both passes look definitions up by PID string. A new field's PID
 * goes through remapFieldId, and a remapped field gets element type 0. The definition pass runs
 * first, so a record for a listed field finds the definition that pass added, alias included,
 * instead of creating a bare one.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.Exceptions.IntParser;

final class ExtendedAttributesReader extends ProjectDataProcessor {

    /**
     * Matches on the PID string through PidCondition; callers treat a null result as not found.
     */
    private ExtendedAttributeDefinition findExtendedAttribute(Project project, String uniqueId) {
        return CommonUtils.findFirstItem(ExtendedAttributeDefinition.class, project.getExtendedAttributes(), new PidCondition(uniqueId));
    }

    @Override
    public void processData(Project project, byte[] data, int enumDocumentExtAttributeRecordsMetaOffset) {
        // A null block leaves the project unchanged.
        if (data == null)
            return;

        // The same third argument serves as the element type for new definitions and as the list
        // ID for records.
        readAttributeDefinitions(project, data, enumDocumentExtAttributeRecordsMetaOffset);

        readTaskAttributeRecords(project, data, enumDocumentExtAttributeRecordsMetaOffset);
    }

    /**
     * The list starts at offset 8 with an int32 count, followed by 8-byte entries of a PID and a
     * name offset. Both branches advance the cursor by the full 8 bytes, which keeps the next
     * entry aligned.
     */
    private void readAttributeDefinitions(Project project, byte[] data, int elementType) {
        int dataPos = 8;

        int count = BinaryConverter.readInt32FromBytes(data, dataPos);
        dataPos += 4;

        for (int i = 0; i < count; i++) {
            int localPid = BinaryConverter.readInt32FromBytes(data, dataPos);
            dataPos += 4;

            // A known PID keeps its existing definition; only unseen PIDs produce a new one.
            ExtendedAttributeDefinition rec = findExtendedAttribute(project, IntParser.format(localPid));

            if (rec != null) {
                dataPos += 4; //Skip the name offset.
            } else {
                //First value should be changed by the ref. To gain access, local PID value was placed into an array.
                int[] localPidRef = new int[] { localPid };
                boolean changed = remapFieldId(localPidRef);
                localPid = localPidRef[0];

                // The index is looked up with the remapped PID, and a result of 0 or less leaves
                // the secondary PID null.
                int uniqueId = FieldIdMapping.getInstance().getIndexById(localPid);

                rec = new ExtendedAttributeDefinition();
                rec.setParentProject(project);
                rec.setFieldId(IntParser.format(localPid));
                rec.setElementType(changed ? 0 : elementType);
                rec.setSecondaryPid(uniqueId > 0 ? IntParser.format(uniqueId) : null);

                // 4 is added to the stored value, so a stored 96 reads the name at byte 100. An
                // offset at or past the end of data leaves the alias unset.
                int nameOffset = BinaryConverter.readInt32FromBytes(data, dataPos) + 4;
                dataPos += 4;

                if (nameOffset < data.length) {
                    rec.setAlias(ByteWriter.bytesToStringAt(data, nameOffset));
                    // The alias doubles as the field name only when no name is set yet.
                    if (StringUtil.isNullOrEmpty(rec.getFieldName()))
                        rec.setFieldNameValue(rec.getAlias());
                }

                // Checked with the possibly remapped PID, so a definition already registered under
                // that ID is not added a second time.
                if (project.getExtendedAttributes().getById(localPid) == null)
                    project.getExtendedAttributes().add(rec);
            }
        }
    }

    /**
     * The block opens with three sections, each led by an int32 length that excludes its own 4
     * bytes; the records follow the third. For example, lengths 20, 10 and 100 put the sections at
     * 0, 24 and 38 and the records header at 142.
     */
    private void readTaskAttributeRecords(Project project, byte[] data, int listID) {
        int subsetsDataLength = BinaryConverter.readInt32FromBytes(data, 0) + 4;
        int formulasDataLength = BinaryConverter.readInt32FromBytes(data, subsetsDataLength) + 4;
        int definitionsDataOffset = subsetsDataLength + formulasDataLength;
        int definitionsDataLength = BinaryConverter.readInt32FromBytes(data, definitionsDataOffset) + 4;

        int dataOffset = definitionsDataOffset + definitionsDataLength;

        int extendedAttributesCount = BinaryConverter.readInt32FromBytes(data, dataOffset);
        dataOffset += 4;
        // The second header int32 is read and discarded; only the cursor move matters.
        BinaryConverter.readInt32FromBytes(data, dataOffset);
        dataOffset += 4;

        // Each record holds a PID at +0, a secondary ID at +8, an unsigned 16-bit type at +12 and
        // three GUIDs at +20, +36 and +52.
        for (int counter = 0; counter < extendedAttributesCount; counter++) {
            // Stops once the cursor has moved past the end of data.
            if (dataOffset > data.length)
                return;

            int localPid = BinaryConverter.readInt32FromBytes(data, dataOffset);

            int uniqueId = BinaryConverter.readInt32FromBytes(data, dataOffset + 8);

            // The stored type is shifted up by one, and anything above 8 becomes 0 at the next
            // step. So stored 0..7 become 1..8, while 0xFFFF gives 65536 and then 0.
            int cfType = BinaryConverter.readInt16FromBytes(data, dataOffset + 12) & 0xffff;
            cfType = cfType + 1;

            CalendarUid guidHash = BinaryConverter.readGuidFromBytes(data, dataOffset + 20).copy();
            CalendarUid dataUid = BinaryConverter.readGuidFromBytes(data, dataOffset + 36).copy();
            CalendarUid defaultGuid = BinaryConverter.readGuidFromBytes(data, dataOffset + 52).copy();

            cfType = cfType > 8 ? 0 : cfType;

            // Only PIDs without a feature category go into the earned value cache, with the
            // adjusted type.
            if (!FeatureCategoryMap.getInstance().hasCategory(project, localPid))
                project.getEarnedValueCache().addItem(localPid, cfType);

            ExtendedAttributeDefinition rec = project.getExtendedAttributes().getById(localPid);

            // A definition found by PID string but not by ID is reused. If the first GUID is
            // non-empty, it becomes the secondary GUID and the ID comes from the stored secondary
            // PID (-1 if none). The GUID is then cleared, so it is not also written as the main
            // GUID below.
            ExtendedAttributeDefinition existing = findExtendedAttribute(project, IntParser.format(localPid));
            if (existing != null && rec == null) {
                rec = existing;

                if (CalendarUid.notEqual(guidHash, CalendarUid.EMPTY)) {
                    rec.setSecondaryGuid(GuidUtil.formatGuid(guidHash.copy()));

                    uniqueId = !StringUtil.isNullOrEmpty(rec.getSecondaryPid()) ? IntParser.parse(rec.getSecondaryPid()) : -1;

                    CalendarUid.EMPTY.copyTo(guidHash);
                }
            } else if (rec == null) {
                int originalPid = localPid;
                int[] localPidRef = new int[] { localPid };
                boolean changed = remapFieldId(localPidRef);

                localPid = localPidRef[0];
                if (changed)
                    uniqueId = originalPid;

                rec = new ExtendedAttributeDefinition();
                rec.setParentProject(project);
                rec.setFieldId(IntParser.format(localPid));
                rec.setElementType(changed ? 0 : listID);

                project.getExtendedAttributes().add(rec);
            }

            if (CalendarUid.notEqual(guidHash, CalendarUid.EMPTY))
                rec.setGuid(GuidUtil.formatGuid(guidHash.copy()));

            // A negative ID, such as the -1 set above, leaves the secondary PID as it was.
            if (uniqueId >= 0)
                rec.setSecondaryPid(IntParser.format(uniqueId, CultureInfo.getInvariantCulture()));

            // The enabled flag is recomputed for every record from the list ID and the possibly
            // remapped PID.
            rec.setEnabled(CharacterClasses.isInSet(listID, localPid));

            // The type is set only while the definition still holds 0, so a non-zero type set
            // earlier is kept.
            if (rec.getCfType() == 0)
                rec.setCfTypeValue(cfType);

            // Empty GUIDs leave the lookup and default GUIDs unchanged.
            if (CalendarUid.notEqual(dataUid, CalendarUid.EMPTY))
                rec.setLookupUid(GuidUtil.formatGuid(dataUid.copy()));

            if (CalendarUid.notEqual(defaultGuid, CalendarUid.EMPTY))
                rec.setDefaultGuid(GuidUtil.formatGuid(defaultGuid.copy()));

            // Advances even when a definition was reused, which keeps the cursor on record
            // boundaries.
            dataOffset += 88;
        }
    }

    /**
     * Uses a one-element array as an in-out argument. The slot is replaced and true returned only
     * when FieldIdMapping gives a code above 0; otherwise the slot is untouched and false is
     * returned.
     */
    private static boolean remapFieldId(int[] value) {
        int remapped = FieldIdMapping.getInstance().getCodeById(value[0]);
        if (remapped <= 0)
            return false;

        value[0] = remapped;
        return true;
    }
}
