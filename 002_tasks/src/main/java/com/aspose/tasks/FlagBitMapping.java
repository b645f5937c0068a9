/*
 * Turns a flag index from 0 to 18 into a single-bit long mask, using a fixed index-to-bit table
 * built once when the class loads.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collections.Dictionary;


final class FlagBitMapping {
	private static Dictionary<Integer, Integer> bitIndices = buildBitIndices();

	public static long bitMask(int index) {
		// For example, index 0 maps to bit 12, giving 4096, and index 12 maps to bit 0, giving 1.
		return ((long)1) << bitIndices.get_Item(index);
	}

	// Maps each flag index to the bit position it occupies.
	private static Dictionary<Integer, Integer> buildBitIndices() {
		Dictionary<Integer, Integer> indices = new Dictionary<Integer, Integer>();
		// The nineteen positions run from 0 to 18 and each is used once, so every mask is distinct
		// and below 1 << 19.
		indices.addItem(0, 12);
		indices.addItem(1, 3);
		indices.addItem(2, 16);
		indices.addItem(3, 1);
		indices.addItem(4, 9);
		indices.addItem(5, 18);
		indices.addItem(6, 6);
		indices.addItem(7, 14);
		indices.addItem(8, 8);
		indices.addItem(9, 4);
		indices.addItem(10, 10);
		indices.addItem(11, 17);
		indices.addItem(12, 0);
		indices.addItem(13, 13);
		indices.addItem(14, 7);
		indices.addItem(15, 15);
		indices.addItem(16, 2);
		indices.addItem(17, 11);
		indices.addItem(18, 5);
		return indices;
	}
}
