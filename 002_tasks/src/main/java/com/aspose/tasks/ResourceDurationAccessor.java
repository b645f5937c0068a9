package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

/** 
 Обработчик поля продолжительности ресурса.
 
*/
final class ResourceDurationAccessor implements EntityWriter<Resource> {
	private final Key<Double, Byte> durationKey;

	/** 
	 Создает экземпляр для заданного ключа.
	 
	 @param duration Ключ поля продолжительности.
	*/
	public ResourceDurationAccessor(Key<Double, Byte> duration) {
		this.durationKey = duration.Clone();
	}

	/** 
	 Возвращает значение, указывающее, может ли переданный в качестве аргумента этот доступ обработать поле.
	 
	 @param info Информация о поле.
	*/
	@Override
	public final boolean matchesKind(CustomFieldInfo info) {
		return info.getFieldType() == 6 || info.getFieldType() == 16;
	}

	/** 
	 Считывает значение из сущности в строку.
	 
	 @param entity Сущность, из которой считывается значение.
	 @param row Строка, в которую передается значение.
	 @param info Информация о поле.
	*/
	@Override
	public final void writeCustomField(Resource entity, FieldDescriptorSource row, CustomFieldInfo info) {
		double nullable = (double)entity.get(this.durationKey.Clone());
		row.getValueMap().addItem(info.getOffset(), ValueAccumulator.fromMinutes(60.0d * nullable).copy());
	}

	/** 
	 Записывает значение в сущность.
	 
	 @param entity Сущность, в которую записывается значение.
	 @param row Строка с переданным выбранным значением.
	 @param value Записываемое значение.
	*/
	@Override
	public final void writeValue(Resource entity, FieldDescriptorSource row, Object value) {
		if (value != null) {
			entity.set(this.durationKey.Clone(), TypeUtil.<Duration>cast(value, Duration.class).getTimeSpanValue().getTotalMinutes() / 60.0d);
		}
	}
}
