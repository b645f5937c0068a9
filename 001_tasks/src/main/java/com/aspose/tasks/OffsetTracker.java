package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.collections.Dictionary;

/**
 * Maps entry ids (not below {@code 0x0000FFFF}) to offsets in the storage,
 * while tracking the end of the data written so far.
 */
final class OffsetTracker {
    private final Dictionary<Integer, Integer> indexMap = new Dictionary<>();
    private int offset;

    /**
     * Adds a new entry mapping and raises the tracked offset to the end
     * of the new entry (offset plus byte count) when it lies further on.
     */
    public final void addEntry(int originalEntry, int newEntry, int byteCount) {
        if (originalEntry < 0x0000FFFF) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        indexMap.addItem(originalEntry, newEntry);
        setOffset(MathHelper.max(getOffset(), newEntry + byteCount));
    }

    /**
     * Gets the end offset tracked so far.
     */
    public final int getOffset() {
        return offset;
    }

    private void setOffset(int value) {
        offset = value;
    }

    /**
     * Gets the mapped offset for an entry; throws if missing.
     */
    public final int getValue(int entry) {
        return lookupValue(entry);
    }

    /**
     * Looks up the mapped offset for an entry; throws an {@link ArgumentException} if missing.
     */
    public final int lookupValue(int entry) {
        int result;
        {
            Integer[] holder = {0};
            result = indexMap.tryGetValue(entry, holder) ? 0 : -1;
            entry = holder[0];

            if (result != 0)
                throw new ArgumentException(StringUtil.concat(new String[]{}));
        }

        return entry;
    }

    /**
     * Validates range and looks up the mapped offset for an entry.
     * Throws an {@link ArgumentException} if the value is below {@code 0x0000FFFF}.
     */
    public final int lookupChecked(int entry) {
        if (entry >= 0x0000FFFF) {
            return lookupValue(entry);
        }

        throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
    }

    /**
     * Gets the mapped offset for an entry or returns {@code fallback} when missing.
     */
    public final int getOrAdd(int entry, int fallback) {
        return DictionaryHelper.getOrDefault(indexMap, entry, fallback).intValue();
    }

    /**
     * Tries to retrieve the mapped offset for an entry via {@link Dictionary#tryGetValue(Object, Object[])}.
     */
    public final boolean tryGetValue(int entry, Integer[] value) {
        return indexMap.tryGetValue(entry, value);
    }
}
