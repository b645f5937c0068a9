/*
 * Fixed once built, except that CloneTo overwrites another pair's key and value. Equality and hash
 * use both parts, so two pairs with equal key and value match whatever their type arguments.
 */
package com.aspose.tasks.private_.collection;

import com.aspose.tasks.private_.runtime.StructBase;

import java.util.Objects;

/**
 * A key with its value, as a dictionary hands them out. A value type: Clone() and CloneTo() copy it.
 */
public class KeyValuePair<K, V> extends StructBase {
    private K key;
    private V value;

    public KeyValuePair() {
    }

    public KeyValuePair(K key, V value) {
        this.key = key;
        this.value = value;
    }

    public K getKey() {
        return key;
    }

    public V getValue() {
        return value;
    }

    @Override
    public KeyValuePair<K, V> Clone() {
        // Shallow: the new pair shares the same key and value objects.
        return new KeyValuePair<K, V>(key, value);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void CloneTo(Object target) {
        // The target must be a KeyValuePair, otherwise the cast throws ClassCastException.
        KeyValuePair<K, V> other = (KeyValuePair<K, V>) target;
        other.key = key;
        other.value = value;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof KeyValuePair)) {
            return false;
        }
        KeyValuePair<?, ?> other = (KeyValuePair<?, ?>) obj;
        // Objects.equals treats a null part as equal to null.
        return Objects.equals(key, other.key) && Objects.equals(value, other.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(key, value);
    }

    @Override
    public String toString() {
        // For example, key a with value 1 gives [a, 1].
        return "[" + key + ", " + value + "]";
    }
}
