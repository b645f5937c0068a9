/*
 * Decodes a resource's availability table from a byte slice into `AvailabilityPeriod` entries on
 * that resource. The header gives an entry count at byte 0 and the first entry's offset at byte 4.
 * Each 20-byte entry holds units at +0, a marker byte at +8 and a boundary date at +16. Periods
 * chain together: each one starts where the previous boundary fell, and reading stops at the
 * count, at a closing boundary, or when no full entry is left.
 */
package com.aspose.tasks;

class ResourceAvailabilityReader {

    /**
     * Filled by the constructor from the slice it is given.
     */
    private final ByteSlice data = new ByteSlice();

    private final Resource resource;

    public ResourceAvailabilityReader(Resource atomFeedResourceDTO,
                                      ByteSlice data) {
        resource = atomFeedResourceDTO;
        data.copyTo(this.data);
    }

    /**
     * A boundary at or past this value closes the current period at that boundary and ends the
     * loop.
     */
    private static final com.aspose.tasks.private_.runtime.DateTimeValue MAX_AVAILABLE_DATE =
            new com.aspose.tasks.private_.runtime.DateTimeValue(2049, 12, 31,
                    23, 59, 6);

    public final void readAvailabilityPeriods() {

        // Masked with 0xFFFF so the count is read as unsigned, 0 to 65535.
        int fixedDataItemCount = BinaryConverter.readUInt16(data.copy(),
                0) & 0xFFFF;
        // entries of 20 bytes each start at the offset stored at byte 4
        int varDataPos = BinaryConverter.readUInt16(data.copy(),
                4) & 0xFFFF;
        final int rfdItemSize = 20;

        com.aspose.tasks.private_.runtime.DateTimeValue startDate =
                new com.aspose.tasks.private_.runtime.DateTimeValue(1984, 1, 1);
        com.aspose.tasks.private_.runtime.DateTimeValue endLimit =
                new com.aspose.tasks.private_.runtime.DateTimeValue(2149, 12, 31,
                        23, 59,
                        0);
        int i = 0;
        // Each entry must fit entirely. For example, with length 64 and offset 8, entries at 8 and
        // 28 are read, but the one at 48 would need 68 bytes, so the loop stops.
        while (i < fixedDataItemCount && data.getLength() >= varDataPos + rfdItemSize) {
            com.aspose.tasks.private_.runtime.DateTimeValue fixedDataStartDate;

            AvailabilityPeriod availablePeriod = new AvailabilityPeriod();
            availablePeriod.setFrom(startDate.copy());

            // value in resource units*10000
            availablePeriod.setAvailableUnits(
                    BinaryConverter.readRawDouble(data.copy(), varDataPos) / 10000);

            // A period is kept when its units are nonzero or the marker byte is 0xFF. Its end is
            // set below on the same object, and a skipped period still supplies the next start
            // date.
            if ((data.byteAt(varDataPos + 8) & 0xFF) == 0xff
                    || availablePeriod.getAvailableUnits() != 0) {
                // skip empty segments
                resource.getAvailabilityPeriods().add(availablePeriod);
            }

            fixedDataStartDate = BinaryConverter.readDateTicks(data.copy(),
                    varDataPos + 16).copy();
            if (com.aspose.tasks.private_.runtime.DateTimeValue.greaterOrEqual(
                    fixedDataStartDate, MAX_AVAILABLE_DATE)) {

                availablePeriod.setTo(fixedDataStartDate.copy());

                break;
            } else if (!com.aspose.tasks.private_.runtime.DateTimeValue.notEqual(
                    fixedDataStartDate, com.aspose.tasks.private_.runtime.DateTimeValue.MIN_VALUE)
                    || !com.aspose.tasks.private_.runtime.DateTimeValue.lessOrEqual(fixedDataStartDate,
                    endLimit)) {
                availablePeriod.setTo(endLimit.copy());

                break;
            } else {

                // For an ordinary boundary, the period ends one minute before it and the next
                // period starts at it. For example, a 09:00 boundary ends this period at 08:59.
                com.aspose.tasks.private_.runtime.DateTimeValue to = fixedDataStartDate.addMinutes(-1.0);
                availablePeriod.setTo(to.copy());

                fixedDataStartDate.copyTo(startDate);
            }
            varDataPos += rfdItemSize;
            i++;
        }
    }
}
