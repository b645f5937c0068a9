package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.ObjectFactory;
import com.aspose.tasks.private_.runtime.StructBase;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.io.MemoryStream;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.budget.ObjectEquality;

import java.util.HashSet;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

final class KeyLengthEstimator
{
	static
	{
		// registers the factory used to create default Candidate instances
		TypeUtil.registerFactory(Candidate.class, new ObjectFactory()
		{
			public Candidate createCandidate()
			{
				return new Candidate();
			}

			@Override
			public Object create()
			{
				return createCandidate();
			}
		});
	}

	private final byte[] bytes;

	/** 
	 Initializes a new instance of the {@link KeyLengthEstimator} class.
	*/
	public KeyLengthEstimator(byte[] bytes)
	{
		this.bytes = bytes;
	}

	final int findKeyLength(byte[] bufer, int sampleCount)
	{
		MemoryStream stream = new MemoryStream(bufer);
		try
		{
			return findKeyLength(stream, sampleCount);
		}
		finally
		{
			if (stream != null)
			{
				stream.dispose();
			}
		}
	}

	/** 
	 Retrieves the most probable key length by sampling page indexes from the stream.
	 
	 @param stream The stream to sample.
	 @param sampleCount The number of samples taken for every candidate.
	 
	*/
	final int findKeyLength(InputStream2 stream, int sampleCount)
	{
		if (stream == null)
		{
			return bytes[0] & (int)0xFF;
		}

			// skipping the first header value
			stream.seek(8L, 0);
			ByteWriter.readInt32(stream);
			// upper bound for valid page indexes
			int dataSizeInBytes = ByteWriter.readInt32(stream);
			Candidate[] candidates = (Candidate[])ArrayHelper.unwrap(ArrayHelper.createInstance(Candidate.class, bytes.length));
			// estimate every candidate step
			HashSet<Integer> uniqEls = new HashSet<Integer>();
			for (int i = 0; i < bytes.length; i++)
			{
				int errorCount = 0;
				uniqEls.clear();
				int currentInc = bytes[i] & (int)0xFF;
				int samplesEstimated = 0;
				for (int p = 16; samplesEstimated < sampleCount && p + 8 <= stream.getLength(); samplesEstimated++)
				{
					// getting specimen
					stream.seek(p + 4, 0); // seeking for page index of current block
					p += currentInc;
					int pageNumber = ByteWriter.readInt32(stream);
					if (pageNumber < 0 || pageNumber >= dataSizeInBytes)
					{
						errorCount++; // page index is wrong
					}
					else if (uniqEls.contains(pageNumber))
					{
						errorCount++; // duplicate page index
					}
					else
					{
						uniqEls.add(pageNumber);
					}
				}
				candidates[i] = new Candidate(bytes[i] & (int)0xFF, errorCount, sampleCount, samplesEstimated == sampleCount);
			}
			stream.seek(0L, 0);
			return pickBest(candidates);
	}

	/** 
	 Picks the best candidate.
	 
	 @param candidates The candidate array.
	 @return The key length of the picked candidate.
	 
	*/
	private static int pickBest(Candidate[] candidates)
	{
		int bestId = candidates.length - 1;
		int maxErrorPercent = 0;
		int completeId = -1;
		// pick up indexes for element with maximum unique count
		for (int i = 0; i < candidates.length; i++)
		{
			if (candidates[i].isComplete())
			{
				completeId = completeId == -1 ? i : -2;
			}
			if (candidates[i].getErrorPercent() > maxErrorPercent)
			{
				bestId = i;
				maxErrorPercent = candidates[i].getErrorPercent();
			}
		}

		if (completeId >= 0)
		{
			return candidates[completeId].getKeyLength();
		}

		return candidates[bestId].getKeyLength();
	}

	private static class Candidate extends StructBase
	{
		private int keyLength;
		private boolean complete;
		private int errorCount = 0;
		private int sampleCount = 0;

		public Candidate()
		{
		}

		public Candidate(int keyLength, int errorCount, int sampleCount, boolean complete)
		{
			this();
			setKeyLength(keyLength);
			this.errorCount = errorCount;
			this.sampleCount = sampleCount;
			setComplete(complete);
		}

		public Candidate copy()
		{
			Candidate dst = new Candidate();
			copyInto(dst);
			return dst;
		}

		public void copyInto(Candidate dst)
		{
			dst.errorCount = errorCount;
			dst.sampleCount = sampleCount;
			dst.keyLength = keyLength;
			dst.complete = complete;
		}

		private boolean sameAs(Candidate pSrcValue)
		{
			return pSrcValue.errorCount == errorCount && pSrcValue.sampleCount == sampleCount && pSrcValue.keyLength == keyLength && pSrcValue.complete == complete;
		}

		@Override
		public Object clone()
		{
			Object result = copy();
			return result;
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
			if (!(obj instanceof Candidate))
			{
				return false;
			}
			Candidate objCandidate = (Candidate)obj;
			return sameAs(objCandidate);
		}

		/** 
		 Gets the key length.
		 
		*/
		public final int getKeyLength()
		{
			return keyLength;
		}
		private void setKeyLength(int value)
		{
			keyLength = value;
		}

		/** 
		 Gets a value indicating whether this instance is complete.
		 
		 <value>
		   <c>true</c> if this instance is complete; otherwise, <c>false</c>.
		 </value>
		*/
		public final boolean isComplete()
		{
			return complete;
		}
		private void setComplete(boolean value)
		{
			complete = value;
		}

		/** 
		 Gets the percentage of samples without errors.
		 
		*/
		public final int getErrorPercent()
		{
			return 100 - 100 * errorCount / sampleCount;
		}

		@Override
		public Object Clone()
		{
			return copy();
		}

		@Override
		public void CloneTo(Object pDstValue)
		{
			copyInto((Candidate)pDstValue);
		}
	}
}
