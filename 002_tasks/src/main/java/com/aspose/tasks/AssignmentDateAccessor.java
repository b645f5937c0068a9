package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Date;

/**
 Обеспечивает доступ к полям даты задания.
 */
final class AssignmentDateAccessor extends FieldValueWriter<DateTimeValue> implements EntityWriter<ResourceAssignment> {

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
    public final boolean matchesKind(CustomFieldInfo field) {
        return field.getFieldType() == 2;
    }

    /**
     Записывает элемент поля задания.
     @param subject Источник задания.
     @param dest Приемник задания.
     @param field Информация об элементе.
     */
    @Override
    public final void writeCustomField(ResourceAssignment subject, FieldDescriptorSource dest, CustomFieldInfo field) {
        dest.getValueMap().addItem(field.getOffset(), subject.getDateValue(this.dateKey).copy());
    }

    /**
     Читает элемент поля задания.
     @param subject Источник задания.
     @param dest Приемник задания.
     @param value Значение элемента.
     */
    @Override
    public final void writeValue(ResourceAssignment subject, FieldDescriptorSource dest, Object value) {
        if (value != null) {
            subject.setDateAttribute(this.dateKey.Clone(),
                    (DateTimeValue) Optional.unwrap(TypeUtil.cast(value, Optional.class)));
        }
    }
}
