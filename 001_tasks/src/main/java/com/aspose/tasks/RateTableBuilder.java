/*
 * Serializes a list of rates into one byte array: a 16-byte header, then one 44-byte block per
 * rate. The header holds the entry count, the constant 4, the data offset and the first rate's
 * start date. Each block holds the standard and overtime rates with their mapped unit codes, the
 * cost per use scaled by 100 and the rate's end date. An empty list yields an empty array.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.collections.ItemList;

final class RateTableBuilder
{
    public RateTableBuilder()
    {
    }

    public final byte[] serializeRates(ItemList<Rate> a_rates)
    {
        int rateCount = a_rates.size();
        if (rateCount == 0)
            return ArrayUtils.emptyBytes();

        int entrySize = 44;
        int headerSize = 16;
        // Example: 3 rates need 16 + 44 * 3 = 148 bytes.
        int totalSize = headerSize + entrySize * rateCount;
        byte[] data = new byte[totalSize];

        // Header structure:
        // 0-2: Number of entries
        // 2-4: the value 4
        // 4-6: Offset to data
        // 6-10: start date of the rate table
        // 10-16: the zero bytes
        ByteWriter.writeInt16(rateCount, data, 0);
        ByteWriter.writeInt16(4, data, 2);
        ByteWriter.writeInt16(headerSize, data, 4);

        // write the start date
        DateTimeValue firstRateDate = (DateTimeValue.areEqual(a_rates.get(0).getRatesFromValue(), DateTimeValue.MIN_VALUE)) ? ByteWriter.epochDate : a_rates.get(0).getRatesFromValue();
        ByteWriter.copyBytes(ByteWriter.dateToMinuteBytes(firstRateDate.getDate().getDate()), data, 6);

        int rateDataOffset = headerSize;
        for (int i = 0; i < rateCount; i++)
        {
            Rate rate = a_rates.get(i);

            // Block structure:
            // 0-8: Standard rate
            // 8-10: Standard rate units
            // 16-24: Overtime rate
            // 24-26: Overtime rate units
            // 32-40: usage cost multiplied by 100
            ByteWriter.writeDouble(TypeUtil.toDouble(rate.getStandardRateValue(), 15), data, rateDataOffset);
            ByteWriter.writeInt16(ValueMappingTables.mapForward(rate.getStandardRateFormat()), data, rateDataOffset + 8);

            ByteWriter.writeDouble(TypeUtil.toDouble(rate.getOvertimeRateValue(), 15), data, rateDataOffset + 16);
            ByteWriter.writeInt16(ValueMappingTables.mapForward(rate.getOvertimeRateFormat()), data, rateDataOffset + 24);

            // usage cost
            ByteWriter.writeDouble(TypeUtil.toDouble(rate.getCostPerUseValue(), 15) * 100.0, data, rateDataOffset + 32);

            // The end date of each rate goes at offset 40 of its block.
            ByteWriter.copyBytes(ByteWriter.dateToMinuteBytes(rate.getRatesToValue().getDate()), data, rateDataOffset + 40);

            // Blocks follow one another directly, so block i starts at 16 + 44 * i.
            rateDataOffset += entrySize;
        }

        return data;
    }
}
