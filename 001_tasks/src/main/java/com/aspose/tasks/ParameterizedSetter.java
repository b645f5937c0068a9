package com.aspose.tasks;

import com.aspose.tasks.private_.common.ValueBase;

abstract class ParameterizedSetter<T, V> extends ValueBase {
	public abstract void assign(T target, V value);
}
