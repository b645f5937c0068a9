package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.IGenericEnumerable;

class EnumerableConcat
{
    public static <T> IGenericEnumerable<T> concat(Class<T> elementType, Iterable<T> first, Iterable<T> second)
    {
        return new ConcatenatedEnumerable<T>(elementType, first, second);
    }
}
