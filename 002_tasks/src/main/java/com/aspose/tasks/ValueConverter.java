/*
 * Converts field values between the types used in the object model and those held in extended
 * values. convertValue prepares a value for storage based on the field's type code, trying its
 * rules in order and returning the first match. setConvertedValue stores that result under the
 * field's category. convertForType maps a stored value back to a requested type.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Type;
import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.budget.ObjectEquality;
import com.aspose.tasks.private_.budget.ValueCaster;
import com.aspose.tasks.private_.runtime.TypeUtil;

abstract class ValueConverter<TProperty>
{
	/**
	 * Type code 19 yields a short; any other code yields an int.
	 */
	private static <TProperty> Object convertToIntOrShort(FieldInfo
			field, TProperty value)
	{
		return ValueCaster.changeType(value, field.getTypeCode() == 19 ?
				TypeUtil.typeOf(short.class) : TypeUtil.typeOf(int.class));
	}

	private static <TProperty> Object convertValue(Class<TProperty> t,
			FieldInfo field, TProperty value)
	{
		Type typeInfo = TypeUtil.typeOf(t);
		// An undefined NullableBool is stored as false, the same as a defined false.
		if (field.getTypeCode() == 4 && TypeUtil.isInstance(value, NullableBool.class))
		{
			NullableBool nullableBool = TypeUtil.cast(value, NullableBool.class).Clone();
			return nullableBool.isDefined() && nullableBool.getValue();
		}
		if (typeInfo == TypeUtil.typeOf(CostAccrualType.class)
				&& field.getTypeCode() == 9)
		{
			return OutlineCodeMapper.toCode(((Integer) value).intValue());
		}
		// An enum value whose type differs from its enum's underlying type is cast to int, or to
		// short for type code 19.
		if (typeInfo.isEnum() && EnumHelper
				.getUnderlyingType(typeInfo) != ObjectEquality.getType(value))
		{
			return convertToIntOrShort(field, value);
		}
		// Type code 17 widens a short to int, 19 narrows an int to short, and 3 turns a double
		// into a decimal through toDecimal with 14.
		if (TypeUtil.isInstance(value, Short.class) && field.getTypeCode() ==
				17)
		{
			return (int) ((Short) value).shortValue();
		}
		if (TypeUtil.isInstance(value, Integer.class) && field.getTypeCode() ==
				19)
		{
			return TypeUtil.cast(value, int.class).shortValue();
		}
		if (TypeUtil.isInstance(value, Double.class) && field.getTypeCode() ==
				3)
		{
			return TypeUtil.toDecimal((Double) value, 14);
		}
		return value;
	}

	protected static Object convertForType(Class type, Object value)
	{
		Type typeInfo = TypeUtil.typeOf(type);
		if (typeInfo == TypeUtil.typeOf(NullableBool.class))
		{
			// Anything that is not a Boolean, null included, becomes an undefined false
			// NullableBool.
			return TypeUtil.isInstance(value, Boolean.class) ? new NullableBool(TypeUtil
					.cast(value, boolean.class).booleanValue()) : new NullableBool(false, false);
		}
		// A null value skips the enum conversion and falls through unchanged.
		if (value != null && typeInfo.isEnum())
		{
			Type underlying = EnumHelper.getUnderlyingType(typeInfo);
			if (underlying != ObjectEquality.getType(value))
			{
				return ValueCaster.changeType(value, underlying);
			}
		}
		if (typeInfo == TypeUtil.typeOf(Integer.class) && TypeUtil
				.isInstance(value, Short.class))
		{
			return (int) ((Short) value).shortValue();
		}
		if (typeInfo == TypeUtil.typeOf(Double.class) && TypeUtil
				.isInstance(value, CostValue.class))
		{
			return TypeUtil.toDouble(((CostValue) value), 15);
		}
		return value;
	}

	protected final void setConvertedValue(Class<TProperty> type,
			FieldContainer fields, FieldInfo field, TProperty value)
	{
		Object converted = convertValue(type, field, value);
		fields.getExtendedValues().set_Item(field.getCategory(), converted);
	}
}
