/*
 * Holds three byte arrays that are set once by the constructor and only read afterwards.
 */
package com.aspose.tasks;

/**
 * internal
 */
final class ByteSectionHolder
{
	private byte[] primary;
	private byte[] secondary;
	private byte[] tertiary;

	/**
	 * Argument order does not follow the field names: first goes to secondary, second to tertiary
	 * and third to primary.
	 */
	public ByteSectionHolder(byte[] first, byte[] second, byte[] third)
	{
		setSecondary(first);
		setTertiary(second);
		setPrimary(third);
	}

	public final byte[] getPrimary()
	{
		return primary;
	}

	private void setPrimary(byte[] value)
	{
		primary = value;
	}

	public final byte[] getSecondary()
	{
		return secondary;
	}

	private void setSecondary(byte[] value)
	{
		secondary = value;
	}

	public final byte[] getTertiary()
	{
		return tertiary;
	}

	private void setTertiary(byte[] value)
	{
		tertiary = value;
	}
}
