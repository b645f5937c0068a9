/*
 * Base value type that turns one key-value entry into a string.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.collection.KeyValuePair;
import com.aspose.tasks.private_.runtime.ValueBase;

abstract class EntryFormatter<K, V> extends ValueBase
{
	public abstract String formatEntry(KeyValuePair<K, V> entry);
}
