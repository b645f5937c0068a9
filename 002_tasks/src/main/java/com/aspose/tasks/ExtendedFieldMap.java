/*
 * The constructor fills the inherited ResourceFieldLayout with fixed pairs of an identifier and a
 * number. It uses setSize for the large identifiers and setCount for the small ones. The layout
 * class decides what each pair means when it is used.
 */
package com.aspose.tasks;

class ExtendedFieldMap extends ResourceFieldLayout
{
	public ExtendedFieldMap()
	{
		// The calls up to setCount(154, 10) repeat the ResourceFieldMap2 constructor entry for
		// entry, and the calls after that extend the list.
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
		setSize(205520897, 3);
		setSize(205520898, 5);
		setSize(205520899, 6);
		setSize(205520906, 7);
		setSize(205520931, 8);
		setSize(205521148, 9);
		setSize(205521195, 10);
		setSize(205521207, 11);
		setSize(205521034, 125);
		setSize(205520916, 126);
		setCount(156, 137);
		setCount(157, 142);
		setCount(158, 143);
		setCount(159, 144);
		setSize(205521238, 145);
		setSize(205521239, 146);
		setCount(160, 147);
		setCount(161, 148);
		setCount(162, 1048577998);
	}
}
