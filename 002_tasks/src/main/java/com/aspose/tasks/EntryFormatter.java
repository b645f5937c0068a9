package com.aspose.tasks;

import com.aspose.tasks.private_.collections.KeyValuePair;
import com.aspose.tasks.private_.system.Delegate;

abstract class EntryFormatter<K, V> extends Delegate
{
	public abstract String formatEntry(KeyValuePair<K, V> entry);
}
