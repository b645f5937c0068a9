/*
 * Pairs an int index, held by the base IndexKey, with a key of any type so the two act as one
 * lookup key. Equality and hashCode both combine the base part with the key.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.budget.ObjectEquality;

final class CompositeKey<K> extends IndexKey
{
	private final K key;

	public CompositeKey(final int indexOfResource, final K taskId)
	{
		super(indexOfResource);
		this.key = taskId;
	}

	public final boolean isSameAs(final CompositeKey<K> key)
	{
		if (ObjectEquality.referenceEquals((Object)null, key))
		{
			return false;
		}

		if (ObjectEquality.referenceEquals((Object)this, key))
		{
			return true;
		}

		return super.equals(key) && this.key.equals(key.key);
	}

	@Override
	public boolean equals(final Object obj)
	{
		if (ObjectEquality.referenceEquals((Object)null, obj))
		{
			return false;
		}

		if (ObjectEquality.referenceEquals((Object)this, obj))
		{
			return true;
		}

		// Comparing runtime types keeps a subclass instance from equaling this one, even when the
		// index and key both match.
		return ObjectEquality.getType(obj) == ObjectEquality.getType(this) && this.isSameAs((CompositeKey<K>)obj);
	}

	public final K getKey()
	{
		return this.key;
	}

	@Override
	public int hashCode()
	{
		return super.hashCode() * 397 ^ this.key.hashCode();
	}
}
