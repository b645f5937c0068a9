/*
 * Meters processed data while UsageMeter reports a license; without one, every recording method
 * returns at once. Byte sizes accumulate as megabytes in sizeValue and are sent as amounts to the
 * meter. totalBytes and the meter's units count calls, plus extra units for large streams. Streams
 * are read fully into memory to learn their length.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.io.MemoryStream;
import com.aspose.tasks.private_.licensing.UsageMeter;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.Exceptions.MathHelper;

/**
 * Tracks processed stream sizes and counts while usage metering is enabled.
 */
class UsageTracker
{
	private CostValue sizeValue = new CostValue();
	private final UsageMeter counter = UsageMeter.getInstance();

	final CostValue getSizeValue()
	{
		return this.sizeValue.copy();
	}

	private void setSizeValue(CostValue value)
	{
		this.sizeValue = value.copy();
	}

	private long totalBytes;

	final long getTotalBytes()
	{
		return totalBytes;
	}

	private void setTotalBytes(long value)
	{
		totalBytes = value;
	}

	final void recordOne()
	{
		if (!isEnabled())
		{
			return;
		}

		// Each call counts as one unit, both in the total and on the meter.
		setTotalBytes(getTotalBytes() + 1);
		this.counter.addUnits(1);
	}

	final void addStream(InputStream2 res)
	{
		if (!isEnabled())
		{
			return;
		}

		MemoryStream resStream = new MemoryStream();
		try
		{
			StreamUtil.copyStream(res, resStream);
			addBytes(resStream.getLength());

			// one extra unit for every started 20 MB beyond the first
			long extraUnits = MathHelper.max(1L, resStream.getLength() / (20 * 1024 * 1024)) - 1;
			// For example, a 50 MB stream gives 50 / 20 = 2 and max(1, 2) - 1 = 1 extra unit. Any
			// stream under 40 MB gives 0.
			setTotalBytes(getTotalBytes() + extraUnits);

			UsageMeter.getInstance().addUnits(extraUnits);

			this.counter.addUnits(extraUnits);
		}
		finally
		{
			if (resStream != null)
			{
				resStream.dispose();
			}
		}
	}

	final void setFromStream(InputStream2 dataStream)
	{
		if (!isEnabled())
		{
			return;
		}

		MemoryStream byteArrayStream = new MemoryStream();
		try
		{
			StreamUtil.copyStream(dataStream, byteArrayStream);

			addBytes(byteArrayStream.getLength());
		}
		finally
		{
			if (byteArrayStream != null)
			{
				byteArrayStream.dispose();
			}
		}
	}

	final void addBytes(long bytes)
	{
		if (!isEnabled())
		{
			return;
		}

		// An empty stream passed to addStream or setFromStream reaches here with 0 bytes and
		// throws.
		if (bytes <= 0)
		{
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		}

		// Bytes become megabytes, for example 3,145,728 / 1,048,576 = 3.
		CostValue chunkUnits = CostValue.divide(TypeUtil.toDecimal(Long.valueOf(bytes), 11), TypeUtil.toDecimal(Integer.valueOf((1024) * (1024)), 9)).copy();

		setSizeValue(CostValue.add(getSizeValue(), chunkUnits).copy());

		this.counter.addAmount(chunkUnits.copy().toBigDecimal());
	}

	boolean isEnabled()
	{
		return UsageMeter.isLicensed();
	}
}
