/*
 * Holds one field value of a key and compares it with another. When the datatypes differ, both
 * values are first normalized to decimals, and compared that way if both types count as decimal.
 * Otherwise the raw values are compared, with a one-item list matching a single value. The text is
 * kept only for display through toString.
 */
package com.aspose.tasks.private_.conversion;

import com.aspose.tasks.private_.runtime.CostValue;

/**
 * One field value of an identity-constraint key: the typed value, its text and its datatype. A list
 * value (an array, also the bytes of a binary value) has one dimension an item. Values of the
 * decimal and integer types are compared as decimals, so 1 (int) matches 1.0 (decimal).
 */
public class InternalValue {
	private final Object value;
	private final String text;
	private final DatatypeBase datatype;
	private final boolean list;
	private final int dimension;
	/**
	 * Null until normalize runs, and filled once; later calls to normalize return early.
	 */
	private CostValue[] values;
	private boolean decimal;

	public InternalValue(Object value, String text, DatatypeBase datatype) {
		this.value = value;
		this.text = text;
		this.datatype = datatype;
		// For example, an int[] of length 3 gives list true and dimension 3, while a single value,
		// or null, gives dimension 1.
		this.list = value != null && value.getClass().isArray();
		this.dimension = list ? java.lang.reflect.Array.getLength(value) : 1;
	}

	public final Object getValue() {
		return value;
	}

	public final boolean isList() {
		return list;
	}

	public final int getDimension() {
		return dimension;
	}

	/**
	 * The values as decimals, once normalize has run; zeros where the datatype is not numeric.
	 */
	public final CostValue[] getValues() {
		return values;
	}

	/**
	 * Reads the values as decimals where the datatype is a decimal or integer type.
	 */
	public final void normalize() {
		if (values != null) {
			return;
		}
		values = new CostValue[dimension];
		// Every slot starts as zero, so a non-decimal datatype leaves an array of zeros of the
		// right length.
		java.util.Arrays.fill(values, CostValue.ZERO);
		decimal = isDecimalType(datatype.getMaxLength());
		if (decimal) {
			for (int i = 0; i < dimension; i++) {
				values[i] = toDecimal(list ? java.lang.reflect.Array.get(value, i) : value);
			}
		}
	}

	/**
	 * Whether both hold the same key value: equal decimals for two numeric types, else equal
	 * values (a one-item list matches its item).
	 */
	public final boolean matches(InternalValue other) {
		if (dimension != other.dimension) {
			return false;
		}
		// Only different datatype objects need this check; with the same datatype the raw values
		// are compared directly below.
		if (datatype != other.datatype) {
			int code = datatype.getMaxLength();
			int otherCode = other.datatype.getMaxLength();
			// Different type codes may still match only when both are among the decimal codes
			// checked by isDecimalType. A pair such as 14 and 45 goes on, while 14 and 3 returns
			// false at once.
			if (code != otherCode && !(isDecimalType(code) && isDecimalType(otherCode))) {
				return false;
			}
			other.normalize();
			normalize();
			// If the two type codes are equal but not decimal, decimal stays false and the
			// comparison goes on to the raw values below.
			if (decimal && other.decimal) {
				return java.util.Arrays.equals(values, other.values);
			}
		}
		if (list) {
			if (other.list) {
				return datatype.compare(value, other.value) == 0;
			}
			// A list matches a single value only when it has exactly one item and that item equals
			// the value. A two-item list never matches a single value, since the dimensions differ
			// earlier.
			return dimension == 1 && java.lang.reflect.Array.get(value, 0).equals(other.value);
		}
		if (other.list) {
			return other.dimension == 1 && value.equals(java.lang.reflect.Array.get(other.value, 0));
		}
		return value.equals(other.value);
	}

	private static boolean isDecimalType(int typeCode) {
		return typeCode == 14 || (typeCode >= 40 && typeCode <= 52);
	}

	private static CostValue toDecimal(Object item) {
		if (item instanceof AtomicValue) {
			item = ((AtomicValue) item).getValue();
		}
		if (item instanceof CostValue) {
			return (CostValue) item;
		}
		// Any other value is read through its text, so a value whose text is not a number makes
		// the BigDecimal constructor throw NumberFormatException.
		return CostValue.fromBigDecimal(new java.math.BigDecimal(item.toString()));
	}

	@Override
	public String toString() {
		return text;
	}
}
