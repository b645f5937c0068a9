/*
 * Maps System-style typing onto Java classes. boxed turns primitive classes into their wrappers,
 * so instance tests, casts and default values work on boxed values. The to* conversions take the
 * source type code so they can read signed Java wrappers as unsigned numbers. A shared factory
 * map, filled through registerFactory, overrides how defaultValue and newInstance build a class,
 * and a second map caches one Type per class.
 */
package com.aspose.tasks.private_.runtime;

import com.aspose.tasks.private_.ms.System.ClassType;
import com.aspose.tasks.private_.ms.System.Type;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

/**
 * Type tests and casts as the language of the program writes them: a test that holds for boxed values of a
 * primitive type, a soft cast that gives null where the value has another type, a cast that also unboxes, and
 * the conversions between number types, each told the type code of its source value (6 byte, 7 short, 8 unsigned
 * short, 9 int, 10 unsigned int, 11 long, 12 unsigned long, 13 float, 14 double, 15 decimal).
 */
public final class TypeUtil {
	/**
	 * These are the source codes whose values are unsigned while their Java wrappers are signed,
	 * so they need masking or unsigned reading.
	 */
	private static final int TYPE_CODE_BYTE = 6;
	private static final int TYPE_CODE_UINT16 = 8;
	private static final int TYPE_CODE_UINT32 = 10;
	private static final int TYPE_CODE_UINT64 = 12;

	private TypeUtil() {
	}

	/**
	 * Gives the wrapper class of a primitive class, or the class itself.
	 */
	private static Class<?> boxed(Class<?> cls) {
		if (!cls.isPrimitive()) {
			return cls;
		}
		if (cls == int.class) {
			return Integer.class;
		}
		if (cls == long.class) {
			return Long.class;
		}
		if (cls == double.class) {
			return Double.class;
		}
		if (cls == float.class) {
			return Float.class;
		}
		if (cls == short.class) {
			return Short.class;
		}
		if (cls == byte.class) {
			return Byte.class;
		}
		if (cls == boolean.class) {
			return Boolean.class;
		}
		if (cls == char.class) {
			return Character.class;
		}
		// Only void.class is left at this point, and it maps to Void.class.
		return Void.class;
	}

	/**
	 * Tells whether the value is not null and is of the class (for a primitive class: of its wrapper class).
	 */
	public static boolean isInstance(Object value, Class<?> cls) {
		return value != null && boxed(cls).isInstance(value);
	}

	/**
	 * Tells whether the value is not null and its class is exactly the given one.
	 */
	public static boolean isExactType(Object value, Class<?> cls) {
		// Unlike isInstance, a subclass instance does not match.
		return value != null && value.getClass() == boxed(cls);
	}

	/**
	 * Gives the value as the class, or null where the value is null or of another class.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T as(Object value, Class<T> cls) {
		return isInstance(value, cls) ? (T) value : null;
	}

	/**
	 * Gives the value as the class (for a primitive class: as its wrapper, to unbox); null stays null.
	 *
	 * @throws ClassCastException where the value is of another class
	 */
	@SuppressWarnings("unchecked")
	public static <T> T cast(Object value, Class<T> cls) {
		// Null passes for any class, including a primitive one, and the result is then null.
		if (value == null || isInstance(value, cls)) {
			return (T) value;
		}
		throw new ClassCastException(value.getClass().getName() + " cannot be cast to " + cls.getName());
	}

	/**
	 * Gives a boxed whole number of the source type as a long; unsigned source types keep their value.
	 */
	private static long wholeValue(Object value, int typeCode) {
		if (value instanceof Character) {
			return (Character) value;
		}
		if (value instanceof Boolean) {
			return ((Boolean) value) ? 1L : 0L;
		}
		long whole = ((Number) value).longValue();
		switch (typeCode) {
			case TYPE_CODE_BYTE:
				return whole & 0xFFL;
			case TYPE_CODE_UINT16:
				return whole & 0xFFFFL;
			case TYPE_CODE_UINT32:
				return whole & 0xFFFFFFFFL;
			default:
				return whole;
		}
	}

	private static boolean isFraction(Object value) {
		return value instanceof Double || value instanceof Float;
	}

	/**
	 * Converts a boxed value of the given source type code to int; a fraction is cut toward zero.
	 */
	public static int toInt(Object value, int typeCode) {
		if (value instanceof CostValue) {
			// RoundingMode.DOWN cuts toward zero, so 3.9 gives 3 and -3.9 gives -3. intValueExact
			// throws ArithmeticException outside the int range.
			return ((CostValue) value).toBigDecimal().setScale(0, RoundingMode.DOWN).intValueExact();
		}
		if (isFraction(value)) {
			// This is Java's double-to-int cast: NaN gives 0, and values out of range stop at the
			// int limits.
			return (int) ((Number) value).doubleValue();
		}
		// Narrowing keeps the low 32 bits: the long 4294967297 gives 1.
		return (int) wholeValue(value, typeCode);
	}

	/**
	 * Converts a boxed value of the given source type code to long; a fraction is cut toward zero.
	 */
	public static long toLong(Object value, int typeCode) {
		if (value instanceof CostValue) {
			return ((CostValue) value).toBigDecimal().setScale(0, RoundingMode.DOWN).longValueExact();
		}
		if (isFraction(value)) {
			return (long) ((Number) value).doubleValue();
		}
		return wholeValue(value, typeCode);
	}

	/**
	 * Converts a boxed value of the given source type code to short.
	 */
	public static short toShort(Object value, int typeCode) {
		// Narrowing keeps the low bits of the long: 65537 gives 1 as a short.
		return (short) toLong(value, typeCode);
	}

	/**
	 * Converts a boxed value of the given source type code to char.
	 */
	public static char toChar(Object value, int typeCode) {
		return (char) toLong(value, typeCode);
	}

	/**
	 * Converts a boxed value of the given source type code to byte.
	 */
	public static byte toByte(Object value, int typeCode) {
		return (byte) toLong(value, typeCode);
	}

	/**
	 * Converts a boxed value of the given source type code to double.
	 */
	public static double toDouble(Object value, int typeCode) {
		if (value instanceof CostValue) {
			return ((CostValue) value).toDouble();
		}
		if (isFraction(value)) {
			return ((Number) value).doubleValue();
		}
		if (typeCode == TYPE_CODE_UINT64) {
			// The long's bits are read as unsigned: -1 with code 12 becomes 18446744073709551615,
			// then about 1.8446744073709552E19.
			return new BigDecimal(Long.toUnsignedString(wholeValue(value, typeCode))).doubleValue();
		}
		return wholeValue(value, typeCode);
	}

	/**
	 * Converts a boxed value of the given source type code to float.
	 */
	public static float toFloat(Object value, int typeCode) {
		return (float) toDouble(value, typeCode);
	}

	/**
	 * Converts a boxed value of the given source type code to a decimal. A double keeps 15 significant digits, a
	 * float 7.
	 */
	public static CostValue toDecimal(Object value, int typeCode) {
		if (value instanceof CostValue) {
			return ((CostValue) value).copy();
		}
		if (value instanceof Float) {
			// The float is widened to double, rounded half-even to 7 significant digits, and
			// stripped of trailing zeros, so 0.1f gives 0.1 rather than the float's exact binary
			// value.
			return CostValue.fromBigDecimal(
					new BigDecimal(((Float) value).doubleValue(), new MathContext(7, RoundingMode.HALF_EVEN)).stripTrailingZeros());
		}
		if (value instanceof Double) {
			return CostValue.fromDouble((Double) value);
		}
		if (typeCode == TYPE_CODE_UINT64) {
			return CostValue.fromBigDecimal(new BigDecimal(Long.toUnsignedString(wholeValue(value, typeCode))));
		}
		return CostValue.fromBigDecimal(BigDecimal.valueOf(wholeValue(value, typeCode)));
	}

	/**
	 * A concurrent map lets registration and lookup happen on different threads; a later
	 * registration for the same class replaces the earlier one.
	 */
	private static final java.util.Map<Class<?>, ObjectFactory> FACTORIES = new java.util.concurrent.ConcurrentHashMap<Class<?>, ObjectFactory>();

	/**
	 * Registers the factory that makes the default instance of a value type.
	 */
	public static void registerFactory(Class<?> cls, ObjectFactory factory) {
		FACTORIES.put(cls, factory);
	}

	/**
	 * Gives the default value of a type: zero for a number type (primitive or boxed), false, the null character, a
	 * new instance for a value type, and null for any other class.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T defaultValue(Class<T> cls) {
		return (T) defaultObject(cls);
	}

	private static Object defaultObject(Class<?> cls) {
		// The lookup uses the class as given, before boxing, so a factory registered for int.class
		// is not found for Integer.class. A registered factory wins over every built-in default
		// below.
		ObjectFactory factory = FACTORIES.get(cls);
		if (factory != null) {
			return factory.create();
		}
		Class<?> type = boxed(cls);
		if (type == Integer.class) {
			return 0;
		}
		if (type == Long.class) {
			return 0L;
		}
		if (type == Double.class) {
			return 0.0;
		}
		if (type == Float.class) {
			return 0.0f;
		}
		if (type == Short.class) {
			return (short) 0;
		}
		if (type == Byte.class) {
			return (byte) 0;
		}
		if (type == Boolean.class) {
			return Boolean.FALSE;
		}
		if (type == Character.class) {
			return '\0';
		}
		if (type == DateTimeValue.class) {
			return new DateTimeValue();
		}
		if (type == CostValue.class) {
			return new CostValue();
		}
		if (type == ValueAccumulator.class) {
			return new ValueAccumulator();
		}
		if (type == CalendarUid.class) {
			return new CalendarUid();
		}
		if (type == com.aspose.tasks.Duration.class) {
			return new com.aspose.tasks.Duration();
		}
		if (type == com.aspose.tasks.NullableBool.class) {
			return new com.aspose.tasks.NullableBool();
		}
		// Any other class, including String, gets null.
		return null;
	}

	/**
	 * Makes a new instance of the class: by its registered factory, else by its constructor without arguments.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T newInstance(Class<T> cls) {
		ObjectFactory factory = FACTORIES.get(cls);
		if (factory != null) {
			return (T) factory.create();
		}
		try {
			java.lang.reflect.Constructor<T> constructor = cls.getDeclaredConstructor();
			// setAccessible lets private constructors be used. A class without a no-argument
			// constructor, or whose constructor throws, ends in IllegalStateException carrying the
			// cause.
			constructor.setAccessible(true);
			return constructor.newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Cannot create an instance of " + cls.getName(), e);
		}
	}

	/**
	 * Boxes a value to pass it as an object.
	 */
	public static Object box(Object value) {
		return value;
	}

	/**
	 * Gives the size in bytes of a value of the number type with the type code.
	 */
	public static int sizeOf(int typeCode) {
		switch (typeCode) {
			case 3:
			case 5:
			case TYPE_CODE_BYTE:
				return 1;
			case 4:
			case 7:
			case TYPE_CODE_UINT16:
				return 2;
			case 9:
			case TYPE_CODE_UINT32:
			case 13:
				return 4;
			case 11:
			case TYPE_CODE_UINT64:
			case 14:
			case 16:
				return 8;
			case 15:
				return 16;
			default:
				// Only the listed codes have a size; any other code throws.
				throw new IllegalArgumentException("No fixed size for type code " + typeCode);
		}
	}

	/**
	 * Changes a value to the class: a number to another number type (a fraction going to a whole number is rounded
	 * half to even), a number or text to text, text to a number; null stays null.
	 *
	 * @throws ClassCastException where the value can't be changed to the class
	 */
	@SuppressWarnings("unchecked")
	public static <T> T convert(Object value, Class<T> cls) {
		Class<?> type = boxed(cls);
		// A value already of the target class is returned as it is, not copied.
		if (value == null || type.isInstance(value)) {
			return (T) value;
		}
		if (type == String.class) {
			// This uses plain toString, so a Double gives Java's text, not the text textOf would
			// give.
			return (T) value.toString();
		}
		Object source = value;
		if (source instanceof String) {
			// The text is trimmed and parsed as a BigDecimal; malformed text throws
			// NumberFormatException, not ClassCastException.
			source = new BigDecimal(((String) source).trim());
		} else if (source instanceof CostValue) {
			source = ((CostValue) source).toBigDecimal();
		} else if (source instanceof Boolean) {
			source = ((Boolean) source) ? 1 : 0;
		} else if (source instanceof Character) {
			source = (int) (Character) source;
		}
		if (!(source instanceof Number)) {
			throw new ClassCastException(value.getClass().getName() + " cannot be converted to " + cls.getName());
		}
		Number number = (Number) source;
		if (type == Double.class) {
			return (T) Double.valueOf(number.doubleValue());
		}
		if (type == Float.class) {
			return (T) Float.valueOf(number.floatValue());
		}
		if (type == CostValue.class) {
			return (T) (number instanceof BigDecimal ? CostValue.fromBigDecimal((BigDecimal) number)
					: number instanceof Double || number instanceof Float ? CostValue.fromDouble(number.doubleValue())
					: CostValue.fromBigDecimal(BigDecimal.valueOf(number.longValue())));
		}
		if (type == Boolean.class) {
			return (T) Boolean.valueOf(number.doubleValue() != 0);
		}
		// Fractions round half to even: 2.5 gives 2 and 3.5 gives 4. A BigDecimal outside the long
		// range throws ArithmeticException.
		long whole = number instanceof BigDecimal ? ((BigDecimal) number).setScale(0, RoundingMode.HALF_EVEN).longValueExact()
				: number instanceof Double || number instanceof Float ? (long) Math.rint(number.doubleValue())
				: number.longValue();
		if (type == Long.class) {
			return (T) Long.valueOf(whole);
		}
		if (type == Integer.class) {
			// toIntExact throws ArithmeticException beyond the int range, instead of the
			// ClassCastException at the end.
			return (T) Integer.valueOf(Math.toIntExact(whole));
		}
		// Short and Character accept only values that fit; 70000 falls through and throws
		// ClassCastException.
		if (type == Short.class && whole == (short) whole) {
			return (T) Short.valueOf((short) whole);
		}
		if (type == Byte.class && whole >= 0 && whole <= 0xFF) {
			return (T) Byte.valueOf((byte) whole);
		}
		if (type == Character.class && whole == (char) whole) {
			return (T) Character.valueOf((char) whole);
		}
		throw new ClassCastException(value.getClass().getName() + " cannot be converted to " + cls.getName());
	}

	private static final java.util.Map<Class<?>, Type> TYPES = new java.util.concurrent.ConcurrentHashMap<Class<?>, Type>();

	/**
	 * Gives the type of a class; the same instance each time for one class.
	 */
	public static Type typeOf(Class<?> cls) {
		Type type = TYPES.get(cls);
		if (type == null) {
			type = new ClassType(cls);
			// When two threads race, both may build a ClassType, but putIfAbsent makes them return
			// the one stored first, so each class keeps a single Type.
			Type known = TYPES.putIfAbsent(cls, type);
			if (known != null) {
				type = known;
			}
		}
		return type;
	}

	/**
	 * Gives the first value where it is not null, else the second.
	 */
	public static <T> T coalesce(T first, T second) {
		return first != null ? first : second;
	}
}
