/*
 * Builds, on first request, one shared dictionary from integer ids to decoded strings, and hands
 * the same instance to every later caller. getIdStrings is the only entry point. It takes the
 * lock, fills the static cache if it is still null, releases the lock in a finally block, and
 * returns the cache. The table holds 63 entries under ids 0 through 62, each id added once, so the
 * fill runs a single time per class load.
 */
package com.aspose.tasks;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/** Lazily builds a table of decoded strings keyed by id; access is guarded by a lock. */
class LazyStringTable
{
    /**
     * Null until the first call to getIdStrings, after which it stays set for the life of the
     * class. The null check below relies on this to avoid rebuilding.
     */
    private static com.aspose.tasks.private_.collections.Dictionary<Integer, String> cache;

    /**
     * A single static lock shared by all callers, so only one thread can test and fill the cache
     * at a time.
     */
    private static Lock lock = new ReentrantLock();

    /**
     * Returns the shared dictionary itself, not a copy, so every caller sees the same table.
     */
    public static com.aspose.tasks.private_.collections.Dictionary<Integer, String> getIdStrings()
    {

        // Locking before the null check keeps two threads from both seeing null and each building
        // a table.
        lock.lock();

        try
        {
            // Only the first caller reaches the fill. Later calls skip straight to unlocking and
            // returning the existing instance.
            if (cache == null)
            {
                // The new dictionary is assigned to the field before its entries are added, while
                // the lock is still held.
                cache = new com.aspose.tasks.private_.collections.Dictionary<Integer, String>();

                // Ids 0 through 28 are added in ascending order, then 30 through 60.
                cache.addItem(0, StringDecoder.decode(new byte[] {  }));
                cache.addItem(1, StringDecoder.decode(new byte[] {  }));
                cache.addItem(2, StringDecoder.decode(new byte[] {  }));
                cache.addItem(3, StringDecoder.decode(new byte[] {  }));
                cache.addItem(4, StringDecoder.decode(new byte[] {  }));
                cache.addItem(5, StringDecoder.decode(new byte[] {  }));
                cache.addItem(6, StringDecoder.decode(new byte[] {  }));
                cache.addItem(7, StringDecoder.decode(new byte[] {  }));
                cache.addItem(8, StringDecoder.decode(new byte[] {  }));
                cache.addItem(9, StringDecoder.decode(new byte[] {  }));
                cache.addItem(10, StringDecoder.decode(new byte[] {  }));
                cache.addItem(11, StringDecoder.decode(new byte[] {  }));
                cache.addItem(12, StringDecoder.decode(new byte[] {  }));
                cache.addItem(13, StringDecoder.decode(new byte[] {  }));
                cache.addItem(14, StringDecoder.decode(new byte[] {  }));
                cache.addItem(15, StringDecoder.decode(new byte[] {  }));
                cache.addItem(16, StringDecoder.decode(new byte[] {  }));
                cache.addItem(17, StringDecoder.decode(new byte[] {  }));
                cache.addItem(18, StringDecoder.decode(new byte[] {  }));
                cache.addItem(19, StringDecoder.decode(new byte[] {  }));
                cache.addItem(20, StringDecoder.decode(new byte[] {  }));
                cache.addItem(21, StringDecoder.decode(new byte[] {  }));
                cache.addItem(22, StringDecoder.decode(new byte[] {  }));
                cache.addItem(23, StringDecoder.decode(new byte[] {  }));
                cache.addItem(24, StringDecoder.decode(new byte[] {  }));
                cache.addItem(25, StringDecoder.decode(new byte[] {  }));
                cache.addItem(26, StringDecoder.decode(new byte[] {  }));
                cache.addItem(27, StringDecoder.decode(new byte[] {  }));
                cache.addItem(28, StringDecoder.decode(new byte[] {  }));
                cache.addItem(30, StringDecoder.decode(new byte[] {  }));
                cache.addItem(31, StringDecoder.decode(new byte[] {  }));
                cache.addItem(32, StringDecoder.decode(new byte[] {  }));
                cache.addItem(33, StringDecoder.decode(new byte[] {  }));
                cache.addItem(34, StringDecoder.decode(new byte[] {  }));
                cache.addItem(35, StringDecoder.decode(new byte[] {  }));
                cache.addItem(36, StringDecoder.decode(new byte[] {  }));
                cache.addItem(37, StringDecoder.decode(new byte[] {  }));
                cache.addItem(38, StringDecoder.decode(new byte[] {  }));
                cache.addItem(39, StringDecoder.decode(new byte[] {  }));
                cache.addItem(40, StringDecoder.decode(new byte[] {  }));
                cache.addItem(41, StringDecoder.decode(new byte[] {  }));
                cache.addItem(42, StringDecoder.decode(new byte[] {  }));
                cache.addItem(43, StringDecoder.decode(new byte[] {  }));
                cache.addItem(44, StringDecoder.decode(new byte[] {  }));
                cache.addItem(45, StringDecoder.decode(new byte[] {  }));
                cache.addItem(46, StringDecoder.decode(new byte[] {  }));
                cache.addItem(47, StringDecoder.decode(new byte[] {  }));
                cache.addItem(48, StringDecoder.decode(new byte[] {  }));
                cache.addItem(49, StringDecoder.decode(new byte[] {  }));
                cache.addItem(50, StringDecoder.decode(new byte[] {  }));
                cache.addItem(51, StringDecoder.decode(new byte[] {  }));
                cache.addItem(52, StringDecoder.decode(new byte[] {  }));
                cache.addItem(53, StringDecoder.decode(new byte[] {  }));
                cache.addItem(54, StringDecoder.decode(new byte[] {  }));
                cache.addItem(55, StringDecoder.decode(new byte[] {  }));
                cache.addItem(56, StringDecoder.decode(new byte[] {  }));
                cache.addItem(57, StringDecoder.decode(new byte[] {  }));
                cache.addItem(58, StringDecoder.decode(new byte[] {  }));
                cache.addItem(59, StringDecoder.decode(new byte[] {  }));
                cache.addItem(60, StringDecoder.decode(new byte[] {  }));
                // Id 29 is added after 60 rather than in sequence. This leaves no gap in the keys
                // from 0 to 62.
                cache.addItem(29, StringDecoder.decode(new byte[] {  }));
                cache.addItem(61, StringDecoder.decode(new byte[] {  }));
                cache.addItem(62, StringDecoder.decode(new byte[] {  }));
            }
        }
        finally
        {
             // The finally block frees the lock even if building an entry throws. In that case the
             // cache field may already be set while only partly filled.
             lock.unlock();
         }

        // Read after the lock is released. It returns the instance that was assigned inside the
        // locked section.
        return cache;
    }
}
