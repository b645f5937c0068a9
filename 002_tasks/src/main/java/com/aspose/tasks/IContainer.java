/*
 * Base class for entities whose fields are addressed by Key objects. get and set convert between a
 * field's Java type and its stored type through the key's ValueKeyMapping, then call the two
 * abstract accessors that a subclass implements. The package-level helpers skip that conversion
 * and move stored values directly. As a result, a date or cost field reads as Date or BigDecimal
 * through get, but as DateTimeValue or CostValue through the typed helpers.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;

import java.math.BigDecimal;
import java.util.Date;

/**
 * An entity whose fields are read and written through {@link Key}s.
 *
 * @param <K> type of the ids of the entity's keys.
 */
abstract class IContainer<K> {
    /**
     * Reads a field as the key's own type.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T> T get(Key<T, K> key) {
        ValueKeyMapping mapping = key.getMapping();
        // Reads the stored value first and then converts it. For example, a Date key reads a
        // DateTimeValue and returns it as a Date.
        return (T) mapping.toJavaValue(getValueInternal(mapping));
    }

    /**
     * Writes a field given as the key's own type.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T> void set(Key<T, K> key, T value) {
        ValueKeyMapping mapping = key.getMapping();
        // The conversion runs before storing, so a null Date for a date key is stored as
        // DateTimeValue.MIN_VALUE.
        setValueInternal(mapping, mapping.toValue(value));
    }

    /**
     * Reads the value a field is stored as.
     */
    abstract <T> T getValueInternal(ValueKeyMapping<T, K, ?> mapping);

    /**
     * Writes the value a field is stored as.
     */
    abstract <T> void setValueInternal(ValueKeyMapping<T, K, ?> mapping, T value);

    /**
     * Reads the value the field of a key is stored as.
     */
    <V> V getValueInternal(Key<?, K> key) {
        return getValueInternal(key.<V>getMapping());
    }

    /**
     * Writes the value the field of a key is stored as.
     */
    <V> void setValueInternal(Key<?, K> key, V value) {
        setValueInternal(key.<V>getMapping(), value);
    }

    /**
     * Reads the value a field is stored as: a date field as a {@link DateTimeValue}, a cost field as a
     * {@link CostValue}, any other field as the key's own type.
     */
    @SuppressWarnings("unchecked")
    <V> V getTypedAttribute(Class<V> type, Key<?, K> key) {
        // The type argument is not checked; a mismatch shows up as a ClassCastException where the
        // result is used.
        return (V) getValueInternal(key.getMapping());
    }

    /**
     * Writes a field given as the value it is stored as, raw: an entity whose writes go through its change
     * handler stores it past the handler.
     */
    <V> void setField(Class<V> type, Key<?, K> key, V value) {
        // The type argument is not used; the value goes straight to setValueInternal with no
        // conversion.
        setValueInternal(key.<V>getMapping(), value);
    }

    DateTimeValue getDateValue(Key<Date, K> key) {
        return getValueInternal(key.<DateTimeValue>getMapping());
    }

    void setDateAttribute(Key<Date, K> key, DateTimeValue value) {
        setValueInternal(key.<DateTimeValue>getMapping(), value);
    }

    CostValue getCostValue(Key<BigDecimal, K> key) {
        return getValueInternal(key.<CostValue>getMapping());
    }

    void setCostAttribute(Key<BigDecimal, K> key, CostValue value) {
        setValueInternal(key.<CostValue>getMapping(), value);
    }

    String getStringValue(Key<String, K> key) {
        return get(key);
    }

    /**
     * Wraps the flag in a new NullableBool and stores it through set, so the key's mapping is
     * applied.
     */
    void setFlagAttribute(Key<NullableBool, K> key, boolean value) {
        set(key, new NullableBool(value));
    }
}
