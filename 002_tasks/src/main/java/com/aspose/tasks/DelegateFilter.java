package com.aspose.tasks;

import com.aspose.tasks.private_.budget.DelegateBase;

/**
 Реализует делегирующий фильтр.
 @param <T> Тип значения.
 */
abstract class DelegateFilter<T> extends DelegateBase {

    /**
     Возвращает состояние фильтрации элемента.
     @param item Элемент.
     @return {@value true}, если элемент фильтруется; в противном случае {@value false}.
     */
    public abstract boolean accept(T item);
}
