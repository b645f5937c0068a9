/*
 * Maps an alignment number from 1 to 8 to and from bits 4 to 6 of a flag byte (mask 112), in steps
 * of 16; other bits are ignored when reading.
 */
package com.aspose.tasks;

class AlignmentCodec {
	public static int toAlignment(byte value) {
		switch(value & 255 & 112) {
		case 0:
			return 1;
		case 16:
			return 2;
		case 32:
			return 3;
		case 48:
			return 4;
		case 64:
			return 5;
		case 80:
			return 6;
		case 96:
			return 7;
		case 112:
			return 8;
		default:
			return 0;
		}
	}

	public static byte fromAlignment(int alignment) {
		byte flags;
		switch(alignment) {
		case 1:
			flags = 0;
			break;
		case 2:
			flags = 16;
			break;
		case 3:
			flags = 32;
			break;
		case 4:
			flags = 48;
			break;
		case 5:
			flags = 64;
			break;
		case 6:
			flags = 80;
			break;
		case 7:
			flags = 96;
			break;
		case 8:
			flags = 112;
			break;
		// Values outside 1 to 8 encode as 0, which reads back as 1.
		default:
			flags = 0;
		}

		return flags;
	}
}
