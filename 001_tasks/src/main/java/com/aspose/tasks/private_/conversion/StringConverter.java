/*
 * Converts between strings and the values a string-based schema type can hold, with the
 * converter's type code choosing the format. toXmlString formats byte arrays, URIs, time spans and
 * qualified names, while the two changeType overloads parse strings or pass through values already
 * of the target type. A case no branch claims, including a switch whose type code matches no case,
 * drops to the later checks and ends in convertVia, convertTo or convertFallback. Each of the
 * three conversion methods rejects a null value with ArgumentNullException.
 */
package com.aspose.tasks.private_.conversion;

import com.aspose.tasks.private_.budget.ObjectEquality;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.Converter;

public class StringConverter extends BaseConverter {
	protected StringConverter(SchemaType variety) {
		super(variety);
	}

	public static BaseConverter create(SchemaType variety) {
		return new StringConverter(variety);
	}

	/**
	 Converts value from <paramref name="value"/> to string.

	 @param @value Value to convert to string.
	 @return Converter <paramref name="value"/> string text representation.
	*/
	@Override
	public String toXmlString(Object value, com.aspose.tasks.private_.xml.NamespaceResolver provider) {
		if (value == null) {
			throw new ArgumentNullException("value");
		}
		// The runtime type of value, compared by identity against the type constants below.
		com.aspose.tasks.private_.ms.System.Type srcTypeCode = ObjectEquality.getType(value);
		// Special-case conversion for Byte []
		if (srcTypeCode == BYTE_ARRAY_TYPE) {
			// Code 26 formats the bytes with toHexString and 27 with toBase64String; any other
			// code leaves the switch and continues to the later checks.
			switch (getTypeCode()) {
				case 26:
					return com.aspose.tasks.private_.xml.XmlConvert.toHexString(TypeUtil.cast(value, byte[].class));
				case 27:
					return toBase64String(TypeUtil.cast(value, byte[].class));
			}
		}
		// Conversion of string value
		if (srcTypeCode == STRING_TYPE) {
			// Strings are returned as they are, whatever the type code.
			return (String)value;
		}

		// URI formatting applies only under type code 28 and accepts subclasses of the URI type.
		if (isDerivedFrom(srcTypeCode, URI_TYPE) && getTypeCode() == 28) {
			return uriToString((java.net.URI)value);
		}

		if (srcTypeCode == TIME_SPAN_TYPE) {
			switch (getTypeCode()) {
				case 17:
					// All three codes format from the ValueAccumulator's total minutes; 17, 53 and
					// 54 pick durationToString, yearMonthDurationToString and
					// dayTimeDurationToString respectively.
					return durationToString(TypeUtil.<com.aspose.tasks.private_.runtime.ValueAccumulator>cast(value, com.aspose.tasks.private_.runtime.ValueAccumulator.class).getTotalMinutes());
				case 53:
					return yearMonthDurationToString(TypeUtil.<com.aspose.tasks.private_.runtime.ValueAccumulator>cast(value, com.aspose.tasks.private_.runtime.ValueAccumulator.class).getTotalMinutes());
				case 54:
					return dayTimeDurationToString(TypeUtil.<com.aspose.tasks.private_.runtime.ValueAccumulator>cast(value, com.aspose.tasks.private_.runtime.ValueAccumulator.class).getTotalMinutes());
			}
		}

		if (isDerivedFrom(srcTypeCode, QUALIFIED_NAME_TYPE)) {
			switch (getTypeCode()) {
				case 29:
					return qualifiedNameToString((com.aspose.tasks.private_.xml.QualifiedName)value, provider);
				case 30:
					return qualifiedNameToString((com.aspose.tasks.private_.xml.QualifiedName)value, provider);
			}
		}

		// Anything unclaimed goes through convertVia, where an AtomicValue converts itself to a
		// string and any other value is handed to convertFallback.
		return (String)convertVia(value, STRING_TYPE, provider);
	}

	/**
	 Converts value from string <paramref name="value"/> to type <paramref name="destinationType"/>.

	 @param @value String to convert to atomic value.
	 @param @destinationType Destination type of value.
	 @return Converted atomic value.
	*/
	@Override
	public Object changeType(String value, com.aspose.tasks.private_.ms.System.Type destinationType, com.aspose.tasks.private_.xml.NamespaceResolver provider) {
		if (value == null) {
			throw new ArgumentNullException("value");
		}
		if (destinationType == null) {
			throw new ArgumentNullException("destinationType");
		}
		// OBJECT_TYPE is replaced before the checks, so the converter's default type decides which
		// branch runs.
		if (destinationType == OBJECT_TYPE) {
			destinationType = getDefaultType();
		}

		// Special-case conversion for Byte []
		if (destinationType == BYTE_ARRAY_TYPE) {
			switch (getTypeCode()) {
				case 26:
					return parseHex(value);
				case 27:
					return parseBase64(value);
			}
		}

		if (destinationType == QUALIFIED_NAME_TYPE) {
			switch (getTypeCode()) {
				case 29:
					return parseQualifiedName(value, provider);
				case 30:
					return parseQualifiedName(value, provider);
			}
		}

		// Conversion of string value
		if (destinationType == STRING_TYPE) {
			return value;
		}

		if (destinationType == TIME_SPAN_TYPE) {
			switch (getTypeCode()) {
				case 17:
					return parseDuration(value);
				case 53:
					return parseYearMonthDuration(value);
				case 54:
					return parseDayTimeDuration(value);
			}
		}

		if (destinationType == URI_TYPE && getTypeCode() == 28) {
			return com.aspose.tasks.private_.xml.XmlConvert.toUri(value);
		}

		if (destinationType == ATOMIC_VALUE_TYPE) {
			// The AtomicValue is built from the raw text under this converter's schema type, with
			// the resolver passed along.
			return new AtomicValue(getSchemaType(), value, provider);
		}

		// convertTo declares value as Object, so an ITEM_TYPE target re-enters the Object overload
		// of changeType with ATOMIC_VALUE_TYPE; for example changeType("abc", ITEM_TYPE, p)
		// reaches the string-source branch there and returns new AtomicValue(getSchemaType(),
		// "abc", p).
		return convertTo(value, destinationType, provider);
	}


	@Override
	public Object changeType(Object value, com.aspose.tasks.private_.ms.System.Type destinationType, com.aspose.tasks.private_.xml.NamespaceResolver provider) {
		if (value == null) {
			throw new ArgumentNullException("value");
		}
		if (destinationType == null) {
			throw new ArgumentNullException("destinationType");
		}

		com.aspose.tasks.private_.ms.System.Type srcTypeCode = ObjectEquality.getType(value);

		// atomicValue to Object
		if (destinationType == OBJECT_TYPE) {
			destinationType = getDefaultType();
		}

		// A byte array target returns an existing byte array, or parses a string as hex or base64,
		// in both cases only under codes 26 and 27.
		if (destinationType == BYTE_ARRAY_TYPE) {
			if (srcTypeCode == BYTE_ARRAY_TYPE) {
				switch (getTypeCode()) {
					case 26:
						return TypeUtil.cast(value, byte[].class);
					case 27:
						return TypeUtil.cast(value, byte[].class);
				}
			}

			if (srcTypeCode == STRING_TYPE) {
				switch (getTypeCode()) {
					case 26:
						return parseHex((String)value);
					case 27:
						return parseBase64((String)value);
				}
			}
		}

		// A qualified-name target parses a string or returns an existing qualified name, in both
		// cases only under codes 29 and 30.
		if (destinationType == QUALIFIED_NAME_TYPE) {
			if (srcTypeCode == STRING_TYPE) {
				switch (getTypeCode()) {
					case 29:
						return parseQualifiedName((String)value, provider);
					case 30:
						return parseQualifiedName((String)value, provider);
				}
			}

			if (isDerivedFrom(srcTypeCode, QUALIFIED_NAME_TYPE)) {
				switch (getTypeCode()) {
					case 29:
						return (com.aspose.tasks.private_.xml.QualifiedName)value;
					case 30:
						return (com.aspose.tasks.private_.xml.QualifiedName)value;
				}
			}
		}

		if (destinationType == STRING_TYPE) {
			// A string target delegates to toXmlString, so the same formatting rules apply here as
			// there.
			return toXmlString(value, provider);
		}

		if (destinationType == TIME_SPAN_TYPE) {
			if (srcTypeCode == STRING_TYPE) {
				switch (getTypeCode()) {
					case 17:
						return parseDuration((String)value);
					case 53:
						return parseYearMonthDuration((String)value);
					case 54:
						return parseDayTimeDuration((String)value);
				}
			}

			// A source that is already a ValueAccumulator is returned through a cast under any of
			// the three time-span codes.
			if (srcTypeCode == TIME_SPAN_TYPE) {
				switch (getTypeCode()) {
					case 17:
						return TypeUtil.cast(value, com.aspose.tasks.private_.runtime.ValueAccumulator.class);
					case 53:
						return TypeUtil.cast(value, com.aspose.tasks.private_.runtime.ValueAccumulator.class);
					case 54:
						return TypeUtil.cast(value, com.aspose.tasks.private_.runtime.ValueAccumulator.class);
				}
			}
		}

		if (destinationType == URI_TYPE) {
			if (srcTypeCode == STRING_TYPE && getTypeCode() == 28) {
				return com.aspose.tasks.private_.xml.XmlConvert.toUri((String)value);
			}
			if (isDerivedFrom(srcTypeCode, URI_TYPE) && getTypeCode() == 28) {
				return (java.net.URI)value;
			}
		}

		// Wrapping into an AtomicValue: a string is wrapped under any code with the resolver; byte
		// arrays, time spans, URIs and qualified names only under their matching codes; an
		// existing AtomicValue is returned unchanged.
		if (destinationType == ATOMIC_VALUE_TYPE) {

			if (srcTypeCode == BYTE_ARRAY_TYPE) {
				switch (getTypeCode()) {
					case 26:
						return new AtomicValue(getSchemaType(), value);
					case 27:
						return new AtomicValue(getSchemaType(), value);
				}
			}


			if (srcTypeCode == STRING_TYPE) {
				return new AtomicValue(getSchemaType(), (String)value, provider);
			}

			if (srcTypeCode == TIME_SPAN_TYPE) {
				switch (getTypeCode()) {
					case 17:
						return new AtomicValue(getSchemaType(), value);
					case 53:
						return new AtomicValue(getSchemaType(), value);
					case 54:
						return new AtomicValue(getSchemaType(), value);
				}
			}

			if (isDerivedFrom(srcTypeCode, URI_TYPE) && getTypeCode() == 28) {
				return new AtomicValue(getSchemaType(), value);
			}

			if (srcTypeCode == ATOMIC_VALUE_TYPE) {
				return (AtomicValue)value;
			}

			if (isDerivedFrom(srcTypeCode, QUALIFIED_NAME_TYPE)) {
				switch (getTypeCode()) {
					case 29:
						return new AtomicValue(getSchemaType(), value, provider);
					case 30:
						return new AtomicValue(getSchemaType(), value, provider);
				}
			}
		}

		// An AtomicValue is returned as the item itself; any other source is first wrapped through
		// the ATOMIC_VALUE_TYPE path and then cast to XmlItem.
		if (destinationType == ITEM_TYPE && srcTypeCode == ATOMIC_VALUE_TYPE) {
			return (AtomicValue)value;
		}

		if (destinationType == ITEM_TYPE) {
			return (com.aspose.tasks.private_.items.XmlItem)changeType(value, ATOMIC_VALUE_TYPE, provider);
		}

		// Remaining AtomicValue sources convert themselves; every other pair goes to
		// convertFallback.
		if (srcTypeCode == ATOMIC_VALUE_TYPE) {
			return ((AtomicValue)value).convertTo(destinationType, provider);
		}

		return convertFallback(value, destinationType, provider);
	}


	/**
	 * Used by toXmlString: an AtomicValue converts itself, and any other value goes to
	 * convertFallback.
	 */
	private Object convertVia(Object value, com.aspose.tasks.private_.ms.System.Type destinationType, com.aspose.tasks.private_.xml.NamespaceResolver provider) {
		if (ObjectEquality.getType(value) == ATOMIC_VALUE_TYPE) {
			return ((AtomicValue)value).convertTo(destinationType, provider);
		}
		return convertFallback(value, destinationType, provider);
	}


	/**
	 * Used by the String overload of changeType; because value is typed Object here, the recursive
	 * call binds to the Object overload.
	 */
	private Object convertTo(Object value, com.aspose.tasks.private_.ms.System.Type destinationType, com.aspose.tasks.private_.xml.NamespaceResolver provider) {
		if (destinationType == ITEM_TYPE) {
			return (com.aspose.tasks.private_.items.XmlItem)changeType(value, ATOMIC_VALUE_TYPE, provider);
		}
		return convertFallback(value, destinationType, provider);
	}
}
