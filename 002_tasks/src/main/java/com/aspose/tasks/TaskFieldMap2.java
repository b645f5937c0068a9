/*
 * The constructor registers a fixed table of identifier-to-number pairs on TaskFieldOffsets.
 * setSize takes large identifiers and setCount takes small ones. It then attaches BitFlagMask
 * lists: setHandlers for large identifiers and setExtraHandlers for small ones. Several
 * identifiers get both a number and masks, among them 188743694 to 188743696, 188743792,
 * 188743897, 188744049, 188744050, 188744799 and 188744965 to 188744967. The same small key can
 * appear in both calls, as 193 does with setCount and setExtraHandlers. getData adds no bytes of
 * its own.
 */
package com.aspose.tasks;

class TaskFieldMap2 extends TaskFieldOffsets
{
	public TaskFieldMap2()
	{
		setSize(188743766, 0);
		setSize(188743703, 4);
		setSize(188743718, 8);
		setSize(188743719, 12);
		setSize(188743780, 16);
		setSize(188743779, 20);
		setSize(188743701, 24);
		setSize(188744118, 28);
		setSize(188744119, 32);
		setSize(188743815, 36);
		setSize(188743765, 40);
		setCount(0, 46);
		setSize(188743709, 42);
		setSize(188743708, 48);
		setSize(188743711, 52);
		setSize(188743697, 56);
		setSize(188743700, 58);
		setCount(2, 62);
		setSize(188743715, 64);
		setSize(188743716, 68);
		setSize(188743721, 72);
		setSize(188743722, 76);
		setSize(188743698, 80);
		setSize(188743781, 84);
		setSize(188743705, 88);
		setSize(188743712, 90);
		setSize(188743713, 92);
		setSize(188743808, 94);
		setSize(188743880, 96);
		setSize(188743773, 98);
		setSize(188743717, 106);
		setSize(188743720, 110);
		setCount(23, 114);
		setSize(188744082, 118);
		setSize(188744117, 122);
		setSize(188743680, 126);
		setSize(188743682, 134);
		setSize(188743684, 142);
		setSize(188743685, 150);
		setSize(188743688, 158);
		setSize(188743687, 166);
		setSize(188743690, 174);
		setCount(3, 198);
		// These are the three ids that TableFieldsWriter puts in place of 188743709, 188743715 and
		// 188743716 when it saves a table column.
		setSize(188744965, 1285);
		setSize(188744966, 1286);
		setSize(188744967, 1287);
		setCount(25, 50);
		setCount(26, 54);
		setCount(27, 58);
		setCount(28, 62);
		setCount(29, 42);
		setSize(188743681, 1);
		setSize(188743686, 6);
		setSize(188743707, 27);
		setCount(1, 179);
		setSize(188743723, 43);
		setSize(188743724, 44);
		setSize(188743844, 164);
		setSize(188743845, 165);
		setSize(188743848, 168);
		setSize(188743849, 169);
		setSize(188743850, 170);
		setSize(188743694, 14);
		setSize(188743695, 15);
		setSize(188743696, 16);
		setSize(188743792, 112);
		setSize(188743897, 215);
		setSize(188743912, 255);
		setCount(193, 242);
		setCount(4, 173);
		setCount(5, 174);
		setSize(188743809, 203);
		setSize(188744824, 1144);
		setSize(188744049, 369);
		setSize(188744050, 370);
		setSize(188744162, 482);
		setSize(188744163, 483);
		setSize(188744167, 487);
		setCount(7, 488);
		setCount(8, 489);
		setSize(188744165, 485);
		setSize(188744164, 484);
		setCount(9, 491);
		setCount(10, 492);
		setSize(188744799, 1119);
		setSize(188744802, 1122);
		setSize(188744819, 1139);
		setSize(188744820, 1140);
		setSize(188744851, 1171);
		setSize(188744852, 1172);
		setSize(188744856, 1176);
		setSize(188744857, 1177);
		// A list may hold masks from different groups. Here one identifier gets a bit in group 12
		// and a bit in group 42.
		setHandlers(188743897, new BitFlagMask[] { new BitFlagMask(12, 32), new BitFlagMask(42, 128) });
		setExtraHandlers(33, new BitFlagMask[] { new BitFlagMask(20, 64) });
		setHandlers(188743696, new BitFlagMask[] { new BitFlagMask(20, 8) });
		setHandlers(188743694, new BitFlagMask[] { new BitFlagMask(20, 16) });
		setHandlers(188743695, new BitFlagMask[] { new BitFlagMask(44, 4), new BitFlagMask(12, 16) });
		setHandlers(188743792, new BitFlagMask[] { new BitFlagMask(20, 32) });
		setExtraHandlers(4, new BitFlagMask[] { new BitFlagMask(42, 32) });
		setExtraHandlers(5, new BitFlagMask[] { new BitFlagMask(42, 64) });
		setHandlers(188744049, new BitFlagMask[] { new BitFlagMask(41, 32) });
		setHandlers(188744050, new BitFlagMask[] { new BitFlagMask(41, 64) });
		setExtraHandlers(31, new BitFlagMask[] { new BitFlagMask(28, 48) });
		setExtraHandlers(194, new BitFlagMask[] { new BitFlagMask(11, 32) });

		setExtraHandlers(20, new BitFlagMask[] { new BitFlagMask(8, 16) });
		setExtraHandlers(32, new BitFlagMask[] { new BitFlagMask(0, 0) });
		setExtraHandlers(19, new BitFlagMask[] { new BitFlagMask(12, 8) });
		// A single identifier gets five single-bit masks in group 8. Bit 8 of that group goes to
		// 188744960 and bit 32 to 188745012.
		setHandlers(188744959, new BitFlagMask[] { new BitFlagMask(8, 4), new BitFlagMask(8, 128), new BitFlagMask(8, 64), new BitFlagMask(8, 2), new BitFlagMask(8, 1) });
		setHandlers(188744960, new BitFlagMask[] { new BitFlagMask(8, 8) });
		setHandlers(188745012, new BitFlagMask[] { new BitFlagMask(8, 32) });

		// The three remapped column ids each get one bit of group 86: 4, 8 and 16 in turn.
		setHandlers(188744965, new BitFlagMask[] { new BitFlagMask(86, 4) });
		setHandlers(188744966, new BitFlagMask[] { new BitFlagMask(86, 8) });
		setHandlers(188744967, new BitFlagMask[] { new BitFlagMask(86, 16) });

		setHandlers(188744799, new BitFlagMask[] { new BitFlagMask(74, 128) });
		// A list can also mix a single bit with wider values such as 255 and 20, as key 193 does
		// here.
		setExtraHandlers(193, new BitFlagMask[] { new BitFlagMask(11, 8), new BitFlagMask(19, 255), new BitFlagMask(20, 20) });
	}

	@Override
	byte[] getData()
	{
		// A new empty array is returned on each call.
		return new byte[] {};
	}
}
