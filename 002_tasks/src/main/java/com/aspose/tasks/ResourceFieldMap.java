/*
 * Fills the resource field table once, in the constructor, with constant registrations through the
 * inherited setCount, setSize and setExtraHandlers calls.
 */
package com.aspose.tasks;

// maps resource field ids to their data offsets and flag bits
class ResourceFieldMap extends ResourceFieldLayout
{

	public ResourceFieldMap()
	{
		setCount(191, 2);
		// In most setSize calls the first argument is 205520896 plus the second, so 205520897
		// pairs with 1 and 205521697 pairs with 801.
		setSize(205520897, 1);
		setSize(205520898, 2);
		setSize(205520899, 3);
		setSize(205520906, 10);
		setSize(205520931, 35);
		setSize(205521148, 252);
		setSize(205521195, 299);
		setSize(205521207, 311);
		setSize(205521034, 136);
		setSize(205520916, 20);
		setCount(156, 61);
		setCount(157, 68);
		setCount(158, 69);
		setCount(159, 276);
		setSize(205521238, 342);
		setSize(205521239, 343);
		setCount(160, 350);
		setCount(161, 351);
		// Each setExtraHandlers call passes an array of BitFlagMask pairs for one id, and ids 168
		// and 181 through 188 are registered this way.
		setExtraHandlers(168, new BitFlagMask[] { new BitFlagMask(9, 32) });
		setSize(205521595, 699);
		setSize(205521649, 753);
		setSize(205521650, 754);
		setSize(205521697, 801);
		setCount(191, 2);
		setCount(192, 10);
		setExtraHandlers(183, new BitFlagMask[] { new BitFlagMask(35, 8) });
		setExtraHandlers(184, new BitFlagMask[] { new BitFlagMask(35, 4) });
		setExtraHandlers(185, new BitFlagMask[] { new BitFlagMask(8, 32) });
		setExtraHandlers(186, new BitFlagMask[] { new BitFlagMask(8, 16) });
		setExtraHandlers(187, new BitFlagMask[] { new BitFlagMask(43, 2) });
		setExtraHandlers(188, new BitFlagMask[] { new BitFlagMask(43, 1) });
		// Id 181 is the only id given two masks, so its array holds both pairs in this order.
		setExtraHandlers(181, new BitFlagMask[] { new BitFlagMask(8, 67), new BitFlagMask(37, 14) });
		setExtraHandlers(182, new BitFlagMask[] { new BitFlagMask(37, 16) });
	}
}
