/*
 * Dispatches two small field blocks through one FieldValueStore to a recording container and
 * checks that each dispatch sets the value taken from its own block, not a leftover from the one
 * before.
 */
package com.aspose.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import org.junit.jupiter.api.Test;

/** A value read from the fallback slot leaves the next item's primary slot in use. */
class FieldValueStoreTest {
    static Object last;

    /**
     * Builds a 20-byte little-endian block of five ints, 20, 1, 16, type and value, and returns
     * its view from BlockTable2.
     */
    static IndexedItems<ByteSlice> slot(int type, int value) {
        ByteBuffer b = ByteBuffer.allocate(20).order(ByteOrder.LITTLE_ENDIAN).putInt(20).putInt(1).putInt(16).putInt(type).putInt(value);
        return new BlockTable2(new ByteSlice(b.array())).getBlockView();
    }

    @Test
    void laterItemReadsItsPrimarySlot() {
        // The container reads nothing back and keeps only the last value set, so each dispatch is
        // checked through last.
        IContainer<Byte> item = new IContainer<Byte>() {
            <T> T getValueInternal(ValueKeyMapping<T, Byte, ?> mapping) { return null; }
            <T> void setValueInternal(ValueKeyMapping<T, Byte, ?> mapping, T value) { last = value; }
        };
        FieldValueStore<IContainer<Byte>, Byte> store = new FieldValueStore<>(new CompositeKey<>(17, (byte) 1), 2, 0, 0, 1, 2);
        // The first dispatch gets a type-2 block with value 5, the second a type-1 block with
        // value 7.
        store.dispatch(item, null, ByteSlice.EMPTY, ByteSlice.EMPTY, slot(2, 5));
        assertEquals(5, last);
        store.dispatch(item, null, ByteSlice.EMPTY, ByteSlice.EMPTY, slot(1, 7));
        assertEquals(7, last);
    }
}
