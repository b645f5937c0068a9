/*
 * A callback an encoder reports its output to, with bytes and codes going through separate
 * methods.
 */
package com.aspose.tasks.private_.imagingapi;

/**
 * Takes what an encoder produces: the encoded bytes, and each code as it is written.
 */
public interface IEncodedDataWriter {
    void writeEncoded(byte[] data, int length);

    void onCodeWritten(int code);
}
