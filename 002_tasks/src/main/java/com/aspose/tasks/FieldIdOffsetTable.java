package com.aspose.tasks;

class FieldIdOffsetTable extends FieldOffsetTable3
{
	/** 
	 Fills the table with field ids and their offsets.
	*/
	public FieldIdOffsetTable()
	{
		setIntOverride(54, 0);
		setIntOverride(55, 4);
		setIntOverride(56, 8);
		setIntOverride(57, 12);
		setIntOverride(58, 16);
		setIntOverride(59, 20);
		setIntOverride(63, 34);
		setIntOverride(66, 36);
		setIntOverride(195, 40);
		setIntOverride(67, 46);
		setIntOverride(68, 54);
		setIntOverride(69, 62);
		setIntOverride(70, 70);
		setIntOverride(71, 78);
		setIntOverride(73, 86);
		setIntOverride(74, 94);
		setIntOverride(75, 102);
		setIntOverride(78, 6);
		setIntOverride(79, 7);
		setIntOverride(80, 8);
		setIntOverride(81, 9);
		setIntOverride(82, 10);
		setIntOverride(95, 267);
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
	}
}
