package com.aspose.tasks;

import com.aspose.tasks.private_.system.Delegate;
import com.aspose.tasks.private_.collection.KeyValuePair;

abstract class EntryFormatter<K, V> extends Delegate
{
	public abstract String formatEntry(KeyValuePair<K, V> entry);
}
