/*
 * Checks RingBuffer as a first-in first-out queue. Order holds across wrap-around and growth, and
 * copyTo and iteration follow queue order. Iterators stop working once the buffer changes.
 */
package com.aspose.tasks.private_.collection;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;
import org.junit.jupiter.api.Test;

class RingBufferTest {
    /**
     * Walks the buffer with its own iterator, calling hasNext before each next.
     */
    private static String walk(RingBuffer<Integer> ring) {
        StringBuilder sb = new StringBuilder();
        ItemIterator<Integer> it = ring.iterator();
        while (it.hasNext()) {
            sb.append(it.next());
        }
        return sb.toString();
    }

    @Test
    void firstInFirstOutAcrossWrapAndGrowth() {
        RingBuffer<Integer> ring = new RingBuffer<Integer>();
        for (int i = 1; i <= 4; i++) {
            ring.enqueue(i);
        }
        assertEquals(1, ring.dequeue());
        assertEquals(2, ring.dequeue());
        ring.enqueue(5);
        ring.enqueue(6); // wraps into the freed slots
        assertEquals("3456", walk(ring));
        ring.enqueue(7); // full: grows, keeping the order
        assertEquals("34567", walk(ring));
        Integer[] copy = new Integer[6];
        // copyTo writes in queue order from index 1 of the wrapped array, leaving index 0 null.
        ring.copyTo(ArrayHelper.wrap(copy), 1);
        assertArrayEquals(new Integer[] {null, 3, 4, 5, 6, 7}, copy);
        // peek returns the head without removing it, so the size stays 5.
        assertEquals(3, ring.peek());
        assertEquals(5, ring.size());
        StringBuilder drained = new StringBuilder();
        while (ring.size() > 0) {
            drained.append(ring.dequeue());
        }
        assertEquals("34567", drained.toString());
        // Dequeuing an empty buffer throws instead of returning null.
        assertThrows(InvalidOperationException.class, ring::dequeue);
    }

    @Test
    void iteratorsFailAfterAChange() {
        RingBuffer<Integer> ring = new RingBuffer<Integer>();
        ring.enqueue(1);
        ring.enqueue(2);
        ItemIterator<Integer> it = ring.iterator();
        // A fresh iterator is not yet positioned, so next before hasNext throws.
        assertThrows(InvalidOperationException.class, it::next);
        it.hasNext();
        assertEquals(1, it.next());
        ring.enqueue(3);
        // enqueue changes the buffer, so the earlier iterator throws even on hasNext.
        assertThrows(InvalidOperationException.class, it::hasNext);
        ring.clear();
        // After clear, a new walk yields nothing.
        assertEquals("", walk(ring));
    }
}
