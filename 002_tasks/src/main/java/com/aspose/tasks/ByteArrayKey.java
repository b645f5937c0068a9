/*
 * Wraps a byte array with an integer type tag so it can serve as a value-equal key. Two keys are
 * equal when type, length and every byte match. The array is stored without copying, so changing
 * it after the key is placed in a map changes both equality and hash.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.budget.ObjectEquality;

final class ByteArrayKey
{
	private final byte[] data;
	private final int type;

	public ByteArrayKey(int type, byte[] input)
	{
		if (input == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		this.type = type;
		this.data = input;
	}

	public ByteArrayKey(byte[] input)
	{
		this(0, input);
	}

	@Override
	public boolean equals(Object obj)
	{
		if (ObjectEquality.referenceEquals(this, obj))
		{
			return true;
		}

		// A null or a non-ByteArrayKey argument leaves key null and ends in false.
		ByteArrayKey key = TypeUtil.as(obj, ByteArrayKey.class);
		if (key != null)
		{
			if (getType() != key.getType() || getLength() != key.getLength())
			{
				return false;
			}

			for (int i = 0; i < getLength(); ++i)
			{
				if ((getData()[i] & 255) != (key.getData()[i] & 255))
				{
					return false;
				}

			}

			return true;
		}

		return false;
	}

	public final byte[] getData()
	{
		return data;
	}

	public final int getType()
	{
		return type;
	}

	public final int getLength()
	{
		return getData().length;
	}

	@Override
	public int hashCode()
	{
		// The type is scaled by 397 before the XOR so it mixes into the array hash, e.g. type 1
		// gives 397 ^ arrayHash.
		return getType() * 397 ^ (getData() != null ? com.aspose.tasks.private_.Exceptions.ArrayHelper.wrap(
			getData()).hashCode() : 0);
	}

}
