/*
 * Converts between an alignment number from 1 to 8 and a byte that holds it in bits 4-6.
 * decodeAlignment and encodeAlignment undo each other over that range.
 */
package com.aspose.tasks;

class AlignmentCodec
{
	// The alignment is kept in bits 4-6 of the byte.
	public static int decodeAlignment(byte code)
	{
		// Masking with 0xFF drops sign extension, then 0b01110000 keeps only bits 4-6, so the
		// other bits never change the result; e.g. 0x25 masks to 0x20 and decodes as 3.
		switch (code & 0xFF & 0b01110000)
		{
			case 0b00000000:
				return 1;

			case 0b00010000:
				return 2;

			case 0b00100000:
				return 3;

			case 0b00110000:
				return 4;

			case 0b01000000:
				return 5;

			case 0b01010000:
				return 6;

			case 0b01100000:
				return 7;

			case 0b01110000:
				return 8;
		}

		return 0;
	}

	public static byte encodeAlignment(int alignment)
	{
		switch (alignment)
		{
			case 1:
				return 0b00000000;

			case 2:
				return 0b00010000;

			case 3:
				return 0b00100000;

			case 4:
				return 0b00110000;

			case 5:
				return 0b01000000;

			case 6:
				return 0b01010000;

			case 7:
				return 0b01100000;

			case 8:
				return 0b01110000;
		}

		// Values outside 1-8 fall through to 0, the same byte as alignment 1.
		return 0;
	}
}
