package com.aspose.tasks;

class SingleByteDataBlock extends DataBlock {
    @Override
    byte[] getPattern() {
        return new byte[] { 79 };
    }

    @Override
    byte[] getMask() {
        return new byte[] { 7 };
    }

    @Override
    int getBitCount() {
        return 8;
    }
}
