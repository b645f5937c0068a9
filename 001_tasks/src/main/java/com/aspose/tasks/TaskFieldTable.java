package com.aspose.tasks;

class TaskFieldTable extends FieldMapTable {
	public TaskFieldTable() {

		mapField(188743766, 4);
		mapField(188743703, 0);
		mapField(188743680, 8);
		mapField(188743682, 16);
		mapField(188743684, 24);
		mapField(188743685, 32);
		mapField(188743687, 40);
		mapField(188743688, 48);
		mapField(188743690, 56);
		mapField(188743697, 64);
		mapField(188743698, 66);
		mapField(188743705, 78);
		mapField(188743708, 80);
		mapField(188743709, 84);
		mapField(188743711, 88);
		mapField(188743712, 92);
		mapField(188743713, 94);
		mapField(188743715, 96);
		mapField(188743716, 100);
		mapField(188743717, 104);
		mapField(188743718, 108);
		mapField(188743719, 112);
		mapField(188743720, 116);
		mapField(188743721, 120);
		mapField(188743722, 124);
		mapField(188743773, 128);
		mapField(188743779, 132);
		mapField(188743780, 136);
		mapField(188743808, 140);
		mapField(188743815, 142);
		mapIndexedField(0, 164);
		mapField(188743880, 166);
		mapField(188743765, 172);
		mapIndexedField(23, 174);
		mapField(188744082, 178);
		mapField(188744117, 182);
		mapField(188743781, 132);

		mapFieldFlags(188743699, new BitFlagMask[] { new BitFlagMask(9, (byte) 0x40) });

		mapFieldFlags(188743704, new BitFlagMask[] { new BitFlagMask(10, (byte) 0x02) });

		mapFieldFlags(188743751, new BitFlagMask[] { new BitFlagMask(12, (byte) 0x02) });

		mapFieldFlags(188743762, new BitFlagMask[] { new BitFlagMask(12, (byte) 0x04) });

		mapFieldFlags(188744079, new BitFlagMask[] { new BitFlagMask(17, (byte) 0x20) });
		mapIndexedFieldFlags(19, new BitFlagMask[] { new BitFlagMask(45, (byte) 0x40) });
		mapIndexedFieldFlags(32, new BitFlagMask[] { new BitFlagMask(18, (byte) 0x20) });

		mapFieldFlags(188743789, new BitFlagMask[] { new BitFlagMask(12, (byte) 0x80) });
		mapIndexedFieldFlags(22, new BitFlagMask[] { new BitFlagMask(18, (byte) 0x20) });

		mapFieldFlags(188743926, new BitFlagMask[] { new BitFlagMask(15, (byte) 0x80) });

		mapFieldFlags(188743772, new BitFlagMask[] { new BitFlagMask(12, (byte) 0x8), new BitFlagMask(16, (byte) 0x10) });
		mapIndexedFieldFlags(15, new BitFlagMask[] { new BitFlagMask(16, (byte) 0x10) });

		mapFieldFlags(188743812, new BitFlagMask[] { new BitFlagMask(13, (byte) 0x8) });
		mapIndexedFieldFlags(14, new BitFlagMask[] { new BitFlagMask(15, (byte) 0x02) });

		mapFieldFlags(188743932, new BitFlagMask[] { new BitFlagMask(16, (byte) 0x02) });

		mapFieldFlags(188743933, new BitFlagMask[] { new BitFlagMask(16, (byte) 0x04) });
		mapIndexedFieldFlags(16, new BitFlagMask[] { new BitFlagMask(0, (byte) 0x00) });
		mapIndexedFieldFlags(17, new BitFlagMask[] { new BitFlagMask(14, (byte) 0x80) });
		mapIndexedFieldFlags(18, new BitFlagMask[] { new BitFlagMask(0, (byte) 0x00) });
		mapIndexedFieldFlags(21, new BitFlagMask[] { new BitFlagMask(9, (byte) 0x30), new BitFlagMask(17, (byte) 0x04) });
		mapIndexedFieldFlags(31, new BitFlagMask[] { new BitFlagMask(13, (byte) 0x02), new BitFlagMask(28, (byte) 0x18) });

		mapFieldFlags(188744959, new BitFlagMask[] { new BitFlagMask(8, (byte) 0x40) });

		mapFieldFlags(188744960, new BitFlagMask[] { new BitFlagMask(8, (byte) 0x80) });

		mapFieldFlags(188745012, new BitFlagMask[] { new BitFlagMask(9, (byte) 0x20) });
		mapIndexedFieldFlags(20, new BitFlagMask[] { new BitFlagMask(9, (byte) 0x10) });

		mapFieldFlags(188744799, new BitFlagMask[] { new BitFlagMask(75, (byte) 0x40) });
	}

	@Override
	byte[] getData() {
		return new byte[] {};
	}

	@Override
	int getLimit() {
		return 8;
	}
}
