/*
 * Serializes a rate list into a 16-byte header followed by one 44-byte record per rate, or returns
 * an empty array for an empty list.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.collections.Collection2;

final class RateTableWriter {
	public RateTableWriter() {
	}

	public final byte[] writeRates(Collection2<Rate> rateTable) {
		int size = rateTable.size();
		if (size == 0) {
			return ArrayUtils.emptyBytes();
		}

		int offset = 16;
		// Example: three rates give 16 + 3 * 44 = 148 bytes, with the third record at offset 104.
		byte[] buffer = new byte[offset + (44 * size)];
		ByteWriter.writeInt16(size, buffer, 0);
		ByteWriter.writeInt16(4, buffer, 2);
		ByteWriter.writeInt16(16, buffer, 4);
		// The header date comes from the first rate's effective date. epochDate is used when that
		// date equals DateTimeValue.MIN_VALUE.
		ByteWriter.copyBytes(
				ByteWriter.encodeDate((DateTimeValue.areEqual(rateTable.get(0).getEffectiveDate(), DateTimeValue.MIN_VALUE)
						? ByteWriter.epochDate
						: rateTable.get(0).getEffectiveDate()).copy().copy()),
				buffer, 6);
		for (int i = 0; i < size; i++) {
			Rate rate = rateTable.get(i);
			ByteWriter.writeDouble(TypeUtil.toDouble(rate.getStandardRate(), 15), buffer, offset);
			ByteWriter.writeInt16(LocaleProvider.getFormatCode(rate.getStandardRateFormat()), buffer, offset + 8);
			ByteWriter.writeDouble(TypeUtil.toDouble(rate.getOvertimeRate(), 15), buffer, offset + 16);
			ByteWriter.writeInt16(LocaleProvider.getFormatCode(rate.getOvertimeRateFormat()), buffer, offset + 24);
			// The accrual rate is stored multiplied by 100.
			ByteWriter.writeDouble(TypeUtil.toDouble(rate.getAccrualRate(), 15) * 100.0, buffer, offset + 32);
			ByteWriter.copyBytes(ByteWriter.encodeDate(rate.getFromDate().copy()), buffer, offset + 40);
			offset += 44;
		}

		return buffer;
	}
}
