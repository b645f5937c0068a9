package com.aspose.tasks.private_.conversion;

import com.aspose.tasks.private_.budget.ObjectEquality;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.ms.System.Type;

/**
 * Converts values to and from double and float for one schema type. The type code given at
 * construction decides whether text is read and written at single or double precision.
 */
public class DoubleConverter extends BaseConverter {
    protected DoubleConverter(SchemaType typeCode) {
        super(typeCode);
    }

    /**
     * Factory used in place of the protected constructor.
     */
    public static ValueConverter create(SchemaType typeCode) {
        return new DoubleConverter(typeCode);
    }

    @Override
    public double parseDouble(String s) {
        // Null text is rejected with ArgumentNullException rather than read as a number.
        if (s == null) throw new ArgumentNullException("value");
        // For type code 15 the text is parsed at single precision, so the returned double carries
        // only float precision.
        if (this.getTypeCode() == 15) return com.aspose.tasks.private_.xml.XmlConvert.toSingle(s);
        return com.aspose.tasks.private_.xml.XmlConvert.toDouble(s);
    }

    @Override
    public double toDouble(Object value) {
        if (value == null) throw new ArgumentNullException("value");
        Type fromType = ObjectEquality.getType(value);
        // Each branch matches the exact runtime type. Any type not listed goes through
        // convertFallback.
        if (fromType == this.doubleType) {return TypeUtil.cast(value, double.class).doubleValue();}
        else if (fromType == this.floatType) {return ((Float) value).floatValue();}
        else if (fromType == this.stringType) {return parseDouble((String) value);}
        else if (fromType == this.atomicValueType) {return ((AtomicValue) value).toDouble();}
        else {return TypeUtil.cast(convertFallback(value, this.doubleType, null), double.class).doubleValue();}
    }

    @Override
    public float toFloat(Double value) {return (float) value.doubleValue();}
    @Override
    public float parseFloat(String s) {
        if (s == null) throw new ArgumentNullException("value");
        if (this.getTypeCode() == 15) return com.aspose.tasks.private_.xml.XmlConvert.toSingle(s);
        // The text is parsed at double precision and then narrowed. Values beyond float range
        // become infinity.
        return (float) com.aspose.tasks.private_.xml.XmlConvert.toDouble(s);
    }

    @Override
    public float toFloatValue(Object value) {
        if (value == null) throw new ArgumentNullException("value");
        Type fromType = ObjectEquality.getType(value);
        if (fromType == this.doubleType) {return TypeUtil.cast(value, double.class).floatValue();}
        else if (fromType == this.floatType) {return TypeUtil.cast(value, float.class).floatValue();}
        else if (fromType == this.stringType) {return parseFloat((String) value);}
        else if (fromType == this.atomicValueType) {return TypeUtil.cast(((AtomicValue) value).valueAs(this.floatType), float.class).floatValue();}
        else {return TypeUtil.cast(convertFallback(value, this.floatType, null), float.class).floatValue();}
    }

    @Override
    public String formatDouble(Double arg) {
        // For type code 15 the value is narrowed to float before formatting, so digits beyond
        // float precision are dropped.
        if (this.getTypeCode() == 15) return com.aspose.tasks.private_.xml.XmlConvert.toString(this.toFloat(arg));
        return com.aspose.tasks.private_.xml.XmlConvert.toString(arg.doubleValue());
    }

    @Override
    public String formatFloat(Float arg) {
        if (this.getTypeCode() == 15) return com.aspose.tasks.private_.xml.XmlConvert.toString(arg.floatValue());
        // Widening keeps the float's exact binary value. For example, 0.1f becomes
        // 0.10000000149011612 before formatting.
        return com.aspose.tasks.private_.xml.XmlConvert.toString((double) arg.floatValue());
    }

    @Override
    public String toStringValue(Object value, com.aspose.tasks.private_.xml.NamespaceResolver ctx) {
        if (value == null) throw new ArgumentNullException("value");
        Type fromType = ObjectEquality.getType(value);
        // formatDouble applies the narrowing for type code 15, so a double input may lose
        // precision here.
        if (fromType == this.doubleType) {return formatDouble(TypeUtil.cast(value, double.class));}
        else if (fromType == this.floatType) {return formatFloat(TypeUtil.cast(value, float.class));}
        else if (fromType == this.stringType) {return (String) value;}
        else if (fromType == this.atomicValueType) {return ((AtomicValue) value).toXmlString();}
        else {return (String) convertFallback(value, this.stringType, ctx);}
    }

    @Override
    public Object convertFromDouble(Double value, Type destinationType) {
        if (destinationType == null) throw new ArgumentNullException("destinationType");
        // A request for objectType is replaced by this converter's default type before matching.
        if (destinationType == objectType) {destinationType = this.getDefaultType();}
        if (destinationType == this.doubleType) {return value.doubleValue();}
        else if (destinationType == this.floatType) {return (float) value.doubleValue();}
        else if (destinationType == this.stringType) {return this.formatDouble(value);}
        else if (destinationType == this.atomicValueType) {return new AtomicValue(this.getSchemaType(), value.doubleValue());}
        else if (destinationType == this.itemType) {return new AtomicValue(this.getSchemaType(), value.doubleValue());}
        else {return convertFallback(value, destinationType, null);}
    }

    @Override
    public Object convertFromString(String value, Type destinationType, com.aspose.tasks.private_.xml.NamespaceResolver ctx) {
        if (value == null) throw new ArgumentNullException("value");
        if (destinationType == null) throw new ArgumentNullException("destinationType");
        if (destinationType == objectType) {destinationType = this.getDefaultType();}
        if (destinationType == this.doubleType) {return this.parseDouble(value);}
        else if (destinationType == this.floatType) {return this.parseFloat(value);}
        else if (destinationType == this.stringType) {return value;}
        else if (destinationType == this.atomicValueType) {return new AtomicValue(this.getSchemaType(), value);}
        else if (destinationType == this.itemType) {return new AtomicValue(this.getSchemaType(), value);}
        else {return convertFallback(value, destinationType, ctx);}
    }

    @Override
    public Object convertFromObject(Object value, Type destinationType, com.aspose.tasks.private_.xml.NamespaceResolver ctx) {
        if (value == null) throw new ArgumentNullException("value");
        if (destinationType == null) throw new ArgumentNullException("destinationType");
        // The source type is taken before destinationType is rewritten. It steers only the atomic
        // and item branches.
        Type sourceType = ObjectEquality.getType(value);
        if (destinationType == objectType) {destinationType = this.getDefaultType();}
        if (destinationType == this.doubleType) {return this.toDouble(value);}
        else if (destinationType == this.floatType) {return this.toFloatValue(value);}
        else if (destinationType == this.stringType) {return this.toStringValue(value, ctx);}
        else if (destinationType == this.atomicValueType) {
            if (sourceType == this.doubleType) {return new AtomicValue(this.getSchemaType(), (Object) TypeUtil.cast(value, double.class));}
            else if (sourceType == this.floatType) {return new AtomicValue(this.getSchemaType(), value);}
            else if (sourceType == this.stringType) {return new AtomicValue(this.getSchemaType(), (String) value);}
            else if (sourceType == this.atomicValueType) {return (AtomicValue) value;}
        }
        if (destinationType == this.itemType) {
            if (sourceType == this.doubleType) {return new AtomicValue(this.getSchemaType(), (Object) TypeUtil.cast(value, double.class));}
            else if (sourceType == this.floatType) {return new AtomicValue(this.getSchemaType(), value);}
            else if (sourceType == this.stringType) {return new AtomicValue(this.getSchemaType(), (String) value);}
            else if (sourceType == this.atomicValueType) {return (AtomicValue) value;}
        }
        return convertFallback(value, destinationType, ctx);
    }

}
