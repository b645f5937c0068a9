/*
 * Converts property values between their in-memory types and the representation each storage field
 * expects. writeProperty passes a typed value through convertForField, which looks at the
 * TiffField's numeric type code, and adds the result to the context's attributes under the field
 * id. convertValue goes the other way, reshaping a stored value into the declared property type.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.ms.System.Type;
import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.budget.ObjectEquality;
import com.aspose.tasks.private_.runtime.TypeUtil;

abstract class PropertyConverter<TProperty>
{
	/**
	 * Rules are tested in order and the first match wins. A value that matches no rule is returned
	 * unchanged.
	 */
	private static <TProperty> Object convertForField(Class<TProperty> source, TiffField attr, TProperty value)
	{
		Type sourceKind = TypeUtil.typeOf(source);

		if (attr.getType() == 4 && TypeUtil.isInstance(value, NullableBool.class))
		{
			NullableBool nullableBool = TypeUtil.cast(value, NullableBool.class).Clone();
			// An undefined NullableBool is written as false.
			return nullableBool.isDefined() && nullableBool.getValue();
		}

		if (sourceKind == TypeUtil.typeOf(CostAccrualType.class) && attr.getType() == 9)
			return BitExtractor.intToShortCode(((Integer)value).intValue());

		// An enum whose value does not have the enum's underlying type is converted to short for
		// type code 19 and to int for any other code.
		if (sourceKind.isEnum() && EnumHelper.getUnderlyingType(sourceKind) != ObjectEquality.getType(value))
		{
			Type underlying = attr.getType() == 19 ? TypeUtil.typeOf(short.class) : TypeUtil.typeOf(int.class);
			return NumericParser.changeType(value, underlying);
		}

		if (TypeUtil.isInstance(value, Short.class) && attr.getType() == 17)
			return (int)((Short)value).shortValue();

		// Type code 19 stores a short, so an Integer value is narrowed with shortValue.
		if (TypeUtil.isInstance(value, Integer.class) && attr.getType() == 19)
			return TypeUtil.cast(value, int.class).shortValue();

		if (TypeUtil.isInstance(value, Double.class) && attr.getType() == 3)
			return TypeUtil.toDecimal((Double)value, 14);

		return value;
	}

	/**
	 * A NullableBool target turns a Boolean into a defined value. Any other value, including null,
	 * becomes new NullableBool(false, false). Enum values that do not have the underlying type are
	 * converted to it, a Short becomes an int, and a CostValue becomes a double.
	 */
	protected static Object convertValue(Class source, Object value)
	{
		Type kind = TypeUtil.typeOf(source);
		if (kind == TypeUtil.typeOf(NullableBool.class))
		{
			return TypeUtil.isInstance(value, Boolean.class)
					? new NullableBool(TypeUtil.cast(value, boolean.class).booleanValue())
					: new NullableBool(false, false);
		}

		if (value != null && kind.isEnum())
		{
			Type underlying = EnumHelper.getUnderlyingType(kind);
			if (underlying != ObjectEquality.getType(value))
				return NumericParser.changeType(value, underlying);
		}

		if (kind == TypeUtil.typeOf(Integer.class) && TypeUtil.isInstance(value, Short.class))
			return (int)((Short)value).shortValue();

		if (kind == TypeUtil.typeOf(Double.class) && TypeUtil.isInstance(value, CostValue.class))
			return TypeUtil.toDouble((CostValue)value, 15);

		return value;
	}

	protected final void writeProperty(Class<TProperty> source, SerializationState context, TiffField attr,
			TProperty value)
	{
		Object targetValue = convertForField(source, attr, value);

		context.getAttributes().addItem(attr.getId(), targetValue);
	}
}
