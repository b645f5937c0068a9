/*
 * Converts xs:dateTime values to text, date values and atomic values, choosing a path from the
 * value's runtime type and the requested type. changeType sends text requests to toXmlString,
 * makes date values by copying or parsing, and wraps values in AtomicValue when an atomic value or
 * item is asked for. Any other request from an atomic value is handed to that value to convert
 * itself. Whatever is still unhandled goes to the inherited convertFallback.
 */
package com.aspose.tasks.private_.conversion;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.budget.ObjectEquality;
import com.aspose.tasks.private_.ms.System.Type;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.xml.NamespaceResolver;
import com.aspose.tasks.private_.xml.XmlConvert;

/**
 * Converts the values of xs:dateTime between date values, their text (yyyy-MM-ddTHH:mm:ss, with
 * or without milliseconds) and atomic values.
 */
public class DateTimeValueConverter extends BaseConverter {
	/**
	 * The accepted text forms, passed together to XmlConvert.toDateTime, so a text with only the
	 * date part parses as well as one with time and optional milliseconds.
	 */
	private static final String[] FORMATS = {"yyyy-MM-ddTHH:mm:ss", "yyyy-MM-ddTHH:mm:ss.fff", "yyyy-MM-dd"};

	protected DateTimeValueConverter(SchemaType schemaType) {
		super(schemaType);
	}

	public static BaseConverter create(SchemaType schemaType) {
		return new DateTimeValueConverter(schemaType);
	}

	@Override
	public String toXmlString(Object value, NamespaceResolver nsResolver) {
		if (value == null) {
			throw new ArgumentNullException("value");
		}
		// Types are compared by identity against the shared type constants, so a subclass of a
		// listed type is not matched here and goes to convertFallback.
		Type sourceType = ObjectEquality.getType(value);
		if (sourceType == STRING_TYPE) {
			return (String) value;
		}
		if (sourceType == DATE_TIME_TYPE) {
			return XmlConvert.toString(value);
		}
		if (sourceType == ATOMIC_VALUE_TYPE) {
			return ((AtomicValue) value).toXmlString();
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
			// A request for a plain Object becomes a request for the converter's default type, so
			// the branches below see a concrete type.
			destinationType = getDefaultType();
		}
		if (destinationType == STRING_TYPE) {
			return toXmlString(value, nsResolver);
		}
		if (destinationType == DATE_TIME_TYPE) {
			if (sourceType == DATE_TIME_TYPE) {
				// A date value is copied rather than returned, so the caller can change the result
				// without touching the source.
				return ((DateTimeValue) value).copy();
			}
			if (sourceType == STRING_TYPE) {
				return XmlConvert.toDateTime((String) value, FORMATS);
			}
		}
		if (destinationType == ATOMIC_VALUE_TYPE || destinationType == ITEM_TYPE) {
			if (sourceType == ATOMIC_VALUE_TYPE) {
				return value;
			}
			if (sourceType == DATE_TIME_TYPE) {
				// The wrapped date value is also a copy, so the AtomicValue never shares its value
				// with the caller.
				return new AtomicValue(getSchemaType(), ((DateTimeValue) value).copy());
			}
			if (sourceType == STRING_TYPE) {
				return new AtomicValue(getSchemaType(), (String) value);
			}
		}
		// Reached when the request is not text, a date value or an atomic value, or when a date
		// value is asked of a source other than a date or string. An atomic source then converts
		// itself to the requested type.
		if (sourceType == ATOMIC_VALUE_TYPE) {
			return ((AtomicValue) value).convertTo(destinationType, nsResolver);
		}
		return convertFallback(value, destinationType, nsResolver);
	}
}
