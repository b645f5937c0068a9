/*
 * Identifies a field by its id and value type, and builds once per key the ValueKeyMapping that
 * entities use to store the field. Date and BigDecimal fields get converters to DateTimeValue and
 * CostValue; every other type is stored as itself. Equality and hashing look at the id alone.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Names one field of an entity (a task, resource, assignment or project): its id within the entity
 * and the type of its value.
 *
 * @param <T> type of the field's value.
 * @param <K> type of the field's id.
 */
public final class Key<T, K> {
    private final K key;
    private final Class<T> valueType;
    private final boolean calculated;
    private final ValueKeyMapping<?, K, T> mapping;

    public Key(K key, Class<T> valueType) {
        // Keys built through the public constructor are never marked as calculated.
        this(key, valueType, false);
    }

    Key(K key, Class<T> valueType, boolean calculated) {
        this.key = key;
        this.valueType = valueType;
        this.calculated = calculated;
        // The calculated flag becomes flag byte 1, and otherwise 0, which is passed to the
        // mapping. The mapping is built once here and shared by every use of the key.
        this.mapping = createMapping(key, valueType, calculated ? (byte) 1 : (byte) 0);
    }

    /**
     * Keys can't change, so the copy is the key itself.
     */
    public Key<T, K> Clone() {
        return this;
    }

    final K getId() {
        return key;
    }

    /**
     * The mapping that reads and writes this field in an entity's value store. A date field is stored as a
     * {@link DateTimeValue} and a cost field as a {@link CostValue}; both are given out as the key's own type.
     */
    @SuppressWarnings("unchecked")
    final <V> ValueKeyMapping<V, K, T> getMapping() {
        // Unchecked cast: the caller's V must match the stored type, which is DateTimeValue for
        // dates, CostValue for costs and T otherwise.
        return (ValueKeyMapping<V, K, T>) mapping;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <T, K> ValueKeyMapping createMapping(K key, Class<T> valueType, byte flags) {
        // The class must match exactly, so a key typed with a subclass of Date gets the plain
        // mapping without converters.
        if (valueType == Date.class) {
            return new ValueKeyMapping<DateTimeValue, K, Date>(key, DateTimeValue.class, Date.class,
                    new ValueKeyMapping.ValueConverter<DateTimeValue, Date>() {
                        public DateTimeValue convert(Date input) {
                            // Writing a null Date stores DateTimeValue.MIN_VALUE rather than null.
                            return input == null ? DateTimeValue.MIN_VALUE : DateTimeValue.fromDate(input);
                        }
                    },
                    new ValueKeyMapping.ValueConverter<Date, DateTimeValue>() {
                        public Date convert(DateTimeValue input) {
                            // A null stored value reads back as a null Date.
                            return input == null ? null : DateTimeValue.toDate(input);
                        }
                    },
                    flags);
        }
        if (valueType == BigDecimal.class) {
            return new ValueKeyMapping<CostValue, K, BigDecimal>(key, CostValue.class, BigDecimal.class,
                    new ValueKeyMapping.ValueConverter<CostValue, BigDecimal>() {
                        public CostValue convert(BigDecimal input) {
                            return CostValue.fromBigDecimal(input);
                        }
                    },
                    new ValueKeyMapping.ValueConverter<BigDecimal, CostValue>() {
                        public BigDecimal convert(CostValue input) {
                            return input.toBigDecimal();
                        }
                    },
                    flags);
        }
        // No converters are given, because the stored type and the Java type are the same.
        return new ValueKeyMapping<T, K, T>(key, valueType, valueType, null, null, flags);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Key)) {
            return false;
        }
        Key<?, ?> other = (Key<?, ?>) obj;
        // Only the ids are compared, so two keys with the same id but different value types or
        // calculated flags are equal.
        return key == null ? other.key == null : key.equals(other.key);
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, in line with equals treating two null ids as equal.
        return key == null ? 0 : key.hashCode();
    }
}
