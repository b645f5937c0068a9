/*
 * Picks which of several candidate record widths best fits a binary stream. For each width,
 * estimateFromStream walks records from offset 16 and reads a 32-bit value 4 bytes into each
 * record. It counts values that lie outside the bound read from the header, or that repeat an
 * earlier value, and keeps each walk's outcome in a SampleStats. pickBest then chooses the width,
 * and the stream is rewound to 0 before returning.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.io.MemoryStream;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.runtime.ObjectFactory;
import com.aspose.tasks.private_.runtime.StructBase;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.budget.ObjectEquality;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

import java.util.HashSet;

class BitWidthEstimator
{
	/**
	 * Candidate widths, each read as an unsigned byte. The length sets how many walks are made,
	 * and the first entry is returned when no stream is given.
	 */
	private final byte[] data;

	static
	{
		// registers how default SampleStats instances are created
		TypeUtil.registerFactory(SampleStats.class, new ObjectFactory()
		{
			public SampleStats createInstance()
			{
				return new SampleStats();
			}

			@Override
			public Object create()
			{
				return createInstance();
			}
		});
	}

	public BitWidthEstimator(byte[] data)
	{
		this.data = data;
	}

	final int estimateFromBytes(byte[] bytes, int itemCount)
	{
		MemoryStream stream = new MemoryStream(bytes);
		try
		{
			return estimateFromStream(stream, itemCount);
		}
		finally
		{
			if (stream != null)
			{
				stream.dispose();
			}

		}
	}

	final int estimateFromStream(InputStream2 stream, int itemCount)
	{
		if (stream == null)
		{
			return data[0]&0xFF;
		}

		// Bytes 8 to 11 are read and ignored. The int at offset 12 is the exclusive upper bound
		// that valid values must stay below.
		stream.seek(8L, 0);
		ByteWriter.readInt32(stream);
		int loadTasks = ByteWriter.readInt32(stream);

		SampleStats[] stats = (SampleStats[]) ArrayHelper.unwrap(ArrayHelper.createInstance(SampleStats.class, data.length));
		HashSet<Integer> visited = new HashSet<Integer>();

		for (int x = 0; x < data.length; x++)
		{
			int fail = 0;
			// Duplicates are only counted within one candidate's walk, so the set is emptied for
			// each width.
			visited.clear();

			int bitWidth = data[x]&0xFF;
			int n;
			int i = 16;
			// The bound test uses i before it advances. With a 40-byte stream and width 8, records
			// start at 16, 24 and 32; at i = 40 the loop stops because 48 > 40. So n is 3, and a
			// request for 5 items is incomplete.
			for (n = 0; n < itemCount && i + 8 <= stream.getLength(); )
			{
				n++;
				stream.seek(i + 4, 0);
				i += bitWidth;
				int value = ByteWriter.readInt32(stream);

				if (value < 0 || value >= loadTasks)
				{
					fail++;
				}
				else if (visited.contains(value))
				{
					fail++;
				}
				else
				{
					visited.add(value);
				}
			}

			// The flag is true only when the stream held enough records for itemCount reads;
			// failures do not affect it.
			stats[x] = new SampleStats(bitWidth, fail, itemCount, n == itemCount);
		}

		stream.seek(0L, 0);

		return pickBest(stats);
	}

	/**
	 * noErrors is -1 while no walk is complete, the index of the single complete walk, or -2 once
	 * a second one appears. Only a unique complete walk wins outright. Otherwise the first highest
	 * score wins, and if no score exceeds 0 the last candidate is used, since bestFit starts
	 * there.
	 */
	private static int pickBest(SampleStats[] stats)
	{
		int bestFit = stats.length - 1;
		int bestRate = 0;
		int noErrors = -1;

		for (int k = 0; k < stats.length; k++)
		{
			if (stats[k].isComplete())
			{
				noErrors = noErrors == -1 ? k : -2;
			}

			if (stats[k].getScore() > bestRate)
			{
				bestFit = k;
				bestRate = stats[k].getScore();
			}
		}

		return noErrors >= 0 ? stats[noErrors].getWidth() : stats[bestFit].getWidth();
	}

	private static class SampleStats extends StructBase
	{
		public SampleStats()
		{
		}

		public SampleStats(int width, int errors, int sampleSize, boolean complete)
		{
			this();
			this.setWidth(width);
			count = errors;
			total = sampleSize;
			this.setComplete(complete);
		}

		private int count = 0;
		private int total = 0;

		private int width;

		public final int getWidth()
		{
			return width;
		}

		private void setWidth(int value)
		{
			width = value;
		}

		private boolean complete;

		public final boolean isComplete()
		{
			return complete;
		}

		private void setComplete(boolean value)
		{
			complete = value;
		}

		public final int getScore()
		{
			// Integer percentage of reads that did not fail, measured against itemCount rather
			// than against the records actually read; 1 failure out of 3 gives 100 - 33 = 67.
			return 100 - 100 * count / total;
		}

		public SampleStats copy()
		{
			SampleStats tempVar = new SampleStats();
			copyTo(tempVar);
			return tempVar;
		}

		public void copyTo(SampleStats other)
		{
			other.count = count;
			other.total = total;
			other.width = width;
			other.complete = complete;
		}

		private boolean equalsState(SampleStats other)
		{
			return other.count == count && other.total == total && other.width == width && other.complete == complete;
		}

		@Override
		public Object clone()
		{
			return copy();
		}

		@Override
		public boolean equals(Object obj)
		{
			if (ObjectEquality.referenceEquals(null, obj))
			{
				return false;
			}

			if (ObjectEquality.referenceEquals(this, obj))
			{
				return true;
			}

			if (!(obj instanceof SampleStats))
			{
				return false;
			}

			return equalsState((SampleStats)obj);
		}

		@Override
		public Object Clone()
		{
			return copy();
		}

		@Override
		public void CloneTo(Object o)
		{
			copyTo((SampleStats) o);
		}
	}
}
