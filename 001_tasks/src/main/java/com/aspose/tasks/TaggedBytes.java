/*
 * Pairs an integer kind with a byte array and gives them value equality: two instances are equal
 * when kind, length and every byte match. The two-argument constructor rejects a null array, and
 * the one-argument constructor uses kind 0. hashCode multiplies the kind by 397 and XORs it with
 * the wrapped array's hash, so instances that compare equal are meant to hash alike.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;
import com.aspose.tasks.private_.budget.ObjectEquality;

final class TaggedBytes
{
	private final byte[] bytes;

	private final int kind;

	public TaggedBytes(int kind, byte[] bytes)
	{
		if (bytes == null) 
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

		this.kind = kind;
		this.bytes = bytes;
	}

	public TaggedBytes(byte[] bytes)
	{
		this(0, bytes);
	}

	@Override
	public boolean equals(Object obj)
	{
		if (ObjectEquality.referenceEquals(this, obj))
			return true;

		TaggedBytes o = TypeUtil.as(obj, TaggedBytes.class);
		if (o == null)
			return false;
		if (getKind() != o.getKind())
			return false;
		if (getLength() != o.getLength())
			return false;
		// Bytes are compared unsigned, which gives the same result as comparing them directly.
		for (int i = 0; i < getLength(); i++)
		{
			if ((getBytes()[i] & 0xFF) != (o.getBytes()[i] & 0xFF))
				return false;
		}
		return true;
	}

	public final byte[] getBytes()
	{
		return bytes;
	}

	public final int getKind()
	{
		return kind;
	}

	public final int getLength()
	{
		return getBytes().length;
	}

	@Override
	public int hashCode()
	{
		return getKind() * 397 ^ (getBytes() != null ? ArrayHelper.wrap(getBytes()).hashCode() : 0);
	}

}
