/*
 * Declares one operation: give back the bytes of a block for its numeric id.
 */
package com.aspose.tasks;

interface BlockSource {
    byte[] readBlock(long blockId);
}
