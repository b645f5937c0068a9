/*
 * Converts raw stored field values into typed Java values, choosing the conversion by an integer
 * field id. The constructor builds a table that maps each id to a small delegate object. convert
 * looks the id up and hands the target type and value to that delegate, which forwards to one of
 * the converter methods here. Null and DBNull inputs short-circuit to the target type's default
 * before any lookup, and ids with no entry get the value back unchanged. Abstract and protected
 * methods let subclasses supply or replace the conversion for particular ids, while the private
 * ones stay fixed.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Type;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DBNull;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.sql.Timestamp;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.runtime.ValueBase;

abstract class ValueConverter2 {

	/**
	 * Shared lookup table read only by mapToByte; it is filled once when the class loads and this
	 * class never changes it.
	 */
	private static final GenericDictionary<Integer, Byte> byteTypes = ByteConverter.getIntToByteMap();

	/**
	 * Passed into every Duration this class creates, so converted duration fields are bound to
	 * this project.
	 */
	protected final Project project;

	protected ValueConverter2(final Project p) {
		project = p;
		// The table is built while a subclass constructor has not yet run. This works because the
		// delegates only capture this and call the abstract methods later, when convert runs, not
		// during construction.
		converters = createConverters();
	}

	/**
	 * Example: fieldId 40 with value 50 yields the Double 0.5 through toPercentage, while fieldId
	 * 15, which has no entry, returns the value itself.
	 */
	public final <T> T convert(final Class<T> cls, final int fieldId, final Object value) {
		if (TypeUtil.isInstance(value, DBNull.class) || value == null)
			return (T)TypeUtil.defaultValue(cls);

		// tryGetValue reports the found delegate through this one-element array, which serves as
		// an out parameter.
		ConversionDelegate[] ref_converter = { null };
		boolean tcv_cond = this.converters.tryGetValue(fieldId, ref_converter);
		ConversionDelegate converter = ref_converter[0];
		if (tcv_cond) {
			// The cast to T is unchecked under erasure, so a delegate returning the wrong type
			// fails only where the caller uses the result, not here.
			return (T)converter.convert(TypeUtil.typeOf(cls), value);
		} else {
			// Unknown ids hand the input back as is; the same unchecked cast applies.
			return (T)value;
		}
	}

	/**
	 * Tries a decimal reading first and falls back to an int reading only when that throws
	 * ClassCastException; other exceptions pass through. Either number then goes through toBytes,
	 * so the result depends on whatever delegate is registered for id 20.
	 */
	private Object toBytesWithFallback(final Type toType, final Object value) {
		try {
			return toBytes(TypeUtil.toDecimal(value, 9));
		} catch ( ClassCastException exc ) {
			return toBytes(TypeUtil.toInt(value, 7));
		}
	}

	/**
	 * Hands the short to OutlineCodeMapper.toLevel together with -1 and returns whatever that
	 * mapper gives back.
	 */
	static /*internal*/ int shortToInt(final short x) {
		return OutlineCodeMapper.toLevel(x, -1);
	}

	/**
	 * Expects a byte array. Decoding uses the default encoding from Encoding.getDefault, so the
	 * same bytes can give different text where defaults differ.
	 */
	private Object bytesToString(final Type toType, final Object value) {
		byte[] array = (byte[])TypeUtil.cast(value, byte[].class);
		return Encoding.getDefault().getString(array);
	}

	/**
	 * Returns null for null or DBNull. Otherwise the value goes through the delegate registered
	 * under id 20, which is asByteArray here unless a subclass overrides it, and the result is
	 * cast to byte[].
	 */
	public final byte[] toBytes(final Object value) {
		if (TypeUtil.isInstance(value, DBNull.class) || value == null) {
			return null;
		}
		ConversionDelegate[] ref_converter = { null };
		boolean tcv_cond = converters.tryGetValue(20, ref_converter);
		ConversionDelegate converter = ref_converter[0];
		if (tcv_cond) {
			return (byte[])TypeUtil.cast(converter.convert(TypeUtil.typeOf(byte[].class), value), byte[].class);
		} else {
			// Reached only if id 20 is absent from the table; the value must then already be a
			// byte array.
			return (byte[])TypeUtil.cast(value, byte[].class);
		}
	}

	protected Object toByteValue(final Type toType, final Object value) {
		// The mask turns the signed byte into an int from 0 to 255, so a byte of -1 yields 255
		// rather than -1; the result is boxed as an Integer, not a Byte.
		return NumericParser.toByte(value) & 0xff;
	}

	protected abstract Object convertBoolean(Type toType, Object value);

	protected Object toInt(final Type toType, final Object value) {
		return NumericParser.toInt(value);
	}

	private Object toBoxedInteger(final Type toType, final Object value) {
		return (Integer)toInteger(toType, value);
	}

	private Object toDateTime(final Type toType, final Object value) {
		// A Timestamp is turned straight into a date-time value; every other input is left to the
		// numeric parser.
		if (value instanceof Timestamp)
			return DateTimeValue.fromDate((Timestamp)value);

		return NumericParser.toDateTime(value);
	}

	protected Object toIntPlusOne(final Type toType, final Object value) {
		// Shifts the parsed int up by one, so 0 becomes 1; Integer.MAX_VALUE wraps to
		// Integer.MIN_VALUE under Java int arithmetic.
		return NumericParser.toInt(value) + 1;
	}

	private Object toDecimalValue(final Type toType, final Object value) {
		return NumericParser.toDecimal(value);
	}

	private Object toCurrency(final Type toType, final Object value) {
		// Divides the parsed decimal by 100, so a stored 12345 becomes 123.45.
		return CostValue.divide(NumericParser.toDecimal(value), TypeUtil.toDecimal(Integer.valueOf(100), 9));
	}

	private Object toDoubleValue(final Type toType, final Object value) {
		return NumericParser.toDouble(value);
	}

	private Object toPercentage(final Type toType, final Object value) {
		// Scales by one hundredth, so a stored 50 becomes 0.5 and 100 becomes 1.0.
		return NumericParser.toDouble(value) / 100.0;
	}

	protected Object toDuration(final Type toType, final Object value) {
		// Wraps the parsed double in a Duration bound to this project, using byte format code 2.
		return new Duration(project, NumericParser.toDouble(value), (byte) 2);
	}

	protected Object toStringValue(final Type toType, final Object value) {
		// For a String target, a String input is returned untouched and any other input is
		// normalized from its toString. Every other target type gets a CalendarUid built from the
		// text.
		if (toType == TypeUtil.typeOf(String.class)) {
			return TypeUtil.isInstance(value, String.class) ? value : StringUtil.normalize(value.toString());
		} else {
			return new CalendarUid(value.toString());
		}
	}

	/**
	 * Parses the same way as toInt but is private, so subclasses cannot change how ids 17 and 46
	 * convert.
	 */
	private Object toInteger(final Type toType, final Object value) {
		return NumericParser.toInt(value);
	}

	protected abstract Object convertFlag(Type toType, Object value);

	protected Object toIntMinusOne(final Type toType, final Object value) {
		// Shifts the parsed int down by one, so 5 becomes 4; Integer.MIN_VALUE wraps to
		// Integer.MAX_VALUE.
		return NumericParser.toInt(value) - 1;
	}

	protected Object toNullableBool(final Type toType, final Object value) {
		// Wraps the parsed boolean in a NullableBool, so the result is never a bare Boolean.
		return new NullableBool(NumericParser.toBoolean(value));
	}

	protected Object toCount(final Type toType, final Object value) {
		return NumericParser.toInt(value);
	}

	protected abstract Object convertText(Type toType, Object value);

	protected Object toRate(final Type toType, final Object value) {
		return NumericParser.toDouble(value);
	}

	private Object toFloatValue(final Type toType, final Object value) {
		return NumericParser.toFloat(value);
	}

	protected abstract Object convertCurrency(Type toType, Object value);

	private Object toStringOrDecoded(final Type toType, final Object value) {

		// A null result here is what sends non-array input on to text parsing instead of byte
		// decoding.
		byte[] b = TypeUtil.as(value, byte[].class);
		if (b != null) {
			return bytesToString(toType, b);
		}

		return NumericParser.toText(value);
	}

	protected abstract Object convertDuration(Type toType, Object value);

	protected Object toOrdinal(final Type toType, final Object value) {
		return NumericParser.toInt(value);
	}

	// Maps the stored code to its byte value; 2 maps to itself, unknown codes map to 4.
	private Object mapToByte(final Type toType, final Object value) {

		int value2;

		value2 = NumericParser.toInt(value);

		// This check runs before the table lookup, so the value 2 gives byte 2 even if byteTypes
		// holds another entry for 2.
		if (value2 == 2) {
			return (byte)2;
		} else if (byteTypes.containsKey(Integer.valueOf(value2))) {
			return byteTypes.get_Item(Integer.valueOf(value2)).byteValue();
		} else {
			return (byte)4;
		}
	}

	protected Object asByteArray(final Type toType, final Object value) {
		// Only casts; a value that is not already a byte array is not turned into one.
		return TypeUtil.cast(value, byte[].class);
	}

	protected abstract Object convertGuid(Type toType, Object value);

	protected abstract Object convertUuid(Type toType, Object value);

	protected abstract Object convertLocale(Type toType, Object value);

	protected abstract Object convertColor(Type toType, Object value);

	protected abstract Object convertPercent(Type toType, Object value);

	protected abstract Object convertRecord(Type toType, Object value);

	protected Object toIndex(final Type toType, final Object value) {
		return NumericParser.toInt(value);
	}

	protected Object toDurationSeconds(final Type toType, final Object value) {
		// Divides the parsed number by 1000 before building the Duration with format code 0, so
		// 5000 becomes a Duration of 5.0.
		return new Duration(project, NumericParser.toDouble(value) / 1000.0, (byte) 0);
	}

	protected Object toDurationTicks(final Type toType, final Object value) {
		// Divides by 10000 and returns a plain Double, not a Duration; for example, 20000 gives
		// 2.0.
		return NumericParser.toDouble(value) / 10000.0;
	}

	/**
	 * Filled once in the constructor and never altered afterwards. Each id is registered once, and
	 * ids such as 15, 16, 21 and 23 through 29 have no entry, so they pass through convert
	 * unchanged.
	 */
	private final GenericDictionary<Integer, ConversionDelegate> converters;

	private GenericDictionary<Integer, ConversionDelegate> createConverters() {
		// Each entry pairs an id with an anonymous delegate that forwards to one method of this
		// instance. An override in a subclass therefore changes the conversion for its id without
		// touching this table.
		Dictionary<Integer, ConversionDelegate> dict = new Dictionary<Integer, ConversionDelegate>();

		// Eleven ids go to abstract methods and so depend entirely on the subclass: 4, 10, 12, 14,
		// 22, 30, 31, 33, 35, 36 and 37.
		dict.addItem(Integer.valueOf(6), new ConversionDelegate() {
			@Override
			public String getDelegateId() {
				// Every delegate builds its id the same way, from its own identity hash code
				// joined with the decoder's output for the same bytes.
				return System.identityHashCode(this) + StringDecoder.decode(new byte[] {});
			}

			@Override
			public Object convert(final Type toType, final Object value2) {
				return toDuration(toType, value2);
			}

		});
		dict.addItem(Integer.valueOf(2), new ConversionDelegate() {
			@Override
			public String getDelegateId() {
				return System.identityHashCode(this) + StringDecoder.decode(new byte[] {});
			}

			@Override
			public Object convert(final Type toType, final Object value2) {
				return toDateTime(toType, value2);
			}
		});
		// Ids 8, 13, 34 and 45 all parse an int through separate protected methods, so a subclass
		// can change one of them without affecting the others.
		dict.addItem(Integer.valueOf(8), new ConversionDelegate() {
			@Override
			public String getDelegateId() {
				return System.identityHashCode(this) + StringDecoder.decode(new byte[] {});
			}

			@Override
			public Object convert(final Type toType, final Object value2) {
				return toCount(toType, value2);
			}
		});
		dict.addItem(Integer.valueOf(17), new ConversionDelegate() {
			@Override
			public String getDelegateId() {
				return System.identityHashCode(this) + StringDecoder.decode(new byte[] {});
			}

			@Override
			public Object convert(final Type toType, final Object value2) {
				return toInteger(toType, value2);
			}

		});
		dict.addItem(Integer.valueOf(5), new ConversionDelegate() {
			@Override
			public String getDelegateId() {
				return System.identityHashCode(this) + StringDecoder.decode(new byte[] {});
			}

			@Override
			public Object convert(final Type toType, final Object value2) {
				return toDoubleValue(toType, value2);
			}

		});
		// Id 31 goes to the abstract convertCurrency, while id 39 further down uses the fixed
		// divide-by-100 toCurrency.
		dict.addItem(Integer.valueOf(31), new ConversionDelegate() {
			@Override
			public String getDelegateId() {
				return System.identityHashCode(this) + StringDecoder.decode(new byte[] {});
			}

			@Override
			public Object convert(final Type toType, final Object value2) {
				return convertCurrency(toType, value2);
			}
		});
		// Id 1 accepts both byte arrays and other values, unlike id 18, which expects bytes only.
		dict.addItem(Integer.valueOf(1), new ConversionDelegate() {
			@Override
			public String getDelegateId() {
				return System.identityHashCode(this) + StringDecoder.decode(new byte[] {});
			}

			@Override
			public Object convert(final Type toType, final Object value2) {
				return toStringOrDecoded(toType, value2);
			}

		});
		dict.addItem(Integer.valueOf(3), new ConversionDelegate() {
			@Override
			public String getDelegateId() {
				return System.identityHashCode(this) + StringDecoder.decode(new byte[] {});
			}

			@Override
			public Object convert(final Type toType, final Object value2) {
				return toDecimalValue(toType, value2);
			}

		});
		dict.addItem(Integer.valueOf(13), new ConversionDelegate() {
			@Override
			public String getDelegateId() {
				return System.identityHashCode(this) + StringDecoder.decode(new byte[] {});
			}

			@Override
			public Object convert(final Type toType, final Object value2) {
				return toOrdinal(toType, value2);
			}

		});
		dict.addItem(Integer.valueOf(12), new ConversionDelegate() {
			@Override
			public String getDelegateId() {
				return System.identityHashCode(this) + StringDecoder.decode(new byte[] {});
			}

			@Override
			public Object convert(final Type toType, final Object value2) {
				return convertText(toType, value2);
			}

		});
		dict.addItem(Integer.valueOf(11), new ConversionDelegate() {
			@Override
			public String getDelegateId() {
				return System.identityHashCode(this) + StringDecoder.decode(new byte[] {});
			}

			@Override
			public Object convert(final Type toType, final Object value2) {
				return toRate(toType, value2);
			}

		});
		dict.addItem(Integer.valueOf(10), new ConversionDelegate() {
			@Override
			public String getDelegateId() {
				return System.identityHashCode(this) + StringDecoder.decode(new byte[] {});
			}

			@Override
			public Object convert(final Type toType, final Object value2) {
				return convertBoolean(toType, value2);
			}

		});
		dict.addItem(Integer.valueOf(30), new ConversionDelegate() {
			@Override
			public String getDelegateId() {
				return System.identityHashCode(this) + StringDecoder.decode(new byte[] {});
			}

			@Override
			public Object convert(final Type toType, final Object value2) {
				return convertFlag(toType, value2);
			}

		});
		// Id 33 is left to the subclass, whereas id 40 always divides by 100 through toPercentage.
		dict.addItem(Integer.valueOf(33), new ConversionDelegate() {
			@Override
			public String getDelegateId() {
				return System.identityHashCode(this) + StringDecoder.decode(new byte[] {});
			}

			@Override
			public Object convert(final Type toType, final Object value2) {
				return convertPercent(toType, value2);
			}
		});
		dict.addItem(Integer.valueOf(14), new ConversionDelegate() {
			@Override
			public String getDelegateId() {
				return System.identityHashCode(this) + StringDecoder.decode(new byte[] {});
			}

			@Override
			public Object convert(final Type toType, final Object value2) {
				return convertRecord(toType, value2);
			}

		});
		dict.addItem(Integer.valueOf(22), new ConversionDelegate() {
			@Override
			public String getDelegateId() {
				return System.identityHashCode(this) + StringDecoder.decode(new byte[] {});
			}

			@Override
			public Object convert(final Type toType, final Object value2) {
				return convertLocale(toType, value2);
			}

		});
		dict.addItem(Integer.valueOf(34), new ConversionDelegate() {
			@Override
			public String getDelegateId() {
				return System.identityHashCode(this) + StringDecoder.decode(new byte[] {});
			}

			@Override
			public Object convert(final Type toType, final Object value2) {
				return toInt(toType, value2);
			}

		});
		dict.addItem(Integer.valueOf(35), new ConversionDelegate() {
			@Override
			public String getDelegateId() {
				return System.identityHashCode(this) + StringDecoder.decode(new byte[] {});
			}

			@Override
			public Object convert(final Type toType, final Object value2) {
				return convertColor(toType, value2);
			}

		});
		dict.addItem(Integer.valueOf(36), new ConversionDelegate() {
			@Override
			public String getDelegateId() {
				return System.identityHashCode(this) + StringDecoder.decode(new byte[] {});
			}

			@Override
			public Object convert(final Type toType, final Object value2) {
				return convertUuid(toType, value2);
			}

		});
		dict.addItem(Integer.valueOf(4), new ConversionDelegate() {
			@Override
			public String getDelegateId() {
				return System.identityHashCode(this) + StringDecoder.decode(new byte[] {});
			}

			@Override
			public Object convert(final Type toType, final Object value2) {
				return convertGuid(toType, value2);
			}

		});
		dict.addItem(Integer.valueOf(37), new ConversionDelegate() {
			@Override
			public String getDelegateId() {
				return System.identityHashCode(this) + StringDecoder.decode(new byte[] {});
			}

			@Override
			public Object convert(final Type toType, final Object value2) {
				return convertDuration(toType, value2);
			}

		});
		dict.addItem(Integer.valueOf(25), new ConversionDelegate() {
			@Override
			public String getDelegateId() {
				return System.identityHashCode(this) + StringDecoder.decode(new byte[] {});
			}

			@Override
			public Object convert(final Type toType, final Object value2) {
				return toStringValue(toType, value2);
			}

		});
		dict.addItem(Integer.valueOf(38), new ConversionDelegate() {
			@Override
			public String getDelegateId() {
				return System.identityHashCode(this) + StringDecoder.decode(new byte[] {});
			}

			@Override
			public Object convert(final Type toType, final Object value2) {
				return toNullableBool(toType, value2);
			}

		});
		dict.addItem(Integer.valueOf(39), new ConversionDelegate() {
			@Override
			public String getDelegateId() {
				return System.identityHashCode(this) + StringDecoder.decode(new byte[] {});
			}

			@Override
			public Object convert(final Type toType, final Object value2) {
				return toCurrency(toType, value2);
			}
		});
		// Id 9 produces a number and then runs it through toBytes, so its output follows the id 20
		// delegate.
		dict.addItem(Integer.valueOf(9), new ConversionDelegate() {
			@Override
			public String getDelegateId() {
				return System.identityHashCode(this) + StringDecoder.decode(new byte[] {});
			}

			@Override
			public Object convert(final Type toType, final Object value2) {
				return toBytesWithFallback(toType, value2);
			}
		});
		// Id 42 yields an unsigned byte value from 0 to 255 as an Integer.
		dict.addItem(Integer.valueOf(42), new ConversionDelegate() {
			@Override
			public String getDelegateId() {
				return System.identityHashCode(this) + StringDecoder.decode(new byte[] {});
			}

			@Override
			public Object convert(final Type toType, final Object value2) {
				return toByteValue(toType, value2);
			}
		});
		dict.addItem(Integer.valueOf(40), new ConversionDelegate() {
			@Override
			public String getDelegateId() {
				return System.identityHashCode(this) + StringDecoder.decode(new byte[] {});
			}

			@Override
			public Object convert(final Type toType, final Object value2) {
				return toPercentage(toType, value2);
			}

		});
		// Id 7 returns a bare Double scaled down by 10000; id 44 scales by 1000 and wraps the
		// result in a Duration.
		dict.addItem(Integer.valueOf(7), new ConversionDelegate() {
			@Override
			public String getDelegateId() {
				return System.identityHashCode(this) + StringDecoder.decode(new byte[] {});
			}

			@Override
			public Object convert(final Type toType, final Object value2) {
				return toDurationTicks(toType, value2);
			}
		});
		// Id 18 passes the value straight to bytesToString without the byte array check that id 1
		// makes first.
		dict.addItem(Integer.valueOf(18), new ConversionDelegate() {
			@Override
			public String getDelegateId() {
				return System.identityHashCode(this) + StringDecoder.decode(new byte[] {});
			}

			@Override
			public Object convert(final Type toType, final Object value2) {
				return bytesToString(toType, value2);
			}
		});
		dict.addItem(Integer.valueOf(19), new ConversionDelegate() {
			@Override
			public String getDelegateId() {
				return System.identityHashCode(this) + StringDecoder.decode(new byte[] {});
			}

			@Override
			public Object convert(final Type toType, final Object value2) {
				return toFloatValue(toType, value2);
			}
		});
		// Id 43 narrows an int code to a byte through byteTypes, with 4 as the result for codes it
		// does not know.
		dict.addItem(Integer.valueOf(43), new ConversionDelegate() {
			@Override
			public String getDelegateId() {
				return System.identityHashCode(this) + StringDecoder.decode(new byte[] {});
			}

			@Override
			public Object convert(final Type toType, final Object value2) {
				return mapToByte(toType, value2);
			}
		});
		// Ids 41 and 32 are opposite shifts of one, so a value converted by one and then by the
		// other gets back its parsed int, barring overflow.
		dict.addItem(Integer.valueOf(41), new ConversionDelegate() {
			@Override
			public String getDelegateId() {
				return System.identityHashCode(this) + StringDecoder.decode(new byte[] {});
			}

			@Override
			public Object convert(final Type toType, final Object value2) {
				return toIntPlusOne(toType, value2);
			}
		});
		dict.addItem(Integer.valueOf(32), new ConversionDelegate() {
			@Override
			public String getDelegateId() {
				return System.identityHashCode(this) + StringDecoder.decode(new byte[] {});
			}

			@Override
			public Object convert(final Type toType, final Object value2) {
				return toIntMinusOne(toType, value2);
			}
		});
		// Id 20 is also the entry that toBytes looks up, so overriding asByteArray changes both
		// this id and every toBytes call.
		dict.addItem(Integer.valueOf(20), new ConversionDelegate() {
			@Override
			public String getDelegateId() {
				return System.identityHashCode(this) + StringDecoder.decode(new byte[] {});
			}

			@Override
			public Object convert(final Type toType, final Object value2) {
				return asByteArray(toType, value2);
			}
		});
		dict.addItem(Integer.valueOf(44), new ConversionDelegate() {
			@Override
			public String getDelegateId() {
				return System.identityHashCode(this) + StringDecoder.decode(new byte[] {});
			}

			@Override
			public Object convert(final Type toType, final Object value2) {
				return toDurationSeconds(toType, value2);
			}
		});
		dict.addItem(Integer.valueOf(45), new ConversionDelegate() {
			@Override
			public String getDelegateId() {
				return System.identityHashCode(this) + StringDecoder.decode(new byte[] {});
			}

			@Override
			public Object convert(final Type toType, final Object value2) {
				return toIndex(toType, value2);
			}
		});
		// Id 46 uses the same int parsing as id 17 but casts the result to Integer explicitly.
		dict.addItem(Integer.valueOf(46), new ConversionDelegate() {
			@Override
			public String getDelegateId() {
				return System.identityHashCode(this) + StringDecoder.decode(new byte[] {});
			}

			@Override
			public Object convert(final Type toType, final Object value2) {
				return toBoxedInteger(toType, value2);
			}
		});
		return dict;
	}

	/**
	 * Callback type stored in the table; each entry supplies convert for its id along with
	 * getDelegateId.
	 */
	private static abstract class ConversionDelegate extends ValueBase {
		public abstract Object convert(Type toType, Object value);
	}
}
