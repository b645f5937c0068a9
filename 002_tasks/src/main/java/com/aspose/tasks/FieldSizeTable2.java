/*
 * Fills a type map with four fixed count entries when it is constructed.
 */
package com.aspose.tasks;

class FieldSizeTable2 extends ExtendedTypeMap
{
	FieldSizeTable2()
	{
		setCount(43, 8);
		setCount(41, 10);
		setCount(45, 16);
		setCount(44, 18);
	}
}
