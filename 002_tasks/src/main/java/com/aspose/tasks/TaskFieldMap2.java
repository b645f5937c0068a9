package com.aspose.tasks;

class TaskFieldMap2 extends TaskFieldOffsets
{
	public TaskFieldMap2()
	{
		addFieldOffset(188743766, 0);
		addFieldOffset(188743703, 4);
		addFieldOffset(188743718, 8);
		addFieldOffset(188743719, 12);
		addFieldOffset(188743780, 16);
		addFieldOffset(188743779, 20);
		addFieldOffset(188743701, 24);
		addFieldOffset(188744118, 28);
		addFieldOffset(188744119, 32);
		addFieldOffset(188743815, 36);
		addFieldOffset(188743765, 40);
		addSpecialOffset(0, 46);
		addFieldOffset(188743709, 42);
		addFieldOffset(188743708, 48);
		addFieldOffset(188743711, 52);
		addFieldOffset(188743697, 56);
		addFieldOffset(188743700, 58);
		addSpecialOffset(2, 62);
		addFieldOffset(188743715, 64);
		addFieldOffset(188743716, 68);
		addFieldOffset(188743721, 72);
		addFieldOffset(188743722, 76);
		addFieldOffset(188743698, 80);
		addFieldOffset(188743781, 84);
		addFieldOffset(188743705, 88);
		addFieldOffset(188743712, 90);
		addFieldOffset(188743713, 92);
		addFieldOffset(188743808, 94);
		addFieldOffset(188743880, 96);
		addFieldOffset(188743773, 98);
		addFieldOffset(188743717, 106);
		addFieldOffset(188743720, 110);
		addSpecialOffset(23, 114);
		addFieldOffset(188744082, 118);
		addFieldOffset(188744117, 122);
		addFieldOffset(188743680, 126);
		addFieldOffset(188743682, 134);
		addFieldOffset(188743684, 142);
		addFieldOffset(188743685, 150);
		addFieldOffset(188743688, 158);
		addFieldOffset(188743687, 166);
		addFieldOffset(188743690, 174);
		addSpecialOffset(3, 198);
		addFieldOffset(188744965, 1285);
		addFieldOffset(188744966, 1286);
		addFieldOffset(188744967, 1287);
		addSpecialOffset(25, 50);
		addSpecialOffset(26, 54);
		addSpecialOffset(27, 58);
		addSpecialOffset(28, 62);
		addSpecialOffset(29, 42);
		addFieldOffset(188743681, 1);
		addFieldOffset(188743686, 6);
		addFieldOffset(188743707, 27);
		addSpecialOffset(1, 179);
		addFieldOffset(188743723, 43);
		addFieldOffset(188743724, 44);
		addFieldOffset(188743844, 164);
		addFieldOffset(188743845, 165);
		addFieldOffset(188743848, 168);
		addFieldOffset(188743849, 169);
		addFieldOffset(188743850, 170);
		addFieldOffset(188743694, 14);
		addFieldOffset(188743695, 15);
		addFieldOffset(188743696, 16);
		addFieldOffset(188743792, 112);
		addFieldOffset(188743897, 215);
		addFieldOffset(188743912, 255);
		addSpecialOffset(193, 242);
		addSpecialOffset(4, 173);
		addSpecialOffset(5, 174);
		addFieldOffset(188743809, 203);
		addFieldOffset(188744824, 1144);
		addFieldOffset(188744049, 369);
		addFieldOffset(188744050, 370);
		addFieldOffset(188744162, 482);
		addFieldOffset(188744163, 483);
		addFieldOffset(188744167, 487);
		addSpecialOffset(7, 488);
		addSpecialOffset(8, 489);
		addFieldOffset(188744165, 485);
		addFieldOffset(188744164, 484);
		addSpecialOffset(9, 491);
		addSpecialOffset(10, 492);
		addFieldOffset(188744799, 1119);
		addFieldOffset(188744802, 1122);
		addFieldOffset(188744819, 1139);
		addFieldOffset(188744820, 1140);
		addFieldOffset(188744851, 1171);
		addFieldOffset(188744852, 1172);
		addFieldOffset(188744856, 1176);
		addFieldOffset(188744857, 1177);
		addFieldFlags(188743897, new BitMaskKey[] { new BitMaskKey(12, 32), new BitMaskKey(42, 128) });
		addSpecialFlags(33, new BitMaskKey[] { new BitMaskKey(20, 64) });
		addFieldFlags(188743696, new BitMaskKey[] { new BitMaskKey(20, 8) });
		addFieldFlags(188743694, new BitMaskKey[] { new BitMaskKey(20, 16) });
		addFieldFlags(188743695, new BitMaskKey[] { new BitMaskKey(44, 4), new BitMaskKey(12, 16) });
		addFieldFlags(188743792, new BitMaskKey[] { new BitMaskKey(20, 32) });
		addSpecialFlags(4, new BitMaskKey[] { new BitMaskKey(42, 32) });
		addSpecialFlags(5, new BitMaskKey[] { new BitMaskKey(42, 64) });
		addFieldFlags(188744049, new BitMaskKey[] { new BitMaskKey(41, 32) });
		addFieldFlags(188744050, new BitMaskKey[] { new BitMaskKey(41, 64) });
		addSpecialFlags(31, new BitMaskKey[] { new BitMaskKey(28, 48) });
		addSpecialFlags(194, new BitMaskKey[] { new BitMaskKey(11, 32) });

		addSpecialFlags(20, new BitMaskKey[] { new BitMaskKey(8, 16) });
		addSpecialFlags(32, new BitMaskKey[] { new BitMaskKey(0, 0) });
		addSpecialFlags(19, new BitMaskKey[] { new BitMaskKey(12, 8) });
		addFieldFlags(188744959, new BitMaskKey[] { new BitMaskKey(8, 4), new BitMaskKey(8, 128), new BitMaskKey(8, 64), new BitMaskKey(8, 2), new BitMaskKey(8, 1) });
		addFieldFlags(188744960, new BitMaskKey[] { new BitMaskKey(8, 8) });
		addFieldFlags(188745012, new BitMaskKey[] { new BitMaskKey(8, 32) });

		addFieldFlags(188744965, new BitMaskKey[] { new BitMaskKey(86, 4) });
		addFieldFlags(188744966, new BitMaskKey[] { new BitMaskKey(86, 8) });
		addFieldFlags(188744967, new BitMaskKey[] { new BitMaskKey(86, 16) });

		addFieldFlags(188744799, new BitMaskKey[] { new BitMaskKey(74, 128) });
		addSpecialFlags(193, new BitMaskKey[] { new BitMaskKey(11, 8), new BitMaskKey(19, 255), new BitMaskKey(20, 20) });
	}

	@Override
	byte[] getDefaultPayload()
	{
		return new byte[] {};
	}
}
