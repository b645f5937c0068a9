package com.aspose.tasks;

/**
 * Both payload getters build a new one-byte array on every call.
 */
class AltFieldLayoutInfo extends ExtendedDataDefinitions {
    @Override
    byte[] getDefaultPayload() {
        return new byte[] { (byte) 79 };
    }

    @Override
    byte[] getPayload() {
        return new byte[] { (byte) 7 };
    }

    @Override
    int getVersion() {
        return 8;
    }
}
