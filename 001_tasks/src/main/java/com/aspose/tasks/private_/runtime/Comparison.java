/*
 * An abstract ordering that is both a ValueBase and a java.util.Comparator, so subclasses plug
 * into standard sorting by supplying compare alone.
 */
package com.aspose.tasks.private_.runtime;

import java.util.Comparator;

/**
 * A delegate that orders two items: negative when the first comes before the second, zero when
 * they rank the same, positive when it comes after.
 */
public abstract class Comparison<T> extends ValueBase implements Comparator<T> {
    public abstract int compare(T x, T y);
}
