/*
 * Sets up the field positions of an assignment record and builds blank records. The constructor
 * records an offset for each field number and bit masks for the flag numbers. createRecordBytes
 * lays the header, trailer and footer bytes into a new array, and protected setters let a subclass
 * move their positions.
 */
package com.aspose.tasks;

class AssignmentFieldLayout extends DefaultFieldMap
{
	/**
	 * The getters return these arrays themselves, so a caller that changes one changes every later
	 * record.
	 */
	private byte[] headerBytes = new byte[]{-109, 1};
	private int headerSize = 8;
	private byte[] trailerBytes = new byte[]{-128};
	private int trailerOffset = 34;
	private byte[] footerBytes = new byte[]{1};
	private int footerOffset = 41;

	public AssignmentFieldLayout()
	{
		// The offsets for 54 to 59 lie 4 apart, and those for 67 to 75 lie 8 apart.
		setCount(54, 0);
		setCount(55, 4);
		setCount(56, 8);
		setCount(57, 12);
		setCount(58, 16);
		setCount(59, 20);
		setCount(63, 34);
		setCount(66, 36);
		setCount(195, 40);
		setCount(111, 44);
		setCount(67, 46);
		setCount(68, 54);
		setCount(69, 62);
		setCount(70, 70);
		setCount(71, 78);
		setCount(73, 86);
		setCount(74, 94);
		setCount(75, 102);
		setExtraHandler(109, new BitFlagMask(35, (byte)4));
		setExtraHandler(110, new BitFlagMask(35, (byte)8));
		setExtraHandlers(101, new BitFlagMask[]{new BitFlagMask(14, (byte)32), new BitFlagMask(2, (byte)3)});
		setExtraHandlers(255853196, new BitFlagMask[]{new BitFlagMask(41, (byte)4), new BitFlagMask(41, (byte)8)});
	}

	@Override
	byte[] getData()
	{
		// Each call makes a new array, so a caller writing into it changes nothing here.
		return new byte[0];
	}

	@Override
	byte[] getOtherData()
	{
		return new byte[]{3};
	}

	@Override
	int getWidth()
	{
		return 32;
	}

	/**
	 * A new record that ends with the footer, holding the header, trailer and footer bytes at
	 * their offsets.
	 */
	final byte[] createRecordBytes()
	{
		// The length is footerOffset plus the footer, 41 + 1 = 42 bytes, with the header at 8, the
		// trailer at 34 and the footer at 41; header and trailer must end before that length.
		byte[] record = new byte[footerOffset + footerBytes.length];
		ByteWriter.copyBytes(headerBytes, record, headerSize);
		ByteWriter.copyBytes(trailerBytes, record, trailerOffset);
		ByteWriter.copyBytes(footerBytes, record, footerOffset);
		return record;
	}

	public final byte[] getHeaderBytes()
	{
		return headerBytes;
	}

	protected final void setHeaderBytes(byte[] value)
	{
		headerBytes = value;
	}

	public final int getHeaderSize()
	{
		return headerSize;
	}

	public final byte[] getTrailerBytes()
	{
		return trailerBytes;
	}

	protected final void setTrailerBytes(byte[] value)
	{
		trailerBytes = value;
	}

	public final int getTrailerOffset()
	{
		return trailerOffset;
	}

	protected final void setTrailerOffset(int value)
	{
		trailerOffset = value;
	}

	public final byte[] getFooterBytes()
	{
		return footerBytes;
	}

	protected final void setFooterBytes(byte[] value)
	{
		footerBytes = value;
	}

	public final int getFooterOffset()
	{
		return footerOffset;
	}

	protected final void setFooterOffset(int value)
	{
		footerOffset = value;
	}
}
