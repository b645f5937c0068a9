/*
 * Describes a set of bits at one byte offset, used to test a ByteSlice and to set or clear those
 * bits in a byte array. Equality and the hash cover offset, mask and flags, so two instances with
 * the same three values compare equal.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.budget.ObjectEquality;

final class BitFlagMask
{
	private final int hash;
	private final int offset;
	/**
	 * Stored as a signed byte, so each bit operation masks it with 0xff; a mask of 0x80 is then
	 * used as 128, not -128.
	 */
	private final byte mask;
	private int flags;

	BitFlagMask(int offset, int mask)
	{
		this.offset = offset;
		this.mask = (byte) mask;

		// The fields are assigned only in the constructors, so the hash is computed once here.
		this.hash = computeHash();
	}

	BitFlagMask(int flags, int offset, int mask)
	{
		this.flags = flags;
		this.offset = offset;
		this.mask = (byte) mask;

		this.hash = computeHash();
	}

	private int computeHash()
	{
		// For example, offset 2, mask 0x04 and flags 0 give ((17*31+2)*31+4)*31+0 = 508493.
		int h = 17;
		h = h * 31 + offset;
		h = h * 31 + (mask & 0xff);
		h = h * 31 + flags;
		
		return h;
	}

	@Override
	public boolean equals(Object obj)
	{
		if ((ObjectEquality.referenceEquals(null, obj)))
		{
			return false;
		}

		BitFlagMask that = (BitFlagMask)obj;

		return ((this.offset == that.getOffset()) && (this.mask == that.getMask()) && (this.flags == that.getFlags()));
	}

	final byte getMask()
	{
		return this.mask;
	}

	final int getFlags()
	{
		return this.flags;
	}

	final int getOffset()
	{
		return this.offset;
	}

	private final static BitFlagMask EMPTY = new BitFlagMask(0, (byte)0);

	static BitFlagMask empty()
	{
		return EMPTY;
	}

	@Override
	public int hashCode()
	{
		return this.hash;
	}

	// true when all bits of the mask are set in the byte at the offset
	final boolean matches(ByteSlice byteSlice)
	{
		// An offset past the end of the slice counts as no match rather than an error.
		if ((byteSlice.getLength() <= offset))
		{
			return false;
		}

		// For example, mask 0x06 matches byte 0x07, since 0x07 & 0x06 = 0x06, but not 0x05, which
		// gives 0x04.
		return (((byteSlice.byteAt(offset) & 0xff) & (mask & 0xff)) == (mask & 0xff));
	}

	final void assignBit(byte[] array, boolean bitValue)
	{
		// An array too short for the offset is left unchanged.
		if ((array.length <= offset))
		{
			return;
		}

		if (bitValue)
		{
			array[offset] = (byte)((array[offset] & 0xff) | (mask & 0xff));
		}
		else
		{
			int ordinaryArrayValue = (array[offset] & 0xff);

			// Clearing ANDs with the inverted mask, so 0x07 with mask 0x06 becomes 0x01.
			array[offset] = (byte)(ordinaryArrayValue & ~(mask & 0xff));
		}
	}

	final void setBit(byte[] array)
	{
		assignBit(array, true);
	}

	@Override
	public String toString()
	{
		return StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[] { Integer.valueOf(offset), Byte.valueOf(mask) });
	}
}
