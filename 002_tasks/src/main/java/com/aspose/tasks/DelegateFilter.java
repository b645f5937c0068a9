package com.aspose.tasks;
import com.aspose.tasks.private_.runtime.ValueBase;


/**
 Реализует делегирующий фильтр.
 @param <T> Тип значения.
 */
abstract class DelegateFilter<T> extends ValueBase {

    /**
     Возвращает состояние фильтрации элемента.
     @param item Элемент.
     @return {@value true}, если элемент фильтруется; в противном случае {@value false}.
     */
    public abstract boolean accept(T item);
}
