/*
 * Keeps a global registry from each enumeration class to its names and values. It is filled either
 * by explicit SimpleEnum registration or by reflecting over a typed enumeration's constant fields.
 * Every static query resolves the class through lookup, which loads the class on first use so that
 * its static registration runs, and then reads the name-to-value or value-to-name map. format
 * renders a value as a name, a number or hex, and splits flag combinations into member names.
 * Typed constants compare and hash by their int value.
 */
package com.aspose.tasks.private_.Exceptions;

import com.aspose.tasks.private_.ms.System.Type;
import com.aspose.tasks.private_.runtime.TypeUtil;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the classes that stand for enumerations: each holds int (or byte, short, long) constants and registers
 * their names once, from its static initializer, with register(new SimpleEnum(TheClass.class, Integer.class) {{
 * add("Name", 1L); }}). Names and values are then looked up by the class.
 * A typed enumeration instead extends EnumHelper&lt;Itself&gt;, holds its constants as instances made with
 * EnumHelper(int), and registers with register(Itself.class): the names are those of its constant fields.
 */
public abstract class EnumHelper<T> {
	/**
	 * Concurrent because registrations run from static initializers on whichever thread first
	 * loads each class. A second registration for the same class replaces the first.
	 */
	private static final Map<Class<?>, SimpleEnum> REGISTRY = new ConcurrentHashMap<Class<?>, SimpleEnum>();

	/**
	 * Stays 0 for constants made with the no-argument constructor.
	 */
	private int value;

	protected EnumHelper() {
	}

	protected EnumHelper(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	public static void register(SimpleEnum info) {
		REGISTRY.put(info.enumType, info);
	}

	/** Registers a typed enumeration: each public static field holding an instance of it is a named constant. */
	public static void register(Class<? extends EnumHelper> typedEnum) {
		// Typed enumerations always record Integer as the underlying type, and the Flags
		// annotation turns on splitting of combined values.
		SimpleEnum info = typedEnum.isAnnotationPresent(Flags.class) ? new FlagsEnum(typedEnum, Integer.class) : new SimpleEnum(typedEnum, Integer.class);
		for (java.lang.reflect.Field field : typedEnum.getFields()) {
			int modifiers = field.getModifiers();
			// Only public fields are seen, and only static ones whose declared type is exactly
			// this class count as constants.
			if (!java.lang.reflect.Modifier.isStatic(modifiers) || field.getType() != typedEnum)
				continue;
			try {
				EnumHelper<?> constant = (EnumHelper<?>) field.get(null);
				// A null field is skipped rather than recorded.
				if (constant != null)
					info.add(field.getName(), constant.value);
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		register(info);
	}

	/** The name of this constant, or its number where no constant has it. */
	@Override
	public String toString() {
		// Goes through the registry, so an unregistered class makes this throw
		// IllegalArgumentException.
		return format(getClass(), value, "G");
	}

	@Override
	public boolean equals(Object obj) {
		// Requires an exact class match, so constants of different enumerations with equal numbers
		// are unequal; hashCode uses the same value to stay consistent.
		return obj != null && obj.getClass() == getClass() && ((EnumHelper<?>) obj).value == value;
	}

	@Override
	public int hashCode() {
		return value;
	}

	/** The names and values of one enumeration, in the order they were added. */
	public static class SimpleEnum {
		private final Class<?> enumType;
		private final Class<?> underlyingType;
		private final Map<String, Long> byName = new LinkedHashMap<String, Long>();
		private final Map<Long, String> byValue = new LinkedHashMap<Long, String>();

		public SimpleEnum(Class<?> enumType, Class<?> underlyingType) {
			this.enumType = enumType;
			this.underlyingType = underlyingType;
		}

		protected void add(String name, long value) {
			byName.put(name, value);
			// A repeated name replaces its value. For a repeated value the first name added stays,
			// so getName and format show that one.
			if (!byValue.containsKey(value))
				byValue.put(value, name);
		}

		boolean isFlags() {
			return false;
		}
	}

	/** An enumeration whose values combine as bits: names of combined values are joined with ", ". */
	public static class FlagsEnum extends SimpleEnum {
		public FlagsEnum(Class<?> enumType, Class<?> underlyingType) {
			super(enumType, underlyingType);
		}

		@Override
		boolean isFlags() {
			return true;
		}
	}

	private static Class<?> toClass(Object type) {
		if (type instanceof Class)
			return (Class<?>) type;
		if (type instanceof Type)
			return ((Type) type).getUnderlyingClass();
		throw new IllegalArgumentException("Type provided must be an Enum.");
	}

	private static SimpleEnum lookup(Object type) {
		Class<?> cls = toClass(type);
		SimpleEnum info = REGISTRY.get(cls);
		if (info == null) {
			// Loading with initialization runs the class's static initializer, which is expected
			// to register it. A class that was already initialized without registering still fails
			// below.
			try {
				// the class registers itself from its static initializer
				Class.forName(cls.getName(), true, cls.getClassLoader());
			} catch (ClassNotFoundException e) {
				throw new IllegalArgumentException("Type provided must be an Enum.", e);
			}
			info = REGISTRY.get(cls);
		}
		if (info == null)
			throw new IllegalArgumentException("Type provided must be an Enum.");
		return info;
	}

	private static long toLong(Object value) {
		if (value instanceof Number)
			return ((Number) value).longValue();
		// A char counts as its character code.
		if (value instanceof Character)
			return ((Character) value).charValue();
		throw new IllegalArgumentException("The value passed in must be an enum base or an underlying type for an enum.");
	}

	/** The name of the constant of that value, or null where none has it. */
	public static String getName(Class<?> enumType, long value) {
		return lookup(enumType).byValue.get(value);
	}

	/** Whether a constant has the value (a number), or the name (a String). */
	public static boolean isDefined(Object enumType, Object value) {
		SimpleEnum info = lookup(enumType);
		if (value instanceof String)
			return info.byName.containsKey(value);
		return info.byValue.containsKey(toLong(value));
	}

	/**
	 * The value as text: "G" (or null) the name, or for an undefined value its number (for flags, the names of its
	 * bits joined with ", "); "D" the number; "X" eight hex digits; "F" as "G" with bits always split.
	 */
	public static String format(Class<?> enumType, long value, String format) {
		SimpleEnum info = lookup(enumType);
		// Null or empty means "G", and case is ignored.
		String f = format == null || format.isEmpty() ? "G" : format.toUpperCase();
		switch (f) {
		case "D":
			return Long.toString(value);
		case "X":
			// Zero-padded uppercase hex of the long with at least eight digits, so 255 gives
			// 000000FF.
			return String.format("%08X", value);
		case "G":
		case "F":
			String name = info.byValue.get(value);
			if (name != null)
				return name;
			// An undefined value is split into bits for a flags enumeration, or for any
			// enumeration under "F".
			if (info.isFlags() || f.equals("F")) {
				StringBuilder sb = new StringBuilder();
				long rest = value;
				List<Map.Entry<Long, String>> entries = new ArrayList<Map.Entry<Long, String>>(info.byValue.entrySet());
				// Walks the constants from last added to first, prepending each one whose bits are
				// all still set and clearing those bits. With A=1, B=2 and C=4 added in that
				// order, 5 takes C, then A, giving "A, C".
				for (int i = entries.size() - 1; i >= 0; i--) {
					long bits = entries.get(i).getKey();
					if (bits != 0 && (rest & bits) == bits) {
						sb.insert(0, sb.length() > 0 ? entries.get(i).getValue() + ", " : entries.get(i).getValue());
						rest &= ~bits;
					}
				}
				// Leftover bits mean no full match, so 9 with those constants falls through to
				// "9". Zero-valued constants never take part.
				if (rest == 0 && sb.length() > 0)
					return sb.toString();
			}
			return Long.toString(value);
		default:
			throw new IllegalArgumentException("Format String can be only \"G\", \"g\", \"X\", \"x\", \"F\", \"f\", \"D\" or \"d\".");
		}
	}

	/** The values of the constants, in ascending order, boxed as the underlying type. */
	public static List<Object> getValues(Object enumType) {
		SimpleEnum info = lookup(enumType);
		List<Long> values = new ArrayList<Long>(info.byValue.keySet());
		// Sorted as signed longs, so a negative value comes first.
		java.util.Collections.sort(values);
		List<Object> result = new ArrayList<Object>();
		for (Long v : values)
			result.add(box(v, info.underlyingType));
		return result;
	}

	public static Type getUnderlyingType(Object enumType) {
		return TypeUtil.typeOf(lookup(enumType).underlyingType);
	}

	private static Object box(long value, Class<?> type) {
		if (type == Byte.class || type == byte.class)
			return Byte.valueOf((byte) value);
		if (type == Short.class || type == short.class)
			return Short.valueOf((short) value);
		if (type == Long.class || type == long.class)
			return Long.valueOf(value);
		// Any other underlying type is boxed as an int, narrowing the long.
		return Integer.valueOf((int) value);
	}
}
