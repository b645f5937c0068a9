/*
 * Maps identifiers to BitMask2 entries built from an index and a bit byte. It also tracks the
 * highest index seen with its highest bit, and a position one past the highest index reached. add
 * records entries and raises that state, while advance steps the bit forward from wherever add
 * left it.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.collections.Dictionary;

final class IdEntryTable {
    private final Dictionary<Integer, BitMask2> entries = new Dictionary();
    private int position;
    private byte currentBits;
    private int currentLevel;
    private final boolean allowDuplicates;

    public IdEntryTable() {
        this(false);
    }

    public IdEntryTable(boolean allowDuplicates) {
        super();
        this.allowDuplicates = allowDuplicates;
    }

    public final void add(int identifier, int index, byte bits) {
        // Identifiers below 0xffff are rejected, so valid ones start at 65535; getEntryChecked
        // applies the same bound.
        if (identifier < 0xffff) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}));
        }
        // When duplicates are allowed, a repeated identifier is ignored and leaves the level state
        // untouched.
        if (this.allowDuplicates && this.entries.containsKey(identifier)) {
            return;
        }
        this.entries.addItem(identifier, new BitMask2(index, bits));
        // Bits are compared unsigned, so 0x80 outranks 0x40 at the same index. A higher index
        // always takes over, bringing its own bits.
        if (index > this.currentLevel) {
            this.currentLevel = index;
            this.currentBits = bits;
        } else if (index == this.currentLevel && (bits & 0xff) > (this.currentBits & 0xff)) {
            this.currentBits = bits;
        }

        this.setPosition(MathHelper.max(this.getPosition(), index + 1));
    }

    public final void advance(int count) {
        // Each step doubles the bit: 0x40 becomes 0x80, and 0x80 gives 256, which wraps to bit 1
        // at the next level. Position is then raised to cover the current level.
        for (int i = 1; i <= count; ++i) {
            // Shift the bit to the left; past the high bit, restart at the next level.
            int next = (this.currentBits & 0xff) << 1;
            if (next > 255) {
                this.currentBits = 1;
                ++this.currentLevel;
            } else {
                this.currentBits = (byte) next;
            }
        }

        this.setPosition(MathHelper.max(this.getPosition(), this.currentLevel + 1));
    }

    public final int getPosition() {
        return this.position;
    }

    private void setPosition(int value) {
        this.position = value;
    }

    public final BitMask2 getEntry(int identifier) {
        return this.findEntry(identifier);
    }

    /**
     * Throws when the identifier is absent rather than returning null.
     */
    public final BitMask2 findEntry(int identifier) {
        BitMask2 initial = new BitMask2();
        BitMask2[] holder = {initial};
        boolean result = !this.entries.tryGetValue(identifier, holder);

        BitMask2 v = holder[0];
        if (result) {
            throw new ArgumentException(StringUtil.concat(new String[]{}));
        }

        return v;
    }

    public final BitMask2 getEntryChecked(int identifier) {
        int value = identifier;
        if (value < 65535) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}));
        } else {
            return this.findEntry(value);
        }
    }

    public final boolean hasEntries() {
        return this.entries.size() > 0;
    }

    public final boolean tryGetEntry(int id, BitMask2[] value) {
        return this.entries.tryGetValue(id, value);
    }
}
