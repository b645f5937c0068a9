/*
 * Converts values of the decimal and integer types between text, atomic values, decimals and Java
 * integers of several widths. Numbers are always converted through a decimal, and each cast to an
 * integer type is checked so it cannot lose digits. Requests it cannot handle go first to an
 * atomic source and then to convertFallback.
 */
package com.aspose.tasks.private_.conversion;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.OverflowException;
import com.aspose.tasks.private_.budget.ObjectEquality;
import com.aspose.tasks.private_.ms.System.Type;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.xml.NamespaceResolver;
import com.aspose.tasks.private_.xml.XmlConvert;

/**
 * Converts the values of the decimal and integer types between decimal, long, int, short, byte,
 * text and atomic values.
 */
public class NumericConverter extends BaseConverter {
	protected NumericConverter(SchemaType schemaType) {
		super(schemaType);
	}

	public static BaseConverter create(SchemaType schemaType) {
		return new NumericConverter(schemaType);
	}

	@Override
	public String toXmlString(Object value, NamespaceResolver nsResolver) {
		if (value == null) {
			throw new ArgumentNullException("value");
		}
		Type sourceType = ObjectEquality.getType(value);
		if (sourceType == STRING_TYPE) {
			return (String) value;
		}
		if (sourceType == ATOMIC_VALUE_TYPE) {
			return ((AtomicValue) value).toXmlString();
		}
		// Integer sources are widened to a decimal first, so every number is written by the same
		// decimal conversion.
		if (isNumber(sourceType)) {
			return XmlConvert.toString(toNumber(value));
		}
		return (String) convertFallback(value, STRING_TYPE, nsResolver);
	}

	@Override
	public Object changeType(Object value, Type destinationType, NamespaceResolver nsResolver) {
		if (value == null) {
			throw new ArgumentNullException("value");
		}
		if (destinationType == null) {
			throw new ArgumentNullException("destinationType");
		}
		Type sourceType = ObjectEquality.getType(value);
		if (destinationType == OBJECT_TYPE) {
			destinationType = getDefaultType();
		}
		if (destinationType == STRING_TYPE) {
			return toXmlString(value, nsResolver);
		}
		if (destinationType == ATOMIC_VALUE_TYPE || destinationType == ITEM_TYPE) {
			if (sourceType == ATOMIC_VALUE_TYPE) {
				return value;
			}
			if (sourceType == STRING_TYPE) {
				// A text source is wrapped with the namespace resolver, while a number is wrapped
				// as it is.
				return new AtomicValue(getSchemaType(), (String) value, nsResolver);
			}
			if (isNumber(sourceType)) {
				return new AtomicValue(getSchemaType(), value);
			}
		}
		// Only text or a number can be cast to a number here; any other source goes on to the
		// atomic or fallback path.
		if (isNumber(destinationType) && (sourceType == STRING_TYPE || isNumber(sourceType))) {
			CostValue number = sourceType == STRING_TYPE ? XmlConvert.toDecimal((String) value) : toNumber(value);
			java.math.BigDecimal decimal = number.toBigDecimal();
			try {
				if (destinationType == DECIMAL_TYPE) {
					// A decimal is returned as the parsed or widened value, without any range
					// check.
					return number;
				}
				if (destinationType == INT64_TYPE) {
					return decimal.longValueExact();
				}
				if (destinationType == INT32_TYPE) {
					return decimal.intValueExact();
				}
				if (destinationType == INT16_TYPE) {
					return decimal.shortValueExact();
				}
				// Reached only for the byte type, since isNumber allows no other type here.
				return decimal.byteValueExact();
			} catch (ArithmeticException e) {
				throw new OverflowException(number.toString());
			}
		}
		if (sourceType == ATOMIC_VALUE_TYPE) {
			return ((AtomicValue) value).convertTo(destinationType, nsResolver);
		}
		return convertFallback(value, destinationType, nsResolver);
	}

	private static boolean isNumber(Type type) {
		return type == DECIMAL_TYPE || type == INT64_TYPE || type == INT32_TYPE || type == INT16_TYPE || type == BYTE_TYPE;
	}

	private static CostValue toNumber(Object value) {
		if (value instanceof CostValue) {
			return (CostValue) value;
		}
		// The value is read through longValue, which is exact for the long, int, short and byte
		// sources that isNumber allows.
		return CostValue.fromBigDecimal(java.math.BigDecimal.valueOf(((Number) value).longValue()));
	}
}
