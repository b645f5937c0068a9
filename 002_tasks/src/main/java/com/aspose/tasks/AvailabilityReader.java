/*
 * Parses a resource's availability periods from a byte array. The 16-bit value at offset 0 gives
 * the period count and the one at offset 4 gives where the records start. Each 20-byte record
 * holds the units as a double at offset +0 and an end date at offset +16. Each period starts where
 * the previous one ended.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.TypeUtil;

class AvailabilityReader {

	private final Resource resource;

	private final byte[] data;

	public AvailabilityReader(Resource res, byte[] bytes) {
		resource = res;
		data = bytes;
	}

	public void readAvailabilityPeriods() {
		int periodCount = TypeUtil.toInt(BinaryConverter.readInt16FromBytes(data, 0), 8);
		int startOffset = TypeUtil.toInt(BinaryConverter.readInt16FromBytes(data, 4), 8);

		DateTimeValue min = new DateTimeValue(1984, 1, 1);
		DateTimeValue max = new DateTimeValue(2049, 12, 31, 23, 59, 0);

		// The loop stops early if a full 20-byte record would run past the end of the data.
		for (int i = 0, l = startOffset; i < periodCount
				&& data.length >= l + 20; ++i, l += 20) {

			AvailabilityPeriod period = new AvailabilityPeriod();
			period.setFrom((min.copy()));
			// Stored units are scaled down by 10000, so a raw 5000 becomes 0.5. A period with zero
			// or negative units is not added, but its end date still moves the next start forward.
			period.setAvailableUnits(((double) BinaryConverter.readDoubleFromBytes(data, l)) / 10000);
			if (period.getAvailableUnits() > 0) {
				resource.getAvailabilityPeriods().add(period);
			}

			DateTimeValue current = BinaryConverter.readDateTicks(new ByteSlice(data), l + 16).copy();

			// an unset date or one past the supported range closes the last period
			if (!DateTimeValue.notEqual(current, DateTimeValue.MIN_VALUE)
					|| !DateTimeValue.lessThan(current, max)) {
				period.setTo((max.copy()));
				break;
			} else {
				// The period ends one minute before the stored date. That stored date then becomes
				// the next period's start through copyTo(min).
				period.setTo((current.addMinutes(-1.0)).copy());
				current.copyTo(min);
			}
		}
	}
}
