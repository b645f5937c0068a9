package com.aspose.tasks;

interface ByteSource {
    byte[] getChecksum();

    byte[] getPayload();
}
