package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DateTicks;
import com.aspose.tasks.private_.runtime.BitOps;

class AvailabilityReader {

	private final Resource resource;

	private final byte[] data;

	public AvailabilityReader(Resource res, byte[] bytes) {
		resource = res;
		data = bytes;
	}

	public void readAvailabilityPeriods() {
		int periodCount = BitOps.toInt(BinaryConverter.readUInt16(data, 0), 8);
		int startOffset = BitOps.toInt(BinaryConverter.readUInt16(data, 4), 8);

		DateTicks min = new DateTicks(1984, 1, 1);
		DateTicks max = new DateTicks(2049, 12, 31, 23, 59, 0);

		for (int i = 0, l = startOffset; i < periodCount
				&& data.length >= l + 20; ++i, l += 20) {

			AvailabilityPeriod period = new AvailabilityPeriod();
			period.setFrom((min.copy()));
			period.setAvailableUnits(((double) BinaryConverter.readDouble(data, l)) / 10000);
			if (period.getAvailableUnits() > 0) {
				resource.getAvailabilityPeriods().add(period);
			}

			DateTicks current = BinaryConverter.readSerialDate(data, l + 16).copy();

			// an unset date or one past the supported range closes the last period
			if (!DateTicks.notEqual(current, DateTicks.MIN_VALUE)
					|| !DateTicks.lessThan(current, max)) {
				period.setTo((max.copy()));
				break;
			} else {
				period.setTo((current.addMinutes(-1.0)).copy());
				current.copyTo(min);
			}
		}
	}
}
