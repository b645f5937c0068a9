package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

/**
 Реализует хранилище значения
 */
final class ValueHolder<T1> {

    /**
     * Значение
     */
    private T1 value;

    /**
     Инициализирует хранилище значения
     */
    public ValueHolder(T1 value) {
        setValue(value);
    }

    /**
     * Возвращает признак, совпадает ли текущий экземпляр с другим объектом.
     *
     * @param other Другой объект для сравнения с текущим объектом.
     * @return True, если текущий объект является экземпляром того же типа и с теми же значениями; в противном случае — False.
     */
    @Override
    public boolean equals(Object other) {
        ValueHolder<T1> another = TypeUtil.as(other, ValueHolder.class);
        if (another != null) {
            return another == this
                    || (getValue() == null ? another.getValue() == null : getValue().equals(another.getValue()));
        }

        return false;
    }

    /**
     Возвращает значение
     */
    public final T1 getValue() {
        return value;
    }

    /**
     Задаёт значение
     */
    void setValue(T1 value) {
        this.value = value;
    }

    /**
     * Вычисляет хэш значения
     */
    @Override
    public int hashCode() {
        return getValue() != null ? getValue().hashCode() : 0;
    }
}
