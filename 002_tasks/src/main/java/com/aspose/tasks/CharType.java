/*
 * Defines a fixed set of character categories as shared constant instances and maps a code point
 * to one of them by running a range search and using the result as a position in TABLE. Each
 * instance carries a numeric code, a limit, strong and weak flags and an optional alias, all set
 * at construction. The limit drives a lazy, lock-guarded query of CodePageTable. That query runs
 * once per instance and yields an Encoding and an optional alias value, which getPattern and
 * getAliases then serve.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.runtime.Optional;

/**
 * Instances exist only as the private static constants below, since the constructor is private.
 * Callers reach them through fromCode and get shared objects that can be compared by identity.
 */
final class CharType {
    /**
     * Alias fixed at construction. Only DIGIT_ALT, PUNCT_ALT, TITLE and OTHER_D set it (8532,
     * 7536, 7535 and 8534); every other instance leaves it empty. It is separate from the value
     * getAliases returns.
     */
    public final Optional<Integer> aliases = new Optional<Integer>();
    public final String name;
    /**
     * Distinct per instance: the nineteen constants use each value from 0 through 18 exactly once.
     * fromCode does not match against this field; it searches ranges and indexes TABLE.
     */
    public final int code;

    /**
     * Passed to the range search in fromCode as its sorted boundary array, together with the
     * 0x10FFFF upper bound.
     */
    private static final int[] EMPTY_CODES = new int[] { };

    /**
     * Arguments are (code, limit, alias, strong, weak, name). These constants must stay declared
     * above TABLE because static fields initialize in text order, and moving one below would leave
     * null in every TABLE slot that names it.
     */
    private static final CharType CONTROL = new CharType(0, 238, new Optional<Integer>(), false, false, StringDecoder.decode(new byte[] { }));
    private static final CharType LETTER = new CharType(1, 0, new Optional<Integer>(), false, false, StringDecoder.decode(new byte[] { }));
    private static final CharType DIGIT_ALT = new CharType(10, 0, new Optional<Integer>(8532), false, false, StringDecoder.decode(new byte[] { }));
    private static final CharType SPACE = new CharType(11, 222, new Optional<Integer>(), false, false, StringDecoder.decode(new byte[] { }));
    private static final CharType PUNCT_ALT = new CharType(12, 0, new Optional<Integer>(7536), false, false, StringDecoder.decode(new byte[] { }));
    private static final CharType MARK = new CharType(16, 2, new Optional<Integer>(), false, false, StringDecoder.decode(new byte[] { }));
    private static final CharType FORMAT = new CharType(17, 0, new Optional<Integer>(), false, false, StringDecoder.decode(new byte[] { }));
    private static final CharType UPPER = new CharType(2, 161, new Optional<Integer>(), false, false, StringDecoder.decode(new byte[] { }));
    private static final CharType LOWER = new CharType(3, 204, new Optional<Integer>(), false, false, StringDecoder.decode(new byte[] { }));
    private static final CharType TITLE = new CharType(4, 0, new Optional<Integer>(7535), false, false, StringDecoder.decode(new byte[] { }));
    /**
     * Only MODIFIER, OTHER_A, OTHER_B and OTHER_C pass strong as true, and only OTHER_A, OTHER_B
     * and OTHER_E pass weak as true, so OTHER_A and OTHER_B are the only instances with both flags
     * set.
     */
    private static final CharType MODIFIER = new CharType(5, 0, new Optional<Integer>(), true, false, StringDecoder.decode(new byte[] { }));
    private static final CharType OTHER_A = new CharType(6, 177, new Optional<Integer>(), true, true, StringDecoder.decode(new byte[] { }));
    private static final CharType OTHER_B = new CharType(7, 178, new Optional<Integer>(), true, true, StringDecoder.decode(new byte[] { }));
    private static final CharType OTHER_C = new CharType(8, 238, new Optional<Integer>(), true, false, StringDecoder.decode(new byte[] { }));
    private static final CharType OTHER_D = new CharType(9, 0, new Optional<Integer>(8534), false, false, StringDecoder.decode(new byte[] { }));
    private static final CharType OTHER_E = new CharType(18, 178, new Optional<Integer>(), false, true, StringDecoder.decode(new byte[] { }));
    private static final CharType SYMBOL = new CharType(15, 128, new Optional<Integer>(), false, false, StringDecoder.decode(new byte[] { }));
    private static final CharType NUMBER = new CharType(13, 129, new Optional<Integer>(), false, false, StringDecoder.decode(new byte[] { }));
    private static final CharType PUNCT = new CharType(14, 134, new Optional<Integer>(), false, false, StringDecoder.decode(new byte[] { }));

    // Indexed by the range position returned from the search in fromCode
    private static final CharType[] TABLE = new CharType[] {
        CharType.CONTROL, CharType.LETTER, CharType.CONTROL, CharType.LETTER, CharType.CONTROL, CharType.LETTER, CharType.CONTROL, CharType.LETTER, CharType.CONTROL, CharType.LETTER, CharType.CONTROL, CharType.LETTER,
        CharType.CONTROL, CharType.LETTER, CharType.CONTROL, CharType.LETTER, CharType.CONTROL, CharType.LETTER, CharType.CONTROL, CharType.LETTER, CharType.CONTROL, CharType.LETTER, CharType.CONTROL, CharType.LETTER, CharType.CONTROL, CharType.LETTER, CharType.CONTROL,
        CharType.LETTER, CharType.CONTROL, CharType.LETTER, CharType.CONTROL, CharType.LETTER, CharType.CONTROL, CharType.LETTER, CharType.CONTROL, CharType.LETTER, CharType.CONTROL, CharType.LETTER, CharType.CONTROL, CharType.LETTER, CharType.CONTROL, CharType.LETTER,
        CharType.CONTROL, CharType.LETTER, CharType.CONTROL, CharType.LETTER, CharType.CONTROL, CharType.LETTER, CharType.CONTROL, CharType.LETTER, CharType.CONTROL, CharType.LETTER, CharType.CONTROL, CharType.LETTER, CharType.CONTROL, CharType.LETTER, CharType.CONTROL,
        CharType.LETTER, CharType.CONTROL, CharType.UPPER, CharType.LOWER, CharType.TITLE, CharType.MODIFIER, CharType.OTHER_A, CharType.MODIFIER, CharType.OTHER_A, CharType.MODIFIER, CharType.OTHER_A, CharType.MODIFIER, CharType.OTHER_B, CharType.MODIFIER, CharType.OTHER_B,
        CharType.MODIFIER, CharType.OTHER_B, CharType.OTHER_C, CharType.OTHER_B, CharType.OTHER_C, CharType.OTHER_B, CharType.OTHER_C, CharType.OTHER_B, CharType.OTHER_C, CharType.OTHER_B, CharType.OTHER_C, CharType.OTHER_B, CharType.OTHER_C, CharType.OTHER_B, CharType.OTHER_C,
        CharType.OTHER_B, CharType.OTHER_C, CharType.OTHER_B, CharType.OTHER_C, CharType.OTHER_D, CharType.CONTROL, CharType.DIGIT_ALT, CharType.CONTROL, CharType.SPACE, CharType.CONTROL, CharType.LETTER, CharType.PUNCT_ALT, CharType.NUMBER, CharType.LETTER, CharType.CONTROL,
        CharType.LETTER, CharType.OTHER_B, CharType.LETTER, CharType.PUNCT, CharType.LETTER, CharType.CONTROL, CharType.OTHER_C, CharType.OTHER_B, CharType.OTHER_C, CharType.OTHER_B, CharType.LETTER, CharType.OTHER_A, CharType.LETTER, CharType.CONTROL, CharType.LETTER,
        CharType.CONTROL, CharType.LETTER, CharType.PUNCT, CharType.LETTER, CharType.PUNCT, CharType.SYMBOL, CharType.PUNCT, CharType.SYMBOL, CharType.PUNCT, CharType.NUMBER, CharType.PUNCT, CharType.NUMBER, CharType.PUNCT, CharType.SYMBOL, CharType.PUNCT,
        CharType.SYMBOL, CharType.PUNCT, CharType.NUMBER, CharType.PUNCT, CharType.SYMBOL, CharType.PUNCT, CharType.SYMBOL, CharType.NUMBER, CharType.PUNCT, CharType.NUMBER, CharType.PUNCT, CharType.NUMBER, CharType.PUNCT, CharType.NUMBER, CharType.PUNCT,
        CharType.NUMBER, CharType.PUNCT, CharType.NUMBER, CharType.PUNCT, CharType.SYMBOL, CharType.PUNCT, CharType.NUMBER, CharType.PUNCT, CharType.NUMBER, CharType.PUNCT, CharType.NUMBER, CharType.PUNCT, CharType.NUMBER, CharType.PUNCT, CharType.NUMBER,
        CharType.PUNCT, CharType.NUMBER, CharType.LETTER, CharType.MARK, CharType.LETTER, CharType.NUMBER, CharType.SYMBOL, CharType.NUMBER, CharType.PUNCT, CharType.NUMBER, CharType.PUNCT, CharType.NUMBER, CharType.PUNCT, CharType.NUMBER, CharType.SYMBOL,
        CharType.NUMBER, CharType.PUNCT, CharType.NUMBER, CharType.PUNCT, CharType.NUMBER, CharType.PUNCT, CharType.SYMBOL, CharType.PUNCT, CharType.SYMBOL, CharType.PUNCT, CharType.SYMBOL, CharType.PUNCT, CharType.SYMBOL, CharType.PUNCT, CharType.SYMBOL,
        CharType.PUNCT, CharType.SYMBOL, CharType.PUNCT, CharType.SYMBOL, CharType.PUNCT, CharType.LETTER, CharType.PUNCT, CharType.LETTER, CharType.PUNCT, CharType.SYMBOL, CharType.NUMBER, CharType.PUNCT, CharType.NUMBER, CharType.PUNCT, CharType.LETTER,
        CharType.FORMAT, CharType.LETTER, CharType.CONTROL, CharType.OTHER_E, CharType.CONTROL, CharType.OTHER_E, CharType.CONTROL, CharType.OTHER_E, CharType.CONTROL, CharType.OTHER_E, CharType.CONTROL, CharType.OTHER_E, CharType.CONTROL, CharType.OTHER_E, CharType.CONTROL,
        CharType.OTHER_E, CharType.CONTROL, CharType.OTHER_E, CharType.CONTROL, CharType.OTHER_E, CharType.CONTROL, CharType.OTHER_E, CharType.CONTROL, CharType.OTHER_E, CharType.CONTROL, CharType.OTHER_E, CharType.CONTROL, CharType.OTHER_E, CharType.CONTROL, CharType.OTHER_E,
        CharType.CONTROL, CharType.OTHER_E, CharType.CONTROL, CharType.OTHER_E, CharType.CONTROL, CharType.OTHER_E, CharType.CONTROL, CharType.OTHER_E, CharType.CONTROL, CharType.OTHER_E, CharType.CONTROL, CharType.OTHER_E, CharType.CONTROL, CharType.OTHER_E, CharType.CONTROL,
        CharType.OTHER_E, CharType.CONTROL, CharType.OTHER_E, CharType.CONTROL, CharType.OTHER_E, CharType.CONTROL, CharType.OTHER_E, CharType.CONTROL, CharType.OTHER_E, CharType.CONTROL, CharType.OTHER_E, CharType.CONTROL, CharType.OTHER_E, CharType.CONTROL, CharType.OTHER_E,
        CharType.CONTROL, CharType.OTHER_E, CharType.CONTROL, CharType.OTHER_E, CharType.CONTROL, CharType.OTHER_E, CharType.CONTROL, CharType.OTHER_E, CharType.CONTROL, CharType.OTHER_E, CharType.CONTROL, CharType.OTHER_E, CharType.CONTROL, CharType.OTHER_E, CharType.CONTROL,
        CharType.OTHER_E, CharType.CONTROL, CharType.OTHER_E, CharType.CONTROL, CharType.OTHER_E, CharType.CONTROL, CharType.OTHER_E, CharType.CONTROL, CharType.OTHER_E, CharType.CONTROL, CharType.OTHER_E, CharType.CONTROL, CharType.OTHER_E, CharType.CONTROL, CharType.OTHER_E,
        CharType.CONTROL,
    };

    public final boolean strong;

    /**
     * Key handed to CodePageTable.tryGetCodePage on first load. Several instances share a value
     * (CONTROL and OTHER_C both use 238, OTHER_B and OTHER_E both use 178, many use 0), so those
     * instances query the same key.
     */
    private final int limit;
    public final boolean weak;

    /**
     * Alias found by the code page lookup. It stays empty until ensureLoaded runs, and stays empty
     * afterwards if the lookup reports failure.
     */
    private Optional<Integer> cachedAliases = new Optional<Integer>();
    private boolean loaded;
    /**
     * Starts null. After loading it holds whatever the lookup left in its out slot; that slot is
     * seeded with the current value, so a lookup that never writes it leaves this null.
     */
    private Encoding pattern;

    /**
     * Per-instance monitor, so loading one constant does not wait on another constant's load.
     */
    private final Object lock = new Object();

    /**
     * Fills the field's own Optional through copyTo rather than storing the argument object.
     */
    private CharType(int code, int limit, Optional<Integer> aliases, boolean strong, boolean weak, String name) {
        this.limit = limit;
        this.weak = weak;
        this.strong = strong;
        this.name = name;
        aliases.copyTo(this.aliases);
        this.code = code;
    }

    /**
     * Loads pattern and cachedAliases once per instance. The unlocked check lets calls after the
     * first return at once. The second check under the lock stops a thread that passed the first
     * check while another was loading from querying the table again.
     */
    private void ensureLoaded() {
        if (loaded) {
            return;
        }

        synchronized (lock) {
            if (loaded) {
                return;
            }

            // One-element arrays act as out parameters: the lookup writes the alias into
            // aliases[0] and the Encoding into matcher[0], which starts as the current pattern.
            Integer[] aliases = { 0 };
            Encoding[] matcher = { pattern };

            boolean result = com.aspose.tasks.CodePageTable.tryGetCodePage(limit, aliases, matcher);

            int intAliases = aliases[0];
            pattern = matcher[0];
            // On success the alias becomes present: an out value of 5 gives an Optional holding 5.
            // On failure it is reset to empty, although pattern has already taken the out value on
            // the line above.
            if (result) {
                cachedAliases = new Optional<Integer>(intAliases);
            } else {
                cachedAliases = new Optional<Integer>();
            }

            // Set last, after both fields are assigned; once it is true, neither getter queries
            // the table again.
            loaded = true;
        }
    }

    /**
     * Triggers the one-time load, so the first call on an instance may wait for the lock and query
     * CodePageTable.
     */
    final Encoding getPattern() {
        ensureLoaded();
        return pattern;
    }

    /**
     * Returns the alias from the code page lookup, not the constructor's aliases field; the two
     * can differ, e.g. TITLE's field holds 7535 whatever the lookup yields.
     */
    final Optional<Integer> getAliases() {
        ensureLoaded();
        return cachedAliases;
    }

    /**
     * Searches for the range holding code, with 0x10FFFF as the upper bound, and uses the returned
     * position as a TABLE index. A negative position yields null, so callers must handle a null
     * result.
     */
    static CharType fromCode(int code) {
        int index = IntRangeSearch.searchSortedRange(code, EMPTY_CODES, 0x10FFFF);
        // Positions 0 to 58 alternate between CONTROL at even and LETTER at odd positions, and
        // position 59 gives UPPER; many positions return the same instance.
        return index < 0 ? null : TABLE[index];
    }
}
