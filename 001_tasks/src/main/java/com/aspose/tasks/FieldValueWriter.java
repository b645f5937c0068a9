package com.aspose.tasks;

import com.aspose.tasks.private_.lang.TypeUtil;
import com.aspose.tasks.private_.system.CostValue;
import com.aspose.tasks.private_.system.EntityType;
import com.aspose.tasks.private_.system.EnumUtil;
import com.aspose.tasks.private_.system.IndexUtil;
import com.aspose.tasks.private_.system.ValueComparer;

abstract class FieldValueWriter<TProperty> {
	private static <TProperty> Object convertToFieldIntegerType(CustomFieldInfo fi, TProperty value3) {
		return IndexUtil.convert(value3, fi.getFieldType() == 19 ? TypeUtil.entityTypeOf(short.class) : TypeUtil.entityTypeOf(int.class));
	}

	private static <TProperty> Object convertForField(Class<TProperty> clazz, CustomFieldInfo fi, TProperty value2) {
		EntityType entityType = TypeUtil.entityTypeOf(clazz);
		if (fi.getFieldType() == 4 && TypeUtil.isInstance(value2, NullableBool.class)) {
			NullableBool nb = TypeUtil.castTo(value2, NullableBool.class).Clone();
			return nb.isDefined() && nb.getValue();
		}

		if (entityType == TypeUtil.entityTypeOf(CostAccrualType.class) && fi.getFieldType() == 9) {
			return IdConverter.intToShort(((Integer) value2).intValue());
		}

		if (entityType.isEnumType() && EnumUtil.getUnderlyingType(entityType) != ValueComparer.typeOf(value2)) {
			return convertToFieldIntegerType(fi, value2);
		}

		if (TypeUtil.isInstance(value2, Short.class) && fi.getFieldType() == 17) {
			return (int) ((Short) value2).shortValue();
		}

		if (TypeUtil.isInstance(value2, Integer.class) && fi.getFieldType() == 19) {
			return TypeUtil.castTo(value2, int.class).shortValue();
		}

		if (TypeUtil.isInstance(value2, Double.class) && fi.getFieldType() == 3) {
			return TypeUtil.roundDouble((Double) value2, 14);
		}

		return value2;
	}

	protected static Object convertStoredValue(Class clazz, Object value) {
		EntityType entityType = TypeUtil.entityTypeOf(clazz);

		if (entityType == TypeUtil.entityTypeOf(NullableBool.class)) {
			return TypeUtil.isInstance(value, Boolean.class) ? new NullableBool(TypeUtil.castTo(value, boolean.class)) : new NullableBool(false, false);
		}

		if (value != null && entityType.isEnumType()) {
			EntityType underlyingType = EnumUtil.getUnderlyingType(entityType);
			if (underlyingType != ValueComparer.typeOf(value)) {
				return IndexUtil.convert(value, underlyingType);
			}
		}

		if (entityType == TypeUtil.entityTypeOf(Integer.class) && TypeUtil.isInstance(value, Short.class)) {
			return (int) ((Short) value).shortValue();
		}

		if (entityType == TypeUtil.entityTypeOf(Double.class) && TypeUtil.isInstance(value, CostValue.class)) {
			return TypeUtil.toDouble((CostValue) value, 15);
		}

		return value;
	}

	protected final void writeFieldValue(Class<TProperty> clazz, ValueMapSource parent, CustomFieldInfo field, TProperty value) {
		Object vt = convertForField(clazz, field, value);

		parent.getValueMap().addItem(field.getOffset(), vt);
	}
}
