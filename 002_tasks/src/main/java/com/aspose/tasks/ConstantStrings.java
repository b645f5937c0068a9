/*
 * Holds string constants for the rest of the package, each built by passing a byte array to
 * StringDecoder.decode in a static initializer. Decoding runs once, in declaration order, when the
 * class is first initialized, and every later read of a field returns the same String reference.
 */
package com.aspose.tasks;

/**
 * The class is package-private and has only static final fields, so it carries no per-instance
 * state. If any decode call throws, class initialization fails with ExceptionInInitializerError,
 * and every later access to any of these fields fails with NoClassDefFoundError.
 */
class ConstantStrings
{
    /**
     * keyA through keyAG are 33 separate constants. They are built by a method call rather than
     * from literals, so they are not compile-time constants. Other classes therefore read them at
     * run time, and the values are not inlined into those classes when they compile.
     */
    public static final String keyA = StringDecoder.decode(new byte[] {});
    public static final String keyB = StringDecoder.decode(new byte[] {});
    public static final String keyC = StringDecoder.decode(new byte[] {});
    public static final String keyD = StringDecoder.decode(new byte[] {});
    public static final String keyE = StringDecoder.decode(new byte[] {});
    public static final String keyF = StringDecoder.decode(new byte[] {});
    public static final String keyG = StringDecoder.decode(new byte[] {});
    public static final String keyH = StringDecoder.decode(new byte[] {});
    public static final String keyI = StringDecoder.decode(new byte[] {});
    public static final String keyJ = StringDecoder.decode(new byte[] {});
    public static final String keyK = StringDecoder.decode(new byte[] {});
    public static final String keyL = StringDecoder.decode(new byte[] {});
    public static final String keyM = StringDecoder.decode(new byte[] {});
    public static final String keyN = StringDecoder.decode(new byte[] {});
    public static final String keyO = StringDecoder.decode(new byte[] {});
    public static final String keyP = StringDecoder.decode(new byte[] {});
    public static final String keyQ = StringDecoder.decode(new byte[] {});
    public static final String keyR = StringDecoder.decode(new byte[] {});
    public static final String keyS = StringDecoder.decode(new byte[] {});
    public static final String keyT = StringDecoder.decode(new byte[] {});
    public static final String keyU = StringDecoder.decode(new byte[] {});
    public static final String keyV = StringDecoder.decode(new byte[] {});
    public static final String keyW = StringDecoder.decode(new byte[] {});
    public static final String keyX = StringDecoder.decode(new byte[] {});
    public static final String keyY = StringDecoder.decode(new byte[] {});
    public static final String keyZ = StringDecoder.decode(new byte[] {});
    public static final String keyAA = StringDecoder.decode(new byte[] {});
    public static final String keyAB = StringDecoder.decode(new byte[] {});
    public static final String keyAC = StringDecoder.decode(new byte[] {});
    public static final String keyAD = StringDecoder.decode(new byte[] {});
    public static final String keyAE = StringDecoder.decode(new byte[] {});
    public static final String keyAF = StringDecoder.decode(new byte[] {});
    public static final String keyAG = StringDecoder.decode(new byte[] {});
    /**
     * attributeDataKey is decoded the same way as the key run. Its place between the key run and
     * the text run matters only as declaration order, which is also the order in which decode is
     * called.
     */
    public static final String attributeDataKey = StringDecoder.decode(new byte[] {});
    /**
     * textFirst through textTenth are ten more constants decoded the same way, and they come last
     * in initialization order.
     */
    public static final String textFirst = StringDecoder.decode(new byte[] {});
    public static final String textSecond = StringDecoder.decode(new byte[] {});
    public static final String textThird = StringDecoder.decode(new byte[] {});
    public static final String textFourth = StringDecoder.decode(new byte[] {});
    public static final String textFifth = StringDecoder.decode(new byte[] {});
    public static final String textSixth = StringDecoder.decode(new byte[] {});
    public static final String textSeventh = StringDecoder.decode(new byte[] {});
    public static final String textEighth = StringDecoder.decode(new byte[] {});
    public static final String textNinth = StringDecoder.decode(new byte[] {});
    public static final String textTenth = StringDecoder.decode(new byte[] {});
}
