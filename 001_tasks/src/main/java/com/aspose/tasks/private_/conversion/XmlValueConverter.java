/*
 * Dispatches on the exact runtime type of a value, or on the requested destination type. Booleans,
 * strings and AtomicValue are handled directly, and every other case goes to convertFallback from
 * BaseConverter. Each changeType overload first replaces OBJECT_TYPE with getDefaultType, then
 * builds the result for BOOLEAN_TYPE, STRING_TYPE, ATOMIC_VALUE_TYPE or ITEM_TYPE. Methods taking
 * Object or String reject a null value, and every changeType rejects a null destination, with
 * ArgumentNullException.
 */
package com.aspose.tasks.private_.conversion;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.ms.System.Type;
import com.aspose.tasks.private_.budget.ObjectEquality;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.xml.NamespaceResolver;
import com.aspose.tasks.private_.xml.XmlConvert;
import com.aspose.tasks.Converter;

// Converter used to convert XML dataType object to/from CLR string, bool or AtomicValue objects
public class XmlValueConverter extends BaseConverter {
	protected XmlValueConverter(SchemaType type) {
		super(type);
	}

	/**
	 * The constructor is protected, so code outside this package and its subclasses obtains a
	 * converter here; each call returns a new instance.
	 */
	public static BaseConverter forType(SchemaType type) {
		return new XmlValueConverter(type);
	}

	@Override
	public boolean toBoolean(Object value) {
		if (value == null)
			throw new ArgumentNullException("value");

		// Matching is by exact type, so numbers and all other types reach convertFallback.
		Type t = ObjectEquality.getType(value);
		boolean b;
		if (t == BOOLEAN_TYPE) {
			b = TypeUtil.cast(value, boolean.class);
		} else if (t == STRING_TYPE) {
			b = XmlConvert.toBoolean((String) value);
		} else if (t == ATOMIC_VALUE_TYPE) {
			// An AtomicValue answers through its own toBoolean, which uses the converter of its
			// own schema type rather than this one.
			b = ((AtomicValue) value).toBoolean();
		} else {
			b = TypeUtil.cast(convertFallback(value, BOOLEAN_TYPE, null), boolean.class);
		}
		return b;
	}

	@Override
	public String toXmlString(Boolean value) {
		return XmlConvert.toString(value);
	}

	@Override
	public String toXmlString(Object value, NamespaceResolver nsResolver) {
		if (value == null)
			throw new ArgumentNullException("value");

		Type t = ObjectEquality.getType(value);
		String text;
		if (t == BOOLEAN_TYPE) {
			text = XmlConvert.toString(TypeUtil.cast(value, boolean.class));
		} else if (t == STRING_TYPE) {
			// Strings are returned unchanged, without parsing or normalizing.
			text = (String) value;
		} else if (t == ATOMIC_VALUE_TYPE) {
			text = ((AtomicValue) value).toXmlString();
		} else {
			text = (String) convertFallback(value, STRING_TYPE, nsResolver);
		}
		return text;
	}

	@Override
	public Object changeType(Boolean value, Type destinationType) {
		if (destinationType == null) {
			throw new ArgumentNullException("destinationType");
		}
		// OBJECT_TYPE is replaced before dispatch, so the result type then depends on this
		// converter's default rather than on the caller.
		if (destinationType == OBJECT_TYPE) {
			destinationType = this.getDefaultType();
		}
		Object returnValue;
		if (destinationType == BOOLEAN_TYPE) {
			returnValue = value.booleanValue();
		} else if (destinationType == STRING_TYPE) {
			returnValue = XmlConvert.toString(value);
		} else if (destinationType == ATOMIC_VALUE_TYPE) {
			// Both ATOMIC_VALUE_TYPE and ITEM_TYPE wrap the value in a new AtomicValue for this
			// converter's schema type, stored in its payload with type code 3.
			returnValue = new AtomicValue(this.getSchemaType(), value.booleanValue());
		} else if (destinationType == ITEM_TYPE) {
			returnValue = new AtomicValue(this.getSchemaType(), value.booleanValue());
		} else {
			returnValue = convertFallback(value, destinationType, null);
		}
		return returnValue;
	}

	@Override
	public Object changeType(String value, Type destinationType, NamespaceResolver nsResolver) {
		if (value == null) {
			throw new ArgumentNullException("value");
		}
		if (destinationType == null) {
			throw new ArgumentNullException("destinationType");
		}
		if (destinationType == OBJECT_TYPE) {
			destinationType = this.getDefaultType();
		}
		Object returnValue;
		if (destinationType == BOOLEAN_TYPE) {
			returnValue = XmlConvert.toBoolean(value);
		} else if (destinationType == STRING_TYPE) {
			returnValue = value;
		} else if (destinationType == ATOMIC_VALUE_TYPE) {
			// The two-argument constructor takes no resolver, so the wrapped string carries no
			// prefix binding even when nsResolver is given.
			returnValue = new AtomicValue(this.getSchemaType(), value);
		} else if (destinationType == ITEM_TYPE) {
			returnValue = new AtomicValue(this.getSchemaType(), value);
		} else {
			returnValue = convertFallback(value, destinationType, nsResolver);
		}
		return returnValue;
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
			destinationType = this.getDefaultType();
		}
		Object returnValue;
		if (destinationType == BOOLEAN_TYPE) {
			returnValue = this.toBoolean(value);
		} else if (destinationType == STRING_TYPE) {
			returnValue = this.toXmlString(value, nsResolver);
		} else if (destinationType == ATOMIC_VALUE_TYPE) {
			// Casting the unboxed flag to Object selects the AtomicValue(SchemaType, Object)
			// constructor. The boolean is therefore kept as a boxed reference in value rather than
			// in the payload, unlike changeType(Boolean, Type).
			if (sourceType == BOOLEAN_TYPE) {
				returnValue = (Object) new AtomicValue(this.getSchemaType(),
						((Object) TypeUtil.cast(value, boolean.class)));
			} else {
				if (sourceType == STRING_TYPE) {
					returnValue = (Object) new AtomicValue(this.getSchemaType(), (String) value);
				} else {
					// An existing AtomicValue is returned as is, even if its schema type differs
					// from this converter's.
					if (sourceType == ATOMIC_VALUE_TYPE) {
						returnValue = (AtomicValue) value;
					} else {
						returnValue = convertFallback(value, destinationType, nsResolver);
					}
				}
			}
		} else if (destinationType == ITEM_TYPE) {
			// Same handling as the ATOMIC_VALUE_TYPE branch above.
			if (sourceType == BOOLEAN_TYPE) {
				returnValue = (Object) new AtomicValue(this.getSchemaType(),
						((Object) TypeUtil.cast(value, boolean.class)));
			} else {
				if (sourceType == STRING_TYPE) {
					returnValue = (Object) new AtomicValue(this.getSchemaType(), (String) value);
				} else {
					if (sourceType == ATOMIC_VALUE_TYPE) {
						returnValue = (AtomicValue) value;
					} else {
						returnValue = convertFallback(value, destinationType, nsResolver);
					}
				}
			}
		} else {
			returnValue = convertFallback(value, destinationType, nsResolver);
		}
		return returnValue;
	}

}
