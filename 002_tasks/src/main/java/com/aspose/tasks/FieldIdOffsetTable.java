package com.aspose.tasks;

/**
 * A fixed table of field ids and their offsets, filled entirely in the constructor. Small ids are
 * registered with setCount and the large ids with setSize.
 */
class FieldIdOffsetTable extends FieldOffsetTable3
{
	/** 
	 Fills the table with field ids and their offsets.
	*/
	public FieldIdOffsetTable()
	{
		setCount(54, 0);
		setCount(55, 4);
		setCount(56, 8);
		setCount(57, 12);
		setCount(58, 16);
		setCount(59, 20);
		setCount(63, 34);
		setCount(66, 36);
		setCount(195, 40);
		setCount(67, 46);
		setCount(68, 54);
		setCount(69, 62);
		setCount(70, 70);
		setCount(71, 78);
		setCount(73, 86);
		setCount(74, 94);
		setCount(75, 102);
		setCount(78, 6);
		setCount(79, 7);
		setCount(80, 8);
		setCount(81, 9);
		setCount(82, 10);
		setCount(95, 267);
		setSize(255852839, 295);
		setSize(255852840, 296);
		setSize(255852833, 289);
		setSize(255852834, 290);
		setSize(255852835, 291);
		setSize(255852836, 292);
		// Id 95 was already registered with 267 above; the offset that holds after this second
		// call depends on how FieldOffsetTable3 treats a repeated id.
		setCount(95, 297);
		setCount(96, 630);
		setCount(97, 631);
		setCount(98, 634);
		setSize(255853213, 669);
		setSize(255853214, 670);
	}
}
