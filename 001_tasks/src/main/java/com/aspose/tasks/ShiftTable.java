/*
 * Maps an index from 0 to 18 to a fixed bit position and returns the one-bit mask for it. For
 * example, shiftOf(2) gives 1 << 16 = 65536. The table is built once when the class loads.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collections.Dictionary;


final class ShiftTable
{
	private static Dictionary<Integer, Integer> shiftTable = buildShiftTable();

	public static long shiftOf(int index)
	{
		return 1 << shiftTable.get_Item(index);
	}

	private static Dictionary<Integer, Integer> buildShiftTable()
	{
		Dictionary<Integer, Integer> val = new Dictionary<Integer, Integer>();
		val.addItem(0, 12);
		val.addItem(1, 3);
		val.addItem(2, 16);
		val.addItem(3, 1);
		val.addItem(4, 9);
		val.addItem(5, 18);
		val.addItem(6, 6);
		val.addItem(7, 14);
		val.addItem(8, 8);
		val.addItem(9, 4);
		val.addItem(10, 10);
		val.addItem(11, 17);
		val.addItem(12, 0);
		val.addItem(13, 13);
		val.addItem(14, 7);
		val.addItem(15, 15);
		val.addItem(16, 2);
		val.addItem(17, 11);
		val.addItem(18, 5);
		return val;
	}
}
