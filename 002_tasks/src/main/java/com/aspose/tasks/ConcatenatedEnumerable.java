package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.IGenericEnumerable;
import com.aspose.tasks.private_.Collections.Generic.IGenericEnumerator;

final class ConcatenatedEnumerable<T> implements IGenericEnumerable<T> {
    private final Iterable<T> first;
    private final Iterable<T> second;
    private Class<T> _ResourceT;

    public ConcatenatedEnumerable(Class<T> _ResourceT, Iterable<T> prefix, Iterable<T> suffix) {
        this._ResourceT = _ResourceT;
        this.first = prefix;
        this.second = suffix;
    }

    @Override
    public final IGenericEnumerator<T> iterator() {
        return new ConcatenatedEnumerator<T>(_ResourceT, first, second);
    }
}
