package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.private_.runtime.BitOps;

abstract class FieldContainer<TK, TO> extends IContainer<TK>
{
	private final PropertyStore<TK> store;

	FieldContainer(Class TKeyClass, Class<TO> objClass)
	{
		this.store = new PropertyStore<TK>(EnumHelper.getValues(BitOps.typeOf(TKeyClass)).toArray());
	}

	@Override
	public final <T> T getFieldValue(ValueConverterEntry<T, TK, ?> key)
	{
		return this.store.getValue(key);
	}

	@Override
	public final <T> void setFieldValue(ValueConverterEntry<T, TK, ?> key, T value)
	{
		this.store.setValue(key, value);
	}

	public final <T> T getByKey(Key<?, TK> key)
	{
		return this.getFieldValue(key.getConverterEntry());
	}

	public final <T> void setByKey(Key<?, TK> key, T value)
	{
		this.setFieldValue(key.getConverterEntry(), value);
	}
}
