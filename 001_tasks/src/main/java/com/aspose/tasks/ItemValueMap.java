/*
 * Per-key lookup tables that subclasses fill through the protected setters: a size, a count and
 * two arrays of BitFlagMask. Readers fetch the size, the count or the first mask of an array, or
 * test a copy of a ByteSlice against a mask. The write methods put every non-empty mask of an
 * array into a byte array. The data, width and limit getters return empty or zero here, for
 * subclasses to override.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.private_.runtime.StringUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

abstract class ItemValueMap {
    /**
     * A single empty mask, so writeAll on a key with no extra masks loops once, skips it and
     * changes nothing.
     */
    private static final BitFlagMask[] defaultHandlers = {BitFlagMask.empty()};

    private final com.aspose.tasks.private_.collections.Dictionary<Integer, Integer> sizes = new com.aspose.tasks.private_.collections.Dictionary<>();
    private final com.aspose.tasks.private_.collections.Dictionary<Integer, BitFlagMask[]> handlers = new com.aspose.tasks.private_.collections.Dictionary<>();
    private final com.aspose.tasks.private_.collections.Dictionary<Integer, Integer> counts = new com.aspose.tasks.private_.collections.Dictionary<>();
    private final com.aspose.tasks.private_.collections.Dictionary<Integer, BitFlagMask[]> extraHandlers = new com.aspose.tasks.private_.collections.Dictionary<>();

    protected final void setCount(int key, int value) {
        counts.set_Item(key, value);
    }

    protected final void setExtraHandlers(int key, BitFlagMask[] flags) {
        extraHandlers.set_Item(key, flags);
    }

    protected final void setExtraHandler(int key, BitFlagMask flag) {
        extraHandlers.set_Item(key, new BitFlagMask[]{flag});
    }

    protected final void setSize(int key, int value) {
        sizes.set_Item(key, value);
    }

    protected final void setHandlers(int key, BitFlagMask[] flags) {
        handlers.set_Item(key, flags);
    }

    final boolean hasSize(int key) {
        return sizes.containsKey(key);
    }

    /**
     * A missing key raises ArgumentException, whose message is formatted with the
     * NumericIdRegistry name of the key; hasSize checks the key first without throwing.
     */
    final int getSize(int key) {
        Integer[] boxed = new Integer[]{0};
        boolean missing = !sizes.tryGetValue(key, boxed);
        int result = boxed[0];

        if (missing) {
            throw new ArgumentException(
                    StringUtil.format(StringDecoder.decode(new byte[]{}),
                            new Object[]{EnumHelper.getName(NumericIdRegistry.class, key)}),
                    StringDecoder.decode(new byte[]{}));
        }

        return result;
    }

    /**
     * Has no missing-key check of its own, unlike getSize.
     */
    final int getCount(int key) {
        return counts.get_Item(key);
    }

    /**
     * Only the first mask of the stored array is returned, so a stored empty array makes
     * boxed[0][0] throw; a missing key gives BitFlagMask.empty().
     */
    final BitFlagMask getExtraHandler(int key) {
        BitFlagMask[][] boxed = new BitFlagMask[][]{null};
        BitFlagMask result = extraHandlers.tryGetValue(key, boxed)
                ? boxed[0][0]
                : BitFlagMask.empty();
        BitFlagMask[] ignored = boxed[0];
        return result;
    }

    /**
     * Same lookup as getExtraHandler but on the handlers table.
     */
    final BitFlagMask getHandler(int key) {
        BitFlagMask[][] boxed = new BitFlagMask[][]{null};
        BitFlagMask result = handlers.tryGetValue(key, boxed)
                ? boxed[0][0]
                : BitFlagMask.empty();
        BitFlagMask[] ignored = boxed[0];
        return result;
    }

    byte[] getData() {
        return ArrayUtils.emptyBytes();
    }

    /**
     * Reads the extra masks, not handlers; a null result falls back to defaultHandlers.
     */
    private com.aspose.tasks.private_.collection.AssignmentList<BitFlagMask> getHandlersOrDefault(int key) {
        BitFlagMask[] flags = extraHandlers.get_Item(key);
        if (flags == null) {
            flags = defaultHandlers;
        }
        return ArrayHelper.asList(flags);
    }

    byte[] getOtherData() {
        return ArrayUtils.emptyBytes();
    }

    int getWidth() {
        return 0;
    }

    int getLimit() {
        return 0;
    }

    final boolean matchesExtra(int key, ByteSlice data) {
        return getExtraHandler(key).matches(data.copy());
    }

    final boolean matches(int key, ByteSlice data) {
        return getHandler(key).matches(data.copy());
    }

    final void setCounts(int key, int value) {
        setCount(key, value);
    }

    /**
     * Unlike getHandler, this uses every mask of the array. A missing key writes nothing, empty
     * masks are skipped, and each other mask gets assignBit with value.
     */
    final void writeHandlers(int key, byte[] array, boolean value) {
        BitFlagMask[][] boxed = new BitFlagMask[][]{null};
        boolean missing = !handlers.tryGetValue(key, boxed);
        BitFlagMask[] flags = boxed[0];

        if (missing) {
            return;
        }

        for (int i = 0; i < flags.length; i++) {
            BitFlagMask current = flags[i];

            if (current.equals(BitFlagMask.empty())) {
                continue;
            }

            current.assignBit(array, value);
        }
    }

    /**
     * Calls setBit for every non-empty mask in the extra table, whereas writeHandlers uses the
     * handlers table.
     */
    final void writeAll(int key, byte[] array) {
        Iterator iterator = getHandlersOrDefault(key).iterator();
        try {
            while (iterator.hasNext()) {
                BitFlagMask flag = (BitFlagMask) iterator.next();
                if (flag.equals(BitFlagMask.empty())) {
                    continue;
                }

                flag.setBit(array);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    final void setSizes(int key, int value) {
        setSize(key, value);
    }

    /**
     * Same as writeHandlers with value true.
     */
    final void writeHandlersDefault(int key, byte[] array) {
        writeHandlers(key, array, true);
    }
}
