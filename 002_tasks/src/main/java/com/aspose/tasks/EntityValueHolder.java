/*
 * Holds one value for an entity, together with an optional getter and setter pair, and can be
 * duplicated as a CopyableNode through Object.clone. When built from a value type, the value
 * starts as that type's default; when built from a value, it starts as that value. toString hides
 * values that match a default.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.budget.ObjectEquality;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.function.BiConsumer;
import java.util.function.Function;

final class EntityValueHolder<TEntity, T> extends CopyableNode implements Cloneable
{
	private Function<TEntity, T> getter;

	public final Function<TEntity, T> getGetter()
	{
		return getter;
	}

	public final void setGetter(Function<TEntity, T> value)
	{
		getter = value;
	}

	private BiConsumer<TEntity, T> setter;

	public final BiConsumer<TEntity, T> getSetter()
	{
		return setter;
	}

	public final void setSetter(BiConsumer<TEntity, T> value)
	{
		setter = value;
	}

	private T value;

	public final T getValue()
	{
		return value;
	}
	private void assignValue(T value)
	{
		this.value = value;
	}

	private Class<T> valueType;

	/**
	 * Object.clone makes a shallow field copy, so the getter, setter and value object are shared
	 * with the copy. Because the class implements Cloneable, the checked exception is only
	 * rethrown as IllegalStateException.
	 */
	protected Object cloneObject()
	{
		try
		{
			return clone();
		}
		catch (CloneNotSupportedException e)
		{
			throw new IllegalStateException(e);
		}
	}

	public EntityValueHolder(Class<T> valueType)
	{
		this.valueType = valueType;
		// starts out holding the default value of the value type
		this.value = (T) TypeUtil.defaultValue(valueType);
	}

	@Override
	public String toString()
	{
		// The text is empty when the value equals the default of the declared value type.
		String text = ObjectEquality.areEqual(getValue(), TypeUtil.defaultValue(valueType)) ? StringUtil.EMPTY : getValue().toString();
		// A second check compares against the default of the value's runtime class, and blanks the
		// text unless that class is an enum.
		return ObjectEquality.areEqual(getValue(), TypeUtil.defaultValue(getValue().getClass())) && !TypeUtil.typeOf(getValue().getClass()).isEnum() ? StringUtil.EMPTY : text;
	}

	public final void setValue(T value)
	{
		assignValue(value);
	}

	public EntityValueHolder(Class<TEntity> entityType, Class<T> valueType)
	{
		this(valueType);
	}

	public EntityValueHolder(T value)
	{
		assignValue(value);
	}

	public EntityValueHolder(Class<TEntity> entityType, Class<T> valueType, T value)
	{
		this(value);
	}

	@Override
	public CopyableNode copy()
	{
		// The copy is the shallow clone from cloneObject, cast to the node type.
		return (CopyableNode) cloneObject();
	}
}
