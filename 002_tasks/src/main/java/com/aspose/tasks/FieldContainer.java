/*
 * Value container backed by a PropertyStore sized to the number of constants in the key enum type.
 * The key-based accessors unwrap a Key to its mapping and go through the same internal get and set
 * as direct mapping access.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.private_.runtime.TypeUtil;

abstract class FieldContainer<TK, TO> extends IContainer<TK>
{
	private final PropertyStore<TK> store;

	FieldContainer(Class TKeyClass, Class<TO> objClass)
	{
		// Store capacity equals the number of values EnumHelper reports for TKeyClass, so the key
		// class must be an enum type it can enumerate.
		this.store = new PropertyStore<TK>(EnumHelper.getValues(TypeUtil.typeOf(TKeyClass)).size());
	}

	@Override
	public final <T> T getValueInternal(ValueKeyMapping<T, TK, ?> key)
	{
		return this.store.getValue(key);
	}

	@Override
	public final <T> void setValueInternal(ValueKeyMapping<T, TK, ?> key, T value)
	{
		this.store.setValue(key, value);
	}

	public final <T> T getByKey(Key<?, TK> key)
	{
		return this.getValueInternal(key.getMapping());
	}

	public final <T> void setByKey(Key<?, TK> key, T value)
	{
		this.setValueInternal(key.getMapping(), value);
	}
}
