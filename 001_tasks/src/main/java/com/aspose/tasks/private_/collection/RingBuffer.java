/*
 * A growable first-in, first-out queue kept in a circular array. Enqueue writes at tail, while
 * dequeue and peek read at head, and both indexes wrap to slot 0 at the array's end. When the
 * array fills, ensureCapacity replaces it and reuses copyTo to lay the items out in order from
 * slot 0. Every change bumps a shared version counter; the nested iterator records that counter
 * when created and walks the items from oldest to newest.
 */
package com.aspose.tasks.private_.collection;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.private_.Collections.ICollection;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.exceptions.ArrayTypeMismatchException;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.exceptions.NotSupportedException;
import com.aspose.tasks.private_.runtime.GenericType;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.budget.ObjectEquality;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

@GenericType
public class RingBuffer<T> implements AssignmentList<T>, ICollection {

    /**
     * Iterator whose index counts the items still left after the current one, so next maps it back
     * to a slot as (count - 1 - index + head) modulo the array length; with count 3, head 6 and
     * length 8, index 2 reads slot 6 and index 0 reads slot 0.
     */
    @GenericType
    public static class RingBufferIterator<T> extends com.aspose.tasks.private_.runtime.StructBase implements ItemIterator<T> {

        /**
         * Leaves ring null; copy uses it before copyStateTo fills in the fields.
         */
        public RingBufferIterator() {}

        RingBufferIterator(RingBuffer<T> ring) {
            this.ring = ring;
            this.index = -2;
            this.version = ring.version;
        }

        @Override
        public void dispose() {
            index = -2;
        }

        @Override
        public boolean hasNext() {
            if (version != ring.version) {
                throw new InvalidOperationException();
            }
            // -2 means not started yet, -1 means past the last element
            if (index == -2) {
                index = ring.count;
            }
            // The first call sets index to count and every call then decrements it, so each call
            // advances the position and must come once before each next; with count 2 the calls
            // return true, true, false and leave index at -1.
            return index != -1 && --index != -1;
        }

        @Override
        public T next() {
            // Rejects use before the first hasNext (-2) and after the end (-1).
            if (index < 0) {
                throw new InvalidOperationException();
            }
            return (T)ring.buffer[(ring.count - 1 - index + ring.head) % ring.buffer.length];
        }

        /**
         * Unlike dispose, this checks the version first.
         */
        @Override
        public void reset() {
            if (this.version != ring.version) {
                throw new InvalidOperationException();
            }
            this.index = -2;
        }

        @Override
        public void remove() {
            throw new NotSupportedException();
        }
        /**
         * Shallow copy: the target shares this iterator's ring buffer object.
         */
        public void copyStateTo(RingBufferIterator t) {
            t.ring = this.ring;
            t.index = this.index;
            t.version = this.version;
        }
        public RingBufferIterator copy() {
            RingBufferIterator t = new RingBufferIterator();
            this.copyStateTo(t);
            return t;
        }
        @Override
        public Object clone() {
            return copy();
        }

        private boolean stateEquals(RingBufferIterator t) {
            return ObjectEquality.areEqual(t.ring, this.ring) && t.index == this.index && t.version == this.version;
        }
        @Override
        public boolean equals(Object obj) {
            assert obj != null;
            if (ObjectEquality.referenceEquals((Object)null, obj)) {
                return false;
            }
            if (ObjectEquality.referenceEquals(this, obj)) {
                return true;
            }
            if (!(obj instanceof RingBufferIterator)) {
                return false;
            }
            return stateEquals((RingBufferIterator) obj);
        }
        @Override
        public int hashCode() {
            // Mixes the buffer's hash, the position and the version with the multiply-by-31
            // scheme, over the same fields that stateEquals compares.
            int ret = this.ring != null ? this.ring.hashCode() : 0;
            ret = ret * 31 + this.index;
            ret = ret * 31 + this.version;
            return ret;
        }

        @Override
        public Object Clone() {
            return copy();
        }
        @Override
        public void CloneTo(Object other) {
            copyStateTo((RingBufferIterator) other);
        }
        private RingBuffer<T> ring;
        private int index, version;
    }

    /**
     * Nulls every slot but keeps the array's length, resets the indexes, and bumps version so open
     * iterators throw on their next hasNext.
     */
    public void clear() {
        ArrayHelper.clear(this.buffer, 0, this.buffer.length);
        this.count = 0;
        this.tail = 0;
        this.head = 0;
        this.version++;
    }

    @Override
    public void copyTo(ArrayHelper target, int offset) {
        if (target == null) {
            throw new ArgumentNullException();
        } else if ((offset & 0xffffffffL) > (target.getLength() & 0xffffffffL)) {
            throw new ArgumentOutOfRangeException();
        } else if (target.getLength() - offset < count) {
            throw new ArgumentException();
        } else if (count == 0) {
            return;
        }
        try {
            // Items may wrap past the array's end, so copy from head to the end first and then the
            // rest from slot 0; with length 8, head 6 and count 4, slots 6-7 go to offset and
            // offset+1, then slots 0-1 go to offset+2 and offset+3.
            int count2 = buffer.length - head;
            ArrayHelper.copy(ArrayHelper.wrap((Object) buffer), head, target, offset, MathHelper.min(count, count2));
            if (count > count2) {
                ArrayHelper.copy(ArrayHelper.wrap((Object) buffer), 0, target, offset + count2, count - count2);
            }
        } catch (ArrayTypeMismatchException e) {
            throw new ArgumentException();
        }
    }

    public T dequeue() {
        // peek throws InvalidOperationException on an empty queue before any field changes.
        T ret = peek();
        // Clears the slot so the array no longer references the removed item.
        buffer[head] = null;
        if (++head == buffer.length) {
            head = 0;
        }
        --count;
        version++;
        return ret;
    }

    public T peek() {
        if (count == 0) {
            throw new InvalidOperationException();
        }
        return (T)this.buffer[this.head];
    }

    public void enqueue(T item) {
        if (count == buffer.length || tail == buffer.length) {
            // Doubles the larger of count and tail, with a floor of 4; the first enqueue into the
            // initial empty array allocates 4 slots, and a full 4-slot buffer grows to 8.
            ensureCapacity(MathHelper.max(MathHelper.max(count, tail) * 2, 4));
        }
        buffer[tail] = item;
        if (++tail == buffer.length) {
            tail = 0;
        }
        ++count;
        version++;
    }

    private void ensureCapacity(int capacity) {
        if (capacity == buffer.length) {
            return;
        }
        if (capacity < count) {
            throw new InvalidOperationException("shouldnt happen");
        }
        Object b[] = new Object[capacity];
        if (count > 0) {
            // copyTo unrolls the wrapped items into b in queue order, so afterwards the oldest
            // item is in slot 0 and the next free slot is count.
            copyTo(ArrayHelper.wrap((Object) b), 0);
        }
        buffer = b;
        tail = count;
        head = 0;
        version++;
    }

    @Override
    public int size() {
        return this.count;
    }

    @Override
    public Object getSyncRoot() {
        return this.syncRoot;
    }


    @Override
    public RingBufferIterator<T> iterator() {
        return new RingBufferIterator<T>(this);
    }

    /**
     * Starts empty, so no slots exist until the first enqueue; head is the oldest item's slot,
     * tail is the slot the next enqueue writes, and count is the number of items stored.
     */
    private Object buffer[] = {};
    private int head, tail, count;
    private int version = 0;
    /**
     * Lock object reported by getSyncRoot; it is the buffer itself.
     */
    private final Object syncRoot = this;
}
