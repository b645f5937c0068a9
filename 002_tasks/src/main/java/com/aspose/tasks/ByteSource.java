/*
 * Supplies two byte arrays on request: a meta array and a payload array.
 */
package com.aspose.tasks;

interface ByteSource {
    byte[] getMeta();

    byte[] getPayload();
}
