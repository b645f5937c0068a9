/*
 * Fills a field map table with fixed entries at construction. setSize pairs field ids with
 * numbers, setCount pairs small indexes with numbers, and setHandlers attaches bit masks to two
 * fields. Field 188744799 gets both a size and a handler.
 */
package com.aspose.tasks;

class DefaultFieldOffsetTable extends FieldMapTable
{
	DefaultFieldOffsetTable()
	{
		setSize(188743682, 184);
		setSize(188743684, 192);
		setSize(188743685, 200);
		setSize(188743688, 208);
		setSize(188743687, 216);
		setSize(188743690, 224);
		setSize(188743844, 164);
		setSize(188743845, 165);
		setSize(188743848, 168);
		setSize(188743849, 169);
		setSize(188743850, 170);
		setSize(188744824, 1144);
		setSize(188744799, 1119);
		setSize(188744076, 64);
		setCount(23, 156);
		setSize(188744823, 0);
		setCount(24, 16);
		setCount(30, 24);
		setSize(188743706, 458);
		setSize(188743809, 188743883);
		setSize(188744819, 1139);
		setSize(188744820, 1140);
		// Both masks use the same first number, 4, with different flag bits.
		setHandlers(188744845, new BitFlagMask[]
				{
						new BitFlagMask(4, (byte)0x20),
						new BitFlagMask(4, (byte)0x80)
				});
		setHandlers(188744799, new BitFlagMask[]
				{
						new BitFlagMask(74, (byte)0x01)
				});
	}
}
