/*
 * Holds ten shared string constants for the package. Each is computed once, when the class is
 * initialized, by passing a byte array to StringDecoder.decode; the class has no methods and keeps
 * no other state.
 */
package com.aspose.tasks;

class ConstantStrings {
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
