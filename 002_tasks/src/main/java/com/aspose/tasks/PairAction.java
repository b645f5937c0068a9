package com.aspose.tasks;

import com.aspose.tasks.private_.budget.Delegate;

abstract class PairAction<T, V> extends Delegate {
	public abstract void accept(T item1, V item2);
}
