/*
 * Registers fixed counts for nine item keys through setCount, such as 32 for key 44.
 */
package com.aspose.tasks;

class FieldSizeTable3 extends ItemValueMap
{
	FieldSizeTable3()
	{
		setCount(40, 4);
		setCount(41, 8);
		setCount(43, 12);
		setCount(46, 0);
		setCount(44, 32);
		setCount(45, 48);
		setCount(48, 22);
		setCount(47, 23);
		setCount(49, 8);
	}
}
