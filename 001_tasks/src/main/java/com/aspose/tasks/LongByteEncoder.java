/*
 * Contract for turning a long value into a byte array.
 */
package com.aspose.tasks;

interface LongByteEncoder {
	byte[] encode(long paramLong);
}
