package com.aspose.tasks;

/**
 \class TaskFieldLayout
 \brief
 Describes how task data is laid out
 \ingroup compound
 */

class
TaskFieldLayout extends FieldFormulaTable
{
	TaskFieldLayout()
	{
		setFieldIndex(188743766, 0);
		setFieldIndex(188743703, 4);
		setFieldIndex(188743718, 8);
		setFieldIndex(188743719, 12);
		setFieldIndex(188743780, 16);
		setFieldIndex(188743779, 20);
		setFieldIndex(188743701, 24);
		setFieldIndex(188744118, 28);
		setFieldIndex(188744119, 32);
		setFieldIndex(188743815, 36);
		setFieldIndex(188743765, 40);
		setFieldIndex(188743709, 60);
		setFieldType(0, 64);
		setFieldIndex(188743708, 66);
		setFieldIndex(188743711, 70);
		setFieldIndex(188743707, 74);
		setFieldType(1, 78);
		setFieldIndex(188743697, 80);
		setFieldIndex(188743700, 82);
		setFieldType(2, 86);
		setFieldIndex(188743715, 88);
		setFieldIndex(188743716, 92);
		setFieldIndex(188743721, 96);
		setFieldIndex(188743722, 100);
		setFieldIndex(188743723, 104);
		setFieldIndex(188743724, 108);
		setFieldIndex(188743698, 112);
		setFieldIndex(188743781, 116);
		setFieldIndex(188743705, 120);
		setFieldIndex(188743712, 122);
		setFieldIndex(188743713, 124);
		setFieldIndex(188743808, 126);
		setFieldIndex(188743880, 128);
		setFieldIndex(188743773, 130);
		setFieldIndex(188744049, 136);
		setFieldIndex(188744050, 140);
		setFieldIndex(188743717, 148);
		setFieldIndex(188743720, 152);
		setFieldIndex(188744082, 160);
		setFieldIndex(188744117, 164);
		setFieldIndex(188743680, 168);
		setFieldIndex(188743682, 184);
		setFieldIndex(188743684, 192);
		setFieldIndex(188743685, 200);
		setFieldIndex(188743688, 208);
		setFieldIndex(188743687, 216);
		setFieldIndex(188743690, 224);
		setFieldIndex(188743686, 232);
		setFieldType(3, 256);
		setFieldIndex(188743681, 176);
		setFieldIndex(188743844, 3);
		setFieldIndex(188743845, 4);
		setFieldIndex(188743848, 5);
		setFieldIndex(188743849, 6);
		setFieldIndex(188743850, 7);

		setFieldType(193, 9);
		setFieldIndex(188743696, 10);
		setFieldIndex(188743694, 11);
		setFieldIndex(188743792, 12);
		setFieldType(34, 13);
		setFieldIndex(188743897, 133);
		setFieldIndex(188743695, 144);
		setFieldIndex(188743809, 76);
		setFieldIndex(188743912, 79);
		setFieldIndex(188744824, 1144);

		setFieldType(4, 156);
		setFieldType(5, 157);
		setFieldType(6, 163);

		setFieldIndex(188744162, 188744162);
		setFieldIndex(188744163, 188744163);
		setFieldIndex(188744167, 188744167);
		setFieldType(7, 188744168);
		setFieldType(8, 0);
		setFieldIndex(188744165, 188744165);
		setFieldIndex(188744164, 188744164);
		setFieldType(9, 188744171);
		setFieldType(10, 188744172);
		setFieldIndex(188744802, 188744802);
		setFieldIndex(188744799, 188744799);
		setFieldType(11, 1048577000);
		setDefaultFormulas(12, new BitMaskKey[] {new BitMaskKey(0, 4)});
		setDefaultFormulas(13, new BitMaskKey[] {new BitMaskKey(8, 4)});
		setFormulas(188743699, new BitMaskKey[] {new BitMaskKey(8, 64)});
		setFormulas(188743704, new BitMaskKey[] {new BitMaskKey(8, 32)});
		setFormulas(188743762, new BitMaskKey[] {new BitMaskKey(10, 8)});
		setFormulas(188744079, new BitMaskKey[] {new BitMaskKey(10, 2)});
		setFormulas(188743789, new BitMaskKey[] {new BitMaskKey(10, 128)});
		setFormulas(188743812, new BitMaskKey[] {new BitMaskKey(11, 16)});
		setDefaultFormulas(14, new BitMaskKey[]
			{
				new BitMaskKey(12, 2),
			});
		setFormulas(188743926, new BitMaskKey[] {new BitMaskKey(12, 64)});
		setDefaultFormulas(15, new BitMaskKey[] {new BitMaskKey(12, 128)});
		setFormulas(188743932, new BitMaskKey[]
			{
				new BitMaskKey(13, 2),
			});
		setFormulas(188743933, new BitMaskKey[] {new BitMaskKey(13, 4)});
		setFormulas(188744076, new BitMaskKey[] {new BitMaskKey(13, 32)});
		setFormulas(188743696, new BitMaskKey[] {new BitMaskKey(22, 4)});
		setFormulas(188743694, new BitMaskKey[] {new BitMaskKey(22, 8)});
		setDefaultFormulas(33, new BitMaskKey[] {new BitMaskKey(22, 32)});
		setFormulas(188743792, new BitMaskKey[] {new BitMaskKey(22, 16)});
		setFormulas(188743897, new BitMaskKey[] {new BitMaskKey(12, 32), new BitMaskKey(42, 32)});
		setFormulas(188743695, new BitMaskKey[] {new BitMaskKey(44, 1), new BitMaskKey(12, 16)});
		setDefaultFormulas(6, new BitMaskKey[] {new BitMaskKey(41, 128), new BitMaskKey(42, 31)});
		setDefaultFormulas(16, new BitMaskKey[] {new BitMaskKey(9, 32)});
		setDefaultFormulas(17, new BitMaskKey[] {new BitMaskKey(11, 6)});
		setDefaultFormulas(18, new BitMaskKey[] {new BitMaskKey(12, 2)});
		setDefaultFormulas(19, new BitMaskKey[] {new BitMaskKey(10, 16), new BitMaskKey(45, 64)});
		setFormulas(188743772, new BitMaskKey[] {new BitMaskKey(9, 4), new BitMaskKey(10, 24)});
		setDefaultFormulas(20, new BitMaskKey[]{ new BitMaskKey(9, 1)});
		setFormulas(188743751, new BitMaskKey[]{ new BitMaskKey(9, 64)});
		setDefaultFormulas(21, new BitMaskKey[]{ new BitMaskKey(9, 128)});
		setDefaultFormulas(4, new BitMaskKey[]{ new BitMaskKey(45, 16)});
		setDefaultFormulas(5, new BitMaskKey[]{ new BitMaskKey(45, 32)});
		setDefaultFormulas(31, new BitMaskKey[]{ new BitMaskKey(30, 24)});
		setDefaultFormulas(22, new BitMaskKey[]{ new BitMaskKey(10, 16)});
		setDefaultFormulas(193, new BitMaskKey[]{ new BitMaskKey(11, 8), new BitMaskKey(22, 10)});
		setFormulas(188744799, new BitMaskKey[]{ new BitMaskKey(8, 1)});
		setFieldIndex(188744823, 0);
		setFieldType(24, 16);
		setFieldType(30, 24);
	}

	@Override
	byte[] getDefaultPayload()
	{
		return new byte[]{};
	}

	@Override
	int getLength()
	{
		return 12;
	}



}
