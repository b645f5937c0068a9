/*
 * Maps an integer, which fromCode treats as a code point, to one of a fixed set of shared
 * descriptor constants. Each descriptor carries a numeric code, custom and derived flags, an
 * optional default value, and a code page and encoding resolved from a charset number. fromCode
 * searches CODES and uses the resulting index to pick an entry from the positional VALUES table.
 * Every descriptor runs a CodePageMap lookup in its constructor, so all of these lookups happen
 * when the class initializes.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.Encoding;

class TypeCode {
    public final String label;
    public final int code;
    public final boolean isCustom;
    public final boolean isDerived;
    /**
     * Holds the code page reported by CodePageMap when the lookup succeeded, and null when it
     * failed.
     */
    public final Integer resolvedValue;
    /**
     * Set from the constructor argument and may be null. Only the constants with codes 4, 9, 10
     * and 12 pass a number here.
     */
    public Integer defaultValue;
    /**
     * Holds the encoding that CodePageMap wrote into the out array, and is assigned whether or not
     * the lookup succeeded.
     */
    public Encoding state;

    /**
     * The single-element arrays act as out parameters: tryGetEncoding writes its code page and
     * encoding into slot 0 and returns whether the charset was found.
     */
    private TypeCode(int code, int charset, Integer defaultValue, boolean isCustom, boolean isDerived, String label) {
        Encoding[] encodings;
        Integer[] codePages;
        this.defaultValue = 0;
        this.state = null;
        codePages = new Integer[]{0};
        encodings = new Encoding[]{this.state};
        boolean tryGetEncoding = CodePageMap.tryGetEncoding(charset, codePages, encodings);
        Integer codePage = codePages[0];
        this.state = encodings[0];
        // On failure, resolvedValue stays null even if codePages[0] holds a number, so callers
        // must test it for null before unboxing.
        if (tryGetEncoding) {
            resolvedValue = codePage;
        } else {
            resolvedValue = null;
        }
        this.isDerived = isDerived;
        this.isCustom = isCustom;
        this.label = label;
        this.defaultValue = defaultValue;
        this.code = code;
    }

    /**
     * Values searched by fromCode. The index the search yields selects the matching VALUES entry.
     */
    private static final int[] CODES = new int[]{};
    /**
     * Constructor arguments are the code, the charset number handed to CodePageMap, the default
     * value, then the custom and derived flags. Codes 5 to 8 are custom, and codes 6, 7 and 18 are
     * derived.
     */
    private static final TypeCode NOT_USED = new TypeCode(0, 238, null, false, false, StringDecoder.decode(new byte[]{}));
    private static final TypeCode EMPTY = new TypeCode(1, 0, null, false, false, StringDecoder.decode(new byte[]{}));
    private static final TypeCode TYPE_10 = new TypeCode(10, 0, 8532, false, false, StringDecoder.decode(new byte[]{}));
    private static final TypeCode TYPE_11 = new TypeCode(11, 222, null, false, false, StringDecoder.decode(new byte[]{}));
    private static final TypeCode TYPE_12 = new TypeCode(12, 0, 7536, false, false, StringDecoder.decode(new byte[]{}));
    private static final TypeCode TYPE_16 = new TypeCode(16, 2, null, false, false, StringDecoder.decode(new byte[]{}));
    private static final TypeCode TYPE_17 = new TypeCode(17, 0, null, false, false, StringDecoder.decode(new byte[]{}));
    private static final TypeCode TYPE_2 = new TypeCode(2, 161, null, false, false, StringDecoder.decode(new byte[]{}));
    private static final TypeCode TYPE_3 = new TypeCode(3, 204, null, false, false, StringDecoder.decode(new byte[]{}));
    private static final TypeCode TYPE_4 = new TypeCode(4, 0, 7535, false, false, StringDecoder.decode(new byte[]{}));
    private static final TypeCode TYPE_5 = new TypeCode(5, 0, null, true, false, StringDecoder.decode(new byte[]{}));
    private static final TypeCode TYPE_6 = new TypeCode(6, 177, null, true, true, StringDecoder.decode(new byte[]{}));
    private static final TypeCode TYPE_7 = new TypeCode(7, 178, null, true, true, StringDecoder.decode(new byte[]{}));
    private static final TypeCode TYPE_8 = new TypeCode(8, 238, null, true, false, StringDecoder.decode(new byte[]{}));
    private static final TypeCode TYPE_9 = new TypeCode(9, 0, 8534, false, false, StringDecoder.decode(new byte[]{}));
    private static final TypeCode TYPE_18 = new TypeCode(18, 178, null, false, true, StringDecoder.decode(new byte[]{}));
    private static final TypeCode TYPE_15 = new TypeCode(15, 128, null, false, false, StringDecoder.decode(new byte[]{}));
    private static final TypeCode TYPE_13 = new TypeCode(13, 129, null, false, false, StringDecoder.decode(new byte[]{}));
    private static final TypeCode TYPE_14 = new TypeCode(14, 134, null, false, false, StringDecoder.decode(new byte[]{}));
    /**
     * Positional table where the k-th entry answers for the k-th position found in CODES. Its
     * length must cover every index the search can return, or fromCode throws
     * ArrayIndexOutOfBoundsException. Many positions share one constant, as in the long runs
     * alternating NOT_USED with EMPTY or with TYPE_18.
     */
    private static final TypeCode[] VALUES = new TypeCode[]{
            NOT_USED, EMPTY, NOT_USED, EMPTY, NOT_USED, EMPTY, NOT_USED, EMPTY, NOT_USED, EMPTY, NOT_USED, EMPTY,
            NOT_USED, EMPTY, NOT_USED, EMPTY, NOT_USED, EMPTY, NOT_USED, EMPTY, NOT_USED, EMPTY, NOT_USED, EMPTY, NOT_USED, EMPTY, NOT_USED,
            EMPTY, NOT_USED, EMPTY, NOT_USED, EMPTY, NOT_USED, EMPTY, NOT_USED, EMPTY, NOT_USED, EMPTY, NOT_USED, EMPTY, NOT_USED, EMPTY,
            NOT_USED, EMPTY, NOT_USED, EMPTY, NOT_USED, EMPTY, NOT_USED, EMPTY, NOT_USED, EMPTY, NOT_USED, EMPTY, NOT_USED, EMPTY, NOT_USED,
            EMPTY, NOT_USED, TYPE_2, TYPE_3, TYPE_4, TYPE_5, TYPE_6, TYPE_5, TYPE_6, TYPE_5, TYPE_6, TYPE_5, TYPE_7, TYPE_5, TYPE_7,
            TYPE_5, TYPE_7, TYPE_8, TYPE_7, TYPE_8, TYPE_7, TYPE_8, TYPE_7, TYPE_8, TYPE_7, TYPE_8, TYPE_7, TYPE_8, TYPE_7, TYPE_8,
            TYPE_7, TYPE_8, TYPE_7, TYPE_8, TYPE_9, NOT_USED, TYPE_10, NOT_USED, TYPE_11, NOT_USED, EMPTY, TYPE_12, TYPE_13, EMPTY, NOT_USED,
            EMPTY, TYPE_7, EMPTY, TYPE_14, EMPTY, NOT_USED, TYPE_8, TYPE_7, TYPE_8, TYPE_7, EMPTY, TYPE_6, EMPTY, NOT_USED, EMPTY,
            NOT_USED, EMPTY, TYPE_14, EMPTY, TYPE_14, TYPE_15, TYPE_14, TYPE_15, TYPE_14, TYPE_13, TYPE_14, TYPE_13, TYPE_14, TYPE_15, TYPE_14,
            TYPE_15, TYPE_14, TYPE_13, TYPE_14, TYPE_15, TYPE_14, TYPE_15, TYPE_13, TYPE_14, TYPE_13, TYPE_14, TYPE_13, TYPE_14, TYPE_13, TYPE_14,
            TYPE_13, TYPE_14, TYPE_13, TYPE_14, TYPE_15, TYPE_14, TYPE_13, TYPE_14, TYPE_13, TYPE_14, TYPE_13, TYPE_14, TYPE_13, TYPE_14, TYPE_13,
            TYPE_14, TYPE_13, EMPTY, TYPE_16, EMPTY, TYPE_13, TYPE_15, TYPE_13, TYPE_14, TYPE_13, TYPE_14, TYPE_13, TYPE_14, TYPE_13, TYPE_15,
            TYPE_13, TYPE_14, TYPE_13, TYPE_14, TYPE_13, TYPE_14, TYPE_15, TYPE_14, TYPE_15, TYPE_14, TYPE_15, TYPE_14, TYPE_15, TYPE_14, TYPE_15,
            TYPE_14, TYPE_15, TYPE_14, TYPE_15, TYPE_14, EMPTY, TYPE_14, EMPTY, TYPE_14, TYPE_15, TYPE_13, TYPE_14, TYPE_13, TYPE_14, EMPTY,
            TYPE_17, EMPTY, NOT_USED, TYPE_18, NOT_USED, TYPE_18, NOT_USED, TYPE_18, NOT_USED, TYPE_18, NOT_USED, TYPE_18, NOT_USED, TYPE_18, NOT_USED,
            TYPE_18, NOT_USED, TYPE_18, NOT_USED, TYPE_18, NOT_USED, TYPE_18, NOT_USED, TYPE_18, NOT_USED, TYPE_18, NOT_USED, TYPE_18, NOT_USED, TYPE_18,
            NOT_USED, TYPE_18, NOT_USED, TYPE_18, NOT_USED, TYPE_18, NOT_USED, TYPE_18, NOT_USED, TYPE_18, NOT_USED, TYPE_18, NOT_USED, TYPE_18, NOT_USED,
            TYPE_18, NOT_USED, TYPE_18, NOT_USED, TYPE_18, NOT_USED, TYPE_18, NOT_USED, TYPE_18, NOT_USED, TYPE_18, NOT_USED, TYPE_18, NOT_USED, TYPE_18,
            NOT_USED, TYPE_18, NOT_USED, TYPE_18, NOT_USED, TYPE_18, NOT_USED, TYPE_18, NOT_USED, TYPE_18, NOT_USED, TYPE_18, NOT_USED, TYPE_18, NOT_USED,
            TYPE_18, NOT_USED, TYPE_18, NOT_USED, TYPE_18, NOT_USED, TYPE_18, NOT_USED, TYPE_18, NOT_USED, TYPE_18, NOT_USED, TYPE_18, NOT_USED, TYPE_18,
            NOT_USED
    };

    // Finds the range that contains the given code point.
    static TypeCode fromCode(int i) {
        // The search result is used directly as an index into VALUES, with 1114111 (0x10FFFF)
        // passed as the third argument.
        int binarySearch = IntArraySearch.search(i, CODES, 1114111);
        // A negative result means no position was found, so fromCode returns null and callers must
        // handle it.
        if (binarySearch < 0) {
            return null;
        }
        return VALUES[binarySearch];
    }
}
