/*
 * Adapts a caller-supplied byte array into a ByteSink whose size is the array length. The array is
 * stored by reference, not copied, so setByte and writeInt change the caller's array, and
 * setOutput always writes the whole array, from offset 0, to the given stream.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

final class ByteArrayData implements ByteSink
{
	private final byte[] data;

	public ByteArrayData(byte[] output)
	{
		this.data = output;
	}

	@Override
	public final void write(byte[] buffer, int index, int count, int length)
	{
		ArrayHelper.copy(ArrayHelper.wrap(data), index, ArrayHelper.wrap(buffer), count, length);
	}

	@Override
	public final int getSize()
	{
		return data.length;
	}

	public final int byteAt(int index)
	{
		return ByteWriter.readInt32FromBytes(data, index);
	}

	public final void writeInt(int value)
	{
		ByteWriter.writeInt32(-2, data, value);
	}

	public final void setByte(int index, byte value)
	{
		data[index] = value;
	}

	@Override
	public final void setOutput(InputStream2 outputFile)
	{
		outputFile.write(this.data, 0, this.data.length);
	}
}
