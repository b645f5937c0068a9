/*
 * Converts property values between their entity types and the number or boolean types a custom
 * field stores. writeConvertedValue runs convertForField on the way out and puts the result into
 * the parent's value map at the field's offset; coerceToType does the inbound conversion for
 * subclasses.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.Exceptions.NumericParser;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.ms.System.Type;
import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.private_.budget.ObjectEquality;

abstract class FieldValueWriter<TProperty> {
	private static <TProperty> Object convertToFieldIntegerType(CustomFieldInfo fi, TProperty value3) {
		// Field type 19 takes a short and every other field type takes an int.
		return NumericParser.changeType(value3, fi.getFieldType() == 19 ? TypeUtil.typeOf(short.class) : TypeUtil.typeOf(int.class));
	}

	/**
	 * The checks run in order and the first match wins; a value that matches none of them is
	 * returned unchanged.
	 */
	private static <TProperty> Object convertForField(Class<TProperty> clazz, CustomFieldInfo fi, TProperty value2) {
		Type entityType = TypeUtil.typeOf(clazz);
		if (fi.getFieldType() == 4 && TypeUtil.isInstance(value2, NullableBool.class)) {
			NullableBool nb = TypeUtil.cast(value2, NullableBool.class).Clone();
			// An undefined NullableBool is written as false.
			return nb.isDefined() && nb.getValue();
		}

		if (entityType == TypeUtil.typeOf(CostAccrualType.class) && fi.getFieldType() == 9) {
			return IdConverter.intToShort(((Integer) value2).intValue());
		}

		// An enum value whose type differs from the enum's underlying type becomes a short or an
		// int, depending on the field type.
		if (entityType.isEnum() && EnumHelper.getUnderlyingType(entityType) != ObjectEquality.getType(value2)) {
			return convertToFieldIntegerType(fi, value2);
		}

		if (TypeUtil.isInstance(value2, Short.class) && fi.getFieldType() == 17) {
			return (int) ((Short) value2).shortValue();
		}

		if (TypeUtil.isInstance(value2, Integer.class) && fi.getFieldType() == 19) {
			return TypeUtil.cast(value2, int.class).shortValue();
		}

		if (TypeUtil.isInstance(value2, Double.class) && fi.getFieldType() == 3) {
			return TypeUtil.toDecimal((Double) value2, 14);
		}

		return value2;
	}

	@SuppressWarnings("unchecked")
	protected static <T> T coerceToType(Class<T> clazz, Object value) {
		Type entityType = TypeUtil.typeOf(clazz);

		// Any value that is not a Boolean, null included, yields new NullableBool(false, false).
		if (entityType == TypeUtil.typeOf(NullableBool.class)) {
			return (T) (TypeUtil.isInstance(value, Boolean.class) ? new NullableBool(TypeUtil.cast(value, boolean.class)) : new NullableBool(false, false));
		}

		// A null value skips the enum conversion and falls through to the plain cast.
		if (value != null && entityType.isEnum()) {
			Type underlyingType = EnumHelper.getUnderlyingType(entityType);
			if (underlyingType != ObjectEquality.getType(value)) {
				return (T) (NumericParser.changeType(value, underlyingType));
			}
		}

		if (entityType == TypeUtil.typeOf(Integer.class) && TypeUtil.isInstance(value, Short.class)) {
			return (T) (Object) ((int) ((Short) value).shortValue());
		}

		if (entityType == TypeUtil.typeOf(Double.class) && TypeUtil.isInstance(value, CostValue.class)) {
			return (T) (Object) TypeUtil.toDouble((CostValue) value, 15);
		}

		// The cast is unchecked, so a mismatched value fails only where the caller uses it.
		return (T) value;
	}

	protected final void writeConvertedValue(Class<TProperty> clazz, FieldDescriptorSource parent, CustomFieldInfo field, TProperty value) {
		Object vt = convertForField(clazz, field, value);

		parent.getValueMap().addItem(field.getOffset(), vt);
	}
}
