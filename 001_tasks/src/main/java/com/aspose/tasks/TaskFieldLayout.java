/*
 * Describes a fixed task-record layout. The constructor registers with the inherited table the
 * byte offset of each plain field id, and one or more byte-and-mask pairs for each flag id. The
 * overrides and properties return constant byte arrays and positions for the width, tag, flag and
 * type parts. Values come only from the field initializers and the protected setters.
 */
package com.aspose.tasks;

/**
 Maps field ids to byte offsets and bit masks of a task record.
*/
class TaskFieldLayout extends FieldMappingTable
{
	public TaskFieldLayout()
	{
		// Ids 54 to 59 sit 4 bytes apart, at offsets 0 to 20.
		this.mapOffset(54, 0);
		this.mapOffset(55, 4);
		this.mapOffset(56, 8);
		this.mapOffset(57, 12);
		this.mapOffset(58, 16);
		this.mapOffset(59, 20);
		this.mapOffset(63, 34);

		this.mapOffset(66, 36);
		this.mapOffset(195, 40);
		this.mapOffset(111, 44);
		// Ids 67 to 75, apart from 72, sit 8 bytes apart, running from 46 up to 102.
		this.mapOffset(67, 46);
		this.mapOffset(68, 54);
		this.mapOffset(69, 62);
		this.mapOffset(70, 70);
		this.mapOffset(71, 78);
		this.mapOffset(73, 86);
		this.mapOffset(74, 94);
		this.mapOffset(75, 102);
		this.mapOffset(72, 16);
		this.mapOffset(76, 32);
		this.mapOffset(64, 146);
		this.mapOffset(65, 147);
		this.mapOffset(77, 267);
		this.mapFlag(109, new BitFlagMask(35, (byte)4));
		this.mapFlag(110, new BitFlagMask(35, (byte)8));
		// A flag id given several masks is tied to each listed byte and pattern; here that is mask
		// 32 in byte 8 and mask 4 in byte 14.
		this.mapFlags(105, new BitFlagMask[]{new BitFlagMask(8, (byte)32), new BitFlagMask(14, (byte)4)});
		this.mapFlags(101, new BitFlagMask[]{new BitFlagMask(14, (byte)32), new BitFlagMask(2, (byte)3)});
		this.mapFlags(115, new BitFlagMask[]{new BitFlagMask(20, (byte)32), new BitFlagMask(31, (byte)-32)});
		this.mapFlag(116, new BitFlagMask(20, (byte)64));
		// Both masks of this id fall in byte 41, the same position that typeOffset defaults to.
		this.mapFlags(255853196, new BitFlagMask[]{new BitFlagMask(41, (byte)4), new BitFlagMask(41, (byte)8)});
	}

	@Override
	byte[] getData()
	{
		return new byte[]{1, 48, -48, -1, -1, 127, 1};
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

	private byte[] tagBytes = new byte[]{-109, 1};

	/**
	 * Returns the stored array itself, so a caller that writes into it changes this layout.
	 */
	public final byte[] getTagBytes()
	{
		return tagBytes;
	}

	protected final void setTagBytes(byte[] value)
	{
		tagBytes = value;
	}

	private int tagLength = 8;

	public final int getTagLength()
	{
		return tagLength;
	}

	private byte[] flagBytes = new byte[]{-128};

	public final byte[] getFlagBytes()
	{
		return flagBytes;
	}

	protected final void setFlagBytes(byte[] value)
	{
		flagBytes = value;
	}

	private int flagOffset = 34;

	public final int getFlagOffset()
	{
		return flagOffset;
	}

	/**
	 * Only assigns flagOffset, which is the value getFlagOffset returns.
	 */
	protected final void getHandlersOrDefault(int value)
	{
		flagOffset = value;
	}

	private byte[] typeBytes = new byte[]{1};

	public final byte[] getTypeBytes()
	{
		return typeBytes;
	}

	protected final void setTypeBytes(byte[] value)
	{
		typeBytes = value;
	}

	private int typeOffset = 41;

	public final int getTypeOffset()
	{
		return typeOffset;
	}

	protected final void setTypeOffset(int value)
	{
		typeOffset = value;
	}
}
