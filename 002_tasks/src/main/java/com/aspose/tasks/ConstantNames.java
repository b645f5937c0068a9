/*
 * Holds ten string keys, each decoded once by StringDecoder when the class loads and then shared
 * as a public constant.
 */
package com.aspose.tasks;

class ConstantNames {
    /**
     * Each value is computed in the static initializer, so every reader sees the same decoded
     * string.
     */
    public static final String textKeyA = StringDecoder.decode(new byte[]{});

    public static final String textKeyB = StringDecoder.decode(new byte[]{});

    public static final String textKeyC = StringDecoder.decode(new byte[]{});

    public static final String textKeyD = StringDecoder.decode(new byte[]{});

    public static final String textKeyE = StringDecoder.decode(new byte[]{});

    public static final String textKeyF = StringDecoder.decode(new byte[]{});

    public static final String textKeyG = StringDecoder.decode(new byte[]{});

    public static final String textKeyH = StringDecoder.decode(new byte[]{});

    public static final String textKeyI = StringDecoder.decode(new byte[]{});

    public static final String textKeyJ = StringDecoder.decode(new byte[]{});
}
