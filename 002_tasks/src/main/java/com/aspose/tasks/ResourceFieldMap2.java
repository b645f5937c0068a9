/*
 * The constructor loads ResourceFieldMap with fixed identifier-to-number pairs. setSize takes the
 * large identifiers and setCount the small ones. ExtendedFieldMap begins with exactly this list
 * and then adds more pairs.
 */
package com.aspose.tasks;

class ResourceFieldMap2 extends ResourceFieldMap
{
	public ResourceFieldMap2()
	{
		setSize(205520923, 0);
		setSize(205520896, 4);
		setCount(155, 16);
		setSize(205520900, 44);
		setSize(205520902, 28);
		setSize(205520903, 36);
		setSize(205520918, 84);
		setSize(205520934, 92);
		setSize(205520935, 100);
		setSize(205520936, 108);
		setSize(205520944, 156);
		setSize(205520945, 164);
		setSize(205520907, 124);
		setSize(205520917, 140);
		setSize(205520908, 132);
		setSize(205520909, 52);
		setSize(205520910, 60);
		setSize(205520912, 68);
		setSize(205520914, 76);
		setSize(205520915, 12);
		setSize(205520922, 116);
		setSize(205520943, 148);
		setSize(205520953, 20);
		setSize(205520954, 24);
		setCount(153, 8);
		setCount(154, 10);
	}
}
