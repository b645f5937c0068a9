package com.aspose.tasks;

class DefaultFieldMap extends FieldOffsetTable3
{
	public DefaultFieldMap()
	{
		addOffset(108, 10);
		addOffset(78, 9);
		addOffset(79, 13);
		addOffset(80, 14);
		addOffset(81, 30);
		addOffset(82, 31);
		addOffset(255852839, 295);
		addOffset(255852840, 296);
		addOffset(255852833, 289);
		addOffset(255852834, 290);
		addOffset(255852835, 291);
		addOffset(255852836, 292);
		addOffset(95, 297);
		addOffset(96, 630);
		addOffset(97, 631);
		addOffset(98, 634);
		addOffset(255853213, 669);
		addOffset(255853214, 670);
		addBitOffset(109, new BitMask(35, (byte)1));
		addBitOffset(110, new BitMask(35, (byte)2));
		addOffset(117, 9);
		addOffset(113, 2);
	}
}
