/*
 * Prefills a FieldOffsetTable3 with fixed entries through setCount, setSize and setExtraHandler.
 * Keys 109 and 110 get BitFlagMask handlers that share the first argument 35 but use distinct
 * one-bit masks, 1 and 2.
 */
package com.aspose.tasks;

class DefaultFieldMap extends FieldOffsetTable3
{
	public DefaultFieldMap()
	{
		setCount(108, 10);
		setCount(78, 9);
		setCount(79, 13);
		setCount(80, 14);
		setCount(81, 30);
		setCount(82, 31);
		setSize(255852839, 295);
		setSize(255852840, 296);
		setSize(255852833, 289);
		setSize(255852834, 290);
		setSize(255852835, 291);
		setSize(255852836, 292);
		setCount(95, 297);
		setCount(96, 630);
		setCount(97, 631);
		setCount(98, 634);
		setSize(255853213, 669);
		setSize(255853214, 670);
		setExtraHandler(109, new BitFlagMask(35, (byte)1));
		setExtraHandler(110, new BitFlagMask(35, (byte)2));
		setCount(117, 9);
		setCount(113, 2);
	}
}
