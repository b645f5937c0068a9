/*
 * Holds a single ParameterizedSetter for an entity type and value type, with a public setter so
 * the held accessor can be replaced after construction.
 */
package com.aspose.tasks;

final class EntityAccessorHolder<TEntity, T> implements LayoutMarker
{
    private ParameterizedSetter<TEntity, T> accessor;

    public EntityAccessorHolder(ParameterizedSetter<TEntity, T> accessor)
    {
        setAccessor(accessor);
    }

    public final ParameterizedSetter<TEntity, T> getAccessor()
    {
        return accessor;
    }

    public final void setAccessor(ParameterizedSetter<TEntity, T> value)
    {
        accessor = value;
    }
}
