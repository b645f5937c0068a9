/*
 * Unchecked exception for zlib errors, with or without a message.
 */
package com.aspose.tasks.private_.ms.core.compression.zlib;

public class ZlibException extends RuntimeException {

    public ZlibException() {
        super();
    }

    public ZlibException(String s) {
        super(s);
    }
}
