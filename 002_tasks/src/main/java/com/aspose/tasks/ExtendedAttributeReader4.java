/*
 * Reads custom field definitions from a binary block into the project's extended attributes in two
 * passes over separate copies of the slice. The first pass walks an id table at byte 8, remaps
 * each id through FieldIdMapping and adds new definitions with their aliases. The second pass
 * skips three length-prefixed sections and reads fixed 88-byte records that add GUIDs, pid, format
 * and flags. Those records update a definition found by id or secondary pid, or create one.
 * Attributes the first pass adds can therefore be found and completed by the second.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.globalization.CultureInfo;

final class ExtendedAttributeReader4 extends ProjectTaskProcessor {
    /**
     * Returns the first extended attribute whose secondary pid matches value; callers treat null
     * as no match.
     */
    private ExtendedAttributeDefinition findExtendedAttribute(Project project, String value) {
        return TaskHelper2.findFirst(ExtendedAttributeDefinition.class,
                project.getExtendedAttributes(), new SecondaryPidCondition(value));
    }

    @Override
    public void process(Project project, ByteSlice data, int type) {
        // An empty slice leaves the project's extended attributes untouched.
        if (data.isNotEmpty() == false) {
            return;
        }

        // The id table must be read first so the record pass can find and update the definitions
        // it added.
        readFieldDefinitions(project, data.copy(), type);

        readDefinitionRecords(project, data.copy(), type);
    }

    private void readFieldDefinitions(Project project,
                                      ByteSlice data, int type) {
        // The entry count sits at byte 8, and each entry is 8 bytes: a 4-byte id followed by a
        // 4-byte alias offset.
        int offset = 8;
        int fieldCount = BinaryConverter.readInt32Reader(data.copy(), offset);
        offset += 4;

        for (int i = 0; i < fieldCount; i++) {
            int oldId = BinaryConverter.readInt32Reader(data.copy(), offset);
            offset += 4;

            // An id already used as a secondary pid is skipped; the extra 4 bytes step over its
            // alias offset so the next id is read at the right place.
            if (findExtendedAttribute(project, IntParser.format(oldId)) != null) {
                offset += 4;
                continue;
            }

            // A one-element array lets resolveFieldId report both whether a mapping exists and the
            // mapped id.
            int[] fieldId = {oldId};
            boolean found = resolveFieldId(fieldId);
            int id = fieldId[0];

            int secondaryPid = FieldIdMapping.getInstance().getSecondaryFieldId(id);

            ExtendedAttributeDefinition ea = new ExtendedAttributeDefinition();
            ea.setParentProject(project);
            ea.setFieldId(IntParser.format(id));
            // Mapped ids get element type 0, while unmapped ids keep the caller's type.
            ea.setElementType(found ? 0 : type);
            // A secondary id of zero or less leaves the secondary pid null.
            ea.setSecondaryPid(secondaryPid > 0
                    ? IntParser.format(secondaryPid)
                    : null);
            ea.setSortKey(CodeRangeChecks.isAllowed(
                    type, id));

            // The stored offset is shifted by 4, so a stored 100 reads the alias from byte 104 to
            // the end; an offset past the slice leaves alias and field name unset.
            int startAlias = BinaryConverter.readInt32Reader(data.copy(), offset) + 4;
            offset += 4;
            if (startAlias < data.getLength()) {
                ea.setAlias(BinaryConverter.readStringToEnd(
                        data.copy(), startAlias));
                // The alias becomes the field name only when no name is set yet.
                if (StringUtil.isNullOrEmpty(ea.getFieldName())) {
                    ea.setFieldName(ea.getAlias());
                }

            }

            // field id 188743696 is never registered as an extended attribute
            if (project.getExtendedAttributes().getById(id) == null &&
                    id != 188743696) {
                project.getExtendedAttributes().add(ea);
            }
        }
    }

    /**
     * Reads one record at startOffset: id at +0, pid at +8, a 16-bit format at +12, GUIDs at +20,
     * +36 and +52, and a flag byte at +84.
     */
    private void readFieldDefinition(Project project, ByteSlice data, int type, int startOffset) {
        int oldId = BinaryConverter.readInt32Reader(data.copy(), startOffset);
        if (oldId == 188743696) {
            return;
        }

        int oldPid = BinaryConverter.readInt32Reader(data.copy(), startOffset + 8);
        // The raw format is read unsigned and increased by one, and results above 8 become 0: raw
        // 7 gives 8, raw 8 gives 0, and raw 0xFFFF gives 65536 and then 0.
        int format = (BinaryConverter.readUInt16(data.copy(), startOffset + 12) & 0xFFFF) + 1;
        CalendarUid eaGuid = BinaryConverter.readGuid(data.copy(), startOffset + 20).copy();
        CalendarUid lookupUID = BinaryConverter.readGuid(data.copy(), startOffset + 36).copy();
        CalendarUid defaultValue = BinaryConverter.readGuid(data.copy(), startOffset + 52).copy();
        int id = oldId;
        int pid = oldPid;
        format = format > 8 ? 0 : format;

        boolean hasEarnedValueCache = false;
        int[] storedFormat = {0};

        // The lookup result is inverted, so the record's format is cached for earned value only
        // when no stored format exists for the id.
        boolean available = !CustomFieldFormats.getInstance().tryGetFormat(project,
                id, storedFormat);
        hasEarnedValueCache |= available;

        if (hasEarnedValueCache) {
            project.getEarnedValueCache().addItem(
                    Integer.valueOf(id), Integer.valueOf(format));
        }

        // An exact id match wins, and the secondary-pid search is only a fallback.
        ExtendedAttributeDefinition ea = project
                .getExtendedAttributes().getById(oldId);
        ExtendedAttributeDefinition ea2 = findExtendedAttribute(project,
                IntParser.format(oldId));
        // When matched by secondary pid only, the record GUID becomes the secondary GUID and the
        // pid comes from the attribute, or -1 when it has none. Clearing eaGuid stops the later
        // step from also storing it as the main GUID.
        if (ea2 != null && ea == null) {
            ea = ea2;
            if (CalendarUid.notEqual(eaGuid, CalendarUid.EMPTY)) {
                ea.setSecondaryGuid(
                        GuidUtil.formatGuid(eaGuid.copy()));
                pid = !StringUtil.isNullOrEmpty(ea.getSecondaryPid())
                        ? IntParser.parse(ea.getSecondaryPid()) : -1;
                CalendarUid.EMPTY.copyTo(eaGuid);
            }
        } else if (ea == null) {
            oldId = id;

            int[] fieldId = {id};
            boolean alreadyUsed = resolveFieldId(fieldId);
            id = fieldId[0];

            if (alreadyUsed) {
                pid = oldId;
            }

            ea = new ExtendedAttributeDefinition();
            ea.setParentProject(project);
            ea.setFieldId(IntParser.format(id));
            ea.setElementType(alreadyUsed ? 0
                    : type);
            ea.setSortKey(CodeRangeChecks.isAllowed(
                    1, id));
            project.getExtendedAttributes().add(ea);
        }

        if (CalendarUid.notEqual(eaGuid, CalendarUid.EMPTY)) {
            ea.setGuid(GuidUtil.formatGuid(eaGuid.copy()));
        }

        // A negative pid, such as the -1 from an empty secondary pid, keeps the existing secondary
        // pid.
        if (pid >= 0) {
            ea.setSecondaryPid(IntParser.format(pid,
                    CultureInfo.getCurrentCulture()));
        }

        // The sort key is recomputed with the caller's type on every path, replacing any value set
        // above.
        ea.setSortKey(CodeRangeChecks.isAllowed(type,
                id));

        // The format only fills a definition that has no type yet, so an earlier value is kept.
        if (ea.getCfType() == 0) {
            ea.setCfType(format);
        }

        // Empty lookup and default GUIDs leave the existing values unchanged.
        if (CalendarUid.notEqual(lookupUID, CalendarUid.EMPTY)) {
            ea.setLookupUid(GuidUtil.formatGuid(lookupUID.copy()));
        }

        if (CalendarUid.notEqual(defaultValue, CalendarUid.EMPTY)) {
            ea.setDefaultGuid(GuidUtil.formatGuid(defaultValue.copy()));
        }

        // Auto roll down is taken from the bit with value 2 in byte +84, except for type 4.
        if (type != 4) {
            ea.setAutoRollDown(TaskHelper2.hasFlag(data.byteAt(startOffset + 84), 2));
        }
    }

    /**
     * Each of the three leading sections starts with a 4-byte length and is skipped as length plus
     * 4. With lengths 12, 0 and 20, dataReadSize is 16 + 4 + 24 = 44, the count sits at 44, and
     * records start at 52.
     */
    private void readDefinitionRecords(Project project, ByteSlice data, int type) {
        int defaultListIdsSize = BinaryConverter.readInt32Reader(data.copy(), 0) + 4;
        int sortedFieldsSize = defaultListIdsSize + (BinaryConverter.readInt32Reader(data.copy(), defaultListIdsSize) + 4);
        int dataReadSize = sortedFieldsSize + (BinaryConverter.readInt32Reader(data.copy(), sortedFieldsSize) + 4);

        int offset = dataReadSize;

        int fieldCount = BinaryConverter.readInt32Reader(data.copy(), offset);
        offset += 4;

        BinaryConverter.readInt32Reader(data.copy(), offset);
        offset += 4;

        for (int i = 0; i < fieldCount; i++) {
            // Reading stops once the offset passes the slice length.
            if (offset > data.getLength()) {
                return;
            }

            readFieldDefinition(project, data.copy(), type, offset);

            // Records are 88 bytes apart.
            offset += 88;
        }
    }

    /**
     * Replaces the id in the array with its mapped id, if there is one.
     */
    private static boolean resolveFieldId(int[] fieldId) {
        // A mapped id of zero or less counts as no mapping, so the array is left unchanged and
        // false is returned.
        int mapped = FieldIdMapping.getInstance().getMappedFieldId(fieldId[0]);
        if (mapped <= 0) {
            return false;
        }
        fieldId[0] = mapped;
        return true;
    }
}
