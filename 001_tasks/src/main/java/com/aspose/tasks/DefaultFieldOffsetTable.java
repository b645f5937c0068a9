package com.aspose.tasks;

class DefaultFieldOffsetTable extends FieldOffsetTable
{
	DefaultFieldOffsetTable()
	{
		setOffset(188743682, 184);
		setOffset(188743684, 192);
		setOffset(188743685, 200);
		setOffset(188743688, 208);
		setOffset(188743687, 216);
		setOffset(188743690, 224);
		setOffset(188743844, 164);
		setOffset(188743845, 165);
		setOffset(188743848, 168);
		setOffset(188743849, 169);
		setOffset(188743850, 170);
		setOffset(188744824, 1144);
		setOffset(188744799, 1119);
		setOffset(188744076, 64);
		setBlockOffset(23, 156);
		setOffset(188744823, 0);
		setBlockOffset(24, 16);
		setBlockOffset(30, 24);
		setOffset(188743706, 458);
		setOffset(188743809, 188743883);
		setOffset(188744819, 1139);
		setOffset(188744820, 1140);
		setFlags(188744845, new BitFlagMask[]
				{
						new BitFlagMask(4, (byte)0x20),
						new BitFlagMask(4, (byte)0x80)
				});
		setFlags(188744799, new BitFlagMask[]
				{
						new BitFlagMask(74, (byte)0x01)
				});
	}
}
