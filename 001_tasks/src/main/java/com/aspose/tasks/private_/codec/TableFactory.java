/*
 * Builds lookup tables, read at offset + v, that map v to itself inside the sample range and to
 * fixed values outside it.
 */
package com.aspose.tasks.private_.codec;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;


public class TableFactory {

	public static Table createByteTable() {
		Table table = new Table();

		byte[] valueTable = new byte[256 + 128 + 384 + 640];
		int offset = 256;
		table.setOffset(offset);
		// With offset 256, v from 0 to 255 maps to itself and 256 to 639 maps to -1 (0xFF).
		// Negative v, and v of 640 or more, read 0.
		for (int i = 0; i <= 255; i++) {
			valueTable[offset + i] = (byte) i;
		}

		offset += 128;
		for (int i = 128; i < 512; i++) {
			valueTable[offset + i] = -1;
		}
		ArrayHelper.clear(valueTable, offset + 512, 384);

		table.setByteValues(valueTable);
		table.setShortValues((short[]) null);
		return table;
	}

	public static Table createShortTable() {
		Table table = new Table();

		table.setOffset(4096);
		short[] rGb = new short[22528];
		int offset = 4096;
		// With offset 4096, v from 0 to 4095 maps to itself and 4096 to 10239 maps to 4095; every
		// other index reads 0.
		for (int j = 0; j <= 4095; j++) {
			rGb[offset + j] = (short) j;
		}

		offset += 2048;
		for (int j = 2048; j < 8192; j++) {
			rGb[offset + j] = 4095;
		}
		ArrayHelper.clear(rGb, offset + 8192, 6144);

		table.setByteValues((byte[]) null);
		table.setShortValues(rGb);
		return table;
	}
}
