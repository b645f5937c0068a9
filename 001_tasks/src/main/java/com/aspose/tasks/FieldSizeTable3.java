/*
 * Fills an ItemValueMap once, in the constructor, from constant pairs passed to setSize and
 * setCount, then attaches single-mask BitFlagMask arrays to ids 163, 166 and 167; getData and
 * getLimit return constants.
 */
package com.aspose.tasks;

class FieldSizeTable3 extends ItemValueMap {
	FieldSizeTable3() {
		this.setSize(205520923, 0);
		this.setSize(205520896, 4);
		this.setCount(153, 8);
		this.setCount(154, 10);
		this.setSize(205520915, 12);
		this.setSize(205521168, 14);
		this.setCount(155, 16);
		this.setSize(205520953, 20);
		this.setSize(205520954, 24);
		this.setSize(205520902, 28);
		this.setSize(205520903, 36);
		this.setSize(205520900, 44);
		this.setSize(205520909, 52);
		this.setSize(205520910, 60);
		this.setSize(205520912, 76);
		this.setSize(205520914, 84);
		this.setSize(205520918, 92);
		this.setSize(205520934, 100);
		this.setSize(205520935, 108);
		this.setSize(205520936, 116);
		this.setSize(205520922, 124);
		this.setSize(205520907, 132);
		this.setSize(205520908, 140);
		this.setSize(205520917, 156);
		this.setSize(205520943, 164);
		this.setSize(205520944, 172);
		this.setSize(205520945, 180);
		// The second value here, 726, breaks the pattern of the earlier calls, whose second values
		// rise in order from 0 to 180.
		this.setSize(205521622, 726);
		this.setCount(191, 1);
		this.setExtraHandlers(163, new BitFlagMask[]{
				new BitFlagMask(0, (byte) 4)
		});
		this.setExtraHandlers(166, new BitFlagMask[]{
				new BitFlagMask(9, (byte) 2)
		});
		this.setExtraHandlers(167, new BitFlagMask[]{
				new BitFlagMask(9, (byte) 0xA0)
		});
	}

	@Override
	byte[] getData() {
		// A new empty array is built on each call.
		return new byte[]{};
	}

	@Override
	int getLimit() {
		return 8;
	}
}
