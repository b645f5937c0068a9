package com.aspose.tasks;

import com.aspose.tasks.private_.budget.DelegateBase;

abstract class Converter<T, V> extends DelegateBase {
    public abstract V convert(T element);
}
