/*
 * A small value type for a boolean that may be unset, with copy, equality and conversion helpers.
 * value and isNull are kept apart, so an unset instance built with the three-argument constructor
 * can still hold true, and to_Boolean reads value without looking at isNull.
 */
package com.aspose.tasks;

/**
 * A boolean value that also tells whether it was set: isNull() is true for a value that was not given.
 */
public class NullableBool
{
	private boolean value;
	private boolean isNull;

	/**
	 * A false value that is not set.
	 */
	public NullableBool()
	{
		this(false, false);
	}

	/**
	 * A set value.
	 * @param value the value
	 */
	public NullableBool(boolean value)
	{
		this(value, true);
	}

	/**
	 * @param value the value
	 * @param isDefined whether the value counts as set
	 */
	public NullableBool(boolean value, boolean isDefined)
	{
		this.value = value;
		this.isNull = !isDefined;
	}

	/**
	 * @return the value; false where it is not set
	 */
	public boolean getValue()
	{
		return value;
	}

	/**
	 * @param value the value, which then counts as set
	 */
	public void setValue(boolean value)
	{
		this.value = value;
		this.isNull = false;
	}

	/**
	 * @return whether the value was set
	 */
	public boolean isDefined()
	{
		return !isNull;
	}

	/**
	 * @return whether the value was not set
	 */
	public boolean isNull()
	{
		return isNull;
	}

	/**
	 * An unset value gives whatever value holds, which is false after the no-argument constructor;
	 * a null argument throws NullPointerException.
	 */
	public static boolean to_Boolean(NullableBool value)
	{
		return value.value;
	}

	public static NullableBool to_NullableBool(boolean value)
	{
		return new NullableBool(value);
	}

	public NullableBool Clone()
	{
		// Passing !isNull as isDefined restores the same flag, so the clone equals the original.
		return new NullableBool(value, !isNull);
	}

	public void CloneTo(NullableBool target)
	{
		target.value = value;
		target.isNull = isNull;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof NullableBool))
		{
			return false;
		}

		NullableBool other = (NullableBool) obj;
		// A set value and an unset value differ even when both hold the same boolean.
		return value == other.value && isNull == other.isNull;
	}

	@Override
	public int hashCode()
	{
		// The two flags go into bits 0 and 1, giving four distinct hashes, one for each state that
		// equals tells apart.
		return (value ? 1 : 0) | (isNull ? 2 : 0);
	}

	@Override
	public String toString()
	{
		// Only the held boolean is printed, so an unset value prints the same as a set one.
		return Boolean.toString(value);
	}
}
