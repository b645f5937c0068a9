/*
 * Builds, once per process, a shared map from small integer ids to strings produced by
 * StringDecoder, and hands that same instance to every getTable caller. The static lock serialises
 * the first build. The first caller creates and fills the map while holding the lock. Later
 * callers take the lock, find the field already set, and return it unchanged. Keys run from 0 to
 * 64, each added exactly once.
 */
package com.aspose.tasks;


import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import com.aspose.tasks.private_.collections.Dictionary;

class ResourceTable {
    /**
     * Null until the first getTable call. After that it refers to one Dictionary, which callers
     * receive by reference.
     */
    private static Dictionary<Integer, String> table;
    /**
     * Created in the static initializer, so it exists before any getTable call can use it.
     */
    private static Lock lock;

    static {
        lock = new ReentrantLock();
    }

    public static Dictionary<Integer, String> getTable() {
        // Taking the lock before the null check stops two threads from both seeing null and
        // building separate tables. Every call pays for the lock, including after the table
        // exists.
        lock.lock();
        try {
            if (table == null) {
                Dictionary<Integer, String> obj = new Dictionary<Integer, String>();
                // The field is set before any entries go in. Other threads cannot observe the
                // partly filled map, because they wait on the lock until the finally block
                // releases it.
                table = obj;
                // Each entry pairs an id with the result of decoding its own byte array. Keys 0
                // through 28 are added here in ascending order.
                obj.addItem(0, StringDecoder.decode(new byte[]{}));
                obj.addItem(1, StringDecoder.decode(new byte[]{}));
                obj.addItem(2, StringDecoder.decode(new byte[]{}));
                obj.addItem(3, StringDecoder.decode(new byte[]{}));
                obj.addItem(4, StringDecoder.decode(new byte[]{}));
                obj.addItem(5, StringDecoder.decode(new byte[]{}));
                obj.addItem(6, StringDecoder.decode(new byte[]{}));
                obj.addItem(7, StringDecoder.decode(new byte[]{}));
                obj.addItem(8, StringDecoder.decode(new byte[]{}));
                obj.addItem(9, StringDecoder.decode(new byte[]{}));
                obj.addItem(10, StringDecoder.decode(new byte[]{}));
                obj.addItem(11, StringDecoder.decode(new byte[]{}));
                obj.addItem(12, StringDecoder.decode(new byte[]{}));
                obj.addItem(13, StringDecoder.decode(new byte[]{}));
                obj.addItem(14, StringDecoder.decode(new byte[]{}));
                obj.addItem(15, StringDecoder.decode(new byte[]{}));
                obj.addItem(16, StringDecoder.decode(new byte[]{}));
                obj.addItem(17, StringDecoder.decode(new byte[]{}));
                obj.addItem(18, StringDecoder.decode(new byte[]{}));
                obj.addItem(19, StringDecoder.decode(new byte[]{}));
                obj.addItem(20, StringDecoder.decode(new byte[]{}));
                obj.addItem(21, StringDecoder.decode(new byte[]{}));
                obj.addItem(22, StringDecoder.decode(new byte[]{}));
                obj.addItem(23, StringDecoder.decode(new byte[]{}));
                obj.addItem(24, StringDecoder.decode(new byte[]{}));
                obj.addItem(25, StringDecoder.decode(new byte[]{}));
                obj.addItem(26, StringDecoder.decode(new byte[]{}));
                obj.addItem(27, StringDecoder.decode(new byte[]{}));
                obj.addItem(28, StringDecoder.decode(new byte[]{}));
                // Key 29 is skipped at this point and added further down, so insertion order
                // differs from key order.
                obj.addItem(30, StringDecoder.decode(new byte[]{}));
                obj.addItem(31, StringDecoder.decode(new byte[]{}));
                obj.addItem(32, StringDecoder.decode(new byte[]{}));
                obj.addItem(33, StringDecoder.decode(new byte[]{}));
                obj.addItem(34, StringDecoder.decode(new byte[]{}));
                obj.addItem(35, StringDecoder.decode(new byte[]{}));
                obj.addItem(36, StringDecoder.decode(new byte[]{}));
                obj.addItem(37, StringDecoder.decode(new byte[]{}));
                obj.addItem(38, StringDecoder.decode(new byte[]{}));
                obj.addItem(39, StringDecoder.decode(new byte[]{}));
                obj.addItem(40, StringDecoder.decode(new byte[]{}));
                obj.addItem(41, StringDecoder.decode(new byte[]{}));
                obj.addItem(42, StringDecoder.decode(new byte[]{}));
                obj.addItem(43, StringDecoder.decode(new byte[]{}));
                obj.addItem(44, StringDecoder.decode(new byte[]{}));
                obj.addItem(45, StringDecoder.decode(new byte[]{}));
                obj.addItem(46, StringDecoder.decode(new byte[]{}));
                obj.addItem(47, StringDecoder.decode(new byte[]{}));
                obj.addItem(48, StringDecoder.decode(new byte[]{}));
                obj.addItem(49, StringDecoder.decode(new byte[]{}));
                obj.addItem(50, StringDecoder.decode(new byte[]{}));
                obj.addItem(51, StringDecoder.decode(new byte[]{}));
                obj.addItem(52, StringDecoder.decode(new byte[]{}));
                obj.addItem(53, StringDecoder.decode(new byte[]{}));
                obj.addItem(54, StringDecoder.decode(new byte[]{}));
                obj.addItem(55, StringDecoder.decode(new byte[]{}));
                obj.addItem(56, StringDecoder.decode(new byte[]{}));
                obj.addItem(57, StringDecoder.decode(new byte[]{}));
                obj.addItem(58, StringDecoder.decode(new byte[]{}));
                obj.addItem(59, StringDecoder.decode(new byte[]{}));
                obj.addItem(60, StringDecoder.decode(new byte[]{}));
                // Keys 64, 61, 29, 62 and 63 arrive out of sequence. After this group, every
                // integer from 0 to 64 is present, 65 entries in all.
                obj.addItem(64, StringDecoder.decode(new byte[]{}));
                obj.addItem(61, StringDecoder.decode(new byte[]{}));
                obj.addItem(29, StringDecoder.decode(new byte[]{}));
                obj.addItem(62, StringDecoder.decode(new byte[]{}));
                obj.addItem(63, StringDecoder.decode(new byte[]{}));
            }
        } finally {
            // Unlocking in finally releases the lock even if building the map throws, so later
            // callers are not left waiting on it.
            lock.unlock();
        }
        // The field is assigned only inside the null check, so every call returns the instance
        // built by the first call.
        return table;
    }
}
