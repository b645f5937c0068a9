/*
 * Supplies fixed values to the field size table: two one-byte arrays and a width of 8.
 */
package com.aspose.tasks;

class SingleByteDataBlock extends FieldSizeTable {
    @Override
    byte[] getData() {
        return new byte[] { 79 };
    }

    @Override
    byte[] getOtherData() {
        return new byte[] { 7 };
    }

    @Override
    int getWidth() {
        return 8;
    }
}
