/*
 * Keeps a set of strings only in encoded form and answers whether a string was added. Each
 * instance draws a random byte table at construction. A key's Unicode bytes are XORed with that
 * table twice: Checksum hashes one result to pick a bucket in entries, and the other is stored in
 * that bucket. addString and contains both go through encodeKeys, so a lookup only matches keys
 * added to the same instance, whose table produced the same bytes.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.o.RandomSource;
import com.aspose.tasks.private_.runtime.DecimalRounder;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;

final class EncodedKeyIndex {
    /**
     * Holds the bounds in the order initTables reads them: indices 0 and 1 bound the table length,
     * and 2 and 3 bound each table byte.
     */
    private int[] seedValues;
    private byte[] keyTable;
    /**
     * Maps the checksum of the first encoding to every second encoding that produced it; different
     * keys can share a checksum, so each value is a list.
     */
    private Dictionary<Integer, ItemList<byte[]>> entries;

    EncodedKeyIndex() {
        this(37, 171, (byte)(10), (byte)(254));
    }

    private EncodedKeyIndex(int keyTableSize1, int keyTableSize2, byte byte1, byte byte2) {
        // The byte bounds are masked with 255, so 254, passed as the signed byte -2, is stored as
        // 254 rather than -2.
        this.seedValues = new int[]{keyTableSize1, keyTableSize2, byte1 & 255, byte2 & 255};
        this.initTables();
    }

    final void addString(ValueHolder<String> keyValue) {
        Pair<Integer, byte[]> encodedKeysPair = new Pair<>(0, null);
        this.encodeKeys(keyValue, encodedKeysPair);
        boolean contains = false;
        // This one-element array is the out parameter for tryGetValue; when no bucket exists it is
        // read as null below.
        ItemList[] bucketBox = new ItemList[]{null};
        if (entries.tryGetValue(encodedKeysPair.getFirst(), bucketBox)) {
            contains = containsBytes(bucketBox[0], encodedKeysPair);
        }
        ItemList<byte[]> bucket = bucketBox[0];

        if (null == bucket) {
            bucket = new ItemList<>();
            entries.addItem(encodedKeysPair.getFirst(), bucket);
        }

        if (!contains) {
            bucket.addItem(encodedKeysPair.getSecond());
        }
    }

    private void findMatch(ValueHolder<String> keyValue, ValueHolder<Integer> outMatchResult) {
        Pair<Integer, byte[]> encodedKeysPair = new Pair<Integer, byte[]>(0, null);
        this.encodeKeys(new ValueHolder<String>(keyValue.getValue()), encodedKeysPair);
        outMatchResult.setValue(0);
        ItemList[] bucketBox = new ItemList[]{null};
        if (!this.entries.tryGetValue(encodedKeysPair.getFirst(), bucketBox)) {
            return;
        }
        ItemList<byte[]> bucket = bucketBox[0];

        Iterator<byte[]> iter2 = bucket.iterator();
        try {
            while (iter2.hasNext()) {
                byte[] elem = iter2.next();
                // Only entries of equal length can match, so shorter or longer ones are skipped
                // before the byte loop.
                if (encodedKeysPair.getSecond().length != elem.length) {
                    continue;
                }

                // Any nonzero value marks a match for contains. A random value from nextInt(37,
                // 171) is stored here, then reset to 0 at the first differing byte.
                outMatchResult.setValue(new DecimalRounder(RandomSource.getInstance()).nextInt(37, 171));

                for (int i = 0; i < elem.length; ++i) {
                    if ((elem[i] & 255) != (encodedKeysPair.getSecond()[i] & 255)) {
                        outMatchResult.setValue(0);
                        break;
                    }
                }

                if (0 != outMatchResult.getValue()) {
                    break;
                }
            }
        } finally {
            if (iter2 != null) {
                ((ClosableIterator) iter2).dispose();
            }
        }
    }

    final boolean contains(String key) {
        ValueHolder<Integer> matchValue = new ValueHolder(0);
        this.findMatch(new ValueHolder<String>(key), matchValue);
        return 0 != matchValue.getValue();
    }

    private void encodeKeys(ValueHolder<String> keyValue, Pair<Integer, byte[]> outEncodedKeysPair) {
        byte[] keyArr = Encoding.getUnicode().getBytes(StringUtil.toCharArray(keyValue.getValue()));
        byte[] encodedKey0 = new byte[keyArr.length];
        byte[] encodedKey1 = new byte[keyArr.length];

        for (int i = 0; i < encodedKey0.length; ++i) {
            // Builds two encodings offset by one table position: with a 40-byte table, byte 39
            // uses keyTable[39] for the first and keyTable[0] for the second, since 40 % 40 is 0.
            encodedKey0[i] = (byte)((keyArr[i] & 255) ^ keyTable[i % keyTable.length] & 255);
            encodedKey1[i] = (byte)((keyArr[i] & 255) ^ keyTable[(i + 1) % keyTable.length] & 255);
        }

        outEncodedKeysPair.setFirst((int)Checksum.compute(encodedKey0));
        outEncodedKeysPair.setSecond(encodedKey1);
    }

    private void initTables() {
        DecimalRounder randSeed = new DecimalRounder(RandomSource.getInstance());
        // The table length and every entry are random, drawn within the bounds in seedValues.
        this.keyTable = new byte[randSeed.nextInt(seedValues[0], seedValues[1])];

        for (int i = 0; i < keyTable.length; ++i) {
            keyTable[i] = (byte)randSeed.nextInt(seedValues[2], seedValues[3]);
        }

        this.entries = new Dictionary<>();
    }

    private static boolean containsBytes(ItemList<byte[]> list, Pair<Integer, byte[]> encodedKeysPair) {
        boolean contains = true;

        Iterator<byte[]> iter = list.iterator();
        try {
            while (iter.hasNext()) {
                byte[] elem = iter.next();
                if (encodedKeysPair.getSecond().length != elem.length) {
                    continue;
                }
                contains = true;

                for (int i = 0; i < elem.length; ++i) {
                    if ((elem[i] & 255) != (encodedKeysPair.getSecond()[i] & 255)) {
                        contains = false;
                        break;
                    }
                }

                if (contains) {
                    break;
                }
            }
        } finally {
            if (iter != null) {
                ((ClosableIterator) iter).dispose();
            }
        }

        return contains;
    }
}
