package com.aspose.tasks;

class TaskFieldMap2 extends TaskFieldOffsets
{
	public TaskFieldMap2()
	{
		setIntValue(188743766, 0);
		setIntValue(188743703, 4);
		setIntValue(188743718, 8);
		setIntValue(188743719, 12);
		setIntValue(188743780, 16);
		setIntValue(188743779, 20);
		setIntValue(188743701, 24);
		setIntValue(188744118, 28);
		setIntValue(188744119, 32);
		setIntValue(188743815, 36);
		setIntValue(188743765, 40);
		setIntOverride(0, 46);
		setIntValue(188743709, 42);
		setIntValue(188743708, 48);
		setIntValue(188743711, 52);
		setIntValue(188743697, 56);
		setIntValue(188743700, 58);
		setIntOverride(2, 62);
		setIntValue(188743715, 64);
		setIntValue(188743716, 68);
		setIntValue(188743721, 72);
		setIntValue(188743722, 76);
		setIntValue(188743698, 80);
		setIntValue(188743781, 84);
		setIntValue(188743705, 88);
		setIntValue(188743712, 90);
		setIntValue(188743713, 92);
		setIntValue(188743808, 94);
		setIntValue(188743880, 96);
		setIntValue(188743773, 98);
		setIntValue(188743717, 106);
		setIntValue(188743720, 110);
		setIntOverride(23, 114);
		setIntValue(188744082, 118);
		setIntValue(188744117, 122);
		setIntValue(188743680, 126);
		setIntValue(188743682, 134);
		setIntValue(188743684, 142);
		setIntValue(188743685, 150);
		setIntValue(188743688, 158);
		setIntValue(188743687, 166);
		setIntValue(188743690, 174);
		setIntOverride(3, 198);
		setIntValue(188744965, 1285);
		setIntValue(188744966, 1286);
		setIntValue(188744967, 1287);
		setIntOverride(25, 50);
		setIntOverride(26, 54);
		setIntOverride(27, 58);
		setIntOverride(28, 62);
		setIntOverride(29, 42);
		setIntValue(188743681, 1);
		setIntValue(188743686, 6);
		setIntValue(188743707, 27);
		setIntOverride(1, 179);
		setIntValue(188743723, 43);
		setIntValue(188743724, 44);
		setIntValue(188743844, 164);
		setIntValue(188743845, 165);
		setIntValue(188743848, 168);
		setIntValue(188743849, 169);
		setIntValue(188743850, 170);
		setIntValue(188743694, 14);
		setIntValue(188743695, 15);
		setIntValue(188743696, 16);
		setIntValue(188743792, 112);
		setIntValue(188743897, 215);
		setIntValue(188743912, 255);
		setIntOverride(193, 242);
		setIntOverride(4, 173);
		setIntOverride(5, 174);
		setIntValue(188743809, 203);
		setIntValue(188744824, 1144);
		setIntValue(188744049, 369);
		setIntValue(188744050, 370);
		setIntValue(188744162, 482);
		setIntValue(188744163, 483);
		setIntValue(188744167, 487);
		setIntOverride(7, 488);
		setIntOverride(8, 489);
		setIntValue(188744165, 485);
		setIntValue(188744164, 484);
		setIntOverride(9, 491);
		setIntOverride(10, 492);
		setIntValue(188744799, 1119);
		setIntValue(188744802, 1122);
		setIntValue(188744819, 1139);
		setIntValue(188744820, 1140);
		setIntValue(188744851, 1171);
		setIntValue(188744852, 1172);
		setIntValue(188744856, 1176);
		setIntValue(188744857, 1177);
		setValueList(188743897, new BitFlagMask[] { new BitFlagMask(12, 32), new BitFlagMask(42, 128) });
		setValueOverrides(33, new BitFlagMask[] { new BitFlagMask(20, 64) });
		setValueList(188743696, new BitFlagMask[] { new BitFlagMask(20, 8) });
		setValueList(188743694, new BitFlagMask[] { new BitFlagMask(20, 16) });
		setValueList(188743695, new BitFlagMask[] { new BitFlagMask(44, 4), new BitFlagMask(12, 16) });
		setValueList(188743792, new BitFlagMask[] { new BitFlagMask(20, 32) });
		setValueOverrides(4, new BitFlagMask[] { new BitFlagMask(42, 32) });
		setValueOverrides(5, new BitFlagMask[] { new BitFlagMask(42, 64) });
		setValueList(188744049, new BitFlagMask[] { new BitFlagMask(41, 32) });
		setValueList(188744050, new BitFlagMask[] { new BitFlagMask(41, 64) });
		setValueOverrides(31, new BitFlagMask[] { new BitFlagMask(28, 48) });
		setValueOverrides(194, new BitFlagMask[] { new BitFlagMask(11, 32) });

		setValueOverrides(20, new BitFlagMask[] { new BitFlagMask(8, 16) });
		setValueOverrides(32, new BitFlagMask[] { new BitFlagMask(0, 0) });
		setValueOverrides(19, new BitFlagMask[] { new BitFlagMask(12, 8) });
		setValueList(188744959, new BitFlagMask[] { new BitFlagMask(8, 4), new BitFlagMask(8, 128), new BitFlagMask(8, 64), new BitFlagMask(8, 2), new BitFlagMask(8, 1) });
		setValueList(188744960, new BitFlagMask[] { new BitFlagMask(8, 8) });
		setValueList(188745012, new BitFlagMask[] { new BitFlagMask(8, 32) });

		setValueList(188744965, new BitFlagMask[] { new BitFlagMask(86, 4) });
		setValueList(188744966, new BitFlagMask[] { new BitFlagMask(86, 8) });
		setValueList(188744967, new BitFlagMask[] { new BitFlagMask(86, 16) });

		setValueList(188744799, new BitFlagMask[] { new BitFlagMask(74, 128) });
		setValueOverrides(193, new BitFlagMask[] { new BitFlagMask(11, 8), new BitFlagMask(19, 255), new BitFlagMask(20, 20) });
	}

	@Override
	byte[] getByteData()
	{
		return new byte[] {};
	}
}
