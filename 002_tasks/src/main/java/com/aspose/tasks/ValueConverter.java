package com.aspose.tasks;

import com.aspose.tasks.private_.budget.CalendarDisplayBase;
import com.aspose.tasks.private_.budget.CurrencyValue;
import com.aspose.tasks.private_.budget.ObjectEquality;
import com.aspose.tasks.private_.budget.TypeInfo;
import com.aspose.tasks.private_.budget.ValueCaster;
import com.aspose.tasks.private_.runtime.TypeUtil;

abstract class ValueConverter<TProperty>
{
	private static <TProperty> Object convertToIntOrShort(ProjectFieldSpec
			field, TProperty value)
	{
		return ValueCaster.changeType(value, field.getTypeCode() == 19 ?
				TypeUtil.typeOf(short.class) : TypeUtil.typeOf(int.class));
	}

	private static <TProperty> Object convertValue(Class<TProperty> t,
			ProjectFieldSpec field, TProperty value)
	{
		TypeInfo typeInfo = TypeUtil.typeOf(t);
		if (field.getTypeCode() == 4 && TypeUtil.isOfType(value, NullableBool.class))
		{
			NullableBool nullableBool = TypeUtil.castTo(value, NullableBool.class).Clone();
			return nullableBool.isDefined() && nullableBool.getValue();
		}
		if (typeInfo == TypeUtil.typeOf(CostAccrualType.class)
				&& field.getTypeCode() == 9)
		{
			return OutlineCodeMapper.toCode(((Integer) value).intValue());
		}
		if (typeInfo.isEnum() && CalendarDisplayBase
				.getUnderlyingType(typeInfo) != ObjectEquality.getType(value))
		{
			return convertToIntOrShort(field, value);
		}
		if (TypeUtil.isOfType(value, Short.class) && field.getTypeCode() ==
				17)
		{
			return (int) ((Short) value).shortValue();
		}
		if (TypeUtil.isOfType(value, Integer.class) && field.getTypeCode() ==
				19)
		{
			return TypeUtil.castTo(value, int.class).shortValue();
		}
		if (TypeUtil.isOfType(value, Double.class) && field.getTypeCode() ==
				3)
		{
			return TypeUtil.round((Double) value, 14);
		}
		return value;
	}

	protected static Object convertForType(Class type, Object value)
	{
		TypeInfo typeInfo = TypeUtil.typeOf(type);
		if (typeInfo == TypeUtil.typeOf(NullableBool.class))
		{
			return TypeUtil.isOfType(value, Boolean.class) ? new NullableBool(TypeUtil
					.castTo(value, boolean.class).booleanValue()) : new NullableBool(false, false);
		}
		if (value != null && typeInfo.isEnum())
		{
			TypeInfo underlying = CalendarDisplayBase.getUnderlyingType(typeInfo);
			if (underlying != ObjectEquality.getType(value))
			{
				return ValueCaster.changeType(value, underlying);
			}
		}
		if (typeInfo == TypeUtil.typeOf(Integer.class) && TypeUtil
				.isOfType(value, Short.class))
		{
			return (int) ((Short) value).shortValue();
		}
		if (typeInfo == TypeUtil.typeOf(Double.class) && TypeUtil
				.isOfType(value, CurrencyValue.class))
		{
			return TypeUtil.toDouble(((CurrencyValue) value), 15);
		}
		return value;
	}

	protected final void setConvertedValue(Class<TProperty> type,
			FieldContainer fields, ProjectFieldSpec field, TProperty value)
	{
		Object converted = convertValue(type, field, value);
		fields.getExtendedValues().set_Item(field.getCategory(), converted);
	}
}
