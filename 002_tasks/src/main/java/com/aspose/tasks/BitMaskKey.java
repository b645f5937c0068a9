/*
 * Key made of a byte index, a bit mask and an optional value, used to test and set bits in a byte
 * array. The hash is computed once in the constructors from all three fields, and equals compares
 * the same three fields. matches and apply use only the index and the mask.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.budget.ObjectEquality;

class BitMaskKey
{
    BitMaskKey(int aValue, int aIndex, int aMask)
    {
        value = aValue;
        index = aIndex;
        mask = aMask;

        // Example: index 2, mask 4 and value 0 give ((17*31+2)*31+4)*31 = 508493.
        hash = computeHash();
    }

    /**
     * Leaves value at 0.
     */
    BitMaskKey(int aIndex, int aMask)
    {
        index = aIndex;
        mask = aMask;

        hash = computeHash();
    }

    private int computeHash()
    {
        int hashCode = 17;
        hashCode = (hashCode * 31) + index;
        hashCode = (hashCode * 31) + mask;
        hashCode = (hashCode * 31) + value;

        return hashCode;
    }

    public boolean equals(Object obj)
    {
        if (ObjectEquality.referenceEquals(null, obj)) return false;
        BitMaskKey other = (BitMaskKey)obj;
        return (index == other.getIndex()) && (mask == other.getMask()) && (value == other.getValue());
    }

    private final int mask;
    private int value;
    private final int index;
    private final int hash;

    final int getMask()
    {
        return mask;
    }

    final int getValue()
    {
        return value;
    }

    final int getIndex()
    {
        return index;
    }

    private static final BitMaskKey DEFAULT = new BitMaskKey(0, 0);

    static BitMaskKey getDefault()
    {
        return DEFAULT;
    }

    public int hashCode()
    {
        return hash;
    }

    final boolean matches(byte[] data)
    {
        if (data.length <= index) return false;

        // True only when every mask bit is set: byte 0x0F with mask 0x05 gives 0x05, which is a
        // match.
        return ((data[index] & 0xff & mask) == mask);
    }

    final void apply(byte[] data)
    {
        // Sets the mask bits by OR without clearing any others; an index past the end is ignored.
        if (data.length > index) data[index] = (byte)((data[index] & 0xff)
                                                              | ((byte)(mask) & 0xff));
    }
}
