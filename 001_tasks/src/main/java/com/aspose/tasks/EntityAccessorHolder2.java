package com.aspose.tasks;

/**
 * Holds an accessor typed as a ChartMarker. The accessor can still be replaced through the public
 * setter.
 */
final class EntityAccessorHolder2<TEntity, T> implements ChartMarker
{
	private EntityAccessor<TEntity, T> accessor;

	public EntityAccessorHolder2(EntityAccessor<TEntity, T> accessor)
	{
		setAccessor(accessor);
	}

	public final EntityAccessor<TEntity, T> getAccessor()
	{
		return accessor;
	}

	public final void setAccessor(EntityAccessor<TEntity, T> value)
	{
		accessor = value;
	}
}
