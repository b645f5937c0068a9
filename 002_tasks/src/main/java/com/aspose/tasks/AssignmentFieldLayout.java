package com.aspose.tasks;

class AssignmentFieldLayout extends DefaultFieldMap
{
	private byte[] headerBytes = new byte[]{-109, 1};
	private int headerSize = 8;
	private byte[] trailerBytes = new byte[]{-128};
	private int trailerOffset = 34;
	private byte[] footerBytes = new byte[]{1};
	private int footerOffset = 41;

	public AssignmentFieldLayout()
	{
		setIntOverride(54, 0);
		setIntOverride(55, 4);
		setIntOverride(56, 8);
		setIntOverride(57, 12);
		setIntOverride(58, 16);
		setIntOverride(59, 20);
		setIntOverride(63, 34);
		setIntOverride(66, 36);
		setIntOverride(195, 40);
		setIntOverride(111, 44);
		setIntOverride(67, 46);
		setIntOverride(68, 54);
		setIntOverride(69, 62);
		setIntOverride(70, 70);
		setIntOverride(71, 78);
		setIntOverride(73, 86);
		setIntOverride(74, 94);
		setIntOverride(75, 102);
		setValueOverride(109, new BitFlagMask(35, (byte)4));
		setValueOverride(110, new BitFlagMask(35, (byte)8));
		setValueOverrides(101, new BitFlagMask[]{new BitFlagMask(14, (byte)32), new BitFlagMask(2, (byte)3)});
		setValueOverrides(255853196, new BitFlagMask[]{new BitFlagMask(41, (byte)4), new BitFlagMask(41, (byte)8)});
	}

	@Override
	byte[] getByteData()
	{
		return new byte[0];
	}

	@Override
	byte[] getByteArray()
	{
		return new byte[]{3};
	}

	@Override
	int getIndex()
	{
		return 32;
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
