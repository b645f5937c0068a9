/*
 * A single-method callback that turns a DynamicByteBlob into the byte array written for it.
 */
package com.aspose.tasks;

/**
 * Gives the bytes a blob is stored with when they are produced on demand.
 */
interface Serializer
{
	byte[] serialize(DynamicByteBlob blob);
}
