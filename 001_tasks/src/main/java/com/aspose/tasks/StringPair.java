package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.budget.ObjectEquality;
import com.aspose.tasks.private_.runtime.TypeUtil;

/**
 * Internal use only. No exposed public nor protected members on API level.
 */
class StringPair {
    private final String second;

    /**
     * Internal use only. No exposed public nor protected members on API level.
     */
    public final String getSecond() {
        return second;
    }

    private final String first;

    /**
     * Internal use only. No exposed public nor protected members on API level.
     */
    public final String getFirst() {
        return first;
    }

    /**
     * Internal use only. No exposed public nor protected members on API level.
     */
    public StringPair(String second, String first) {
        this.second = second;
        this.first = first;
    }

    /**
     * Internal use only. No exposed public nor protected members on API level.
     */
    public final boolean matches(StringPair w) {
        return (!(w == null)) && StringUtil.areEqual(getFirst(), w.getFirst()) && StringUtil.areEqual(getSecond(), w.getSecond());
    }

    /**
     * Internal use only. No exposed public nor protected members on API level.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;
        return ObjectEquality.getType(obj) == TypeUtil.typeOf(StringPair.class) && matches((StringPair) obj);
    }

    /**
     * Internal use only. No exposed public nor protected members on API level.
     */
    @Override
    public int hashCode() {
        return 17 + 31 * getFirst().hashCode() + 31 * getSecond().hashCode();
    }
}
