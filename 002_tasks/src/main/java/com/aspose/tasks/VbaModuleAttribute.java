/*
 * Holds one key/value pair attached to a VBA module and gives it value equality. Two attributes
 * match when both their keys and their values compare equal, and the hash code mixes the same two
 * strings.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.budget.ObjectEquality;

/**
 Represents an attribute of the module.
*/
public final class VbaModuleAttribute
{
	private String key;
	private String value;

	/**
	 * The constructors are package-private, so only code in this package creates attributes; this
	 * form starts both strings as StringUtil.EMPTY rather than null.
	 */
	VbaModuleAttribute()
	{
		this(StringUtil.EMPTY, StringUtil.EMPTY);
	}

	VbaModuleAttribute(String key, String value)
	{
		this.key = key;
		this.value = value;
	}

	public final boolean equals(VbaModuleAttribute other)
	{
		if (ObjectEquality.referenceEquals(null, other)) {return false;}
		if (ObjectEquality.referenceEquals(this, other)) {return true;}
		if ((StringUtil.areEqual(this.key, other.key) && StringUtil.areEqual( this.value, other.value)))
		{
			return true;
		}
		return false;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (ObjectEquality.referenceEquals(null, obj)) {return false;}
		if (ObjectEquality.referenceEquals(this, obj)) {return true;}
		if (ObjectEquality.getType(obj) != ObjectEquality.getType(this)) {return false;}
		return this.equals((VbaModuleAttribute)(Object)obj);
	}

    /**
     Gets a key of the attribute.

     Type: String//String//
    */
	public final String getKey()
	{
		return this.key;
	}

    /**
     Gets a value of the key.

     Type: String//String//
    */
	public final String getValue()
	{
		return this.value;
	}

	@Override
	public int hashCode()
	{
		// A null key or value contributes 0, so an attribute with both parts null hashes to (0 *
		// 397) ^ 0 = 0.
		return (( this.key != null ? this.key.hashCode() : 0) * 397) ^ ( this.value != null ? this.value.hashCode() : 0);
	}
}
