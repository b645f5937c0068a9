/*
 * Holds one replaceable converter from an entity to a value; the constructor stores it through the
 * public setter.
 */
package com.aspose.tasks;

final class EntityAccessorHolder2<TEntity, T> implements ChartMarker
{
	private Converter<TEntity, T> accessor;

	public EntityAccessorHolder2(Converter<TEntity, T> accessor)
	{
		setAccessor(accessor);
	}

	public final Converter<TEntity, T> getAccessor()
	{
		return accessor;
	}

	public final void setAccessor(Converter<TEntity, T> value)
	{
		accessor = value;
	}
}
