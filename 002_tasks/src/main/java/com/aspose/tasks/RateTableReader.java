/*
 * Parses a rate buffer into Rate entries on a Resource's rate tables. readRates splits the buffer
 * into blocks, each with a 6-byte header, and passes each block's data to readRateEntry along with
 * its table index. readRateEntry reads an entry count, the offset of the first entry and a start
 * date, then decodes 44-byte entries. The entries are chained so that each one's end date becomes
 * the next one's start date.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.TypeUtil;

final class RateTableReader {
    public final void readRates(Resource resource, byte[] buf) {
        int pos = 0;
        // Each block: table id (offset by 61), data length, two skipped bytes, then the data.
        while (pos + 6 <= buf.length) {
            int tableIndex = (int) (ByteWriter.readInt16FromBytes(buf, pos) & 0xFFFF);
            // A stored id of 61 becomes table index 0, 62 becomes 1, and so on.
            tableIndex -= 61;
            int recordCount = (int) (ByteWriter.readInt16FromBytes(buf, pos + 2) & 0xFFFF);
            // A block whose declared length runs past the buffer ends parsing instead of being
            // read partly. For example, with 20 bytes and pos 0, a length of 15 exceeds the 14
            // available bytes.
            if (recordCount > buf.length - pos - 6) {
                break;
            }
            ByteBlock fixedData = new ByteBlock(buf, pos + 6, recordCount).copy();
            readRateEntry(resource, fixedData, tableIndex);
            pos += 6 + recordCount;
        }
    }

    public final void readRateEntry(Resource resource, ByteBlock fixedData, int tableIndex) {
        if (fixedData.isNotEmpty()) {
            // The entry count sits at offset 0 and the offset of the first entry at offset 4; a
            // count of zero adds no rates.
            int count = (int) (ByteWriter.readUInt16(fixedData.copy(), 0) & 0xFFFF);
            if (count != 0) {
                int offset = (int) (ByteWriter.readUInt16(fixedData.copy(), 4) & 0xFFFF);
                int index = count;
                int i = offset;
                DateTimeValue startDate = ByteWriter.readDateTicks(fixedData.copy(), 6).Clone();
                DateTimeValue defaultStart = new DateTimeValue(1984, 1, 1);
                // Start dates at or before MIN_VALUE, or equal to 1 or 2 January 1984, are all
                // normalised to 1 January 1984.
                if (DateTimeValue.areEqual(startDate, defaultStart) || DateTimeValue.lessOrEqual(startDate, DateTimeValue.MIN_VALUE) || DateTimeValue.areEqual(startDate, new DateTimeValue(1984, 1, 2))) {
                    defaultStart.CloneTo(startDate);
                }
                // Used in place of any end date that is at or before MIN_VALUE.
                DateTimeValue finish = new DateTimeValue(2049, 12, 31, 23, 59, 6);
                // Each rate entry takes 44 bytes.
                for (; index > 0 && i + 44 <= fixedData.size(); --index, i += 44) {
                    Rate rate = resource.getRates().addRate(startDate.Clone(), tableIndex);
                    rate.setStandardRateValue(TypeUtil.toDecimal(Double.valueOf(ByteWriter.readRawDouble(fixedData.copy(), i)), 14).toDouble());
                    rate.setStandardRateFormat(LocaleProvider.getRateFormat((int) (ByteWriter.readUInt16(fixedData.copy(), i + 8) & 0xFFFF), 1));
                    rate.setOvertimeRateValue(TypeUtil.toDecimal(Double.valueOf(ByteWriter.readRawDouble(fixedData.copy(), i + 16)), 14).toDouble());
                    rate.setOvertimeRateFormat(LocaleProvider.getRateFormat((int) (ByteWriter.readUInt16(fixedData.copy(), i + 24) & 0xFFFF), 1));
                    // The stored cost per use is divided by 100, so a raw 2500.0 yields 25.0.
                    rate.setCostPerUseValue(CostValue.divide(TypeUtil.toDecimal(Double.valueOf(ByteWriter.readRawDouble(fixedData.copy(), i + 32)), 14), TypeUtil.toDecimal(100, 9)).toDouble());
                    DateTimeValue endDate = ByteWriter.readDateTicks(fixedData.copy(), i + 40).Clone();
                    if (DateTimeValue.lessOrEqual(endDate, DateTimeValue.MIN_VALUE)) {
                        finish.CloneTo(endDate);
                    }
                    rate.setRatesToDate(endDate.Clone());
                    // The end date of this rate becomes the start date of the next rate added in
                    // the loop.
                    endDate.CloneTo(startDate);
                }
            }
        }
    }
}
