/*
 * Parses a binary graphical-indicator definition for one extended attribute into a
 * GraphicalIndicatorsInfo that the reader creates once and keeps filling. readIndicators reads
 * region offsets from the header slice, cuts the data slice into non-summary, project-summary and
 * summary regions, and passes each to readCriteria with row code 0, 1 or 2. readCriteria walks a
 * region record by record. Operands pass through readCriteriaOperand, readCriteriaValue and
 * readValueOfType, which share a one-element int array as a moving cursor. The attribute
 * definition's cf type steers how numbers and strings are decoded, and the project converts
 * durations.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

/**
 * Reads GraphicalIndicatorsInfo.
 */
class GraphicalIndicatorsReader
{
    /**
     * Supplies toProjectDuration for duration operands.
     */
    private final Project project;
    /**
     * Its cf type picks the number reader and decides whether two zero bytes after a string are
     * skipped.
     */
    private final ExtendedAttributeDefinition attributeDefinition;
    /**
     * Shared result: every readCriteria call appends to its criteria list, and readIndicators
     * returns this same instance.
     */
    private final GraphicalIndicatorsInfo indicatorsInfo;

    public GraphicalIndicatorsReader(Project project, ExtendedAttributeDefinition attributeDefinition)
    {
        this.project = project;
        this.attributeDefinition = attributeDefinition;
        indicatorsInfo = new GraphicalIndicatorsInfo();
    }

    public final GraphicalIndicatorsInfo getIndicatorsInfo()
    {
        return indicatorsInfo;
    }

    /**
     * Reads a literal operand: a two-byte type tag mapped by mapDataType, then a value whose width
     * depends on that type. offset[0] ends past everything consumed, so the caller can read the
     * next field.
     */
    private GraphicalIndicatorCriteriaValue readCriteriaValue(ByteSlice data, int[] offset)
    {
        int operandDataType = mapDataType(data.copy(), offset[0]);
        // The tag takes two bytes although only its first byte is inspected.
        offset[0] += 2;

        // Mapped type 6 comes from raw tag 3 and is a duration: four bytes of value, then a unit
        // byte padded to two bytes.
        if (operandDataType == 6)
        {
            ValueAccumulator duration = BinaryConverter.readDuration(data.copy(), offset[0]).copy();
            offset[0] += 4;

            byte unit = ByteConverter.readByteAt(data.copy(), offset[0]);
            offset[0] += 2;
            
            return new GraphicalIndicatorCriteriaValue(project.toProjectDuration(duration.copy(), unit).Clone());
        }

        if (operandDataType == 1)
        {
            String str = BinaryConverter.readStringToEnd(data.copy(), offset[0]);
            // Each character takes two bytes and a two-byte terminator follows, so "abc" advances
            // the cursor by (3 + 1) * 2 = 8 bytes.
            offset[0] += (str.length() + 1) * 2; //string length in bytes

            // skip two extra zero bytes
            if (attributeDefinition.getCfType() == 3
                && (data.byteAt(offset[0]) & 0xFF) == 0 && (data.byteAt(offset[0] + 1) & 0xFF) == 0)
            {
                offset[0] += 2;
            }

            return new GraphicalIndicatorCriteriaValue(str);
        }

        // The remaining mapped types 2, 3 and 4 are handled by readValueOfType, which throws for
        // anything else.
        return readValueOfType(operandDataType, data.copy(), offset);
    }

    /**
     * Decodes criteria records in one region until the cursor reaches the slice length, and tags
     * each criterion with forRow. Each record is a four-byte image index, a two-byte test code
     * plus two unread bytes, then zero, one or two operands depending on the test.
     */
    final void readCriteria(int forRow, ByteSlice data)
    {
        int offset = 0;

        while (offset < data.getLength())
        {
            int imageIndex = BinaryConverter.readInt32Reader(data.copy(), offset);
            offset += 4;

            int ltest = BinaryConverter.readUInt16(data.copy(), offset);
            // Raw test 0 becomes 255; any other value has 999 subtracted, so 1000 gives 1 and 1008
            // gives 9.
            int test = (ltest & 0xFFFF) == 0 ? 255 : (ltest & 0xFFFF) - 999;
            offset += 2 * 2; // UINT16 * 2

            GraphicalIndicatorCriteriaValue operand1 = null, operand2 = null;

            switch (test)
            {
                case 1: // Range
                case 9: // Contains
                {
                    // The one-element array lets both operand reads move the same cursor, which is
                    // then copied back into offset.
                    int[] position = {offset};
                    operand1 = readCriteriaOperand(data.copy(), position);
                    operand2 = readCriteriaOperand(data.copy(), position);
                    offset = position[0];
                    break;
                }
                case 255: // Always
                {
                    // No operands follow, so both stay null.
                    break;
                }
                // Every other test carries a single operand.
                default:
                {
                    int[] position = {offset};
                    operand1 = readCriteriaOperand(data.copy(), position);
                    offset = position[0];
                    break;
                }
            }

            GraphicalIndicatorCriteria criteria = new GraphicalIndicatorCriteria(forRow, test, imageIndex, operand1, operand2);
            indicatorsInfo.getCriteria().addItem(criteria);
        }
    }

    /**
     * Translates the raw tag byte into the type code used by readCriteriaValue and
     * readValueOfType. For example, raw 8 gives 1, which is read as a string, and raw 19 gives 2,
     * which is read as a date. An unknown tag throws InvalidOperationException.
     */
    private static int mapDataType(ByteSlice data, int index)
    {
        switch (data.byteAt(index))
        {
            case 19:
                return 2;
            case 5:
                return 3;
            case 11:
                return 4;
            case 8:
                return 1;
            case 3:
                return 6;

            default:
                throw new InvalidOperationException(StringUtil.concat(new String[]{}));
        }
    }

    /**
     * Reads a fixed-width value at offset[0] and advances it: type 3 is an eight-byte number, type
     * 2 a four-byte date record and type 4 a two-byte flag.
     */
    private GraphicalIndicatorCriteriaValue readValueOfType(int dataType, ByteSlice data, int[] offset)
    {
        GraphicalIndicatorCriteriaValue operand;

        switch (dataType)
        {
            case 3:
            {
                CostValue value;
                // Cf type 1 uses the checked number reader, and any other cf type reads a bounded
                // double; both consume eight bytes.
                if (attributeDefinition.getCfType() == 1)
                {
                    value = BinaryConverter.readNumberValueChecked(data.copy(), offset[0]).copy();
                }
                else
                {
                    value = BinaryConverter.readBoundedDouble(data.copy(), offset[0]).copy();
                }

                operand = new GraphicalIndicatorCriteriaValue(value.toDouble());
                offset[0] += 8;

                break;
            }

            case 2:
            {
                operand = new GraphicalIndicatorCriteriaValue(BinaryConverter.readDateRecordReader(data.copy(), offset[0]).copy());
                offset[0] += 4;
                break;
            }

            case 4:
            {
                int value = BinaryConverter.readUInt16(data.copy(), offset[0]);
                // Only a stored value of exactly 1 means true; 0, 2 or any other value gives
                // false.
                operand = new GraphicalIndicatorCriteriaValue((value & 0xFFFF) == 1);
                offset[0] += 2;

                break;
            }
            default:
                throw new InvalidOperationException(StringUtil.concat(new String[]{}));
        }

        return operand;
    }

    /**
     * Only the first byte is read. The results for masks 4 and 8 are negated, so a set bit means
     * those rows do not inherit; mask 1 directly enables data values in tooltips.
     */
    protected void readSummaryFlags(ByteSlice flagsData)
    {
        byte flagsEncoded = flagsData.byteAt(0);

        indicatorsInfo.setSummaryRowsInheritFromNonSummaryRows(!TaskHelper2.hasFlag(flagsEncoded, 4));
        indicatorsInfo.setProjectSummaryInheritFromNonSummaryRows(!TaskHelper2.hasFlag(flagsEncoded, 8));
        indicatorsInfo.setShowDataValuesInTooltip(TaskHelper2.hasFlag(flagsEncoded, 1));
    }

    /**
     * Returns null and adds no criteria when the data slice is empty. Otherwise the header holds
     * 32-bit region starts at bytes 20, 24 and 28 and an unsigned 16-bit block size at byte 32.
     */
    final GraphicalIndicatorsInfo readIndicators(ByteSlice epdc, ByteSlice epdd)
    {
        if (epdd.getLength() == 0)
        {
            return null;
        }

        int nonSummaryOffset = BinaryConverter.readInt32Reader(epdc.copy(), 20);
        int projectSummaryOffset = BinaryConverter.readInt32Reader(epdc.copy(), 24);
        int endOffset = BinaryConverter.readInt32Reader(epdc.copy(), 28);
        int blockSize = BinaryConverter.readUInt16(epdc.copy(), 32);

        // A region is read only when its end lies past its start, so empty or inverted ranges are
        // skipped. For example, offsets 40, 100 and 160 with block size 200 give regions of 60, 60
        // and 40 bytes.
        if (projectSummaryOffset > nonSummaryOffset)
        {
            ByteSlice nonSummaryView = epdd.slice(nonSummaryOffset, projectSummaryOffset - nonSummaryOffset).copy();
            // The raw region bytes are kept alongside the parsed criteria.
            indicatorsInfo.setNonSummaryData(nonSummaryView.toArray());
            readCriteria(0, nonSummaryView.copy());
        }

        if (endOffset > projectSummaryOffset)
        {
            ByteSlice projectSummaryView = epdd.slice(projectSummaryOffset, endOffset - projectSummaryOffset).copy();
            indicatorsInfo.setProjectSummaryData(projectSummaryView.toArray());
            readCriteria(1, projectSummaryView.copy());
        }

        // The block size is masked to its unsigned 16-bit range before serving as the end of the
        // summary region.
        if (endOffset < (blockSize & 0xFFFF))
        {
            ByteSlice summaryView = epdd.slice(endOffset, (blockSize & 0xFFFF) - endOffset).copy();
            indicatorsInfo.setSummaryData(summaryView.toArray());
            readCriteria(2, summaryView.copy());
        }

        // Flags are read even when all three regions are empty.
        readSummaryFlags(epdc.copy());

        return indicatorsInfo;
    }

    /**
     * Reads a four-byte operand header whose first byte is the kind. Kind 1 is a literal value,
     * and kind 7 is a four-byte field id turned into a field link; other kinds throw.
     */
    private GraphicalIndicatorCriteriaValue readCriteriaOperand(ByteSlice data, int[] offset)
    {
        byte operandType = data.byteAt(offset[0]);
        offset[0] += 4;

        switch (operandType)
        {
            case 1:
                return readCriteriaValue(data.copy(), offset);
            case 7:
                {
                    int fieldId = BinaryConverter.readInt32Reader(data.copy(), offset[0]);
                    offset[0] += 4;
                    return GraphicalIndicatorCriteriaValue.createFieldLink(fieldId);
                }
            default:
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
            }
    }
}
