/*
 * Fills an ItemValueMap with a fixed layout for task records. The constructor first registers size
 * and count values, then handlers that tie keys to one or more bit masks. setHandlers takes large
 * keys in the same range as setSize, and setExtraHandlers takes small keys like those of setCount,
 * so several keys end up with both a value and masks. Unlike the resource layout it sets no entry
 * list, and its limit is 12 instead of 8.
 */
package com.aspose.tasks;

/**
 \class TaskFieldLayout
 \brief
 Describes how task data is laid out
 \ingroup compound
 */

class
TaskFieldLayout extends ItemValueMap
{
	TaskFieldLayout()
	{
		// Second arguments in this first run rise in steps of 4 from 0 to 40, then jump to 60.
		// Count keys 0, 1 and 2 are interleaved at 64, 78 and 86.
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
		setSize(188743709, 60);
		setCount(0, 64);
		setSize(188743708, 66);
		setSize(188743711, 70);
		setSize(188743707, 74);
		setCount(1, 78);
		setSize(188743697, 80);
		setSize(188743700, 82);
		setCount(2, 86);
		setSize(188743715, 88);
		setSize(188743716, 92);
		setSize(188743721, 96);
		setSize(188743722, 100);
		setSize(188743723, 104);
		setSize(188743724, 108);
		setSize(188743698, 112);
		setSize(188743781, 116);
		setSize(188743705, 120);
		setSize(188743712, 122);
		setSize(188743713, 124);
		setSize(188743808, 126);
		setSize(188743880, 128);
		setSize(188743773, 130);
		setSize(188744049, 136);
		setSize(188744050, 140);
		setSize(188743717, 148);
		setSize(188743720, 152);
		setSize(188744082, 160);
		setSize(188744117, 164);
		// From here second arguments step mostly by 8 up to 232, with count key 3 at 256. Size key
		// 188743681 then takes 176, filling the gap between 168 and 184 out of order.
		setSize(188743680, 168);
		setSize(188743682, 184);
		setSize(188743684, 192);
		setSize(188743685, 200);
		setSize(188743688, 208);
		setSize(188743687, 216);
		setSize(188743690, 224);
		setSize(188743686, 232);
		setCount(3, 256);
		setSize(188743681, 176);
		// A new run of small second arguments 3 to 13 starts, repeating values used above such as
		// 4.
		setSize(188743844, 3);
		setSize(188743845, 4);
		setSize(188743848, 5);
		setSize(188743849, 6);
		setSize(188743850, 7);

		// Count key 193 also gets extra handlers below, with masks on first arguments 11 and 22.
		setCount(193, 9);
		// These size keys, and 188743897 and 188743695 just after, also get handlers below, so
		// each of them has both a size and masks.
		setSize(188743696, 10);
		setSize(188743694, 11);
		setSize(188743792, 12);
		setCount(34, 13);
		setSize(188743897, 133);
		setSize(188743695, 144);
		setSize(188743809, 76);
		setSize(188743912, 79);
		setSize(188744824, 1144);

		setCount(4, 156);
		setCount(5, 157);
		setCount(6, 163);

		// In these calls the second argument equals the key itself, for example 188744162 with
		// 188744162, unlike the small values above.
		setSize(188744162, 188744162);
		setSize(188744163, 188744163);
		setSize(188744167, 188744167);
		setCount(7, 188744168);
		setCount(8, 0);
		setSize(188744165, 188744165);
		setSize(188744164, 188744164);
		setCount(9, 188744171);
		setCount(10, 188744172);
		setSize(188744802, 188744802);
		setSize(188744799, 188744799);
		setCount(11, 1048577000);
		// Mask values are bit sets. Here 4 is one bit, while later masks such as 24 (16 + 8), 6 (4
		// + 2), 10 (8 + 2) and 31 (16 + 8 + 4 + 2 + 1) cover several bits at once.
		setExtraHandlers(12, new BitFlagMask[] {new BitFlagMask(0, 4)});
		setExtraHandlers(13, new BitFlagMask[] {new BitFlagMask(8, 4)});
		setHandlers(188743699, new BitFlagMask[] {new BitFlagMask(8, 64)});
		setHandlers(188743704, new BitFlagMask[] {new BitFlagMask(8, 32)});
		setHandlers(188743762, new BitFlagMask[] {new BitFlagMask(10, 8)});
		setHandlers(188744079, new BitFlagMask[] {new BitFlagMask(10, 2)});
		setHandlers(188743789, new BitFlagMask[] {new BitFlagMask(10, 128)});
		setHandlers(188743812, new BitFlagMask[] {new BitFlagMask(11, 16)});
		// Extra handler keys 14 and 18 both register mask 2 on 12, and keys 19 and 22 both use
		// mask 16 on 10, so one mask can serve more than one key.
		setExtraHandlers(14, new BitFlagMask[]
			{
				new BitFlagMask(12, 2),
			});
		setHandlers(188743926, new BitFlagMask[] {new BitFlagMask(12, 64)});
		setExtraHandlers(15, new BitFlagMask[] {new BitFlagMask(12, 128)});
		setHandlers(188743932, new BitFlagMask[]
			{
				new BitFlagMask(13, 2),
			});
		setHandlers(188743933, new BitFlagMask[] {new BitFlagMask(13, 4)});
		setHandlers(188744076, new BitFlagMask[] {new BitFlagMask(13, 32)});
		setHandlers(188743696, new BitFlagMask[] {new BitFlagMask(22, 4)});
		setHandlers(188743694, new BitFlagMask[] {new BitFlagMask(22, 8)});
		setExtraHandlers(33, new BitFlagMask[] {new BitFlagMask(22, 32)});
		setHandlers(188743792, new BitFlagMask[] {new BitFlagMask(22, 16)});
		setHandlers(188743897, new BitFlagMask[] {new BitFlagMask(12, 32), new BitFlagMask(42, 32)});
		setHandlers(188743695, new BitFlagMask[] {new BitFlagMask(44, 1), new BitFlagMask(12, 16)});
		// Key 6 also has count 163 above. Its second mask, 31, sets the five low bits.
		setExtraHandlers(6, new BitFlagMask[] {new BitFlagMask(41, 128), new BitFlagMask(42, 31)});
		setExtraHandlers(16, new BitFlagMask[] {new BitFlagMask(9, 32)});
		setExtraHandlers(17, new BitFlagMask[] {new BitFlagMask(11, 6)});
		setExtraHandlers(18, new BitFlagMask[] {new BitFlagMask(12, 2)});
		setExtraHandlers(19, new BitFlagMask[] {new BitFlagMask(10, 16), new BitFlagMask(45, 64)});
		setHandlers(188743772, new BitFlagMask[] {new BitFlagMask(9, 4), new BitFlagMask(10, 24)});
		setExtraHandlers(20, new BitFlagMask[]{ new BitFlagMask(9, 1)});
		setHandlers(188743751, new BitFlagMask[]{ new BitFlagMask(9, 64)});
		setExtraHandlers(21, new BitFlagMask[]{ new BitFlagMask(9, 128)});
		setExtraHandlers(4, new BitFlagMask[]{ new BitFlagMask(45, 16)});
		setExtraHandlers(5, new BitFlagMask[]{ new BitFlagMask(45, 32)});
		setExtraHandlers(31, new BitFlagMask[]{ new BitFlagMask(30, 24)});
		setExtraHandlers(22, new BitFlagMask[]{ new BitFlagMask(10, 16)});
		setExtraHandlers(193, new BitFlagMask[]{ new BitFlagMask(11, 8), new BitFlagMask(22, 10)});
		// Size key 188744799 was set with itself as second argument above and now also gets a
		// handler.
		setHandlers(188744799, new BitFlagMask[]{ new BitFlagMask(8, 1)});
		// These last entries come after all handlers. Size key 188744823 takes 0, the same second
		// argument as the first size entry.
		setSize(188744823, 0);
		setCount(24, 16);
		setCount(30, 24);
	}

	@Override
	byte[] getData()
	{
		// A new empty array is built on each call.
		return new byte[]{};
	}

	@Override
	int getLimit()
	{
		// A fixed limit of 12, against 8 in the resource layout.
		return 12;
	}



}
