/*
 * Orders pipe items by their input number; equals and hashCode use the same index as compareTo, so
 * keys behave alike in sorted and hashed maps.
 */
package com.aspose.tasks.private_.pipeline;

/**
 * The key of an item in a pipe: the item's number in the input, by which the pipe keeps items
 * in order.
 */
public final class PipeKey implements Comparable<PipeKey> {
    private final int index;

    public PipeKey(Integer index) {
        // Unboxing a null index throws NullPointerException.
        this.index = index.intValue();
    }

    @Override
    public int compareTo(PipeKey other) {
        return Integer.compare(index, other.index);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof PipeKey && ((PipeKey) obj).index == index;
    }

    @Override
    public int hashCode() {
        return index;
    }
}
