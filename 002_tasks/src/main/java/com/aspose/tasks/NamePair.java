/*
 * An immutable pair of strings with value equality: two pairs are equal when both strings match
 * and both objects are exactly of type NamePair.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.budget.ObjectEquality;
import com.aspose.tasks.private_.runtime.TypeUtil;

class NamePair
{
	private final String first;
	private final String second;

	/**
	 * The parameters come in the order second, then first.
	 */
	public NamePair(String second, String first)
	{
		this.second = second;
		this.first = first;
	}

	/** Checks another <see cref="NamePair"/> for equality with this one. */
	public final boolean equalsPair(NamePair other)
	{
		return other != null && StringUtil.areEqual(getFirst(), other.getFirst()) &&
			StringUtil.areEqual(getSecond(), other.getSecond());
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj == null)
		{
			return false;
		}

		// This is an exact runtime-type check, so an instance of a subclass never equals a
		// NamePair.
		if (ObjectEquality.getType(obj) != TypeUtil.typeOf(NamePair.class))
		{
			return false;
		}

		return equalsPair((NamePair) obj);
	}

	/**
	* @return gets first 
	*/
	public final String getFirst()
	{
		return first;
	}

	/**
	* @return gets second 
	*/
	public final String getSecond()
	{
		return second;
	}

	@Override
	public int hashCode()
	{
		int hash = 17;
		// The hash is 17 + 31·h(first) + 31·h(second), so swapping first and second gives the same
		// hash. A null string throws a NullPointerException here.
		hash = hash + 31 * getFirst().hashCode();
		hash = hash + 31 * getSecond().hashCode();

		return hash;
	}
}
