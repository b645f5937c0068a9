/*
 * Turns a byte array of rate-table blocks into Rate entries on a resource. readRates walks the
 * 6-byte block headers and hands each block body to readRateBlock. readRateBlock reads a count, an
 * entry offset and a start date, then decodes 44-byte entries. Each entry's end date becomes the
 * next entry's start date, so the rates form a chain.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

/**
 * Reads resource rate tables from the rate-table blocks.
 */
final class ResourceRatesReader
{
	/**
	 * Reads every rate-table block of the given data into the rates of the resource.
	 */
	public final void readRates(Resource resource, byte[] data)
	{
		// The loop runs only while a full 6-byte header remains.
		for (int offset = 0; offset <= data.length - 6;)
		{
			// each block starts with a 6 byte header holding the table index and the block length
			int tableIndex = (ByteWriter.readUInt16FromBytes(data, offset) & 0xFFFF) - 61;
			int length = ByteWriter.readUInt16FromBytes(data, offset + 2) & 0xFFFF;
			// A block whose stated length runs past the array ends the whole scan. With 20 bytes,
			// a length of 10 at offset 0 fits, since 10 is not above 14. The next offset is then
			// 16, past the header limit of 14.
			if (length > data.length - offset - 6)
			{
				break;
			}

			readRateBlock(resource, new ByteSlice(data, offset + 6, length).copy(), tableIndex);
			offset += 6 + length;
		}
	}

	/**
	 * Decodes the individual rate entries from a single block.
	 */
	public final void readRateBlock(Resource resource, ByteSlice input, int tableIndex)
	{
		if (!input.isNotEmpty())
		{
			return;
		}
		// The body starts with a 16-bit entry count at byte 0, the start of the first entry at
		// byte 4, and the base date at byte 6.
		int count = ByteWriter.readUInt16At(input.copy(), 0) & 0xFFFF;
		if (count == 0)
		{
			return;
		}
		int offset = ByteWriter.readUInt16At(input.copy(), 4) & 0xFFFF;
		com.aspose.tasks.private_.runtime.DateTimeValue baseDate = ByteWriter.readMinuteSpanDate(input.copy(), 6).copy();
		com.aspose.tasks.private_.runtime.DateTimeValue firstDate = new com.aspose.tasks.private_.runtime.DateTimeValue(1984, 1,
				1);
		// early or empty start dates are moved to 1984-01-01
		if (com.aspose.tasks.private_.runtime.DateTimeValue.lessThan(baseDate, firstDate)
				|| com.aspose.tasks.private_.runtime.DateTimeValue.areEqual(baseDate,
						com.aspose.tasks.private_.runtime.DateTimeValue.MIN_VALUE)
				|| com.aspose.tasks.private_.runtime.DateTimeValue.lessThan(baseDate,
						new com.aspose.tasks.private_.runtime.DateTimeValue(1984, 1, 2)))
		{
			firstDate.copyTo(baseDate);
		}
		com.aspose.tasks.private_.runtime.DateTimeValue lastScannedDate = new com.aspose.tasks.private_.runtime.DateTimeValue(
				2049, 12, 31, 23, 59, 6);
		// Decoding stops after count entries or once fewer than 44 bytes are left from offset.
		for (int i = 0; i < count && offset + 44 <= input.getLength(); i++)
		{
			// Each rate starts at the current base date. After the first entry, that date is the
			// previous entry's end date.
			Rate rate = resource.getRates().addRateFromDateAndType(baseDate.copy(), tableIndex);
			rate.setStandardRateValue(TypeUtil
					.toDecimal(Double.valueOf(ByteWriter.readRawDouble(input.copy(), offset)), 14).copy());
			rate.setStandardRateFormat(
					ValueMappingTables.mapValue(ByteWriter.readUInt16At(input.copy(), offset + 8) & 0xFFFF, 1));
			rate.setOvertimeRateValue(TypeUtil
					.toDecimal(Double.valueOf(ByteWriter.readRawDouble(input.copy(), offset + 16)), 14).copy());
			rate.setOvertimeRateFormat(
					ValueMappingTables.mapValue(ByteWriter.readUInt16At(input.copy(), offset + 24) & 0xFFFF, 1));
			// The stored cost per use is divided by 100, so a raw 250 becomes 2.5.
			rate.setCostPerUseValue(com.aspose.tasks.private_.runtime.CostValue.divide(
					TypeUtil
							.toDecimal(Double.valueOf(ByteWriter.readRawDouble(input.copy(), offset + 32)), 14),
					TypeUtil.toDecimal(Integer.valueOf(100), 9)).copy());
			com.aspose.tasks.private_.runtime.DateTimeValue rateDate = ByteWriter
					.readMinuteSpanDate(input.copy(), offset + 40).copy();
			// An empty end date is replaced with 2049-12-31 23:59:06.
			if (com.aspose.tasks.private_.runtime.DateTimeValue.areEqual(rateDate,
					com.aspose.tasks.private_.runtime.DateTimeValue.MIN_VALUE))
			{
				lastScannedDate.copyTo(rateDate);
			}
			rate.setRatesToValue(rateDate.copy());
			offset += 44;
			// the next rate starts where this one ends
			rateDate.copyTo(baseDate);
		}
	}
}
