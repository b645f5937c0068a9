/*
 * Abstract strategy that turns one key-value pair into display text for KeyValueViewColumn.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.ValueBase;
import com.aspose.tasks.private_.collection.KeyValuePair;

abstract class KeyValueFormatter<K, V> extends ValueBase
{
	public abstract String format(KeyValuePair<K, V> pair);
}
