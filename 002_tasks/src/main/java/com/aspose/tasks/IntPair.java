/*
 * Immutable pair of ints ordered lexicographically. compareFields compares the first values and
 * looks at the second values only when the first are equal, and compareTo casts its argument and
 * delegates to it. equals and hashCode use the same two fields, so pairs that are equal also
 * compare as 0 and hash alike.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.IntParser;

class IntPair implements Comparable {

    private final int first;
    private final int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public int compareFields(IntPair other) {
        int ret = (first != other.first) ? IntParser.compare(first, other.first) :
                IntParser.compare(second, other.second);
        return ret;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof IntPair)) return false;
        IntPair intPair = (IntPair)obj;
        return first == intPair.first && second == intPair.second;
    }

    @Override
    public int hashCode() {
        int hash = 17;
        final int prime = 31;
        // Worked example: the pair (1, 2) hashes to (17 * 31 + 1) * 31 + 2 = 16370.
        hash = hash * prime + this.first;
        hash = hash * prime + this.second;
        return hash;
    }

    @Override
    public int compareTo(Object o) {
        return this.compareFields((IntPair)o);
    }
}
