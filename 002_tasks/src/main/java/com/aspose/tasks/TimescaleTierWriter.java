/*
 * Reads timescale tier settings out of a byte segment at fixed positions and stores them on a
 * TimescaleSettings object. The middle and bottom tiers share one flag byte and are always read.
 * The top tier is read at the constructor's baseOffset only when the segment extends past
 * baseOffset + 50.
 */
package com.aspose.tasks;

final class TimescaleTierWriter
{
	private final int baseOffset;

	public TimescaleTierWriter(int baseOffset)
	{
		this.baseOffset = baseOffset;
	}

	private static int sanitizeAlignment(int alignment)
	{
		// Alignments outside 0 to 2 fall back to 1, so 2 stays 2 and 5 becomes 1.
		return alignment <= 2 && alignment >= 0 ? alignment : 1;
	}

	public final void writeTimescale(TimescaleSettings timescale, ByteSlice segment)
	{
		// Bit 1 holds tick visibility for the middle tier and bit 2 for the bottom tier. Bit 8
		// holds fiscal-year use for the middle tier and bit 16 for the bottom tier. For example,
		// 0x09 turns both settings on for the middle tier only.
		byte flags = segment.byteAt(1086);
		TimescaleTier tier = new TimescaleTier();
		tier.setShowTicks((flags & 255 & 1) != 0);
		tier.setUsesFiscalYear((flags & 255 & 8) != 0);
		tier.setUnit(segment.byteAt(1152));
		tier.setCount(segment.byteAt(1156) & 255);
		tier.setLabel(BinaryConverter.readUInt16(segment.copy(), 1160) & 65535);
		tier.setAlignment(sanitizeAlignment(segment.byteAt(1166) & 255));
		timescale.setMiddleTimescaleTier(tier);
		TimescaleTier tier1 = new TimescaleTier();
		tier1.setShowTicks((flags & 255 & 2) != 0);
		tier1.setUsesFiscalYear((flags & 255 & 16) != 0);
		tier1.setUnit(segment.byteAt(1154));
		tier1.setCount(segment.byteAt(1158) & 255);
		tier1.setLabel(BinaryConverter.readUInt16(segment.copy(), 1162) & 65535);
		tier1.setAlignment(sanitizeAlignment(segment.byteAt(1164) & 255));
		timescale.setBottomTimescaleTier(tier1);
		// The top tier is only present when the segment is long enough to hold it.
		if (segment.getLength() > baseOffset + 50)
		{
			TimescaleTier tier2 = new TimescaleTier();
			tier2.setUnit(segment.byteAt(baseOffset));
			tier2.setCount(segment.byteAt(baseOffset + 2) & 255);
			tier2.setLabel(BinaryConverter.readUInt16(segment.copy(), baseOffset + 4) & 65535);
			tier2.setAlignment(sanitizeAlignment(segment.byteAt(baseOffset + 6) & 255));
			// Any non-zero byte turns on the top tier's ticks, while fiscal-year use looks only at
			// the lowest bit of its byte.
			tier2.setShowTicks((segment.byteAt(baseOffset + 38) & 255) != 0);
			tier2.setUsesFiscalYear((segment.byteAt(baseOffset + 50) & 255 & 1) != 0);
			timescale.setTopTimescaleTier(tier2);
		}
		// The size percentage is read from the segment for every call, whether or not a top tier
		// is present.
		timescale.setTimescaleSizePercentage(BinaryConverter.readUInt16(segment.copy(), 1180));
	}
}
