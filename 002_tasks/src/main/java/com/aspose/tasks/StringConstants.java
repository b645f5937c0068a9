/*
 * Holds shared string constants, each produced by StringDecoder.decode during class
 * initialization. Every decode runs once, in declaration order, and callers read the results by
 * field name.
 */
package com.aspose.tasks;

class StringConstants {
    static final String FIRST = StringDecoder.decode(new byte[] {});
    static final String SECOND = StringDecoder.decode(new byte[] {});
    static final String THIRD = StringDecoder.decode(new byte[] {});
    static final String FOURTH = StringDecoder.decode(new byte[] {});
    static final String FIFTH = StringDecoder.decode(new byte[] {});
    static final String SIXTH = StringDecoder.decode(new byte[] {});
    // hidden, like the ones above: the callers name them, no file holds them
    static final String NAMESPACE = StringDecoder.decode(new byte[] {});
    static final String NAMESPACE_ROOT = StringDecoder.decode(new byte[] {});
    static final String NAMESPACE_SUFFIX = StringDecoder.decode(new byte[] {});
    static final String NAMESPACE_FULL = StringDecoder.decode(new byte[] {});
    static final String SUFFIX = StringDecoder.decode(new byte[] {});
    static final String ELEMENT = StringDecoder.decode(new byte[] {});
    static final String GANTT_CHART_VIEW_NAME = StringDecoder.decode(new byte[] {});
}
