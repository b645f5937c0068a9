/*
 * Abstract base for turning a key-value pair into a string; it extends ValueBase.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.ValueBase;
import com.aspose.tasks.private_.collection.KeyValuePair;

abstract class KeyFormatter<K, V> extends ValueBase
{
    public abstract String formatKey(KeyValuePair<K, V> k);
}
