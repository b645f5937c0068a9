/*
 * Returns a byte array of the requested length that keeps the source's leading bytes, cutting a
 * longer source short or padding a shorter one.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;


class ByteArrayResizer
{
	// newCount is treated as an unsigned 32-bit value; missing bytes are filled with 54
	static byte[] resize(byte[] src, long newCount)
	{
		byte[] dst;
		// An equal length returns the input array itself, so writes to the result change the
		// caller's array. For example, three bytes resized to five give those three bytes followed
		// by two padding bytes.
		if (src.length == (newCount & 0xffffffffL))
		{
			return src;
		}

		if (src.length < (newCount & 0xffffffffL))
		{
			int dstLength = (int) (newCount & 0xffffffffL);
			dst = new byte[dstLength];
			ArrayHelper.copy(ArrayHelper.wrap(src), ArrayHelper.wrap(dst), src.length);
			for (int i = src.length; i < (newCount & 0xffffffffL); i++)
			{
				dst[i] = 54;
			}
		}
		else
		{
			dst = new byte[(int) (newCount & 0xffffffffL)];
			ArrayHelper.copy(ArrayHelper.wrap(src), ArrayHelper.wrap(dst), newCount & 0xffffffffL);
		}

		return dst;
	}
}
