/*
 * Holds the state of a bit reader: an integer of accumulated bits and how many of its low bits are
 * still unread. The Huffman coders pass instances inside one-element arrays so helper methods can
 * update them in place. Copies and equality cover both fields.
 */
package com.aspose.tasks.private_.jpeg;

import com.aspose.tasks.private_.budget.ObjectEquality;
import com.aspose.tasks.private_.runtime.Instantiable;

public class BitBuffer extends Instantiable {
    
    public BitBuffer()
    {
    }
    
    
    
    /**
     * Overwrites both fields of dst, which must be non-null; afterwards dst reads the same bits as
     * this buffer.
     */
    public void copyTo(BitBuffer dst)
    {
        dst.value = this.value;
        dst.count = this.count;
    }
    
    public BitBuffer copy()
    {
        BitBuffer result = new BitBuffer();
        this.copyTo(result);
        return result;
    }
    
    public Object clone()
    {
        return this.copy();
    }
    
    private boolean matches(BitBuffer other)
    {
        return other.value == this.value && other.count == this.count;
    }
    
    public boolean equals(Object obj)
    {
        assert obj != null;
        if (ObjectEquality.referenceEquals(null, obj))
        {
            return false;
        }
        if (ObjectEquality.referenceEquals(this, obj))
        {
            return true;
        }
        if (!(obj instanceof BitBuffer))
        {
            return false;
        }
        return this.matches((BitBuffer) obj);
    }
    
    // Accumulated bits, the newest in the low positions.
    public int value;
    
    // Number of valid bits held in value.
    public int count;
    
    
    /**
     * Both clone entry points return a new BitBuffer with the same value and count, so changing
     * the copy never affects the source.
     */
    @Override
    public Object Clone() {
        return this.copy();
    }
    
    
    @Override
    public void CloneTo(Object dst) {
        this.copyTo((BitBuffer) dst);
    }
}
