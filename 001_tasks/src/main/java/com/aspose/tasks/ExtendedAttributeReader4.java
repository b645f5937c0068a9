/*
 * Reads custom field definitions from a byte slice into the project's extended attribute
 * collection. process runs two passes over separate copies of the slice: the first walks a
 * count-prefixed list of field ids with alias offsets and adds definitions that are not yet known.
 * The second walks a block of 88-byte records that add GUIDs, the secondary pid, the custom field
 * type, lookup and default GUIDs and the roll-down flag. Both passes work on the same project
 * collection, so definitions added by the first pass are found and updated by the second. An empty
 * slice is ignored.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.StringUtil;

final class ExtendedAttributeReader4 extends ProjectProcessor
{
    /**
     * Matches on secondary pid rather than on field id; callers treat a null result as no match.
     */
    private ExtendedAttributeDefinition findAttributeDefinition(Project project, String pid)
    {
        return CollectionUtil.findFirstByCondition(ExtendedAttributeDefinition.class,
                project.getExtendedAttributes(), new SecondaryPidCondition(pid));
    }

    @Override
    public void process(Project project, ByteSlice data, int elementType)
    {
        if (!data.isNotEmpty())
            return;
        // Must run before the record block is read, so that definitions created here are updated
        // there rather than created again.
        readAttributeDefinitions(project, data.copy(), elementType);
        readAttributeDefinitionBlock(project, data.copy(), elementType);
    }

    private void readAttributeDefinitions(Project project, ByteSlice data, int elementType)
    {
        // The list starts at byte 8 with a 32-bit count, followed by 8-byte entries (field id,
        // then alias offset); with a count of 2 the entries sit at 12..19 and 20..27.
        int num = 8;
        int index1 = ByteWriter.readInt32At(data.copy(), num);
        num += 4;
        for (int index2 = 0; index2 < index1; ++index2)
        {
            int fieldId = ByteWriter.readInt32At(data.copy(), num);
            num += 4;
            if (findAttributeDefinition(project, IntParser.format(fieldId)) != null)
            {
                // A known id still has its alias offset skipped, so the next entry stays aligned.
                num += 4;
            }
            else
            {
                // The single-element array lets resolveFieldId replace the id with its mapped
                // code.
                int[] fieldIdHolder = new int[]{fieldId};
                boolean resolved = resolveFieldId(fieldIdHolder);
                fieldId = fieldIdHolder[0];
                int index3 = FieldIdMapping.getInstance().getIndexById(fieldId);
                ExtendedAttributeDefinition attributeDefinition
                        = new ExtendedAttributeDefinition();
                attributeDefinition.setParentProject(project);
                attributeDefinition.setFieldId(IntParser.format(fieldId));
                // Ids that resolve through the mapping get element type 0; others keep the
                // caller's type.
                attributeDefinition.setElementType(resolved ? 0 : elementType);
                attributeDefinition.setSecondaryPid((index3 > 0) ? IntParser.format(index3) : null);
                attributeDefinition.setEnabled(CharacterClasses.isInSet(elementType, fieldId));
                // The stored offset plus 4 is where the alias text begins; a stored 40 reads the
                // alias from byte 44 to the end of the slice.
                int num1 = ByteWriter.readInt32At(data.copy(), num) + 4;
                num += 4;
                if (num1 < data.getLength())
                {
                    attributeDefinition.setAlias(ByteWriter.readStringToEnd(data.copy(), num1));
                    if (StringUtil.isNullOrEmpty(attributeDefinition.getFieldName()))
                        attributeDefinition.setFieldNameValue(attributeDefinition.getAlias());
                }
                // Skipping here is safe because num has already moved past this entry.
                if (project.getExtendedAttributes().getById(fieldId) != null || fieldId == 188743696)
                    continue;
                project.getExtendedAttributes().add(attributeDefinition);
            }
        }
    }

    /**
     * Reads one record at num: field id at +0, index at +8, 16-bit type at +12, three GUIDs at
     * +20, +36 and +52, and a flag byte at +84.
     */
    private void readAttributeDefinition(Project project, ByteSlice data, int elementType, int num)
    {
        int fieldId = ByteWriter.readInt32At(data.copy(), num);
        if (fieldId == 188743696)
            return;
        int index = ByteWriter.readInt32At(data.copy(), num + 8);
        // The stored type is read unsigned and is one less than the kept value: a stored 2 gives
        // 3, while a stored 9 gives 10, which the next check turns into 0.
        int cfType = (ByteWriter.readUInt16At(data.copy(), num + 12) & 65535) + 1;
        CalendarUid flags = ByteWriter.readGuid(data.copy(), num + 20).copy();
        CalendarUid isLookupTable = ByteWriter.readGuid(data.copy(), num + 36).copy();
        CalendarUid guid4 = ByteWriter.readGuid(data.copy(), num + 52).copy();
        int originalFieldId = fieldId;
        if (cfType > 8)
            cfType = 0;
        int freeFormType = 0;
        int[] featureCatHolder = new int[]{0};
        // When no feature category is found, the field counts as free-form and its original id and
        // type go into the project's earned value cache.
        boolean freeForm = !FeatureCategoryMap.getInstance().tryLookupCategory(project,
                originalFieldId, featureCatHolder);
        int localFeatureCat = featureCatHolder[0];
        if (freeForm)
            project.getEarnedValueCache().addItem(Integer.valueOf(originalFieldId), Integer.valueOf(cfType));
        ExtendedAttributeDefinition attributeDefinition
                = project.getExtendedAttributes().getById(fieldId);
        ExtendedAttributeDefinition byIndex = findAttributeDefinition(project, IntParser.format(fieldId));
        // A definition that carries this id only as its secondary pid is reused. Its non-empty
        // first GUID becomes the secondary GUID, and the index becomes its parsed secondary pid,
        // or -1 when it has none. The GUID is then cleared so it is not also stored as the main
        // GUID below.
        if (byIndex != null && attributeDefinition == null)
        {
            attributeDefinition = byIndex;
            if (CalendarUid.notEqual(flags, CalendarUid.EMPTY))
            {
                attributeDefinition.setSecondaryGuid(GuidUtil.formatGuid(flags.copy()));
                index = (!StringUtil.isNullOrEmpty(attributeDefinition.getSecondaryPid()))
                        ? IntParser.parse(attributeDefinition.getSecondaryPid()) : -1;
                CalendarUid.EMPTY.copyTo(flags);
            }
        }
        else if (attributeDefinition == null)
        {
            // For a new definition whose id resolves through the mapping, the raw id becomes the
            // index, so it is stored as the secondary pid.
            int index3 = fieldId;
            int[] fieldIdHolder = new int[]{fieldId};
            boolean resolved = resolveFieldId(fieldIdHolder);
            fieldId = fieldIdHolder[0];
            if (resolved)
                index = index3;
            attributeDefinition = new ExtendedAttributeDefinition();
            attributeDefinition.setParentProject(project);
            attributeDefinition.setFieldId(IntParser.format(fieldId));
            attributeDefinition.setElementType(resolved ? 0 : elementType);
            attributeDefinition.setEnabled(CharacterClasses.isInSet(1, fieldId));
            project.getExtendedAttributes().add(attributeDefinition);
        }
        if (CalendarUid.notEqual(flags, CalendarUid.EMPTY))
            attributeDefinition.setGuid(GuidUtil.formatGuid(flags.copy()));
        // A negative index leaves any existing secondary pid unchanged.
        if (index >= 0)
        {
            attributeDefinition.setSecondaryPid(IntParser.format(index, CultureInfo.getCurrentCulture()));
        }
        // Overrides the enabled value set when the definition was created.
        attributeDefinition.setEnabled(CharacterClasses.isInSet(elementType, fieldId));
        // An existing type is kept; the record's type fills it only when it is still 0.
        if (attributeDefinition.getCfType() == 0)
            attributeDefinition.setCfTypeValue(cfType);
        if (CalendarUid.notEqual(isLookupTable, CalendarUid.EMPTY))
            attributeDefinition.setLookupUid(GuidUtil.formatGuid(isLookupTable.copy()));
        if (CalendarUid.notEqual(guid4, CalendarUid.EMPTY))
            attributeDefinition.setDefaultGuid(GuidUtil.formatGuid(guid4.copy()));
        // Records for element type 4 carry no roll-down flag here.
        if (elementType == 4)
            return;
        boolean inMap = CollectionUtil.hasBits(data.byteAt(num + 84), 2);
        attributeDefinition.setAutoRollDown(inMap);
    }

    /**
     * The records are found by skipping sections: the int at 0 points to a length, and each
     * length-prefixed section is skipped. If the int at 0 is 100, i is read at 104; with i = 20, j
     * is read at 128; with j = 0, the count is at 132 and the records start at 140.
     */
    private void readAttributeDefinitionBlock(Project project, ByteSlice data, int elementType)
    {
        int num1 = ByteWriter.readInt32At(data.copy(), 0);
        int num2 = num1 + 4;
        int i = ByteWriter.readInt32At(data.copy(), num2);
        int num3 = num2 + (i + 4);
        int j = ByteWriter.readInt32At(data.copy(), num3);
        int num4 = num3 + (j + 4);
        int count = ByteWriter.readInt32At(data.copy(), num4);
        int index1 = num4 + 4;
        int index2 = ByteWriter.readInt32At(data.copy(), index1);
        int elementIndex = index1 + 4;
        for (int index3 = 0; index3 < count; ++index3)
        {
            // Reading stops once a record would start past the end of the slice.
            if (elementIndex > data.getLength())
                return;
            readAttributeDefinition(project, data.copy(), elementType, elementIndex);
            elementIndex += 88;
        }
    }

    /**
     * Replaces ids[0] and returns true only when the mapping yields a positive code; otherwise the
     * id is left unchanged.
     */
    private static boolean resolveFieldId(int[] ids)
    {
        int codeById = FieldIdMapping.getInstance().getCodeById(ids[0]);
        if (codeById <= 0)
            return false;
        ids[0] = codeById;
        return true;
    }
}
