/*
 * Builds a single dictionary from String keys to byte arrays when the class is first initialized,
 * and hands that same instance to every caller of getEntries. The static block calls buildTable.
 * buildTable creates a Dictionary and passes it through nine batch methods, each of which appends
 * fixed pairs with addItem. Each key is produced during this build by passing a byte array to
 * StringDecoder.decode, so that decoder must already work while this class is initializing. The
 * batches run in an order that differs from their names, and together they make 140 addItem calls.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;


/**
 * The class is package-private and has only static members, so it is never instantiated and only
 * code in com.aspose.tasks can reach the table.
 */
class EntryTable {
    /**
     * This holds the only table the class builds. Because it is final, the reference is set
     * exactly once, in the static block, and can never be swapped. The dictionary it points to can
     * still be changed through its own methods.
     */
    private static final GenericDictionary<String, byte[]> entries;

    /**
     * Returns the stored reference itself, not a copy, so all callers read one shared dictionary.
     * Calling this static method triggers class initialization, so outside callers always get the
     * finished table. Code that runs inside buildTable and calls back here on the same thread
     * would instead see null, because the field is not assigned until buildTable returns.
     */
    public static GenericDictionary<String, byte[]> getEntries() {
        return entries;
    }

    static {
        // The JVM runs this block once, under its class-initialization lock, so concurrent first
        // callers cannot build the table twice. If buildTable throws, the first use fails with
        // ExceptionInInitializerError and later uses of the class fail with NoClassDefFoundError.
        entries = buildTable();
    }

    /**
     * Fills a local dictionary and returns it only after all nine batches have run, so the static
     * field is only ever assigned a complete table, never a partly filled one.
     */
    private static GenericDictionary<String, byte[]> buildTable() {
        // The variable is declared with the GenericDictionary type, and this is the only line that
        // picks the concrete Dictionary class. Changing the implementation here changes it for
        // every caller of getEntries.
        GenericDictionary<String, byte[]> result = new Dictionary<String, byte[]>();
        // The six-named batch runs first, then batches one to five, then seven, eight and nine.
        // Moving a call changes the order in which addItem receives keys, which matters to
        // anything in the dictionary that depends on insertion order or on a key arriving a second
        // time.
        addBatchSix(result);
        addBatchOne(result);
        addBatchTwo(result);
        addBatchThree(result);
        addBatchFour(result);
        addBatchFive(result);
        addBatchSeven(result);
        addBatchEight(result);
        addBatchNine(result);
        // The total is 30 + 10 + 10 + 10 + 10 + 20 + 10 + 20 + 20 = 140 addItem calls, in the
        // order the batches are called above.
        return result;
    }

    /**
     * Runs last and adds 20 pairs. Unlike the other batches, it writes each value as an inline
     * array literal instead of reassigning a local. Each literal still creates its own array, so
     * entries share no value arrays here either.
     */
    private static void addBatchNine(GenericDictionary<String, byte[]> entries) {
        // The key is decoded first, then a new value array is created, then both go to addItem. A
        // decode failure stops the build before that pair is added.
        entries.addItem(StringDecoder.decode(new byte[] {}), new byte[]{});
        entries.addItem(StringDecoder.decode(new byte[] {}), new byte[]{});
        entries.addItem(StringDecoder.decode(new byte[] {}), new byte[]{});
        entries.addItem(StringDecoder.decode(new byte[] {}), new byte[]{});
        entries.addItem(StringDecoder.decode(new byte[] {}), new byte[]{});
        entries.addItem(StringDecoder.decode(new byte[] {}), new byte[]{});
        entries.addItem(StringDecoder.decode(new byte[] {}), new byte[]{});
        entries.addItem(StringDecoder.decode(new byte[] {}), new byte[]{});
        entries.addItem(StringDecoder.decode(new byte[] {}), new byte[]{});
        entries.addItem(StringDecoder.decode(new byte[] {}), new byte[]{});
        entries.addItem(StringDecoder.decode(new byte[] {}), new byte[]{});
        entries.addItem(StringDecoder.decode(new byte[] {}), new byte[]{});
        entries.addItem(StringDecoder.decode(new byte[] {}), new byte[]{});
        entries.addItem(StringDecoder.decode(new byte[] {}), new byte[]{});
        entries.addItem(StringDecoder.decode(new byte[] {}), new byte[]{});
        entries.addItem(StringDecoder.decode(new byte[] {}), new byte[]{});
        entries.addItem(StringDecoder.decode(new byte[] {}), new byte[]{});
        entries.addItem(StringDecoder.decode(new byte[] {}), new byte[]{});
        entries.addItem(StringDecoder.decode(new byte[] {}), new byte[]{});
        entries.addItem(StringDecoder.decode(new byte[] {}), new byte[]{});
    }

    /**
     * Runs second, right after the six-named batch, and adds 10 pairs. Each value is the current
     * contents of the local v.
     */
    private static void addBatchOne(GenericDictionary<String, byte[]> entries) {
        // v is given a new array before every addItem. Each stored value is therefore a separate
        // object, and writing into one entry's array cannot change another entry's value. Reusing
        // a single array would tie them together.
        byte[] v = new byte[] {};
        // StringDecoder.decode runs once per key, only here during class initialization. If it
        // throws, the exception leaves buildTable, the static field is never assigned, and the
        // class fails to initialize.
        entries.addItem(StringDecoder.decode(new byte[] { }), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] { }), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] { }), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
    }

    /**
     * Runs third and adds 10 pairs. It follows the pattern of addBatchOne: a new array in v before
     * each addItem, with the key decoded inline.
     */
    private static void addBatchTwo(GenericDictionary<String, byte[]> entries) {
        byte[] v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
    }

    /**
     * Runs fourth and adds 10 pairs in the same pattern, after addBatchTwo has finished.
     */
    private static void addBatchThree(GenericDictionary<String, byte[]> entries) {
        byte[] v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
    }

    /**
     * Runs fifth and adds 10 pairs. The next call in buildTable is addBatchFive, so the numbering
     * and the call order agree from here up to batch five.
     */
    private static void addBatchFour(GenericDictionary<String, byte[]> entries) {
        byte[] v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
    }

    /**
     * Runs eighth, between addBatchSeven and addBatchNine, and adds 20 pairs. Each one gets its
     * own new array through v before addItem.
     */
    private static void addBatchEight(GenericDictionary<String, byte[]> entries) {
        byte[] v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
    }

    /**
     * Runs sixth, directly after addBatchFour, and adds 20 pairs. Like the other v-based batches,
     * it allocates a new value array for every key.
     */
    private static void addBatchFive(GenericDictionary<String, byte[]> entries) {
        byte[] v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
    }

    /**
     * Runs seventh, after addBatchFive, and adds 10 pairs. This is where the call order skips the
     * six-named batch, because that batch already ran first.
     */
    private static void addBatchSeven(GenericDictionary<String, byte[]> entries) {
        byte[] v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
    }

    /**
     * This is the largest batch, with 30 pairs, and buildTable calls it before every other batch.
     * Its keys are therefore the first ones the new dictionary ever receives.
     */
    private static void addBatchSix(GenericDictionary<String, byte[]> entries) {
        // The same rule as the other v-based batches applies: a new array is assigned to v before
        // each addItem, so none of these 30 values share an array object.
        byte[] v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
        v = new byte[] {};
        // Last pair of the first batch to run. After it returns, buildTable continues with
        // addBatchOne, adding keys to a dictionary that already holds these 30 calls.
        entries.addItem(StringDecoder.decode(new byte[] {}), v);
    }
}
