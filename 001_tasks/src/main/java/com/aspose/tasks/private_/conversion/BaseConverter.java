/*
 * Besides routing conversions, this base holds static helpers that read and write the shared
 * lexical forms: base64, hex, prefixed qualified names and durations. Each reader trims its text
 * and raises FormatException carrying the original text when the text is bad. Each duration writer
 * takes a length in minutes and rebuilds the parts by truncation, counting a year as 365 days and
 * a month as 30 days. The base changeType always ends in convertFallback, so a subclass must
 * override it for any conversion to succeed.
 */
package com.aspose.tasks.private_.conversion;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.FormatException;
import com.aspose.tasks.private_.budget.ObjectEquality;
import com.aspose.tasks.private_.ms.System.Type;
import com.aspose.tasks.private_.ms.System.UnsignedLong;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.xml.NamespaceResolver;
import com.aspose.tasks.private_.xml.QualifiedName;
import com.aspose.tasks.private_.xml.XmlNode;

/**
 * Base of the value converters of the schema types: the runtime types they convert between, the
 * schema type and type code of the converter, and the default conversions. Every typed to* and
 * changeType overload goes through changeType(Object, Type, NamespaceResolver); a conversion no
 * converter handles ends in convertFallback, which throws a cast error.
 */
public abstract class BaseConverter {
	/**
	 * These are the runtime types of the schema value kinds, used as destination types. Several
	 * kinds share one Java class: BYTE_TYPE and SBYTE_TYPE are both Byte, and UINT16_TYPE uses
	 * Integer, which holds 0 to 65535.
	 */
	public static final Type BOOLEAN_TYPE = TypeUtil.typeOf(Boolean.class);
	public static final Type BYTE_TYPE = TypeUtil.typeOf(Byte.class);
	public static final Type BYTE_ARRAY_TYPE = TypeUtil.typeOf(byte[].class);
	public static final Type DATE_TIME_TYPE = TypeUtil.typeOf(DateTimeValue.class);
	public static final Type DATE_TIME_OFFSET_TYPE = TypeUtil.typeOf(DateTimeValue.class);
	public static final Type DECIMAL_TYPE = TypeUtil.typeOf(CostValue.class);
	public static final Type DOUBLE_TYPE = TypeUtil.typeOf(Double.class);
	public static final Type INT16_TYPE = TypeUtil.typeOf(Short.class);
	public static final Type INT32_TYPE = TypeUtil.typeOf(Integer.class);
	public static final Type INT64_TYPE = TypeUtil.typeOf(Long.class);
	public static final Type SBYTE_TYPE = TypeUtil.typeOf(Byte.class);
	public static final Type SINGLE_TYPE = TypeUtil.typeOf(Float.class);
	public static final Type STRING_TYPE = TypeUtil.typeOf(String.class);
	public static final Type TIME_SPAN_TYPE = TypeUtil.typeOf(ValueAccumulator.class);
	public static final Type UINT16_TYPE = TypeUtil.typeOf(Integer.class);
	public static final Type UINT32_TYPE = TypeUtil.typeOf(Long.class);
	public static final Type UINT64_TYPE = TypeUtil.typeOf(UnsignedLong.class);
	public static final Type URI_TYPE = TypeUtil.typeOf(java.net.URI.class);
	public static final Type QUALIFIED_NAME_TYPE = TypeUtil.typeOf(QualifiedName.class);
	public static final Type OBJECT_TYPE = TypeUtil.typeOf(Object.class);
	public static final Type ATOMIC_VALUE_TYPE = TypeUtil.typeOf(AtomicValue.class);
	public static final Type ITEM_TYPE = TypeUtil.typeOf(com.aspose.tasks.private_.items.XmlItem.class);
	public static final Type NODE_TYPE = TypeUtil.typeOf(XmlNode.class);

	private final SchemaType schemaType;
	private final int typeCode;
	private final Type defaultType;

	/**
	 * A converter with no schema type: type code 1 (item) defaults to ITEM_TYPE, 2 (node) to
	 * NODE_TYPE, any other code to ATOMIC_VALUE_TYPE.
	 */
	protected BaseConverter(int typeCode) {
		this.schemaType = null;
		this.typeCode = typeCode;
		switch (typeCode) {
			case 1:
				this.defaultType = ITEM_TYPE;
				break;
			case 2:
				this.defaultType = NODE_TYPE;
				break;
			default:
				this.defaultType = ATOMIC_VALUE_TYPE;
				break;
		}
	}

	/**
	 * A converter of the given schema type; its default type is the runtime type of the type's
	 * values.
	 */
	protected BaseConverter(SchemaType schemaType) {
		// schemaType must not be null, because the type code and the default type are both read
		// from it and its datatype.
		this.schemaType = schemaType;
		this.typeCode = schemaType.getTypeCode();
		this.defaultType = schemaType.getDatatype().getClrType();
	}

	/**
	 * A list converter over the given item converter: same schema type and type code, and the
	 * array type of the item converter's default type.
	 */
	protected BaseConverter(BaseConverter itemConverter) {
		this.schemaType = itemConverter.schemaType;
		this.typeCode = itemConverter.typeCode;
		// A zero-length array is created only to get its class; for example, a Double item type
		// gives Double[].
		this.defaultType = TypeUtil.typeOf(java.lang.reflect.Array.newInstance(
				itemConverter.getDefaultType().getUnderlyingClass(), 0).getClass());
	}

	public SchemaType getSchemaType() {
		return schemaType;
	}

	public int getTypeCode() {
		return typeCode;
	}

	public Type getDefaultType() {
		return defaultType;
	}

	public boolean toBoolean(Object value) {
		// Like every to* method, this asks changeType for the boxed type and unboxes the result.
		// With the base changeType, the call always ends in convertFallback's exception.
		return TypeUtil.cast(changeType(value, BOOLEAN_TYPE, null), Boolean.class);
	}

	public DateTimeValue toDateTime(Object value) {
		return TypeUtil.cast(changeType(value, DATE_TIME_TYPE, null), DateTimeValue.class);
	}

	public DateTimeValue toDateTimeOffset(Object value) {
		return TypeUtil.cast(changeType(value, DATE_TIME_OFFSET_TYPE, null), DateTimeValue.class);
	}

	public CostValue toDecimal(Object value) {
		return TypeUtil.cast(changeType(value, DECIMAL_TYPE, null), CostValue.class);
	}

	public double toDouble(String value) {
		return toDouble((Object) value);
	}

	public double toDouble(Object value) {
		return TypeUtil.cast(changeType(value, DOUBLE_TYPE, null), Double.class);
	}

	public int toInt(Object value) {
		return TypeUtil.cast(changeType(value, INT32_TYPE, null), Integer.class);
	}

	public long toLong(Object value) {
		return TypeUtil.cast(changeType(value, INT64_TYPE, null), Long.class);
	}

	public float toSingle(Double value) {
		return toSingle((Object) value);
	}

	public float toSingle(String value) {
		return toSingle((Object) value);
	}

	public float toSingle(Object value) {
		return TypeUtil.cast(changeType(value, SINGLE_TYPE, null), Float.class);
	}

	public String toXmlString(Boolean value) {
		return toXmlString((Object) value, null);
	}

	public String toXmlString(Double value) {
		return toXmlString((Object) value, null);
	}

	public String toXmlString(Float value) {
		return toXmlString((Object) value, null);
	}

	public String toXmlString(Object value) {
		return toXmlString(value, null);
	}

	public String toXmlString(Object value, NamespaceResolver nsResolver) {
		// The result is cast to String. The resolver is passed on so that qualified names can be
		// written with a prefix.
		return (String) changeType(value, STRING_TYPE, nsResolver);
	}

	public Object changeType(Boolean value, Type destinationType) {
		return changeType((Object) value, destinationType, null);
	}

	public Object changeType(DateTimeValue value, Type destinationType) {
		return changeType((Object) value, destinationType, null);
	}

	public Object changeType(CostValue value, Type destinationType) {
		return changeType((Object) value, destinationType, null);
	}

	public Object changeType(Double value, Type destinationType) {
		return changeType((Object) value, destinationType, null);
	}

	public Object changeType(Integer value, Type destinationType) {
		return changeType((Object) value, destinationType, null);
	}

	public Object changeType(Long value, Type destinationType) {
		return changeType((Object) value, destinationType, null);
	}

	public Object changeType(String value, Type destinationType, NamespaceResolver nsResolver) {
		return changeType((Object) value, destinationType, nsResolver);
	}

	public Object changeType(Object value, Type destinationType, NamespaceResolver nsResolver) {
		// Subclasses override this with the conversions they support; here every call falls
		// through to convertFallback.
		return convertFallback(value, destinationType, nsResolver);
	}

	/**
	 * The last step of every conversion: no conversion from the value's type to the destination
	 * exists here, so it throws a cast error. List converters convert item by item instead.
	 */
	protected Object convertFallback(Object value, Type destinationType, NamespaceResolver nsResolver) {
		// A null value is reported before a null destination type, and both are reported before
		// the cast error.
		if (value == null) {
			throw new ArgumentNullException("value");
		}
		if (destinationType == null) {
			throw new ArgumentNullException("destinationType");
		}
		// The cast error names the value's runtime type, not the converter's default type.
		throw createCastError(ObjectEquality.getType(value), destinationType);
	}

	/**
	 * Whether values of the first type can stand where the second type is expected.
	 */
	protected static boolean isDerivedFrom(Type type, Type baseType) {
		// The argument order is the reverse of isAssignableFrom: isDerivedFrom(sub, base) is true
		// when sub can be assigned to base.
		return baseType.isAssignableFrom(type);
	}

	protected RuntimeException createCastError(Type sourceType, Type destinationType) {
		// The exception is returned, not thrown, so callers throw it themselves. Its message is
		// formatted with the full names of both types.
		return new ClassCastException(com.aspose.tasks.private_.runtime.StringUtil.format(com.aspose.tasks.StringDecoder.decode(new byte[] {}), sourceType.getFullName(), destinationType.getFullName()));
	}

	protected static String toBase64String(byte[] value) {
		return java.util.Base64.getEncoder().encodeToString(value);
	}

	protected static byte[] parseBase64(String value) {
		try {
			// The text is trimmed, and the MIME decoder skips line breaks and other characters
			// outside the base64 alphabet. A decoding failure becomes a FormatException carrying
			// the original text.
			return java.util.Base64.getMimeDecoder().decode(value.trim());
		} catch (IllegalArgumentException e) {
			throw new FormatException(value);
		}
	}

	protected static byte[] parseHex(String value) {
		String s = value.trim();
		// Hex text must have an even length after trimming, and digits of either case are
		// accepted. For example, "0aFF" gives the bytes 0x0A and 0xFF.
		if (s.length() % 2 != 0) {
			throw new FormatException(value);
		}
		byte[] bytes = new byte[s.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			int high = Character.digit(s.charAt(2 * i), 16);
			int low = Character.digit(s.charAt(2 * i + 1), 16);
			if (high < 0 || low < 0) {
				throw new FormatException(value);
			}
			bytes[i] = (byte) ((high << 4) | low);
		}
		return bytes;
	}

	protected static String uriToString(java.net.URI value) {
		return value.toString();
	}

	/**
	 * Reads prefix:local and resolves the prefix (the empty prefix too) with the resolver.
	 */
	protected static QualifiedName parseQualifiedName(String value, NamespaceResolver nsResolver) {
		String s = value.trim();
		// Only the first colon splits the text, so "a:b:c" has prefix "a" and local name "b:c".
		// ":x" and "x:" are rejected.
		int colon = s.indexOf(':');
		String prefix = colon < 0 ? "" : s.substring(0, colon);
		String local = colon < 0 ? s : s.substring(colon + 1);
		if (local.isEmpty() || (colon >= 0 && prefix.isEmpty())) {
			throw new FormatException(value);
		}
		// With no resolver, or with an unknown prefix, a prefixed name fails. An unprefixed name
		// whose prefix is not bound gets the empty namespace.
		String ns = nsResolver == null ? null : nsResolver.lookupNamespace(prefix);
		if (ns == null) {
			if (!prefix.isEmpty()) {
				throw new FormatException(value);
			}
			ns = "";
		}
		return new QualifiedName(ns, local);
	}

	protected static String qualifiedNameToString(QualifiedName name, NamespaceResolver nsResolver) {
		// A name with no namespace is written as its local name alone, with no resolver needed.
		if (name.getNamespace() == null || name.getNamespace().isEmpty()) {
			return name.getName();
		}
		String prefix = nsResolver == null ? null : nsResolver.lookupPrefix(name.getNamespace());
		if (prefix == null) {
			// A namespace with no bound prefix cannot be written, so it is reported as a
			// FormatException.
			throw new FormatException(name.getNamespace());
		}
		// An empty prefix means the default namespace, so only the local name is written.
		return prefix.isEmpty() ? name.getName() : prefix + ":" + name.getName();
	}

	/**
	 * Groups: 1 sign, 2 years, 3 months, 4 days, 5 hours, 6 minutes, 7 seconds (the seconds may
	 * have a fraction).
	 */
	private static final java.util.regex.Pattern DURATION = java.util.regex.Pattern.compile(
			"(-)?P(?:(\\d+)Y)?(?:(\\d+)M)?(?:(\\d+)D)?(?:T(?:(\\d+)H)?(?:(\\d+)M)?(?:(\\d+(?:\\.\\d+)?)S)?)?");

	/**
	 * Reads an xs:duration; a year counts 365 days and a month 30 days.
	 */
	protected static ValueAccumulator parseDuration(String value) {
		return readDuration(value, true, true);
	}

	protected static ValueAccumulator parseYearMonthDuration(String value) {
		return readDuration(value, true, false);
	}

	protected static ValueAccumulator parseDayTimeDuration(String value) {
		return readDuration(value, false, true);
	}

	private static ValueAccumulator readDuration(String value, boolean yearMonth, boolean dayTime) {
		String s = value.trim();
		java.util.regex.Matcher m = DURATION.matcher(s);
		// The pattern also matches "P", "-P" and "PT", which have no parts, so a trailing P or T
		// is rejected.
		if (!m.matches() || s.endsWith("P") || s.endsWith("T")) {
			throw new FormatException(value);
		}
		// A year-month duration may not use days or a T part, and a day-time duration may not use
		// years or months.
		if ((!yearMonth && (m.group(2) != null || m.group(3) != null))
				|| (!dayTime && (m.group(4) != null || s.indexOf('T') >= 0))) {
			throw new FormatException(value);
		}
		// For example, "P1Y2M3DT4H5M6.5S" gives 365+60+3 = 428 days. That is
		// ((428*24+4)*60+5)*60+6.5 = 36993906.5 seconds.
		double days = number(m.group(2)) * 365 + number(m.group(3)) * 30 + number(m.group(4));
		double seconds = ((days * 24 + number(m.group(5))) * 60 + number(m.group(6))) * 60 + number(m.group(7));
		ValueAccumulator span = ValueAccumulator.fromSeconds(seconds);
		return m.group(1) != null ? span.negate() : span;
	}

	private static double number(String group) {
		return group == null ? 0 : Double.parseDouble(group);
	}

	/**
	 * Writes a span of minutes as xs:duration (days and time).
	 */
	protected static String durationToString(double minutes) {
		return dayTimeDurationToString(minutes);
	}

	protected static String yearMonthDurationToString(double minutes) {
		StringBuilder sb = new StringBuilder(minutes < 0 ? "-P" : "P");
		// Whole days are counted first, and days left after the months are dropped. For example,
		// 1,152,000 minutes is 800 days, which is 2 years and 70 days, so 2 months, written
		// "P2Y2M".
		long days = (long) (Math.abs(minutes) / 1440);
		long years = days / 365;
		long months = (days % 365) / 30;
		if (years != 0) {
			sb.append(years).append('Y');
		}
		// Months are always written when there are no years, so zero gives "P0M".
		if (months != 0 || years == 0) {
			sb.append(months).append('M');
		}
		return sb.toString();
	}

	protected static String dayTimeDurationToString(double minutes) {
		StringBuilder sb = new StringBuilder(minutes < 0 ? "-P" : "P");
		double total = Math.abs(minutes);
		// For example, 1501.5 minutes is 1 day with 61.5 minutes left, then 1 hour, 1 minute and
		// 30 seconds, written "P1DT1H1M30S".
		long days = (long) (total / 1440);
		total -= days * 1440;
		long hours = (long) (total / 60);
		total -= hours * 60;
		long mins = (long) total;
		// The leftover fraction of a minute becomes seconds, rounded to 7 decimal places.
		double seconds = Math.round((total - mins) * 60 * 1e7) / 1e7;
		if (days != 0) {
			sb.append(days).append('D');
		}
		// Zero minutes still writes the time part, so it gives "PT0S". Exactly 1440 minutes gives
		// "P1D", with no time part.
		if (hours != 0 || mins != 0 || seconds != 0 || days == 0) {
			sb.append('T');
			if (hours != 0) {
				sb.append(hours).append('H');
			}
			if (mins != 0) {
				sb.append(mins).append('M');
			}
			if (seconds != 0 || (hours == 0 && mins == 0)) {
				// The seconds are written in plain notation with trailing zeros removed, so 30.0
				// becomes "30".
				sb.append(new java.math.BigDecimal(seconds).stripTrailingZeros().toPlainString()).append('S');
			}
		}
		return sb.toString();
	}
}
