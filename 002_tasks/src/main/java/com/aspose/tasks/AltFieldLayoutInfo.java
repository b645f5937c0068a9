/*
 * Overrides the three ExtendedDataDefinitions hooks with constants: the one-byte arrays 79 and 7,
 * and a width of 8.
 */
package com.aspose.tasks;

class AltFieldLayoutInfo extends ExtendedDataDefinitions {
    @Override
    byte[] getData() {
        return new byte[] { (byte) 79 };
    }

    @Override
    byte[] getOtherData() {
        return new byte[] { (byte) 7 };
    }

    @Override
    int getWidth() {
        return 8;
    }
}
