package com.aspose.tasks;

class StringConstants {
    static final String FIRST = StringDecoder.decode(new byte[] {});
    static final String SECOND = StringDecoder.decode(new byte[] {});
    static final String THIRD = StringDecoder.decode(new byte[] {});
    static final String FOURTH = StringDecoder.decode(new byte[] {});
    static final String FIFTH = StringDecoder.decode(new byte[] {});
    static final String SIXTH = StringDecoder.decode(new byte[] {});
}
