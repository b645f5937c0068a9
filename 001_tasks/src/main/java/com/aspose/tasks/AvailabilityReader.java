/*
 * Decodes a binary block of availability records into AvailabilityPeriod entries on a resource.
 * The block starts with a 16-bit record count at offset 0 and a 16-bit first-record offset at 4.
 * Each 20-byte record holds a raw double at +0, a flag byte at +8 and an end date at +16. Periods
 * chain: each one begins at the date that ended the previous one, and the first begins at a fixed
 * earliest date.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;

class AvailabilityReader {
    public AvailabilityReader(Resource resource, ByteSlice data) {
        this.resource = resource;
        data.copyTo(this.data);
    }

    private static final DateTimeValue maxDate = new DateTimeValue(2049, 12, 31, 23, 59, 6);
    private final ByteSlice data = new ByteSlice();
    private final Resource resource;

    public final void readAvailability() {
        int periodCount = ByteWriter.readUInt16At(data.copy(), 0) & 0xFFFF;

        int offset = ByteWriter.readUInt16At(data.copy(), 4) & 0xFFFF;
        DateTimeValue currentMinDate = new DateTimeValue(1984, 1, 1);

        final DateTimeValue currentMaxDate = new DateTimeValue(2149, 12, 31, 23, 59, 0);

        // Stops after the stated count or once a full 20-byte record no longer fits; with a first
        // offset of 8, one record needs at least 28 bytes.
        for (int i = 0; i < periodCount && (data.getLength() >= offset + 20); offset += 20, ++i) {
            // Resource availability
            AvailabilityPeriod ap = new AvailabilityPeriod();
            ap.setAvailableFromValue(currentMinDate.cloneValue());
            // A raw value of 5000 gives 0.5 units.
            ap.setAvailableUnits(ByteWriter.readRawDouble(data.copy(), offset) / 10000.0);

            // Zero-unit periods are dropped unless the flag byte is 255.
            if (!((data.byteAt(offset + 8) & 0xFF) != 255 && ap.getAvailableUnits() == 0)) {
                resource.getAvailabilityPeriods().add(ap);
            }

            // The sentinel end date closes the last period
            DateTimeValue dateTimeValue = ByteWriter.readMinuteSpanDate(data.copy(), offset + 16).cloneValue();
            if (DateTimeValue.areEqual(dateTimeValue, maxDate)) {
                ap.setAvailableToValue(dateTimeValue.cloneValue());
                break;
            } else if (DateTimeValue.notEqual(dateTimeValue, DateTimeValue.MIN_VALUE)
                    && DateTimeValue.lessThan(dateTimeValue, currentMaxDate)) {

                ap.setAvailableToValue(dateTimeValue.plus(-1.0).cloneValue());
                dateTimeValue.copyTo(currentMinDate);
            } else {
                ap.setAvailableToValue(currentMaxDate.cloneValue());
                break;
            }
        }
    }
}
