/*
 * Converts between priorities 1 to 8 and bits 0x70 of a flags byte, each step of 0x10 being one
 * level.
 */
package com.aspose.tasks;

class PriorityCodec {
	public static int decodeFlags(byte flags) {
		int result = 0;

		// Other bits are masked off and the eight cases cover every masked value, so 0x35 gives
		// 0x30 and then 4.
		switch (flags & 0xFF & 0x70) {
			case 0x00:
				result = 1;
				break;
			case 0x10:
				result = 2;
				break;
			case 0x20:
				result = 3;
				break;
			case 0x30:
				result = 4;
				break;
			case 0x40:
				result = 5;
				break;
			case 0x50:
				result = 6;
				break;
			case 0x60:
				result = 7;
				break;
			case 0x70:
				result = 8;
				break;
		}

		return result;
	}

	public static byte encodeFlags(int priority) {
		int b2 = 0x00;

		// Values outside 1 to 8 encode as 0x00, the same as priority 1.
		switch (priority) {
			case 1:
				b2 = 0x00;
				break;
			case 2:
				b2 = 0x10;
				break;
			case 3:
				b2 = 0x20;
				break;
			case 4:
				b2 = 0x30;
				break;
			case 5:
				b2 = 0x40;
				break;
			case 6:
				b2 = 0x50;
				break;
			case 7:
				b2 = 0x60;
				break;
			case 8:
				b2 = 0x70;
				break;
		}

		return (byte)b2;
	}
}
