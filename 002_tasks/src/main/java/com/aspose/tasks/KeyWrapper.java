package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.ObjectHelper;

/** 
 Key paired with a hash code that is passed to the base class.
*/
class KeyWrapper<K> extends HashedKeyComparer
{
	private final K key;
	public KeyWrapper(int hashCode, K key)
	{
		super(hashCode);
		this.key = key;
	}
	public final boolean isSameKey(KeyWrapper<K> obj)
	{
		if (ObjectHelper.referenceEquals(null, obj))
		{
			return false;
		}
		if (ObjectHelper.referenceEquals(this, obj))
		{
			return true;
		}
		return super.equals(obj) && this.key.equals(obj.key);
	}
	@Override
	public boolean equals(Object obj)
	{
		if (ObjectHelper.referenceEquals(null, obj))
		{
			return false;
		}
		if (ObjectHelper.referenceEquals(this, obj))
		{
			return true;
		}
		if (ObjectHelper.getType(obj) != ObjectHelper.getType(this))
		{
			return false;
		}
		return isSameKey((KeyWrapper<K>)obj);
	}
	public final K computeHash()
	{
		return key;
	}
	@Override
	public int hashCode()
	{
		return super.hashCode() * 397 ^ key.hashCode();
	}
}
