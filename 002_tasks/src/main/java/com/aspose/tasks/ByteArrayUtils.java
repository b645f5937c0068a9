/*
 * Static byte-array and integer helpers: XOR every byte with one key, round a value up to a
 * multiple, and grow or shrink an array to a given length.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.ArrayHelper;

class ByteArrayUtils
{
	static byte[] xorBytes(byte[] rawBytes, byte key)
	{
		byte[] res = new byte[rawBytes.length];
		for (int i = 0; i < rawBytes.length; i++)
		{
			res[i] = (byte) ((rawBytes[i] & 0xFF) ^ (key & 0xFF));
		}
		return res;
	}

	/**
	 * Example: value 10 and roundTo 4 give (13 / 4) * 4 = 12. A roundTo of 0 returns 0 instead of
	 * dividing by zero.
	 */
	public static int roundUpToMultiple(int value, int roundTo)
	{
		if (roundTo == 0)
		{
			return roundTo;
		}

		return ((value + roundTo - 1) / roundTo) * roundTo;
	}

	/**
	 * newSize is read as an unsigned 32-bit value through the mask. An equal length returns the
	 * same array, not a copy. Growing copies the data and fills the tail with fillValue, and
	 * shrinking truncates.
	 */
	static byte[] resizeBytes(byte[] data, long newSize, byte fillValue)
	{
		if (data.length == (newSize & 0xFFFFFFFFL))
		{
			return data;
		}
		else if (data.length < (newSize & 0xFFFFFFFFL))
		{
			byte[] res = new byte[(int) (newSize & 0xFFFFFFFFL)];
			ArrayHelper.copy(ArrayHelper.wrap(data), ArrayHelper.wrap(res), data.length);
			for (int i = data.length; i < (newSize & 0xFFFFFFFFL); i++)
			{
				res[i] = fillValue;
			}

			return res;
		}
		else
		{
			byte[] res = new byte[(int) (newSize & 0xFFFFFFFFL)];
			ArrayHelper.copy(ArrayHelper.wrap(data), ArrayHelper.wrap(res), newSize & 0xFFFFFFFFL);
			return res;
		}
	}

	static byte[] resizeBytesPadded(byte[] data, long newSize)
	{
		return resizeBytes(data, newSize, (byte) 0x36);
	}
}
