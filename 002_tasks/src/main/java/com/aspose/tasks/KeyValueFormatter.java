package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.KeyValuePair;
import com.aspose.tasks.private_.Exceptions.NodeBase;

abstract class KeyValueFormatter<K, V> extends NodeBase
{
	public abstract String format(KeyValuePair<K, V> pair);
}
