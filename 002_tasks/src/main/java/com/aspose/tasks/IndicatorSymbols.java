/*
 * Builds one shared set of lookup tables, each mapping small integer keys to strings that
 * StringDecoder decodes from fixed byte arrays. One table uses byte keys instead. Every table is
 * filled once by the private constructor, which runs when the static INSTANCE field is
 * initialized. Callers take that object from getInstance and then read the package-visible final
 * fields. Several tables store the same byte values under different keys, so the table a caller
 * picks decides which string a given key yields.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;


/**
 * The class is final and package-private, and its only constructor is private, so INSTANCE is the
 * only object of this type that can exist.
 */
final /*internal*/ class IndicatorSymbols
{
    final GenericDictionary<Integer, String> fullSymbols;

    final GenericDictionary<Integer, String> shortSymbols;

    final GenericDictionary<Integer, String> threeStateSymbols;

    final GenericDictionary<Integer, String> quadSymbols;

    final GenericDictionary<Integer, String> dualSymbols;

    /**
     * As a static field, INSTANCE is initialized when the class is initialized. It runs the
     * constructor exactly once, even though it is declared between instance fields.
     */
    private static final IndicatorSymbols INSTANCE = new IndicatorSymbols();

    final GenericDictionary<Integer, String> sevenStateSymbols;

    final GenericDictionary<Integer, String> extendedSymbols;

    final GenericDictionary<Integer, String> pairSymbols;

    final GenericDictionary<Integer, String> tripleSymbols;

    /**
     * This is the only table created at its declaration. Instance field initializers run before
     * the constructor body, so the constructor's first lines can add to it without assigning it.
     */
    final GenericDictionary<Integer, String> primarySymbols = new Dictionary<Integer, String>();

    /**
     * Keys here start at 1 and run to 7. A lookup with key 0 finds no entry, unlike in the other
     * integer tables.
     */
    final GenericDictionary<Integer, String> indexedSymbols;

    /**
     * Keys are boxed Byte values, so a lookup must pass a byte. A boxed Integer with the same
     * number is never equal to a boxed Byte.
     */
    final GenericDictionary<Byte, String> byteSymbols;

    final GenericDictionary<Integer, String> altSymbols;

    /**
     * Each final field is assigned exactly once in this body, as Java requires for final fields
     * not set at their declaration. Within each table the keys are distinct, and every addItem
     * call receives a freshly decoded string.
     */
    private IndicatorSymbols()
    {
        primarySymbols.addItem(0, StringDecoder.decode(new byte[]{89}));
        primarySymbols.addItem(1, StringDecoder.decode(new byte[]{88}));
        primarySymbols.addItem(2, StringDecoder.decode(new byte[]{89}));

        altSymbols = new Dictionary<Integer, String>();
        altSymbols.addItem(0, StringDecoder.decode(new byte[]{89}));
        altSymbols.addItem(1, StringDecoder.decode(new byte[]{88}));
        altSymbols.addItem(2, StringDecoder.decode(new byte[]{91}));
        altSymbols.addItem(3, StringDecoder.decode(new byte[]{90}));

        // Keys go in as 0, 2, 1, 3, not in numeric order. Lookups by key do not depend on
        // insertion order.
        threeStateSymbols = new Dictionary<Integer, String>();
        threeStateSymbols.addItem(0, StringDecoder.decode(new byte[]{88}));
        threeStateSymbols.addItem(2, StringDecoder.decode(new byte[]{91}));
        threeStateSymbols.addItem(1, StringDecoder.decode(new byte[]{90}));
        threeStateSymbols.addItem(3, StringDecoder.decode(new byte[]{93}));

        sevenStateSymbols = new Dictionary<Integer, String>();
        sevenStateSymbols.addItem(0, StringDecoder.decode(new byte[]{88}));
        sevenStateSymbols.addItem(1, StringDecoder.decode(new byte[]{91}));
        sevenStateSymbols.addItem(2, StringDecoder.decode(new byte[]{90}));
        sevenStateSymbols.addItem(3, StringDecoder.decode(new byte[]{93}));
        sevenStateSymbols.addItem(4, StringDecoder.decode(new byte[]{92}));
        sevenStateSymbols.addItem(5, StringDecoder.decode(new byte[]{94}));
        sevenStateSymbols.addItem(6, StringDecoder.decode(new byte[]{81}));

        shortSymbols = new Dictionary<Integer, String>();
        shortSymbols.addItem(0, StringDecoder.decode(new byte[]{89}));
        shortSymbols.addItem(1, StringDecoder.decode(new byte[]{88}));
        pairSymbols = new Dictionary<Integer, String>();
        pairSymbols.addItem(0, StringDecoder.decode(new byte[]{89}));
        pairSymbols.addItem(1, StringDecoder.decode(new byte[]{88}));
        // Keys 0 through 10 are all present. Key 10 is decoded from a zero-length array, so a
        // lookup of 10 still finds an entry.
        fullSymbols = new Dictionary<Integer, String>();
        fullSymbols.addItem(0, StringDecoder.decode(new byte[]{89}));
        fullSymbols.addItem(1, StringDecoder.decode(new byte[]{88}));
        fullSymbols.addItem(2, StringDecoder.decode(new byte[]{91}));
        fullSymbols.addItem(3, StringDecoder.decode(new byte[]{90}));
        fullSymbols.addItem(4, StringDecoder.decode(new byte[]{93}));
        fullSymbols.addItem(5, StringDecoder.decode(new byte[]{92}));
        fullSymbols.addItem(6, StringDecoder.decode(new byte[]{95}));
        fullSymbols.addItem(7, StringDecoder.decode(new byte[]{94}));
        fullSymbols.addItem(8, StringDecoder.decode(new byte[]{81}));
        fullSymbols.addItem(9, StringDecoder.decode(new byte[]{80}));
        fullSymbols.addItem(10, StringDecoder.decode(new byte[]{}));
        indexedSymbols = new Dictionary<Integer, String>();
        indexedSymbols.addItem(1, StringDecoder.decode(new byte[]{89}));
        indexedSymbols.addItem(2, StringDecoder.decode(new byte[]{88}));
        indexedSymbols.addItem(3, StringDecoder.decode(new byte[]{91}));
        indexedSymbols.addItem(4, StringDecoder.decode(new byte[]{90}));
        indexedSymbols.addItem(5, StringDecoder.decode(new byte[]{93}));
        indexedSymbols.addItem(6, StringDecoder.decode(new byte[]{92}));
        indexedSymbols.addItem(7, StringDecoder.decode(new byte[]{95}));
        dualSymbols = new Dictionary<Integer, String>();
        dualSymbols.addItem(0, StringDecoder.decode(new byte[]{89}));
        dualSymbols.addItem(1, StringDecoder.decode(new byte[]{88}));
        // Keys 0 through 11 are all present. The last three are decoded from zero-length arrays,
        // which keeps the key range contiguous.
        extendedSymbols = new Dictionary<Integer, String>();
        extendedSymbols.addItem(0, StringDecoder.decode(new byte[]{88}));
        extendedSymbols.addItem(1, StringDecoder.decode(new byte[]{91}));
        extendedSymbols.addItem(2, StringDecoder.decode(new byte[]{90}));
        extendedSymbols.addItem(3, StringDecoder.decode(new byte[]{93}));
        extendedSymbols.addItem(4, StringDecoder.decode(new byte[]{92}));
        extendedSymbols.addItem(5, StringDecoder.decode(new byte[]{95}));
        extendedSymbols.addItem(6, StringDecoder.decode(new byte[]{94}));
        extendedSymbols.addItem(7, StringDecoder.decode(new byte[]{81}));
        extendedSymbols.addItem(8, StringDecoder.decode(new byte[]{80}));
        extendedSymbols.addItem(9, StringDecoder.decode(new byte[]{}));
        extendedSymbols.addItem(10, StringDecoder.decode(new byte[]{}));
        extendedSymbols.addItem(11, StringDecoder.decode(new byte[]{}));
        quadSymbols = new Dictionary<Integer, String>();
        quadSymbols.addItem(0, StringDecoder.decode(new byte[]{89}));
        quadSymbols.addItem(1, StringDecoder.decode(new byte[]{88}));
        quadSymbols.addItem(2, StringDecoder.decode(new byte[]{91}));
        quadSymbols.addItem(3, StringDecoder.decode(new byte[]{90}));
        tripleSymbols = new Dictionary<Integer, String>();
        tripleSymbols.addItem(0, StringDecoder.decode(new byte[]{89}));
        tripleSymbols.addItem(1, StringDecoder.decode(new byte[]{88}));
        tripleSymbols.addItem(2, StringDecoder.decode(new byte[]{91}));
        // The casts narrow each int literal to byte so that autoboxing produces Byte keys matching
        // the table's type. Only the even keys 0, 2, 4, 6 and 8 exist.
        byteSymbols = new Dictionary<Byte, String>();
        byteSymbols.addItem((byte)0, StringDecoder.decode(new byte[]{88}));
        byteSymbols.addItem((byte)2, StringDecoder.decode(new byte[]{91}));
        byteSymbols.addItem((byte)4, StringDecoder.decode(new byte[]{90}));
        byteSymbols.addItem((byte)6, StringDecoder.decode(new byte[]{93}));
        byteSymbols.addItem((byte)8, StringDecoder.decode(new byte[]{92}));
    }

    /**
     * Always returns the same eagerly built object. No locking is needed because class
     * initialization already guarantees the constructor ran once before any caller sees INSTANCE.
     */
    public static IndicatorSymbols getInstance()
    {
        return INSTANCE;
    }
}
