/*
 * Pairs a key with a precomputed hash code kept in the IndexKey base, and bases equality on both.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.budget.ObjectEquality;

/** 
 Key paired with a hash code that is passed to the base class.
*/
class KeyWrapper<K> extends IndexKey
{
	private final K key;
	public KeyWrapper(int hashCode, K key)
	{
		super(hashCode);
		this.key = key;
	}
	public final boolean isSameKey(KeyWrapper<K> obj)
	{
		if (ObjectEquality.referenceEquals(null, obj))
		{
			return false;
		}
		if (ObjectEquality.referenceEquals(this, obj))
		{
			return true;
		}
		// Requires both the base comparison and key.equals to succeed; the reference checks above
		// short-circuit null and self.
		return super.equals(obj) && this.key.equals(obj.key);
	}
	@Override
	public boolean equals(Object obj)
	{
		if (ObjectEquality.referenceEquals(null, obj))
		{
			return false;
		}
		if (ObjectEquality.referenceEquals(this, obj))
		{
			return true;
		}
		// The exact runtime types must match, so an instance of a subclass never equals a plain
		// KeyWrapper.
		if (ObjectEquality.getType(obj) != ObjectEquality.getType(this))
		{
			return false;
		}
		return isSameKey((KeyWrapper<K>)obj);
	}
	/**
	 * Returns the stored key itself.
	 */
	public final K computeHash()
	{
		return key;
	}
	@Override
	public int hashCode()
	{
		// Multiplication binds before XOR, so this is (base * 397) ^ key hash; a base of 2 and a
		// key hash of 5 give 794 ^ 5 = 799.
		return super.hashCode() * 397 ^ key.hashCode();
	}
}
