/*
 * Contract for types that encode a storage entry into bytes.
 */
package com.aspose.tasks;

interface ByteEncoder {
	boolean isReadOnly();

	byte[] encode(StorageEntry entry, DynamicByteBlob storage);
}
