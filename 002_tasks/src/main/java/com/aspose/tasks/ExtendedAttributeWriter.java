/*
 * Serializes a project's extended-attribute definitions into three byte blocks that callers read
 * through the getters: a field-name table, a custom-name table and a definitions block. The
 * constructor first runs post-processing on the project and then builds all three, so each getter
 * returns data fixed at construction. Name tables are fixed sequences of slots holding UTF-16
 * aliases or two empty bytes. The definitions block is a header of field-number and offset pairs
 * followed by one variable-length record per definition, whose values, descriptions, formula and
 * graphical indicators come from the helper methods.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.FormatException;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class ExtendedAttributeWriter
{
    /**
     * Definitions block, replaced by writeDefinitions during construction.
     */
    private byte[] attributeBytes = ArrayUtils.emptyBytes();

    private final Project project;
    /**
     * 558 and 636 are 279 and 318 two-byte slots, the sizes buildCustomNames and buildFieldNames
     * produce when no slot has an alias; both arrays are replaced during construction.
     */
    private byte[] outlineBytes = new byte[558];
    private byte[] fieldBytes = new byte[636];

    ExtendedAttributeWriter(Project project)
    {
        this.project = project;
        // Post-processing runs before anything is built, so the tables and records are made from
        // the processed attributes.
        ExtendedAttributeWriter4.runPostProcessing(project);
        buildAll();
    }

    private void buildAll()
    {
        // Field names look aliases up among definitions matched by condition 1 and custom names
        // among those matched by condition 2; writeDefinitions then uses its own filter over the
        // project.
        buildFieldNames(TaskHelper2.filter(project.getExtendedAttributes(), ExtendedAttributeCondition.create(1, true)));
        buildCustomNames(TaskHelper2.filter(project.getExtendedAttributes(), ExtendedAttributeCondition.create(2, true)));
        writeDefinitions();
    }

    /**
     * Fills valData[0] and descData[0] through one-element holders; both start empty and stay
     * empty when there is no value list or no values. The value layout depends on the custom-field
     * type, and descriptions are UTF-16 bytes laid end to end, with two zero bytes for a missing
     * description.
     */
    private static void writeValueLists(ExtendedAttributeDefinition attr, byte[][] valData, byte[][] descData)
    {
        valData[0] = new byte[0];
        descData[0] = new byte[0];

        if (attr.getValueList() == null)
            return;

        int count = attr.getValues().size();
        if (count == 0)
            return;

        int valOffset = 0;
        int descOffset = 0;

        switch (attr.getCfType())
        {
            case 1:
            case 6:
            {
                // Eight bytes per value, stored as a double; type 1 values are scaled by 100, so
                // "12" becomes 1200.0. A value that fails to parse is skipped with its description
                // and does not advance the offset, so the unused slots stay zero at the end of the
                // array.
                valData[0] = new byte[8 * count];
                Iterator iterator = attr.getValues().iterator();
                try
                {
                    while (iterator.hasNext())
                    {
                        Value value = (Value) iterator.next();
                        try
                        {
                            double fieldVal =
                                LocalizedParser.parseNumber(value.getVal()) * (attr.getCfType() == 1 ? 100.0 : 1.0);

                            ByteWriter.writeDouble(fieldVal, valData[0], valOffset);
                            valOffset += 8;

                            byte[] descBytes = ByteWriter.stringToUtf16Bytes(value.getDescription());
                            if (descBytes == null)
                                descBytes = new byte[2];

                            // The description holder is resized to its current length plus the new
                            // entry, and the entry is then copied in at descOffset.
                            ListUtils.resize(descData, descData[0].length + descBytes.length);
                            ByteWriter.copyBytes(descBytes, descData[0], descOffset);
                            descOffset += descBytes.length;
                        }
                        catch (FormatException ignored)
                        {
                        }
                    }
                }
                finally
                {
                    if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                    {
                        ((ClosableIterator) iterator).dispose();
                    }
                }

                break;
            }

            case 2:
            case 4:
            case 7:
            {
                // Four bytes per value: an integer when the text parses as one, otherwise the text
                // is parsed as a date and stored in four bytes. The offset advances in both
                // branches, so every value keeps its slot.
                valData[0] = new byte[4 * count];

                Iterator iterator = attr.getValues().iterator();
                try
                {
                    while (iterator.hasNext())
                    {
                        Value value = (Value) iterator.next();
                        try
                        {
                            int numeric = IntParser.parse(value.getVal());
                            ByteWriter.copyBytes(ByteWriter.intToBytes(numeric), valData[0], valOffset);
                        }
                        catch (FormatException ignored)
                        {
                            ByteWriter.copyBytes(
                                ByteWriter.dateToBytes(DateTimeValue.parse(value.getVal())),
                                valData[0], valOffset);
                        }

                        valOffset += 4;

                        byte[] descBytes = ByteWriter.stringToUtf16Bytes(value.getDescription());
                        if (descBytes == null)
                            descBytes = new byte[2];

                        ListUtils.resize(descData, descData[0].length + descBytes.length);
                        ByteWriter.copyBytes(descBytes, descData[0], descOffset);
                        descOffset += descBytes.length;
                    }
                }
                finally
                {
                    if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                    {
                        ((ClosableIterator) iterator).dispose();
                    }
                }

                break;
            }

            case 3:
            {
                // Six bytes per value: the parsed integer followed by a 16-bit 7. As in the double
                // case, values that cannot be parsed are skipped and leave zero bytes at the end.
                valData[0] = new byte[6 * count];
                Iterator iterator = attr.getValues().iterator();
                try
                {
                    while (iterator.hasNext())
                    {
                        Value value = (Value) iterator.next();
                        try
                        {
                            int tableCode = IntParser.parse(value.getVal());
                            ByteWriter.writeInt32(tableCode, valData[0], valOffset);
                            ByteWriter.writeInt16(7, valData[0], valOffset + 4);
                            valOffset += 6;

                            byte[] descBytes = ByteWriter.stringToUtf16Bytes(value.getDescription());
                            if (descBytes == null)
                                descBytes = new byte[2];

                            ListUtils.resize(descData, descData[0].length + descBytes.length);
                            ByteWriter.copyBytes(descBytes, descData[0], descOffset);
                            descOffset += descBytes.length;
                        }
                        catch (FormatException ignored)
                        {
                        }
                    }
                }
                finally
                {
                    if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                    {
                        ((ClosableIterator) iterator).dispose();
                    }
                }

                break;
            }

            default:
            {
                // Any other type stores each value as UTF-16 text laid end to end; a null value
                // adds no bytes, unlike a null description, which adds two.
                Iterator iterator = attr.getValues().iterator();
                try
                {
                    while (iterator.hasNext())
                    {
                        Value value = (Value) iterator.next();
                        byte[] valBytes = ByteWriter.stringToUtf16Bytes(value.getVal());
                        if (valBytes == null)
                        {
                            valBytes = ArrayUtils.emptyBytes();
                        }

                        ListUtils.resize(valData, valData[0].length + valBytes.length);
                        ByteWriter.copyBytes(valBytes, valData[0], valOffset);
                        valOffset += valBytes.length;

                        byte[] descBytes = ByteWriter.stringToUtf16Bytes(value.getDescription());
                        if (descBytes == null)
                            descBytes = new byte[2];

                        ListUtils.resize(descData, descData[0].length + descBytes.length);
                        ByteWriter.copyBytes(descBytes, descData[0], descOffset);
                        descOffset += descBytes.length;
                    }
                }
                finally
                {
                    if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                    {
                        ((ClosableIterator) iterator).dispose();
                    }
                }

                break;
            }
        }
    }

    /**
     * Builds the definitions block. It starts with an 8-byte head holding the total length and the
     * definition count, then one 8-byte entry per definition with its field number and its offset
     * from the block start. For two definitions the header is 24 bytes and the first record starts
     * at offset 24.
     */
    private void writeDefinitions()
    {
        ItemList<ExtendedAttributeDefinition> defs =
            ExtendedAttributeWriter4.filterAttributes(project, false);

        // Sorting fixes the order of both the header entries and the records, because both are
        // written in the same pass.
        defs.sort(new ExtendedAttributeComparator2());

        int totalDefs = 8 + (defs.size() * 8);
        byte[] header = new byte[totalDefs];

        ByteChunkBuffer buffer = new ByteChunkBuffer();
        buffer.add(header);
        int headerOffset = 8;
        Iterator iterator = defs.iterator();
        try
        {
            while (iterator.hasNext())
            {
                ExtendedAttributeDefinition def = (ExtendedAttributeDefinition) iterator.next();
                ByteWriter.writeInt32(def.getFieldNumber(), header, headerOffset);
                // The offset is read before the record is written, so it points at the record's
                // first byte.
                ByteWriter.writeInt32(buffer.getTotalLength(), header, headerOffset + 4);
                headerOffset += 8;
                writeDefinition(buffer, def);
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator) iterator).dispose();
            }
        }

        // The total length and count are written last, into the header added at the start, because
        // the total is known only after every record is in the buffer.
        ByteWriter.writeInt32(buffer.getTotalLength(), header, 0);
        ByteWriter.writeInt32(defs.size(), header, 4);
        attributeBytes = buffer.toByteArray();
    }

    final byte[] getAttributeBytes()
    {
        return attributeBytes;
    }

    /**
     * Packs list options into bits above the low byte: 256 when values are not restricted, 512
     * when new values may be appended (only if not restricted), and 1024 or 2048 for sort order 1
     * or 2. An unrestricted, appendable list with sort order 2 gives 256 | 512 | 2048 = 2816.
     */
    private int encodeFlags(ExtendedAttributeDefinition def)
    {
        int flags = 0;

        if (!def.getRestrictValues())
            flags |= 256;

        if (def.getAppendNewValues() && !def.getRestrictValues())
            flags |= 512;

        switch (def.getValuelistSortOrder())
        {
            case 1:
                flags |= 1024;
                break;
            case 2:
                flags |= 2048;
                break;
        }

        return flags;
    }

    /**
     * Builds the 279-slot custom-name table. Slots 155 to 164 take the alias of the outline code
     * whose field ID is 205521174 plus twice the distance from 155, so slot 157 looks up
     * 205521178. Each other slot takes the alias of the definition whose type matches
     * CodeTables2.getSecondValue for that slot, where 0 means the slot has no definition.
     */
    private void buildCustomNames(ItemList<ExtendedAttributeDefinition> defs)
    {
        int codeCount = 0;
        if (project.getOutlineCodes() != null)
        {
            codeCount = project.getOutlineCodes().size();
        }

        int size = 279;
        int maxLen = 50;

        // Allocated as 50 bytes per definition and per outline code plus 558, which is two bytes
        // for each of the 279 slots, then trimmed to the used length after the loop.
        byte[] outlineCodeBytes = new byte[maxLen * defs.size() + codeCount * maxLen + 558];
        int outlineOffset = 0;

        for (int i = 0; i < size; i++)
        {
            String alias = null;

            if (i >= 155 && i <= 164)
            {
                if (codeCount > 0)
                {
                    OutlineCodeDefinition code = TaskHelper2.findFirst(OutlineCodeDefinition.class, project
                            .getOutlineCodes(), new FieldIdCondition(IntParser.format(205521174 + (i - 155) * 2)));
                    if (code != null)
                        alias = code.getAlias();
                }
            }
            else
            {
                int fieldId = CodeTables2.getSecondValue(i);
                if (fieldId != 0)
                {
                    ExtendedAttributeDefinition def = TaskHelper2.findFirst(ExtendedAttributeDefinition.class, defs,
                        new TypeCondition(fieldId));
                    if (def != null)
                        alias = def.getAlias();
                }
            }

            if (StringUtil.isNullOrEmpty(alias))
            {
                // The array is zero-filled, so skipping two bytes leaves an empty entry for this
                // slot.
                outlineOffset += 2;
            }
            else
            {
                byte[] nameBytes = ByteWriter.stringToUtf16Bytes(alias);
                // Aliases longer than 50 bytes are cut to 50 and their last two bytes zeroed, so a
                // truncated name still ends in a zero UTF-16 character.
                if (nameBytes.length > maxLen)
                {
                    byte[][] nameRef = { nameBytes };
                    ListUtils.resize(nameRef, maxLen);
                    nameBytes = nameRef[0];
                    nameBytes[maxLen - 2] = 0;
                    nameBytes[maxLen - 1] = 0;
                }

                ByteWriter.copyBytes(nameBytes, outlineCodeBytes, outlineOffset);
                outlineOffset += nameBytes.length;
            }
        }

        byte[][] resultRef = { outlineCodeBytes };
        ListUtils.resize(resultRef, outlineOffset);
        outlineBytes = resultRef[0];
    }

    final byte[] getOutlineBytes()
    {
        return outlineBytes;
    }

    /**
     * Builds the field-name table on the same scheme as buildCustomNames. It has 318 slots with
     * entries of at most 100 bytes. Slots 227 to 236 come from outline codes with field ID
     * 188744096 plus twice the distance from 227, and the other slots are resolved through
     * CodeTables2.getFirstValue.
     */
    private void buildFieldNames(ItemList<ExtendedAttributeDefinition> defs)
    {
        int outlineCodeCount = 0;
        if (this.project.getOutlineCodes() != null)
            outlineCodeCount = this.project.getOutlineCodes().size();

        int maxLen = 100;
        byte[] outlineCodeBytes = new byte[maxLen * defs.size() + outlineCodeCount * maxLen + 636];
        int offset = 0;

        for (int i = 0; i < 318; i++)
        {
            String alias = null;

            if (i >= 227 && i <= 236)
            {
                if (outlineCodeCount > 0)
                {
                    OutlineCodeDefinition odf = TaskHelper2.findFirst(OutlineCodeDefinition.class, this.project
                            .getOutlineCodes(), new FieldIdCondition(IntParser.format(188744096 + (i - 227) * 2)));
                    if (odf != null)
                        alias = odf.getAlias();
                }
            }
            else
            {
                int fieldId = CodeTables2.getFirstValue(i);
                if (fieldId != 0)
                {
                    ExtendedAttributeDefinition attr = TaskHelper2.findFirst(ExtendedAttributeDefinition.class, defs,
                        new TypeCondition(fieldId));
                    if (attr != null)
                        alias = attr.getAlias();
                }
            }

            if (StringUtil.isNullOrEmpty(alias))
            {
                offset += 2;
            }
            else
            {
                byte[] nameBytes = ByteWriter.stringToUtf16Bytes(alias);
                if (nameBytes.length > maxLen)
                {
                    byte[][] nameRef = { nameBytes };
                    ListUtils.resize(nameRef, maxLen);
                    nameBytes = nameRef[0];
                    nameBytes[maxLen - 2] = 0;
                    nameBytes[maxLen - 1] = 0;
                }

                ByteWriter.copyBytes(nameBytes, outlineCodeBytes, offset);
                offset += nameBytes.length;
            }
        }

        // Trims the buffer to the bytes written; with no aliases at all the result is 636 zero
        // bytes.
        byte[][] resultRef = { outlineCodeBytes };
        ListUtils.resize(resultRef, offset);
        fieldBytes = resultRef[0];
    }

    final byte[] getFieldBytes()
    {
        return fieldBytes;
    }

    /**
     * Lays out one record: a 36-byte fixed part, then the optional formula, the value list, the
     * descriptions, two zero bytes per value and the graphical indicators. The fixed part is added
     * to the buffer first and filled in as each section ends. At offsets 8 through 32 it holds the
     * distance from the record start to the end of each section, so offset 8 marks where values
     * begin and 12 where descriptions begin.
     */
    final void writeDefinition(ByteChunkBuffer buffer, ExtendedAttributeDefinition attr)
        // Writes the structure for the definition.
    {
        // -1 is written as a 32-bit value at offset 4 of the fixed part.
        short flag = -1;
        byte[] varData = new byte[36];
        int startOffset = buffer.getTotalLength();
        buffer.add(varData);
        ByteWriter.writeInt32(flag, varData, 4);
        FlagsCodec.writeFlags(attr, varData);

        if (attr.getFormulaText() != null)
        {
            // Formula records get 29 in their first four bytes, and the formula is appended
            // directly after the fixed part.
            ByteWriter.writeInt32(29, varData, 0);
            ExtendedAttributeWriter4.writeFormula(buffer, attr);
        }

        byte[] valuesData = null;
        byte[] descData = null;
        byte[][] valuesRef = { valuesData };
        byte[][] descRef = { descData };
        writeValueLists(attr, valuesRef, descRef);

        valuesData = valuesRef[0];
        descData = descRef[0];

        ByteWriter.writeInt32(buffer.getTotalLength() - startOffset, varData, 8);
        buffer.add(valuesData);
        ByteWriter.writeInt32(buffer.getTotalLength() - startOffset, varData, 12);

        buffer.add(descData);
        ByteWriter.writeInt32(buffer.getTotalLength() - startOffset, varData, 16);

        // Reserves two zero bytes per value; the three offsets written next all point at the end
        // of this block.
        int offset = new byte[attr.getValues() != null ? 2 * attr.getValues().size() : 0].length;
        buffer.add(new byte[offset]);
        ByteWriter.writeInt32(buffer.getTotalLength() - startOffset, varData, 20);
        ByteWriter.writeInt32(buffer.getTotalLength() - startOffset, varData, 24);
        ByteWriter.writeInt32(buffer.getTotalLength() - startOffset, varData, 28);

        writeGraphical(buffer, attr, varData, startOffset);

        ByteWriter.writeInt32(buffer.getTotalLength() - startOffset, varData, 32);
        // Merges the list flags into the first 16 bits. The mask 255 * 256 + 255 is 65535 and &
        // binds tighter than |, so the bits already stored are kept and the bits from encodeFlags
        // are ORed in.
        int oldFlag = ByteWriter.readUInt16FromBytes(varData, 0);
        int newFlags = encodeFlags(attr);
        ByteWriter.writeInt16(newFlags | oldFlag & 255 * 256 + 255, varData, 0);
    }

    /**
     * Appends graphical-indicator data only when the definition has an indicator; otherwise the
     * end offset stored at 32 equals the one at 28.
     */
    private static void writeGraphical(ByteChunkBuffer buffer, ExtendedAttributeDefinition attr, byte[] varData,
                                       int startOffset)
    {
        if (attr.getGraphicalIndicator() == null)
        {
            return;
        }

        GraphicalIndicatorsFlagsEncoder graphicalIndicator = new GraphicalIndicatorsFlagsEncoder(attr);
        graphicalIndicator.writeGraphicalIndicator(buffer, attr, varData, startOffset);
    }
}
