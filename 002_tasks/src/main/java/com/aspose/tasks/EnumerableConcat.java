/*
 * Wraps two iterables in a ConcatenatedEnumerable, returned as an AssignmentList of the given
 * element type.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collection.AssignmentList;


class EnumerableConcat
{
    public static <T> AssignmentList<T> concat(Class<T> elementType, Iterable<T> first, Iterable<T> second)
    {
        return new ConcatenatedEnumerable<T>(elementType, first, second);
    }
}
