package com.aspose.tasks;

class DefaultFieldMap extends FieldOffsetTable3
{
	public DefaultFieldMap()
	{
		setIntOverride(108, 10);
		setIntOverride(78, 9);
		setIntOverride(79, 13);
		setIntOverride(80, 14);
		setIntOverride(81, 30);
		setIntOverride(82, 31);
		setIntValue(255852839, 295);
		setIntValue(255852840, 296);
		setIntValue(255852833, 289);
		setIntValue(255852834, 290);
		setIntValue(255852835, 291);
		setIntValue(255852836, 292);
		setIntOverride(95, 297);
		setIntOverride(96, 630);
		setIntOverride(97, 631);
		setIntOverride(98, 634);
		setIntValue(255853213, 669);
		setIntValue(255853214, 670);
		setValueOverride(109, new BitFlagMask(35, (byte)1));
		setValueOverride(110, new BitFlagMask(35, (byte)2));
		setIntOverride(117, 9);
		setIntOverride(113, 2);
	}
}
