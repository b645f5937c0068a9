package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.private_.Exceptions.Money;
import com.aspose.tasks.private_.Exceptions.NodeKind;
import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.Exceptions.ObjectHelper;
import com.aspose.tasks.private_.ir.BitOps;

abstract class PropertyConverter<TProperty>
{
	private static <TProperty> Object convertForField(Class<TProperty> source, TiffField attr, TProperty value)
	{
		NodeKind sourceKind = BitOps.kindOf(source);

		if (attr.getType() == 4 && BitOps.isType(value, NullableBool.class))
		{
			NullableBool nullableBool = BitOps.castTo(value, NullableBool.class).Clone();
			return nullableBool.isDefined() && nullableBool.getValue();
		}

		if (sourceKind == BitOps.kindOf(CostAccrualType.class) && attr.getType() == 9)
			return TypeCodeMap.intToShortCode(((Integer)value).intValue());

		if (sourceKind.isEnum() && EnumHelper.getUnderlyingType(sourceKind) != ObjectHelper.kindOfValue(value))
		{
			NodeKind underlying = attr.getType() == 19 ? BitOps.kindOf(short.class) : BitOps.kindOf(int.class);
			return NumericParser.convert(value, underlying);
		}

		if (BitOps.isType(value, Short.class) && attr.getType() == 17)
			return (int)((Short)value).shortValue();

		if (BitOps.isType(value, Integer.class) && attr.getType() == 19)
			return BitOps.castTo(value, int.class).shortValue();

		if (BitOps.isType(value, Double.class) && attr.getType() == 3)
			return BitOps.roundTo((Double)value, 14);

		return value;
	}

	protected static Object convertValue(Class source, Object value)
	{
		NodeKind kind = BitOps.kindOf(source);
		if (kind == BitOps.kindOf(NullableBool.class))
		{
			return BitOps.isType(value, Boolean.class)
					? new NullableBool(BitOps.castTo(value, boolean.class).booleanValue())
					: new NullableBool(false, false);
		}

		if (value != null && kind.isEnum())
		{
			NodeKind underlying = EnumHelper.getUnderlyingType(kind);
			if (underlying != ObjectHelper.kindOfValue(value))
				return NumericParser.convert(value, underlying);
		}

		if (kind == BitOps.kindOf(Integer.class) && BitOps.isType(value, Short.class))
			return (int)((Short)value).shortValue();

		if (kind == BitOps.kindOf(Double.class) && BitOps.isType(value, Money.class))
			return BitOps.moneyToDouble((Money)value, 15);

		return value;
	}

	protected final void writeProperty(Class<TProperty> source, SerializationState context, TiffField attr,
			TProperty value)
	{
		Object targetValue = convertForField(source, attr, value);

		context.getAttributes().addItem(attr.getId(), targetValue);
	}
}
