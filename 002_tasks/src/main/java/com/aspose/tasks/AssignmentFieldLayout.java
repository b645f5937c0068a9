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
		mapOffset(54, 0);
		mapOffset(55, 4);
		mapOffset(56, 8);
		mapOffset(57, 12);
		mapOffset(58, 16);
		mapOffset(59, 20);
		mapOffset(63, 34);
		mapOffset(66, 36);
		mapOffset(195, 40);
		mapOffset(111, 44);
		mapOffset(67, 46);
		mapOffset(68, 54);
		mapOffset(69, 62);
		mapOffset(70, 70);
		mapOffset(71, 78);
		mapOffset(73, 86);
		mapOffset(74, 94);
		mapOffset(75, 102);
		mapFlag(109, new BitFlagMask(35, (byte)4));
		mapFlag(110, new BitFlagMask(35, (byte)8));
		mapFlags(101, new BitFlagMask[]{new BitFlagMask(14, (byte)32), new BitFlagMask(2, (byte)3)});
		mapFlags(255853196, new BitFlagMask[]{new BitFlagMask(41, (byte)4), new BitFlagMask(41, (byte)8)});
	}

	@Override
	byte[] getPrefixBytes()
	{
		return new byte[0];
	}

	@Override
	byte[] getSuffixBytes()
	{
		return new byte[]{3};
	}

	@Override
	int getBlockSize()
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
