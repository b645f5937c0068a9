/*
 * Computes the CRC-32 of a whole byte array via java.util.zip.CRC32, returned in a long.
 */
package com.aspose.tasks;

import java.util.zip.CRC32;

/**
 * The 32-bit checksum (CRC-32) of a byte array.
 */
final class Checksum
{
	private Checksum()
	{
	}

	static long compute(byte[] data)
	{
		CRC32 crc = new CRC32();
		crc.update(data, 0, data.length);
		return crc.getValue();
	}
}
