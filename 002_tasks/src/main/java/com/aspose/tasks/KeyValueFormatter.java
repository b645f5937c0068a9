package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.NodeBase;
import com.aspose.tasks.private_.collection.KeyValuePair;

abstract class KeyValueFormatter<K, V> extends NodeBase
{
	public abstract String format(KeyValuePair<K, V> pair);
}
