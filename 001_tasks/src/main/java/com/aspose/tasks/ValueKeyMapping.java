/*
 * Describes one typed key: the key itself, a byte id derived from it, flags, the stored value type
 * and a Java-facing type, plus optional converters between the two types. toValue and toJavaValue
 * apply the read or write converter, or only cast when that converter is null. Two mappings are
 * equal when both their byte ids and their keys are equal.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.budget.ObjectEquality;

final class ValueKeyMapping<TValue, TKeyType, TJavaType> {
    private final TKeyType key;
    private final byte keyId;
    private final byte flags;
    private final Class<TValue> valueType;
    private final Class<TJavaType> javaType;
    private final ValueKeyMapping.ValueConverter<TValue, TJavaType> readConverter;
    private final ValueKeyMapping.ValueConverter<TJavaType, TValue> writeConverter;

    ValueKeyMapping(TKeyType key, Class<TValue> valueType, Class<TJavaType> javaType, ValueConverter<TValue, TJavaType> readConverter, ValueConverter<TJavaType, TValue> writeConverter, byte flags) {
        this.key = key;
        // A Byte key is used as it is; any other key is cast to int and narrowed to a byte, so
        // values outside -128..127 wrap, and 300 becomes 44.
        if (key instanceof Byte) {
            this.keyId = TypeUtil.cast(key, byte.class).byteValue();
        } else {
            this.keyId = (byte) TypeUtil.cast(key, int.class).intValue();
        }

        this.valueType = valueType;
        this.javaType = javaType;
        this.readConverter = readConverter;
        this.writeConverter = writeConverter;
        this.flags = flags;
    }

    final TKeyType getKey() {
        return this.key;
    }

    final byte getKeyId() {
        return this.keyId;
    }

    final byte getFlags() {
        return this.flags;
    }

    final Class<TValue> getValueType() {
        return this.valueType;
    }

    public TValue toValue(TJavaType javaValue) {
        // With no read converter the input comes back through an unchecked cast, with no
        // conversion.
        return this.readConverter == null ? (TValue) javaValue : this.readConverter.convert(javaValue);
    }

    public TJavaType toJavaValue(TValue value) {
        // Same rule in the other direction, using the write converter.
        return (TJavaType) (this.writeConverter == null ? value : this.writeConverter.convert(value));
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectEquality.referenceEquals(null, obj)) {
            return false;
        } else if (ObjectEquality.referenceEquals(this, obj)) {
            return true;
        } else {
            // Delegates to sameKeyAs, which compares the byte id and the key but not the value or
            // Java types.
            return !(obj instanceof ValueKeyMapping) ? false : this.sameKeyAs((ValueKeyMapping) obj);
        }
    }

    @Override
    public int hashCode() {
        int hashCode = 17;
        hashCode = 31 * hashCode + this.key.hashCode();
        return 31 * hashCode + this.valueType.hashCode();
    }

    private boolean sameKeyAs(ValueKeyMapping<TValue, TKeyType, TJavaType> mapping) {
        return mapping.keyId == this.keyId && ObjectEquality.areEqual(mapping.key, this.key);
    }

    public ValueKeyMapping<TValue, TKeyType, TJavaType> self() {
        return this;
    }

    /**
     * Maps an F to a T: the read converter takes the Java type to the value type, and the write
     * converter goes the other way.
     */
    interface ValueConverter<T, F> {
        T convert(F input);
    }
}
