/*
 * Holds 32 public string constants, each produced by StringDecoder.decode when the class is
 * initialized. There are no methods: other code reads the fields directly. Because each value
 * comes from a method call, none of the fields is a compile-time constant. Java therefore does not
 * inline them into callers, and every use reads the field at run time.
 */
package com.aspose.tasks;

/**
 * The first access to any field initializes the class and runs all 32 decode calls in declaration
 * order. If one of them throws, initialization fails with ExceptionInInitializerError, and later
 * accesses fail with NoClassDefFoundError.
 */
class SqlFragments {

    /**
     * The numbered names carry no meaning of their own, so each use must refer to the exact
     * constant it needs.
     */
    public static final String SQL_FRAGMENT_01 = StringDecoder.decode(new byte[] {});
    public static final String SQL_FRAGMENT_02 = StringDecoder.decode(new byte[] {});
    public static final String SQL_FRAGMENT_03 = StringDecoder.decode(new byte[] {});
    public static final String SQL_FRAGMENT_04 = StringDecoder.decode(new byte[] {});
    public static final String SQL_FRAGMENT_05 = StringDecoder.decode(new byte[] {});
    public static final String SQL_FRAGMENT_06 = StringDecoder.decode(new byte[] {});
    public static final String SQL_FRAGMENT_07 = StringDecoder.decode(new byte[] {});
    public static final String SQL_FRAGMENT_08 = StringDecoder.decode(new byte[] {});
    public static final String SQL_FRAGMENT_09 = StringDecoder.decode(new byte[] {});
    public static final String SQL_FRAGMENT_10 = StringDecoder.decode(new byte[] {});
    public static final String SQL_FRAGMENT_11 = StringDecoder.decode(new byte[] {});
    public static final String SQL_FRAGMENT_12 = StringDecoder.decode(new byte[] {});
    public static final String SQL_FRAGMENT_13 = StringDecoder.decode(new byte[] {});
    public static final String SQL_FRAGMENT_14 = StringDecoder.decode(new byte[] {});
    public static final String SQL_FRAGMENT_15 = StringDecoder.decode(new byte[] {});
    public static final String SQL_FRAGMENT_16 = StringDecoder.decode(new byte[] {});
    public static final String SQL_FRAGMENT_17 = StringDecoder.decode(new byte[] {});
    public static final String SQL_FRAGMENT_18 = StringDecoder.decode(new byte[] {});
    public static final String SQL_FRAGMENT_19 = StringDecoder.decode(new byte[] {});
    public static final String SQL_FRAGMENT_20 = StringDecoder.decode(new byte[] {});
    public static final String SQL_FRAGMENT_21 = StringDecoder.decode(new byte[] {});
    public static final String SQL_FRAGMENT_22 = StringDecoder.decode(new byte[] {});
    public static final String SQL_FRAGMENT_23 = StringDecoder.decode(new byte[] {});
    public static final String SQL_FRAGMENT_24 = StringDecoder.decode(new byte[] {});
    public static final String SQL_FRAGMENT_25 = StringDecoder.decode(new byte[] {});
    public static final String SQL_FRAGMENT_26 = StringDecoder.decode(new byte[] {});
    public static final String SQL_FRAGMENT_27 = StringDecoder.decode(new byte[] {});
    public static final String SQL_FRAGMENT_28 = StringDecoder.decode(new byte[] {});
    public static final String SQL_FRAGMENT_29 = StringDecoder.decode(new byte[] {});
    public static final String SQL_FRAGMENT_30 = StringDecoder.decode(new byte[] {});
    public static final String SQL_FRAGMENT_31 = StringDecoder.decode(new byte[] {});
    /**
     * Last of the 32 constants.
     */
    public static final String SQL_FRAGMENT_32 = StringDecoder.decode(new byte[] {});
}
