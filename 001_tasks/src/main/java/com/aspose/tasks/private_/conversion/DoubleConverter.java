package com.aspose.tasks.private_.conversion;

import com.aspose.tasks.private_.budget.ObjectEquality;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.ms.System.Type;

public class DoubleConverter extends BaseConverter {
    protected DoubleConverter(SchemaType typeCode) {
        super(typeCode);
    }

    /**
     * Factory that builds a new converter on every call for the given schema type.
     */
    public static BaseConverter create(SchemaType typeCode) {
        return new DoubleConverter(typeCode);
    }

    @Override
    public double toDouble(String s) {
        if (s == null) throw new ArgumentNullException("value");
        // With type code 15 the text is parsed as a float and then widened, so the result carries
        // only float precision; "0.1" yields 0.10000000149011612 rather than 0.1.
        if (this.getTypeCode() == 15) return com.aspose.tasks.private_.xml.XmlConvert.toSingle(s);
        return com.aspose.tasks.private_.xml.XmlConvert.toDouble(s);
    }

    @Override
    public double toDouble(Object value) {
        if (value == null) throw new ArgumentNullException("value");
        // The branches compare exact runtime types, so any type other than the four listed, such
        // as Integer, goes to convertFallback.
        Type fromType = ObjectEquality.getType(value);
        if (fromType == DOUBLE_TYPE) {return TypeUtil.cast(value, double.class).doubleValue();}
        else if (fromType == SINGLE_TYPE) {return ((Float) value).floatValue();}
        else if (fromType == STRING_TYPE) {return toDouble((String) value);}
        else if (fromType == ATOMIC_VALUE_TYPE) {return ((AtomicValue) value).toDouble();}
        else {return TypeUtil.cast(convertFallback(value, DOUBLE_TYPE, null), double.class).doubleValue();}
    }

    @Override
    public float toSingle(Double value) {return (float) value.doubleValue();}
    @Override
    public float toSingle(String s) {
        if (s == null) throw new ArgumentNullException("value");
        if (this.getTypeCode() == 15) return com.aspose.tasks.private_.xml.XmlConvert.toSingle(s);
        // Other type codes parse at double precision and then narrow, so text beyond float range
        // becomes infinity; "1e300" gives Float.POSITIVE_INFINITY.
        return (float) com.aspose.tasks.private_.xml.XmlConvert.toDouble(s);
    }

    @Override
    public float toSingle(Object value) {
        if (value == null) throw new ArgumentNullException("value");
        Type fromType = ObjectEquality.getType(value);
        if (fromType == DOUBLE_TYPE) {return TypeUtil.cast(value, double.class).floatValue();}
        else if (fromType == SINGLE_TYPE) {return TypeUtil.cast(value, float.class).floatValue();}
        else if (fromType == STRING_TYPE) {return toSingle((String) value);}
        else if (fromType == ATOMIC_VALUE_TYPE) {return TypeUtil.cast(((AtomicValue) value).convertTo(SINGLE_TYPE, null), float.class).floatValue();}
        else {return TypeUtil.cast(convertFallback(value, SINGLE_TYPE, null), float.class).floatValue();}
    }

    @Override
    public String toXmlString(Double arg) {
        // For type code 15 the double is first narrowed through toSingle(Double), so the text
        // reflects float precision.
        if (this.getTypeCode() == 15) return com.aspose.tasks.private_.xml.XmlConvert.toString(this.toSingle(arg));
        return com.aspose.tasks.private_.xml.XmlConvert.toString(arg.doubleValue());
    }

    @Override
    public String toXmlString(Float arg) {
        if (this.getTypeCode() == 15) return com.aspose.tasks.private_.xml.XmlConvert.toString(arg.floatValue());
        // Otherwise the float is widened exactly, so 0.1f is formatted as the double
        // 0.10000000149011612 rather than 0.1.
        return com.aspose.tasks.private_.xml.XmlConvert.toString((double) arg.floatValue());
    }

    @Override
    public String toXmlString(Object value, com.aspose.tasks.private_.xml.NamespaceResolver ctx) {
        if (value == null) throw new ArgumentNullException("value");
        // A String input is returned unchanged, with no parsing or checking.
        Type fromType = ObjectEquality.getType(value);
        // toXmlString applies the narrowing for type code 15, so a double input may lose
        // precision here.
        if (fromType == DOUBLE_TYPE) {return toXmlString(TypeUtil.cast(value, double.class));}
        else if (fromType == SINGLE_TYPE) {return toXmlString(TypeUtil.cast(value, float.class));}
        else if (fromType == STRING_TYPE) {return (String) value;}
        else if (fromType == ATOMIC_VALUE_TYPE) {return ((AtomicValue) value).toXmlString();}
        else {return (String) convertFallback(value, STRING_TYPE, ctx);}
    }

    @Override
    public Object changeType(Double value, Type destinationType) {
        if (destinationType == null) throw new ArgumentNullException("destinationType");
        // A request for OBJECT_TYPE is replaced by this converter's default type before matching.
        if (destinationType == OBJECT_TYPE) {destinationType = this.getDefaultType();}
        // ATOMIC_VALUE_TYPE and ITEM_TYPE requests both produce an AtomicValue tagged with this
        // converter's schema type; other targets go to convertFallback with no namespace resolver.
        if (destinationType == DOUBLE_TYPE) {return value.doubleValue();}
        else if (destinationType == SINGLE_TYPE) {return (float) value.doubleValue();}
        else if (destinationType == STRING_TYPE) {return this.toXmlString(value);}
        else if (destinationType == ATOMIC_VALUE_TYPE) {return new AtomicValue(this.getSchemaType(), value.doubleValue());}
        else if (destinationType == ITEM_TYPE) {return new AtomicValue(this.getSchemaType(), value.doubleValue());}
        else {return convertFallback(value, destinationType, null);}
    }

    @Override
    public Object changeType(String value, Type destinationType, com.aspose.tasks.private_.xml.NamespaceResolver ctx) {
        if (value == null) throw new ArgumentNullException("value");
        if (destinationType == null) throw new ArgumentNullException("destinationType");
        if (destinationType == OBJECT_TYPE) {destinationType = this.getDefaultType();}
        // A String target returns the input as is, and atomic or item targets wrap the raw text,
        // so only the double and single targets parse the text and can fail on it.
        if (destinationType == DOUBLE_TYPE) {return this.toDouble(value);}
        else if (destinationType == SINGLE_TYPE) {return this.toSingle(value);}
        else if (destinationType == STRING_TYPE) {return value;}
        else if (destinationType == ATOMIC_VALUE_TYPE) {return new AtomicValue(this.getSchemaType(), value);}
        else if (destinationType == ITEM_TYPE) {return new AtomicValue(this.getSchemaType(), value);}
        else {return convertFallback(value, destinationType, ctx);}
    }

    @Override
    public Object changeType(Object value, Type destinationType, com.aspose.tasks.private_.xml.NamespaceResolver ctx) {
        if (value == null) throw new ArgumentNullException("value");
        if (destinationType == null) throw new ArgumentNullException("destinationType");
        // The source type is read before the destination is rewritten, and it decides how atomic
        // or item targets are wrapped.
        Type sourceType = ObjectEquality.getType(value);
        if (destinationType == OBJECT_TYPE) {destinationType = this.getDefaultType();}
        if (destinationType == DOUBLE_TYPE) {return this.toDouble(value);}
        else if (destinationType == SINGLE_TYPE) {return this.toSingle(value);}
        else if (destinationType == STRING_TYPE) {return this.toXmlString(value, ctx);}
        else if (destinationType == ATOMIC_VALUE_TYPE) {
            // The cast to Object selects the Object overload of the AtomicValue constructor; an
            // AtomicValue source is returned as is.
            if (sourceType == DOUBLE_TYPE) {return new AtomicValue(this.getSchemaType(), (Object) TypeUtil.cast(value, double.class));}
            else if (sourceType == SINGLE_TYPE) {return new AtomicValue(this.getSchemaType(), value);}
            else if (sourceType == STRING_TYPE) {return new AtomicValue(this.getSchemaType(), (String) value);}
            else if (sourceType == ATOMIC_VALUE_TYPE) {return (AtomicValue) value;}
        }
        if (destinationType == ITEM_TYPE) {
            if (sourceType == DOUBLE_TYPE) {return new AtomicValue(this.getSchemaType(), (Object) TypeUtil.cast(value, double.class));}
            else if (sourceType == SINGLE_TYPE) {return new AtomicValue(this.getSchemaType(), value);}
            else if (sourceType == STRING_TYPE) {return new AtomicValue(this.getSchemaType(), (String) value);}
            else if (sourceType == ATOMIC_VALUE_TYPE) {return (AtomicValue) value;}
        }
        // Reached for any other destination, and also for atomic or item targets whose source is
        // none of the four handled types.
        return convertFallback(value, destinationType, ctx);
    }

}
