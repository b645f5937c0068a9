package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Date;

/**
 Обеспечивает доступ к полям даты задания.
 */
final class AssignmentDateAccessor extends ValueConverter<DateTimeValue> implements ResourceFieldHandler<ResourceAssignment> {

    /**
     Ключ даты
     */
    private final Key<Date, Byte> dateKey;

    /**
     Создает новый объект {@link AssignmentDateAccessor}
     */
    public AssignmentDateAccessor(Key<Date, Byte> dateKey) {
        this.dateKey = dateKey;
    }

    /**
     Возвращает значение признака {@value true}, если поле связано с указанной информацией о поле; в противном случае {@value false}.
     @param field Информация об обрабатываемом поле.
     @return {@value true}, если поле связано с указанной информацией о поле; в противном случае {@value false}.
     */
    @Override
    public final boolean accept(FieldInfo field) {
        return field.getTypeCode() == 2;
    }

    /**
     Записывает элемент поля задания.
     @param subject Источник задания.
     @param dest Приемник задания.
     @param field Информация об элементе.
     */
    @Override
    public final void writeItem(ResourceAssignment subject, ResourceRow dest, FieldInfo field) {
        dest.getExtendedValues().addItem(field.getCategory(), subject.getDateValue(this.dateKey).copy());
    }

    /**
     Читает элемент поля задания.
     @param subject Источник задания.
     @param dest Приемник задания.
     @param value Значение элемента.
     */
    @Override
    public final void readItem(ResourceAssignment subject, ResourceRow dest, Object value) {
        if (value != null) {
            subject.setDateAttribute(this.dateKey.Clone(),
                    (DateTimeValue) Optional.unwrap(TypeUtil.cast(value, Optional.class)));
        }
    }
}
