/*
 * Configures an ItemValueMap table. Ids 126 to 146 get fixed counts through setCount, and ids 147
 * to 152 each get a single bit mask through setExtraHandlers instead of a count. getData and
 * getLimit return constant values for the base class.
 */
package com.aspose.tasks;

class ExtendedDataDefinitions extends ItemValueMap {

	ExtendedDataDefinitions() {
		setCount(126, 0);
		setCount(127, 4);
		setCount(128, 8);
		setCount(129, 1);
		setCount(130, 8);
		setCount(131, 8);
		setCount(132, 2);
		setCount(133, 8);
		setCount(134, 20);
		setCount(135, 420);
		setCount(136, 0);
		setCount(137, 2);
		setCount(138, 4);
		setCount(139, 8);
		setCount(140, 14);
		setCount(141, 78);
		setCount(142, 88);
		setCount(143, 92);
		setCount(144, 72);
		setCount(145, 20);
		setCount(146, 32);

		setExtraHandlers(147, new BitFlagMask[] { new BitFlagMask(8, 8) });
		setExtraHandlers(148, new BitFlagMask[] { new BitFlagMask(8, 16) });
		setExtraHandlers(149, new BitFlagMask[] { new BitFlagMask(8, 64) });

		setExtraHandlers(150, new BitFlagMask[] { new BitFlagMask(9, 1) });
		// This id uses the same mask as id 148.
		setExtraHandlers(151, new BitFlagMask[] { new BitFlagMask(8, 16) });
		setExtraHandlers(152, new BitFlagMask[] { new BitFlagMask(9, 4) });
	}

	@Override
	byte[] getData() {
		return new byte[] { 71 };
	}

	@Override
	int getLimit() {
		return 8;
	}

}
