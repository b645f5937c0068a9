/*
 * Contract for turning a CachedBytes cache into a serialized byte array.
 */
package com.aspose.tasks;

interface BlobSerializer {

    byte[] serialize(CachedBytes cache);
}
