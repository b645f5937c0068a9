/*
 * Key-based view over a collection of KeyValuePair entries, on top of the collection's own item
 * operations.
 */
package com.aspose.tasks.private_.collection;

import com.aspose.tasks.private_.Collections.Generic.IGenericCollection;
import com.aspose.tasks.private_.collections.ItemList;

/**
 * Values looked up by key.
 */
public interface GenericDictionary<K, V> extends IGenericCollection<KeyValuePair<K, V>> {
    V get_Item(K key);

    void set_Item(K key, V value);

    void addItem(K key, V value);

    boolean containsKey(K key);

    boolean removeItemByKey(K key);

    /**
     * value is an out-parameter. Dictionary writes the found value, or a default on a miss, into
     * value[0].
     */
    boolean tryGetValue(K key, V[] value);

    ItemList<K> getKeys();

    ItemList<V> getValues();
}
