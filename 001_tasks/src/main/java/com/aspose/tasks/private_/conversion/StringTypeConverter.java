/*
 * Converts values for one schema type between strings, AtomicValue items and other types. A string
 * becomes an AtomicValue of getSchemaType(), and an AtomicValue becomes text through its own
 * toXmlString. Other sources or destinations go to the base convertFallback. An OBJECT_TYPE
 * destination is first replaced by getDefaultType(). A null value or destination type throws
 * ArgumentNullException.
 */
package com.aspose.tasks.private_.conversion;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.ms.System.Type;
import com.aspose.tasks.private_.budget.ObjectEquality;
import com.aspose.tasks.private_.xml.NamespaceResolver;

/**
 * Type converter used for strings
 */
public class StringTypeConverter extends BaseConverter {
    protected StringTypeConverter(SchemaType atomicType) {
        super(atomicType);
    }

    /**
     * Creates a string type converter for the given schema type.
     */
    public static BaseConverter create(SchemaType atomicType) {
        return new StringTypeConverter(atomicType);
    }

    @Override
    public String toXmlString(Object value, NamespaceResolver nsResolver) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }

        // The value's type is compared by reference against the shared type constants to pick a
        // path.
        Type t = ObjectEquality.getType(value);

        if (t == STRING_TYPE) {
            return (String) value;
        } else if (t == ATOMIC_VALUE_TYPE) {
            return ((AtomicValue) value).toXmlString();
        }

        return (String) convertFallback(value, STRING_TYPE, nsResolver);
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
            // Example: changeType("x", OBJECT_TYPE) continues with getDefaultType(); if that is
            // STRING_TYPE, "x" comes back unchanged.
            destinationType = getDefaultType();
        }

        if (destinationType == STRING_TYPE) {
            return value;
        } else if (destinationType == ATOMIC_VALUE_TYPE) {
            // Both AtomicValue and item destinations wrap the text in a new AtomicValue of this
            // converter's schema type.
            return new AtomicValue(getSchemaType(), value);
        } else if (destinationType == ITEM_TYPE) {
            return new AtomicValue(getSchemaType(), value);
        }

        return convertFallback(value, destinationType, nsResolver);
    }

    @Override
    public Object changeType(Object value, Type destinationType, NamespaceResolver nsResolver) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }

        if (destinationType == null) {
            throw new ArgumentNullException("destinationType");
        }

        Type t = ObjectEquality.getType(value);

        if (destinationType == OBJECT_TYPE) {
            destinationType = getDefaultType();
        }

        if (destinationType == STRING_TYPE) {
            // A string destination reuses toXmlString, so an AtomicValue source yields its XML
            // text.
            return toXmlString(value, nsResolver);
        } else if (destinationType == ATOMIC_VALUE_TYPE) {
            // If the source is neither a string nor an AtomicValue, control falls through to the
            // item check and then to convertFallback.
            if (t == STRING_TYPE) {
                return new AtomicValue(getSchemaType(), (String) value);
            } else if (t == ATOMIC_VALUE_TYPE) {
                return (AtomicValue) value;
            }
        }

        if (destinationType == ITEM_TYPE) {
            if (t == STRING_TYPE) {
                return new AtomicValue(getSchemaType(), (String) value);
            } else if (t == ATOMIC_VALUE_TYPE) {
                return (AtomicValue) value;
            }
        }

        return convertFallback(value, destinationType, nsResolver);
    }
}
